/*
 * Collects parsed test-case results for the cached iterations of a search run and writes them as
 * three plain-text data files for plotting. generateGraph scans a folder for meta test cases
 * (*.mtc) and parses the iteration list from that same folder. It parses the input and output of
 * each meta test case whose id is in the iteration cache and keys the result by that id. The map
 * and the Iterations object are then handed to three static writers, which produce evolution.dat,
 * evolution3.dat and histogram.dat in the same folder.
 */
package graphs;

import auxiliar.Iteration;
import auxiliar.Iterations;

import dataParser.IPlatformInfo;
import dataParser.TestCase;
import dataParser.TestCaseInput;
import dataParser.TestCaseOutput;
import dataParser.cloud.ECloudSimulator;
import dataParser.cloud.TestCaseParser_cloud;
import dataParser.cloud.output.TcOutput_cloud;
import dataParser.metadata.MetaParser;
import dataParser.metadata.MetaTestCase;

import entities.MetamorphicClass;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;

public class GAGraph implements GraphGenerator {
	String strPathBase;

	/**
	 * Returns true only if the scan, parsing and all three writers finish without an exception
	 * escaping; the writers handle their own IOExceptions, so a failed file write still returns
	 * true.
	 */
	@Override
	public boolean generateGraph(String strPath, IPlatformInfo platformInfo) {
		System.out.println("Starting metamorphic testing follow up generator");

		boolean bRet = false;

		LinkedList<MetaTestCase> metaTcList = null;

		// Counts every entry of the meta list, null ones included, so it is the list position; the
		// catch prints it to point at the entry that failed.
		int nTestcaseId = 0;
		MetaParser oParser = new MetaParser();



		LinkedList<TestCase> sourceTcList = new LinkedList<TestCase>();

		// Keyed by the meta test case id, not by the list position stored inside the TestCase; if
		// two entries share an id, the later one replaces the earlier.
		HashMap<Integer, TestCase> iterationTcMap = new HashMap<Integer, TestCase>();

		Iterations iterations = new Iterations();

		System.out.println("Analysing meta-testcases");
		if (oParser.analyseFolderTreeWithExtension(strPath, "*.mtc")) {
			try {

				// Must run before the loop, because isIterationInCache reads the list parsed here.
				iterations.parseIterationList(strPath);

				metaTcList = oParser.getTcList();
				System.out.printf("Number of MTC: %d\n", metaTcList.size());

				for (MetaTestCase metaTC : metaTcList) {
					if (metaTC != null) {
						// The platform info must be an ECloudSimulator; any other implementation
						// makes this cast throw, which the catch reports as a parsing error.
						TestCaseParser_cloud oTestCaseParser = new TestCaseParser_cloud((ECloudSimulator) platformInfo);

						String strPathInput = metaTC.getTcInput();
						String strPathOutput = metaTC.getTcOutput();
						int nGroupId = metaTC.getGroupId();
						int nMutantId = metaTC.getMutantId();
						int nTcId = metaTC.getTcId();

						// Only test cases belonging to a cached iteration are parsed
						if (iterations.isIterationInCache(nTcId)) {
							TestCaseInput tcInput = oTestCaseParser.doParseInput(strPathInput);
							TestCaseOutput tcOutput = oTestCaseParser.doParseOutput(strPathOutput);

							TestCase testCase = new TestCase(nTestcaseId, tcInput, tcOutput);
							iterationTcMap.put(nTcId, testCase);
						}
					}

					nTestcaseId++;
				}

				// All three writers read the same map, so they run only after every meta test case
				// has been processed.
				saveGraph(strPath, iterations, iterationTcMap);
				saveGraphMaxElems(strPath, iterations, iterationTcMap, 3);
				saveHistogramGraph(strPath, iterations, iterationTcMap);

				bRet = true;
			} catch (Exception e) {
				System.out.printf("Error parsing test cases. Check TC-%d\n", nTestcaseId);
			}

			System.out.printf("End of party\n");
		} else {
			System.out.printf("Eror analysing the metaInfo folder\n");
		}

		return bRet;
	}

	/**
	 * Maps a metamorphic class to its simulator; the plain and reverse variants share one
	 * simulator, and any unlisted class gives null after printing a message.
	 */
	private ECloudSimulator getSimulatorByType(MetamorphicClass eType) {
		ECloudSimulator platformInfo;

		switch (eType) {
		case eCLOUD_CLOUDSIM:
		case eCLOUD_CLOUDSIM_REVERSE:
			platformInfo = ECloudSimulator.eCLOUDSIMSTORAGE;
			break;

		case eCLOUD_DISSECT:
			platformInfo = ECloudSimulator.eDISSECT;
			break;

		case eCLOUD_SIMGRID:
			platformInfo = ECloudSimulator.eSIMGRID;
			break;

		case eCLOUD_GREENCLOUD:
			platformInfo = ECloudSimulator.eGREENCLOUD;
			break;

		default:
			platformInfo = null;
			System.out.println("The selected simulator is not already supported, bye!");
			break;
		}

		return platformInfo;
	}

	/**
	 * Counts cached iterations by their total energy in 100 unit-wide bins, one count per output
	 * line, so histogram.dat always has 100 lines when both arguments are non-null.
	 */
	private static void saveHistogramGraph(String strPathBase, Iterations iterations,
			HashMap<Integer, TestCase> iterationTcMap) {
		int[] histogram;
		histogram = new int[100];
		int nHistIndex;

		BufferedWriter bufWriter;
		try {
			bufWriter = new BufferedWriter(
					new FileWriter(strPathBase + File.separatorChar + "histogram.dat"));

			if (iterations != null && iterationTcMap != null) {
				for (Integer iterationId : iterations.getCacheIterationList()) {
					int nIterIndex = iterationId;
					TestCase tcIndex = iterationTcMap.get(nIterIndex);

					if (tcIndex != null) {
						TcOutput_cloud tcOutput = (TcOutput_cloud) tcIndex.getTcOutput();
						if (tcOutput != null) {
							Double dEnergyCons = tcOutput.getTotalEnergyCons();
							// intValue truncates toward zero, so an energy of 42.9 adds to bin 42
							// and an energy of -0.5 adds to bin 0.
							int nEnergyCons = dEnergyCons.intValue();

							// Energies whose truncated value is below 0 or 100 and above are
							// dropped rather than clamped into the edge bins.
							if (nEnergyCons >= 0 && nEnergyCons < histogram.length) {
								histogram[nEnergyCons]++;
							}
						}
					}
				}

				for (int i : histogram) {
					nHistIndex = i;
					bufWriter.write(String.format("%d\n", nHistIndex));
				}
			}

			bufWriter.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes one line per cached iteration id that has a parsed test case with output, in
	 * cache-list order; ids without a test case leave no line.
	 */
	private static void saveGraph(String strPathBase, Iterations iterations,
			HashMap<Integer, TestCase> iterationTcMap) {
		try {
			System.out.println("Saving graphs to output path: " + strPathBase + File.separatorChar + "evolution.dat");
			BufferedWriter bufWriter = new BufferedWriter(
					new FileWriter(strPathBase + File.separatorChar + "evolution.dat"));

			if (iterations != null && iterationTcMap != null) {
				for (Integer iterationId : iterations.getCacheIterationList()) {
					int nIterIndex = iterationId;
					TestCase tcIndex = iterationTcMap.get(nIterIndex);

					if (tcIndex != null) {
						TcOutput_cloud tcOutput = (TcOutput_cloud) tcIndex.getTcOutput();
						if (tcOutput != null) {
							Double dEnergyCons = tcOutput.getTotalEnergyCons();
							Double dSimTime = tcOutput.getSimTime();

							// Energy gets four decimals and simulation time two, separated by a
							// tab; String.format uses the default locale, so the decimal mark
							// follows it.
							bufWriter.write(String.format("%.4f\t%.2f\n", dEnergyCons, dSimTime));
						}
					}
				}
			}

			bufWriter.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes one line per iteration, holding the energy and time pairs of at most nMaxElements of
	 * its test cases, taken in the iteration's own order.
	 */
	private static void saveGraphMaxElems(String strPathBase, Iterations iterations,
			HashMap<Integer, TestCase> iterationTcMap, int nMaxElements) {
		try {
			BufferedWriter bufWriter = new BufferedWriter(
					new FileWriter(strPathBase + File.separatorChar + "evolution3.dat"));

			if (iterations != null && iterationTcMap != null) {
				for (Iteration iterationIndex : iterations.getIterationList()) {

					int nIndex = 0;

					// Each Iteration keeps its own cursor, so it is rewound here before reading
					// from the start.
					iterationIndex.resetIndex();
					while (iterationIndex.hasNext() && nIndex < nMaxElements) {
						int nIterIndex = iterationIndex.getNext();
						TestCase tcIndex = iterationTcMap.get(nIterIndex);

						if (tcIndex != null) {
							TcOutput_cloud tcOutput = (TcOutput_cloud) tcIndex.getTcOutput();
							if (tcOutput != null) {
								Double dEnergyCons = tcOutput.getTotalEnergyCons();
								Double dSimTime = tcOutput.getSimTime();

								bufWriter.write(String.format("%.4f\t%.4f\t", dEnergyCons, dSimTime));
							}
						}

						// Counted even when no parsed test case exists. With a limit of 3, ids 5,
						// 7, 9 and 11, and only 5 and 9 parsed, the line holds two pairs and id 11
						// is never read.
						nIndex++;
					}
					// Ends the iteration's line even when it wrote no pairs; every pair is
					// followed by a tab, so non-empty lines end with a tab before the newline.
					bufWriter.write(String.format("\n"));
				}
			}

			bufWriter.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
