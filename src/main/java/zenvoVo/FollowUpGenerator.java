package zenvoVo;

import auxiliar.AuxFunctions;

import dataParser.TestCase;
import dataParser.cloud.input.TcInput_cloud;

import java.util.LinkedList;

/**
 * Derives follow-up test cases from a source test case: each follow-up input is a copy of the source
 * input with the variable of a metamorphic relation changed, so that the pair meets that relation.
 * The subclasses say how each relation changes an input.
 */
public abstract class FollowUpGenerator 
{
	LinkedList<TestCase> fuList = new LinkedList<TestCase>();
	int nTcCounter = 0;
	
	/**
	 * Changes the copy of the source input for the relation
	 * @return false when the relation is not supported
	 */
	abstract protected boolean changeInput(TcInput_cloud tcInput, int nRelation);
	
	/**
	 * @return the next factor (above 1) that a value is moved by
	 */
	protected double nextFactor()
	{
		return AuxFunctions.generateFactor(1.1, 2.0);
	}
	
	/**
	 * @return a value above the given one
	 */
	protected double raise(double dValue)
	{
		return dValue * nextFactor() + 1;
	}
	
	/**
	 * @return a value below the given (positive) one
	 */
	protected double lower(double dValue)
	{
		return dValue / nextFactor();
	}
	
	/**
	 * Generates nMax follow-up test cases of the source for the relation, numbered from the counter
	 * @return false when the relation is not supported
	 */
	public boolean doGenerate(TestCase sourceTc, MRulesModel rule, int nMax)
	{
		boolean bRet = true;
		
		fuList = new LinkedList<TestCase>();
		for (int i = 0; i < nMax && bRet; i++)
		{
			TcInput_cloud tcInput = (TcInput_cloud) sourceTc.getTcInput().dupTc();
			
			bRet = changeInput(tcInput, rule.getnRelation());
			if (bRet)
			{
				TestCase fuTc = new TestCase(nTcCounter, tcInput, null);
				fuList.add(fuTc);
				nTcCounter++;
			}
		}
		
		return bRet;
	}
	
	public LinkedList<TestCase> getFUList()
	{
		return fuList;
	}
	
	public void setInitialTcCounter(int nCounter)
	{
		nTcCounter = nCounter;
	}
}
