/*
 * Checks metamorphic relations over a suite of cloud-simulation test cases, each pairing an input
 * configuration with energy and simulation-time outputs. checkRelations visits every ordered pair
 * of distinct test cases and hands it to eight checkMR methods. Each one first asks its
 * satisfiesMR predicate whether the two inputs differ only in the way that relation needs, then
 * compares the two outputs. Results are tallied per relation number in one shared MRStatistics as
 * satisfied, passed, failed or inconclusive. An exception during a check, including inside the
 * predicate, counts the pair as inconclusive for that relation instead of stopping the run.
 */
package talraRex.cloud;

import dataParser.TestCase;
import dataParser.TestSuiteResults;
import dataParser.cloud.TestSuiteResults_cloud;
import dataParser.cloud.input.TcInput_cloud;
import dataParser.cloud.output.TcOutput_cloud;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import talraRex.MRChecker;

import statistics.MRStatistics;

/**
 * Cloud variant of MRChecker. checkRelations casts its argument to TestSuiteResults_cloud outside
 * any try block, so passing another suite type throws ClassCastException before anything is
 * counted.
 */
public class MRChecker_cloud extends MRChecker {
	
	/**
	 * Size handed to the MRStatistics constructor; the checks below record their results under
	 * relation numbers 1 to 8.
	 */
	public static int NUM_RELATIONS = 9;
	
	/**
	 * Statistics for the current run. It is replaced at the start of each checkRelations call and
	 * written by every checkMR method, so those methods rely on checkRelations having created it
	 * first.
	 */
	MRStatistics statsRet;
	
	
	/**
	 * Runs the eight checks on every ordered pair, so n test cases give n*(n-1) pairs; for
	 * example, 4 cases give 12. Both (a,b) and (b,a) are visited, so a relation whose predicate
	 * demands a strict increase in tc1 can match a given pair in only one direction.
	 */
	@Override
	public MRStatistics checkRelations(TestSuiteResults testSuiteResults) {
		TestSuiteResults_cloud tsResults = (TestSuiteResults_cloud) testSuiteResults;
		
		// A new object on each call keeps counts from an earlier suite out of this result.
		statsRet = new MRStatistics(NUM_RELATIONS);
		
		int nTotalTestCases = tsResults.getTotalTCs();

		for (int i = 0; i < nTotalTestCases; i++) {
			TestCase tc1 = tsResults.getTestCase(i);
			for (int j = 0; j < nTotalTestCases; j++) {
				// Skipping i == j stops a case being paired with itself. Without it, satisfiesMR3
				// would accept the pair, since a host ratio of 1 is >= a performance ratio of 1
				// and every id matches.
				if (i != j) {
					TestCase tc2 = tsResults.getTestCase(j);
					//MR1: higher computing performance with the same host configuration
					checkMR1(tc1, tc2);

					//MR2: more hosts with the same host configuration
					checkMR2(tc1, tc2);

					//MR3-MR8: host ratio, I/O, network, RAM, VMs and workload traces
					checkMR3(tc1, tc2);
					// Each check touches only its own relation number, so the order of these calls
					// does not change any count.
					checkMR4(tc1, tc2);
					checkMR5(tc1, tc2);
					checkMR6(tc1, tc2);
					checkMR7(tc1, tc2);
					checkMR8(tc1, tc2);
				}
			}
		}
		return statsRet;
	}

	/**
	* Metamorphic relation:
	* Higher performance should lead to lower Energy consumption
	*
	* Check relation between test cases 1 and 2
	*/
	private void checkMR1(TestCase tc1, TestCase tc2) {

		TcOutput_cloud tcOut2 = null;
		TcOutput_cloud tcOut1 = null;

		int nRelation = 1;

		// The predicate runs inside the try. An exception there lands in the catch and counts as
		// inconclusive without ever counting as satisfied.
		try{
			if (satisfiesMR1(tc1, tc2)) {
				tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
				tcOut2 = (TcOutput_cloud) tc2.getTcOutput();

				// Satisfied is counted before the outputs are compared, so an exception in the
				// comparison leaves the pair counted as both satisfied and inconclusive.
				statsRet.incrementSat(nRelation);
				// tc1 is the case with more computing performance. It passes only if its energy
				// and its simulation time are both no greater; ties pass. Example: energy 100 vs
				// 120 with time 50 vs 50 passes, but time 51 vs 50 fails.
				if (tcOut1.getTotalEnergyCons() <= tcOut2.getTotalEnergyCons() && tcOut1.getSimTime() <= tcOut2.getSimTime())	{
					statsRet.incrementPass(nRelation);
				}
				else
					statsRet.incrementFail(nRelation);
			}
		} catch(Exception e) {
			System.out.println("Error checking MR1");
			statsRet.incrementInconclusive(nRelation);

		}
	}

	/**
	* Metamorphic relation:
	* Energy consumption should grow less than proportionally to the Host quantity
	*
	* Check relation between test cases 1 and 2
	*/
	private void checkMR2(TestCase tc1, TestCase tc2) {
		TcOutput_cloud tcOut2 = null;
		TcOutput_cloud tcOut1 = null;

		int nRelation = 2;

		try{
			if (satisfiesMR2(tc1, tc2)) {
				tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
				tcOut2 = (TcOutput_cloud) tc2.getTcOutput();
				TcInput_cloud tcIn1 = (TcInput_cloud) tc1.getTcInput();
				TcInput_cloud tcIn2 = (TcInput_cloud) tc2.getTcInput();

				statsRet.incrementSat(nRelation);
				double fCons1 = tcOut1.getTotalEnergyCons();
				double fCons2 = tcOut2.getTotalEnergyCons();
				double fHosts1 = tcIn1.getNumHosts();
				double fHosts2 = tcIn2.getNumHosts();
				// satisfiesMR2 has already required tc1 to have more hosts, so this ratio is above
				// 1 for any pair that reaches here.
				double fHostsRatio = fHosts1/fHosts2;


				// Zero or negative energy in either output counts the pair as inconclusive, and no
				// ratio is compared.
				if (fCons1 > 0 && fCons2 > 0) {
					double fConsRatio = (fCons1/fCons2);
					// Strict comparison. With 4 vs 2 hosts the host ratio is 2.0: energies 150 and
					// 100 (ratio 1.5) pass, while 200 and 100 (ratio 2.0) fail.
					if (fHostsRatio > fConsRatio) {
						statsRet.incrementPass(nRelation);
					} else {
						statsRet.incrementFail(nRelation);
					}
				} else
					statsRet.incrementInconclusive(nRelation);
			}
		} catch(Exception e) {
			System.out.println("Error checking MR2");
			statsRet.incrementInconclusive(nRelation);

		}
	}


	/**
	 * Metamorphic relation:
	 * The Energy consumption ratio should not exceed the Host quantity ratio
	 *
	 * Check relation between test cases 1 and 2
	 */
	private void checkMR3(TestCase tc1, TestCase tc2) {
		// Locale.US fixes '.' as the separator so Double.parseDouble can read the formatted text
		// back. "#.00" keeps two decimals and prints 0.5 as ".50", which parseDouble still
		// accepts.
		DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
		TcOutput_cloud tcOut2 = null;
		TcOutput_cloud tcOut1 = null;

		int nRelation = 3;

		try{
			if (satisfiesMR3(tc1, tc2)) {
				tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
				tcOut2 = (TcOutput_cloud) tc2.getTcOutput();
				TcInput_cloud tcIn1 = (TcInput_cloud) tc1.getTcInput();
				TcInput_cloud tcIn2 = (TcInput_cloud) tc2.getTcInput();

				statsRet.incrementSat(nRelation);

				double fCons1 = tcOut1.getTotalEnergyCons();
				double fCons2 = tcOut2.getTotalEnergyCons();

				double fHosts1 = tcIn1.getNumHosts();
				double fHosts2 = tcIn2.getNumHosts();
				// All four values must be positive, otherwise the pair is inconclusive. This also
				// keeps both divisions away from zero denominators.
				if (fCons1 > 0 && fCons2 > 0 && fHosts1 > 0 && fHosts2 > 0){
					double fHostsRatio = fHosts1/fHosts2;
					// The energy ratio is computed in float precision, then widened back to double
					// before rounding.
					double fConsRatio = (float) ((float)fCons1/fCons2);

					// Both ratios are rounded to two decimals with DecimalFormat's default
					// half-even rounding before they are compared. With hosts 3 and 2 the host
					// ratio is 1.50, and an energy ratio of 1.503 also becomes 1.50, so a pair
					// that would fail unrounded passes.
					double fHostsRatioRounded = Double.parseDouble(df.format(fHostsRatio));
					double fConsRatioRounded = Double.parseDouble(df.format(fConsRatio));

					// Equal rounded ratios pass.
					if (fHostsRatioRounded >= fConsRatioRounded) {
						statsRet.incrementPass(nRelation);
					} else {
						statsRet.incrementFail(nRelation);
						// Only MR3 and MR8 record failing pairs with both test ids through
						// saveFail.
						statsRet.saveFail(nRelation,0,0,tc1.getTestId(),tc2.getTestId(),"Fail");
					}
				} else
					statsRet.incrementInconclusive(nRelation);
			}
		} catch(Exception e) {
			// Unlike the other checks, this message names both test ids.
			System.out.println("Error checking MR3"+", tc:"+tc1.getTestId() + " vs tc: "+tc2.getTestId());
			statsRet.incrementInconclusive(nRelation);
		}
	}


	/**
	* Metamorphic relation:
	* Higher I/O performance should not lead to more Energy consumption or a longer simulation time
	*
	* Check relation between test cases 1 and 2
	*/
	private void checkMR4(TestCase tc1, TestCase tc2) {
		TcOutput_cloud tcOut2 = null;
		TcOutput_cloud tcOut1 = null;

		int nRelation = 4;

		try{
			if (satisfiesMR4(tc1, tc2)) {
				tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
				tcOut2 = (TcOutput_cloud) tc2.getTcOutput();

				statsRet.incrementSat(nRelation);
				// Same pass rule as MR1. Here tc1 has strictly higher I/O performance with equal
				// CPU performance, and ties in energy or time pass.
				if (tcOut1.getTotalEnergyCons() <= tcOut2.getTotalEnergyCons() && tcOut1.getSimTime() <= tcOut2.getSimTime())	{
					statsRet.incrementPass(nRelation);
				} else {
					statsRet.incrementFail(nRelation);
				}
			}
		} catch(Exception e) {
			System.out.println("Error checking MR4");
			statsRet.incrementInconclusive(nRelation);

		}
	}


	/**
	 * Metamorphic relation:
	 * Higher network bandwidth should not lead to more Energy consumption
	 *
	 * Check relation between test cases 1 and 2
	 */
	private void checkMR5(TestCase tc1, TestCase tc2) {
		TcOutput_cloud tcOut2 = null;
		TcOutput_cloud tcOut1 = null;

		int nRelation = 5;

		try{
			if (satisfiesMR5(tc1, tc2)) {
				tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
				tcOut2 = (TcOutput_cloud) tc2.getTcOutput();

				statsRet.incrementSat(nRelation);

				// Only energy is compared; equal energy passes.
				if (tcOut1.getTotalEnergyCons() <= tcOut2.getTotalEnergyCons()) {
					statsRet.incrementPass(nRelation);
				}
				else {
					statsRet.incrementFail(nRelation);
				}
			}
		} catch(Exception e) {
			System.out.println("Error checking MR5");
			statsRet.incrementInconclusive(nRelation);

		}
	}


	/**
	 * Metamorphic relation:
	 * Higher RAM bandwidth should lead to less Energy consumption and no longer simulation time
	 *
	 * Check relation between test cases
	 */
	private void checkMR6(TestCase tc1, TestCase tc2) {
		TcOutput_cloud tcOut2 = null;
		TcOutput_cloud tcOut1 = null;

		int nRelation = 6;

		try{
			if (satisfiesMR6(tc1, tc2)) {
				tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
				tcOut2 = (TcOutput_cloud) tc2.getTcOutput();

				statsRet.incrementSat(nRelation);
					// Energy must be strictly lower, so equal energy fails, while equal simulation
					// time still passes. Example: energy 100 vs 100 fails even if tc1 finished
					// sooner.
					if (tcOut1.getTotalEnergyCons() < tcOut2.getTotalEnergyCons() && tcOut1.getSimTime() <= tcOut2.getSimTime()) {
						statsRet.incrementPass(nRelation);
					}
					else {
						statsRet.incrementFail(nRelation);
					}
			}
		} catch(Exception e) {
			System.out.println("Error checking MR6");
			statsRet.incrementInconclusive(nRelation);

		}
	}

	/**
	 * Metamorphic relation:
	 * More VMs on equal HW resources should not lead to less Energy consumption
	 *
	 * Check relation between test cases
	 */
	private void checkMR7(TestCase tc1, TestCase tc2) {
		TcOutput_cloud tcOut2 = null;
		TcOutput_cloud tcOut1 = null;

		int nRelation = 7;

		try{
			if (satisfiesMR7(tc1, tc2)) {
				tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
				tcOut2 = (TcOutput_cloud) tc2.getTcOutput();

				statsRet.incrementSat(nRelation);
				// The direction is reversed from MR1: tc1 has more VMs and passes when its energy
				// is at least tc2's.
				if (tcOut1.getTotalEnergyCons() >= tcOut2.getTotalEnergyCons()) {
					statsRet.incrementPass(nRelation);
				}
				else {
					statsRet.incrementFail(nRelation);
				}
			}
		} catch(Exception e) {
			System.out.println("Error checking MR7");
			statsRet.incrementInconclusive(nRelation);

		}
	}

	/**
	 * Metamorphic relation:
	 * More workload traces should not lead to less Energy consumption
	 * with all other parameters the same
	 *
	 * Check relation between test cases
	 */
	private void checkMR8(TestCase tc1, TestCase tc2) {
		TcOutput_cloud tcOut2 = null;
		TcOutput_cloud tcOut1 = null;

		int nRelation = 8;

		try{
			if (satisfiesMR8(tc1, tc2)) {
				tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
				tcOut2 = (TcOutput_cloud) tc2.getTcOutput();

				statsRet.incrementSat(nRelation);
				// tc1 has more workload traces and passes on equal or higher energy. A failing
				// pair is recorded with both test ids.
				if (tcOut1.getTotalEnergyCons() >= tcOut2.getTotalEnergyCons()) {
					statsRet.incrementPass(nRelation);
				}
				else {
					statsRet.incrementFail(nRelation);
					statsRet.saveFail(nRelation,0,0,tc1.getTestId(),tc2.getTestId(),"Fail");
				}
			}
		} catch(Exception e) {
			System.out.println("Error checking MR8");
			statsRet.incrementInconclusive(nRelation);

		}
	}

	//Auxiliary methods ***********************************************************************************************

	/**
	 * Check if two test cases are comparable according to MR1:
	 * Higher CPU performance with the same Host quantity, RAM Host and I/O capacity
	 */
	private boolean satisfiesMR1(TestCase tc1, TestCase tc2) {
		boolean bRet = false;

		// Null test cases or null inputs make this return false, so the relation is simply not
		// applied to that pair.
		if (tc1 != null && tc2 != null) {
			TcInput_cloud tcIn1 = (TcInput_cloud) tc1.getTcInput();
			TcInput_cloud tcIn2 = (TcInput_cloud) tc2.getTcInput();

			if (tcIn1 != null && tcIn2 != null) {
				String strVmId1 = tcIn1.getVmIdentifier();
				String strVmId2 = tcIn2.getVmIdentifier();

				String strNetId1 = tcIn1.getNetId();
				String strNetId2 = tcIn2.getNetId();

				String strIoId1 = tcIn1.getIoId();
				String strIoId2 = tcIn2.getIoId();

				// CPU performance is hosts × host MIPS × PEs; for example, 2 hosts × 1000 MIPS × 4
				// PEs gives 8000.
				long lPerformance1 = tcIn1.getNumHosts() * tcIn1.getHostMips() * tcIn1.getPES();
				long lPerformance2 = tcIn2.getNumHosts() * tcIn2.getHostMips() * tcIn2.getPES();

				String strWorkId1 = tcIn1.getWorkId();
				String strWorkId2 = tcIn2.getWorkId();

				// tc1 must be strictly more performant, while the VM, network, I/O and workload
				// ids, host quantity, host RAM, I/O capacity and RAM bandwidth all match.
				if (lPerformance1 > lPerformance2 &&
						strVmId1.equals(strVmId2) &&
						strNetId1.equals(strNetId2) &&
						strIoId1.equals(strIoId2) &&
						strWorkId1.equals(strWorkId2) &&
						tcIn1.getHostQuantity() == tcIn2.getHostQuantity() &&
						tcIn1.getHostRam() == tcIn2.getHostRam() &&
						tcIn1.getHostIoCapacity() == tcIn2.getHostIoCapacity() &&
						tcIn1.getRamBandwidth() == tcIn2.getRamBandwidth()
				) {
					tcIn1.ToString();
					tcIn2.ToString();
					bRet = true;
				}
			}
		}

		return bRet;
	}

	/**
	* Check if two test cases are comparable according to MR2:
	* More hosts with the same VM, workload, host MIPS, PEs, RAM and RAM bandwidth
	*/
	private boolean satisfiesMR2(TestCase tc1, TestCase tc2) {
		boolean bRet = false;
		// The inputs are not null-checked here. A null input throws NullPointerException, which
		// checkMR2 catches and counts as inconclusive.
		if (tc1 != null && tc2 != null) {
			TcInput_cloud tcIn1 = (TcInput_cloud) tc1.getTcInput();
			TcInput_cloud tcIn2 = (TcInput_cloud) tc2.getTcInput();


			String strVmId1 = tcIn1.getVmIdentifier();
			String strVmId2 = tcIn2.getVmIdentifier();

			String strNetId1 = tcIn1.getNetId();
			String strNetId2 = tcIn2.getNetId();

			String strIoId1 = tcIn1.getIoId();
			String strIoId2 = tcIn2.getIoId();

			String strWorkId1 = tcIn1.getWorkId();
			String strWorkId2 = tcIn2.getWorkId();

			float fHosts1 = tcIn1.getNumHosts();
			float fHosts2 = tcIn2.getNumHosts();
			// Float division; a ratio above 1 means tc1 has more hosts, for example 4 vs 2 gives
			// 2.0.
			float hostRatio = fHosts1/fHosts2;

			// Only the VM id, workload id, host MIPS, host PEs, host RAM and RAM bandwidth have to
			// match.
			if (hostRatio > 1 &&
					strVmId1.equals(strVmId2) &&
					strWorkId1.equals(strWorkId2) &&
					tcIn1.getHostMips() == tcIn2.getHostMips() &&
					tcIn1.getHostPes() == tcIn2.getHostPes() &&
					tcIn1.getHostRam() == tcIn2.getHostRam() &&
					tcIn1.getRamBandwidth() == tcIn2.getRamBandwidth()
			) {

				bRet = true;
			}

		}
		return bRet;
	}


	/**
	 * Check if two test cases are comparable according to MR3:
	 * Host ratio not below the performance ratio, with the same VM, network, I/O, workload, RAM and I/O capacity
	 */
	private boolean satisfiesMR3(TestCase tc1, TestCase tc2) {
		boolean bRet = false;
		if (tc1 != null && tc2 != null) {
			TcInput_cloud tcIn1 = (TcInput_cloud) tc1.getTcInput();
			TcInput_cloud tcIn2 = (TcInput_cloud) tc2.getTcInput();

			String strVmId1 = tcIn1.getVmIdentifier();
			String strVmId2 = tcIn2.getVmIdentifier();

			String strNetId1 = tcIn1.getNetId();
			String strNetId2 = tcIn2.getNetId();

			String strIoId1 = tcIn1.getIoId();
			String strIoId2 = tcIn2.getIoId();

			String strWorkId1 = tcIn1.getWorkId();
			String strWorkId2 = tcIn2.getWorkId();

			float fHosts1 = tcIn1.getNumHosts();
			float fHosts2 = tcIn2.getNumHosts();
			float hostRatio = fHosts1/fHosts2;

			double lPerformance1 = tcIn1.getNumHosts() * tcIn1.getHostMips() * tcIn1.getPES();
			double lPerformance2 = tcIn2.getNumHosts() * tcIn2.getHostMips() * tcIn2.getPES();
			// Example: hosts 4 vs 2 give a host ratio of 2.0, and performance 4×1000×2 = 8000 vs
			// 2×1000×2 = 4000 also gives 2.0, so the pair qualifies. If tc1 ran at 1500 MIPS, the
			// performance ratio would be 3.0 and the pair would be excluded.
			float fPerfRatio = (float) lPerformance1/(float)lPerformance2;

			// Because the test is >=, a pair whose host and performance ratios are both 1
			// qualifies in both directions. Host quantity is not compared here.
			if (hostRatio >= fPerfRatio &&
					strVmId1.equals(strVmId2) &&
					strNetId1.equals(strNetId2) &&
					strIoId1.equals(strIoId2) &&
					strWorkId1.equals(strWorkId2) &&
					tcIn1.getHostRam() == tcIn2.getHostRam() &&
					tcIn1.getHostIoCapacity() == tcIn2.getHostIoCapacity() &&
					tcIn1.getRamBandwidth() == tcIn2.getRamBandwidth()
			) {
				bRet = true;
			}
		}
		return bRet;
	}


	/**
	* Check if two test cases are comparable according to MR4:
	* Higher I/O performance with equal CPU resources
	*/
	private boolean satisfiesMR4(TestCase tc1, TestCase tc2) {
		boolean bRet = false;
		if (tc1 != null && tc2 != null) {
			TcInput_cloud tcIn1 = (TcInput_cloud) tc1.getTcInput();
			TcInput_cloud tcIn2 = (TcInput_cloud) tc2.getTcInput();


			if (tcIn1 != null && tcIn2 != null) {
				String strVmId1 = tcIn1.getVmIdentifier();
				String strVmId2 = tcIn2.getVmIdentifier();

				String strNetId1 = tcIn1.getNetId();
				String strNetId2 = tcIn2.getNetId();

				String strIoId1 = tcIn1.getIoId();
				String strIoId2 = tcIn2.getIoId();

				long lPerformance1 = tcIn1.getNumHosts() * tcIn1.getHostMips() * tcIn1.getPES();
				long lPerformance2 = tcIn2.getNumHosts() * tcIn2.getHostMips() * tcIn2.getPES();

				String strWorkId1 = tcIn1.getWorkId();
				String strWorkId2 = tcIn2.getWorkId();

				long lIoPerf1 = tcIn1.getIoPerformance();
				long lIoPerf2 = tcIn2.getIoPerformance();

				// CPU performance must be equal and I/O performance strictly higher in tc1. The
				// I/O id is left out of the matched ids.
				if (lPerformance1 == lPerformance2
						&& strVmId1.equals(strVmId2)
						&& strNetId1.equals(strNetId2)
						&& strWorkId1.equals(strWorkId2)
						&& lIoPerf1 > lIoPerf2
						&& tcIn1.getHostQuantity() == tcIn2.getHostQuantity()
						&& tcIn1.getHostRam() == tcIn2.getHostRam()
						&& tcIn1.getHostIoCapacity() == tcIn2.getHostIoCapacity()
						&& tcIn1.getRamBandwidth() == tcIn2.getRamBandwidth()
						) {
					tcIn1.ToString();
					tcIn2.ToString();
					bRet = true;

				}
			}
		}
		return bRet;
	}

	/**
	* Check if two test cases are comparable according to MR5:
	* Higher network bandwidth with equal CPU resources
	*/
	private boolean satisfiesMR5(TestCase tc1, TestCase tc2) {
		boolean bRet = false;
		if (tc1 != null && tc2 != null) {
			TcInput_cloud tcIn1 = (TcInput_cloud) tc1.getTcInput();
			TcInput_cloud tcIn2 = (TcInput_cloud) tc2.getTcInput();


			if (tcIn1 != null && tcIn2 != null) {
				String strVmId1 = tcIn1.getVmIdentifier();
				String strVmId2 = tcIn2.getVmIdentifier();

				String strNetId1 = tcIn1.getNetId();
				String strNetId2 = tcIn2.getNetId();

				String strIoId1 = tcIn1.getIoId();
				String strIoId2 = tcIn2.getIoId();

				long lPerformance1 = tcIn1.getNumHosts() * tcIn1.getHostMips() * tcIn1.getPES();
				long lPerformance2 = tcIn2.getNumHosts() * tcIn2.getHostMips() * tcIn2.getPES();

				String strWorkId1 = tcIn1.getWorkId();
				String strWorkId2 = tcIn2.getWorkId();

				long lNetPerf1 = tcIn1.getNetBandwidth();
				long lNetPerf2 = tcIn2.getNetBandwidth();

				// The network id is left out of the match, and tc1 must have strictly higher
				// network bandwidth with the same CPU performance.
				if (lPerformance1 == lPerformance2
						&& strVmId1.equals(strVmId2)
						&& strIoId1.equals(strIoId2)
						&& strWorkId1.equals(strWorkId2)
						&& lNetPerf1 > lNetPerf2
						&& tcIn1.getHostQuantity() == tcIn2.getHostQuantity()
						&& tcIn1.getHostRam() == tcIn2.getHostRam()
						&& tcIn1.getHostIoCapacity() == tcIn2.getHostIoCapacity()
						&& tcIn1.getRamBandwidth() == tcIn2.getRamBandwidth()
						) {
					tcIn1.ToString();
					tcIn2.ToString();
					bRet = true;
				}
			}
		}
		return bRet;
	}

	/**
	* Check if two test cases are comparable according to MR6:
	* Higher RAM bandwidth
	*/
	private boolean satisfiesMR6(TestCase tc1, TestCase tc2) {
		boolean bRet = false;
		if (tc1 != null && tc2 != null) {
			TcInput_cloud tcIn1 = (TcInput_cloud) tc1.getTcInput();
			TcInput_cloud tcIn2 = (TcInput_cloud) tc2.getTcInput();

			int nRamPerf1 = tcIn1.getRamBandwidth();
			int nRamPerf2 = tcIn2.getRamBandwidth();

			// CPU performance is read through getPerformance rather than computed from hosts, MIPS
			// and PEs. tc1 needs strictly higher RAM bandwidth, and host I/O capacity is not
			// compared.
			if (nRamPerf1 > nRamPerf2
					&& tcIn1.getPerformance() == tcIn2.getPerformance()
					&& tcIn1.getVmIdentifier().equals(tcIn2.getVmIdentifier())
					&& tcIn1.getNetId().equals(tcIn2.getNetId())
					&& tcIn1.getIoId().equals(tcIn2.getIoId())
					&& tcIn1.getWorkId().equals(tcIn2.getWorkId())
					&& tcIn1.getHostQuantity() == tcIn2.getHostQuantity()
					&& tcIn1.getHostRam() == tcIn2.getHostRam()
					) {
				bRet = true;
			}
		}
		return bRet;
	}

	/**
	* Check if two test cases are comparable according to MR7:
	* More VMs with equal CPU resources and workload
	*/
	private boolean satisfiesMR7(TestCase tc1, TestCase tc2) {
		boolean bRet = false;
		if (tc1 != null && tc2 != null) {
			TcInput_cloud tcIn1 = (TcInput_cloud) tc1.getTcInput();
			TcInput_cloud tcIn2 = (TcInput_cloud) tc2.getTcInput();


			if (tcIn1 != null && tcIn2 != null) {
				String strVmId1 = tcIn1.getVmIdentifier();
				String strVmId2 = tcIn2.getVmIdentifier();

				String strNetId1 = tcIn1.getNetId();
				String strNetId2 = tcIn2.getNetId();

				String strIoId1 = tcIn1.getIoId();
				String strIoId2 = tcIn2.getIoId();

				long lPerformance1 = tcIn1.getNumHosts() * tcIn1.getHostMips() * tcIn1.getPES();
				long lPerformance2 = tcIn2.getNumHosts() * tcIn2.getHostMips() * tcIn2.getPES();

				String strWorkId1 = tcIn1.getWorkId();
				String strWorkId2 = tcIn2.getWorkId();

				long lNetPerf1 = tcIn1.getNetBandwidth();
				long lNetPerf2 = tcIn2.getNetBandwidth();

				// The VM, network and I/O ids are not compared. The workload id, CPU performance
				// and host settings must match, and tc1 must have strictly more VMs.
				if (lPerformance1 == lPerformance2
						&& strWorkId1.equals(strWorkId2)
						&& tcIn1.getHostQuantity() == tcIn2.getHostQuantity()
						&& tcIn1.getHostRam() == tcIn2.getHostRam()
						&& tcIn1.getHostIoCapacity() == tcIn2.getHostIoCapacity()
						&& tcIn1.getRamBandwidth() == tcIn2.getRamBandwidth()
						&& tcIn1.getNumVMs() > tcIn2.getNumVMs()
						) {
					tcIn1.ToString();
					tcIn2.ToString();
					bRet = true;
				}
			}
		}
		return bRet;
	}


	/**
	 * Check if two test cases are comparable according to MR8:
	 * More workload traces with equal resources
	 */
	private boolean satisfiesMR8(TestCase tc1, TestCase tc2) {
		boolean bRet = false;
		if (tc1 != null && tc2 != null) {
		if (tc2.getTestId()==17) {
			long lDebug = 0;
		}
			TcInput_cloud tcIn1 = (TcInput_cloud) tc1.getTcInput();
			TcInput_cloud tcIn2 = (TcInput_cloud) tc2.getTcInput();


			if (tcIn1 != null && tcIn2 != null) {
				String strVmId1 = tcIn1.getVmIdentifier();
				String strVmId2 = tcIn2.getVmIdentifier();

				String strWorkPath1 = tcIn1.getWorkloadPath();
				String strWorkPath2 = tcIn2.getWorkloadPath();

				String strWorkName1 = tcIn1.getWorkloadName();
				String strWorkName2 = tcIn2.getWorkloadName();

				String strNetId1 = tcIn1.getNetId();
				String strNetId2 = tcIn2.getNetId();

				String strIoId1 = tcIn1.getIoId();
				String strIoId2 = tcIn2.getIoId();

				long lPerformance1 = tcIn1.getNumHosts() * tcIn1.getHostMips() * tcIn1.getPES();
				long lPerformance2 = tcIn2.getNumHosts() * tcIn2.getHostMips() * tcIn2.getPES();

				long lNetPerf1 = tcIn1.getNetBandwidth();
				long lNetPerf2 = tcIn2.getNetBandwidth();

				long lNumTraces1 = tcIn1.getWorkloadNumTraces();
				long lNumTraces2 = tcIn2.getWorkloadNumTraces();

				// The workload is matched by path and name rather than by workload id. The VM id
				// is not compared, but the VM count must be equal and tc1 must have strictly more
				// traces.
				if (lPerformance1 == lPerformance2
						&& strIoId1.equals(strIoId2)
						&& strNetId1.equals(strNetId2)
						&& strWorkPath1.equals(strWorkPath2)
						&& strWorkName1.equals(strWorkName2)
						&& tcIn1.getHostQuantity() == tcIn2.getHostQuantity()
						&& tcIn1.getHostRam() == tcIn2.getHostRam()
						&& tcIn1.getHostIoCapacity() == tcIn2.getHostIoCapacity()
						&& tcIn1.getRamBandwidth() == tcIn2.getRamBandwidth()
					    && tcIn1.getNumVMs() == tcIn2.getNumVMs()
						&& lNumTraces1 > lNumTraces2
						) {
					tcIn1.ToString();
					tcIn2.ToString();
					bRet = true;
				}
			}
		}
		return bRet;
	}
}
