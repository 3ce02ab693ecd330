package talraRex;

import dataParser.TestSuiteResults;

import statistics.MRStatistics;

/**
 * Checks the metamorphic relations over the test cases of a test suite
 */
public abstract class MRChecker {
	public abstract MRStatistics checkRelations(TestSuiteResults testSuiteResults);
}
