/*
 * Stores cloud test cases by group in a TreeMap, so groups are visited in ascending key order.
 * Each group is a list indexed by mutant id that holds one TestSuiteResults_cloud per mutant, or
 * null where a mutant has none. Walking needs resetIndex first, then hasNextGroup and
 * getNextGroupKey, with getGroup fetching each key's list.
 */
package dataParser.cloud;

import dataParser.GlobalTestSuiteResults;
import dataParser.TestCase;
import dataParser.TestSuiteResults;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;

public class GlobalTestSuiteResults_cloud extends GlobalTestSuiteResults
{
	TreeMap<Integer, LinkedList<TestSuiteResults>> groupMap = new TreeMap<Integer, LinkedList<TestSuiteResults>>();
	/**
	 * Null until resetIndex runs, so hasNextGroup or getNextGroupKey called before it throw
	 * NullPointerException.
	 */
	Iterator<Integer> groupIterator;

	@Override
	public void addTestCase(int nGroupId, int nMutantId, boolean bIsSourceTC, TestCase testCase)
	{
		LinkedList<TestSuiteResults> mutantList = groupMap.computeIfAbsent(nGroupId, k -> new LinkedList<TestSuiteResults>());

		// Pads with nulls until index nMutantId exists; e.g. mutant 3 into an empty list appends
		// four nulls, indexes 0 to 3.
		while(mutantList.size() <= nMutantId)
		{
			mutantList.add(null);
		}
		if(mutantList.get(nMutantId) == null)
		{
			mutantList.set(nMutantId, new TestSuiteResults_cloud());
		}

		mutantList.get(nMutantId).addTestCase(bIsSourceTC, testCase);
	}

	@Override
	public void resetIndex()
	{
		groupIterator = groupMap.keySet().iterator();
	}

	@Override
	public boolean hasNextGroup()
	{
		return groupIterator.hasNext();
	}

	@Override
	public int getNextGroupKey()
	{
		return groupIterator.next();
	}

	@Override
	public LinkedList<TestSuiteResults> getGroup(int nGroupKey)
	{
		return groupMap.get(nGroupKey);
	}
}
