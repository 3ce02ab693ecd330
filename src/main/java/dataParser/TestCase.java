/*
 * Holds a test case id with its input and output. setTcId keeps the input's own id in step, and
 * dup returns a copy whose input is duplicated through dupTc but which shares the same output
 * object.
 */
package dataParser;

/**
 * A test case: its input and the output that the system gave for it
 */
public class TestCase
{
	int 			nTestId;
	TestCaseInput 	tcInput;
	TestCaseOutput 	tcOutput;

	public TestCase(int nTestId, TestCaseInput tcInput, TestCaseOutput tcOutput)
	{
		this.nTestId	= nTestId;
		this.tcInput	= tcInput;
		this.tcOutput	= tcOutput;
	}

	public int getTestId()
	{
		return nTestId;
	}

	public TestCaseInput getTcInput()
	{
		return tcInput;
	}

	public TestCaseOutput getTcOutput()
	{
		return tcOutput;
	}

	public void setTcId(int nTestId)
	{
		this.nTestId = nTestId;
		if(tcInput != null)
		{
			tcInput.setTcId(nTestId);
		}
	}

	public TestCase dup()
	{
		TestCaseInput tcInputDup = null;

		if(tcInput != null)
		{
			tcInputDup = tcInput.dupTc();
		}

		return new TestCase(nTestId, tcInputDup, tcOutput);
	}
}
