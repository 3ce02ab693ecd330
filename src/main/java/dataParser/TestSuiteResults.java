package dataParser;

/**
 * The test cases of one group and one mutant
 */
public abstract class TestSuiteResults
{
	abstract public void addTestCase(boolean bIsSourceTC, TestCase testCase);

	abstract public int getTotalTCs();

	abstract public TestCase getTestCase(int nIndex);
}
