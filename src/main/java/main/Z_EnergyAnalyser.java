/*
 * Reads the energy results of a cloud-simulator test run and writes a per-group summary plus a
 * plot file. The main method configures the parser for the storage simulator, parses the metadata
 * folder and walks the parsed results group by group. It passes each test suite to
 * analyseEnergyConsumption, which treats test case 0 as the source case and compares every later
 * case's energy use against it. Results go to standard output, and the plotting rows go to a file
 * named after the group key.
 */
package main;

import auxiliar.AuxFunctions;
import auxiliar.GenParamList;

import dataParser.DataParserManager;
import dataParser.GlobalTestSuiteResults;
import dataParser.TestCase;
import dataParser.TestSuiteResults;
import dataParser.cloud.DataParserManager_cloud;
import dataParser.cloud.ECloudSimulator;
import dataParser.cloud.TestSuiteResults_cloud;
import dataParser.cloud.input.TcInput_cloud;
import dataParser.cloud.output.TcOutput_cloud;

import java.util.LinkedList;

public class Z_EnergyAnalyser {

	public static void main(String[] args) {
		GenParamList genList = new GenParamList();
		ECloudSimulator platformInfo = ECloudSimulator.eCLOUDSIMSTORAGE;
		DataParserManager oParserManager = new DataParserManager_cloud(platformInfo);
		
		String strPathIn = "/localSpace/cloudEnergy/cloudsimStorage/evolutionary/intelligentTS/metaInfo";
		String strPathOut = "/localSpace/cloudEnergy/cloudsimStorage/evolutionary/intelligentTS/test_cons_%04d.dat";
		// Both paths are replaced only when at least two arguments are given; a single argument
		// leaves both defaults in place.
		if (args.length >= 2) {
			strPathIn = args[0];
			strPathOut = args[1];
		}
		oParserManager.setMetaSourcePath(strPathIn);

		// Configuration must follow setMetaSourcePath so the parser knows where to read before
		// doParse runs.
		oParserManager.doConfigure(genList, platformInfo);

		if (oParserManager.doParse()) {
			GlobalTestSuiteResults globalRes = oParserManager.getResults();
			LinkedList<TestSuiteResults> tsList;
			globalRes.resetIndex();
			int nIndex = 0;
			
			while (globalRes.hasNextGroup()) {
				// The group key, not a loop counter, numbers the output file, so suites that share
				// a key format to the same path.
				nIndex = globalRes.getNextGroupKey();
				tsList = globalRes.getGroup(nIndex);
				if (tsList != null) {
					for (TestSuiteResults tsResults : tsList) {
						analyseEnergyConsumption((TestSuiteResults_cloud) tsResults, strPathOut,nIndex);
					}
					nIndex++;
				}
			}

		}
	}

	/**
	 * Uses the first test case as the baseline and keeps only later cases whose energy is positive
	 * for best, worst, average and the efficiency count. Each kept case adds one row "index energy
	 * colour size" to the plot buffer. The buffer is written out even when the suite is null or
	 * empty, and then holds no rows. Any exception, such as a failed cast or a bad format string,
	 * is caught and printed rather than stopped.
	 */
	private static void analyseEnergyConsumption(TestSuiteResults_cloud tsResults, String strOutputIn, int nSubsystem) {
		TestCase tc0;
		TcInput_cloud tcIn0;
		TcOutput_cloud tcOut0;				
		
		TestCase tcN;
		TcInput_cloud tcInN;
		TcOutput_cloud tcOutN;
		int nTotalTestCases=0, nTotalEfficient=0, nWorstTcReal, nWorstTc;
		double fEnergyCons0, fTimeCons0;
		double fEnergyConsN, fTimeConsN;
		int nBestTc, nBestTcReal;
		// The large initial fBest value only matters if no test case is read; otherwise it is
		// overwritten by test case 0's energy.
		double fDiff,fTotalWorst , fBest = 400000000000000.0, dWorst = -1.0, dTotalCons = 0.0, dAverage = 0.0, fTotal;
		StringBuffer writer = new StringBuffer();		
		
		try {

			// The pattern takes the group number, so group 5 becomes test_cons_0005.dat with the
			// default path.
			String strOutput = String.format(strOutputIn, nSubsystem);			
			
			if(tsResults!=null) {
				
				nTotalTestCases = tsResults.getTotalTCs();
				
				if(nTotalTestCases>0) {
			
					tc0 = tsResults.getTestCase(0);
				
					tcIn0 = (TcInput_cloud) tc0.getTcInput();
					tcOut0 = (TcOutput_cloud) tc0.getTcOutput();
					
					
					fEnergyCons0 = tcOut0.getTotalEnergyCons();
					fTimeCons0 = tcOut0.getSimTime();
										
					nBestTc = 0;
					fBest = fEnergyCons0;
					nBestTcReal = tc0.getTestId();					
					
					nWorstTc = 0;
					dWorst = fEnergyCons0;
					nWorstTcReal = tc0.getTestId();
										
					int nValidTCs = 0;
					
					System.out.printf("The source test case has consumed: %f kWh\n", fEnergyCons0);
					
					for(int i=1;i < nTotalTestCases;i++) {
						tcN = tsResults.getTestCase(i);
						tcInN = (TcInput_cloud) tcN.getTcInput();
						tcOutN = (TcOutput_cloud) tcN.getTcOutput();
						
						fEnergyConsN = tcOutN.getTotalEnergyCons();
						fTimeConsN = tcOutN.getSimTime();

						
						// Cases with zero or negative energy are skipped entirely, so they affect
						// no statistic and write no plot row.
						if(fEnergyConsN > 0) {
							if(fEnergyConsN < fBest) {
								fBest = fEnergyConsN;
								nBestTc = i;
								nBestTcReal = tcN.getTestId();
							}
							
							if(fEnergyConsN > dWorst) {
								dWorst = fEnergyConsN;
								nWorstTc = i;
								nWorstTcReal = tcN.getTestId();
							}
						
							// The source counts as efficient when it uses no more energy, or at
							// most 1% more: source 101 against 100 gives 1.01 and counts, while
							// 102 gives 1.02 and does not.
							if(fEnergyCons0 <= fEnergyConsN) {
								nTotalEfficient++;
							}else {
								fDiff = fEnergyCons0 / fEnergyConsN;
								if(fDiff <= 1.01) {
									nTotalEfficient++;
								}
							}
							
							nValidTCs ++;
							
							dTotalCons += fEnergyConsN;
							
							//Save data to file 
							writer.append(Float.toString(i)).append(" ");//X
							writer.append(Double.toString(fEnergyConsN)).append(" "); //Y
							// The colour cycles through 0, 1 and 2 by group number, so groups 0
							// and 3 plot in the same colour.
							writer.append(Integer.toString(nSubsystem%3)).append(" ");//Color
							writer.append(Integer.toString(2)).append("\n");//Size
						}

					}			
					
					// If no later case had positive energy, nValidTCs is 0 and both this average
					// and the ratio below come out as NaN.
					dAverage = dTotalCons / (double) nValidTCs;
					
					fTotal = ((float) (nTotalEfficient) / ((float) nValidTCs));
					
					// The printed denominator is the full case count, while the fraction uses only
					// the valid cases, so the two can disagree.
					System.out.printf("The source test case case has been equal or more efficient than: %d tests of %d -> %f\n",nTotalEfficient,tsResults.getTotalTCs(), fTotal);					
					
					// The ratios are source divided by best and source divided by worst: a source
					// of 10 kWh with a best of 5 prints 2.0.
					fTotal = fEnergyCons0 / fBest;
					fTotalWorst = fEnergyCons0 / dWorst;
					
					System.out.printf("The best test case: [%d - %d] has consumed -> %f | Times more efficient: %f\n",nBestTc,nBestTcReal, fBest, fTotal);
					System.out.printf("The worst test case: [%d - %d] has consumed -> %f | Times more efficient: %f\n",nWorstTc,nWorstTcReal, dWorst, fTotalWorst);
					
					System.out.printf("Average energy consumption: %f\n", dAverage);
					
				}
			}
			
			//Save the energy consumption to a file to plot it
			AuxFunctions.saveToFile(strOutput, writer.toString());	
			
		}catch(Exception e) {
			System.out.println("Error analysing energy consumption: " + e);
		}
	}
}
