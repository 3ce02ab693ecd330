/*
 * Keeps one mutant's test cases in arrival order, and keeps source cases in a second list as well.
 * Indexes of getTestCase count every case, while those of getSourceTestCase count only source
 * cases.
 */
package dataParser.cloud;

import dataParser.TestCase;
import dataParser.TestSuiteResults;

import java.util.LinkedList;

public class TestSuiteResults_cloud extends TestSuiteResults
{
	LinkedList<TestCase> testCaseList		= new LinkedList<TestCase>();
	LinkedList<TestCase> sourceTestCaseList	= new LinkedList<TestCase>();

	@Override
	public void addTestCase(boolean bIsSourceTC, TestCase testCase)
	{
		// Every case goes in the full list, and a source case goes in both lists.
		testCaseList.add(testCase);
		if(bIsSourceTC)
		{
			sourceTestCaseList.add(testCase);
		}
	}

	@Override
	public int getTotalTCs()
	{
		return testCaseList.size();
	}

	@Override
	public TestCase getTestCase(int nIndex)
	{
		return testCaseList.get(nIndex);
	}

	public boolean isSourceTCsEmpty()
	{
		return sourceTestCaseList.isEmpty();
	}

	/**
	 * @return the nIndex-th source test case, null past the end
	 */
	public TestCase getSourceTestCase(int nIndex)
	{
		TestCase tcRet = null;

		// Indexes at or past the source count return null rather than throwing.
		if(nIndex < sourceTestCaseList.size())
		{
			tcRet = sourceTestCaseList.get(nIndex);
		}

		return tcRet;
	}
}
