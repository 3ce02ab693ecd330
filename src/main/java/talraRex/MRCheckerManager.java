package talraRex;

import dataParser.GlobalTestSuiteResults;
import dataParser.TestSuiteResults;

import java.util.LinkedList;

import statistics.GlobalMRStatistics;

/**
 * Runs the relation checker over the test suite of every group and mutant and keeps the statistics
 */
public abstract class MRCheckerManager {
	protected MRChecker relationChecker;
	GlobalMRStatistics globalStats;

	/**
	 * @return false when there is no test suite to check
	 */
	public boolean doCheckMRs(GlobalTestSuiteResults globalResults) {
		boolean bRet = false;

		globalStats = new GlobalMRStatistics();
		globalResults.resetIndex();
		while (globalResults.hasNextGroup()) {
			int nGroup = globalResults.getNextGroupKey();
			LinkedList<TestSuiteResults> mutantList = globalResults.getGroup(nGroup);

			for (int nMutant = 0; nMutant < mutantList.size(); nMutant++) {
				if (mutantList.get(nMutant) != null) {
					globalStats.addStats(nGroup, nMutant, relationChecker.checkRelations(mutantList.get(nMutant)));
					bRet = true;
				}
			}
		}

		return bRet;
	}

	public GlobalMRStatistics getStatistics() {
		return globalStats;
	}
}
