/*
 * Command-line entry point that checks metamorphic relations on parsed results for one fixed
 * simulator platform. It configures a cloud data parser manager and parses the meta folder into a
 * global result set. The MR checker evaluates that result set, and the statistics are saved
 * grouped in heatmap form.
 */
package main;

import auxiliar.GenParamList;

import dataParser.DataParserManager;
import dataParser.GlobalTestSuiteResults;
import dataParser.IPlatformInfo;
import dataParser.cloud.DataParserManager_cloud;
import dataParser.cloud.ECloudSimulator;
import dataParser.metadata.EMetaLoadMode;

import talraRex.MRCheckerManager;
import talraRex.cloud.MRCheckerManager_cloud;

import statistics.GlobalMRStatistics;
import statistics.MTStatSaver;
import statistics.MTStatSaver_heatmap;

public class MR_Checker {

	public static void main(String[] args) {
		GenParamList genList = new GenParamList();
		MTStatSaver oSaver = new MTStatSaver_heatmap();
		
		String strPathIn = "/localSpace/cloudEnergy/dissect/extendedTests/metaInfo";
		String strPathOut = "/localSpace/cloudEnergy/dissect/BasicTests/results_c1.txt";
		// Both paths are replaced only when at least two arguments are given.
		if (args.length >= 2) {
			strPathIn = args[0];
			strPathOut = args[1];
		}

		// Passed only to the saver's configureSaver call.
		int nNumRelations = 5;
		int nMutants = 0;

		IPlatformInfo platformInfo = ECloudSimulator.eDISSECT;

		
		try {
			DataParserManager oParserManager = new DataParserManager_cloud((ECloudSimulator)platformInfo);
			MRCheckerManager oMRChecker = new MRCheckerManager_cloud((ECloudSimulator)platformInfo);

			// Settings are applied after initialize and before doConfigure, which receives the
			// parameter list and the platform; doParse then uses that configuration.
			oParserManager.initialize();
			oParserManager.setMetaLoadInDepth(true);
			oParserManager.setMetaSourcePath(strPathIn);
			oParserManager.setLoadMode(EMetaLoadMode.eINTERVALMODE);
			oParserManager.setIntervalInfo(0, 100);
			oParserManager.setPlatformType(platformInfo);
			oParserManager.doConfigure(genList, platformInfo);
			// Each stage runs only if the one before it succeeded; on failure nothing is saved and
			// nothing is printed.
			if (oParserManager.doParse()) {
				GlobalTestSuiteResults globalRes = oParserManager.getResults();
				if (oMRChecker.doCheckMRs(globalRes)) {

					GlobalMRStatistics globalStats = oMRChecker.getStatistics();

					oSaver.configureSaver(globalStats, nNumRelations, nMutants);
					oSaver.saveStatisticsInGroups(strPathOut);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	

}
