package dataParser;

import java.util.LinkedList;

/**
 * The test suites of every group and mutant, groups visited in ascending order
 */
public abstract class GlobalTestSuiteResults
{
	abstract public void addTestCase(int nGroupId, int nMutantId, boolean bIsSourceTC, TestCase testCase);

	abstract public void resetIndex();

	abstract public boolean hasNextGroup();

	abstract public int getNextGroupKey();

	/**
	 * @return one test suite per mutant, the list index is the mutant id (null where the mutant has none)
	 */
	abstract public LinkedList<TestSuiteResults> getGroup(int nGroupKey);
}
