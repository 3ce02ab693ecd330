/*
 * Writes generated follow-up test cases to disk as UTF-8 text files whose paths join a directory,
 * File.separator and String.format(prefix, index). configure must be called first, because every
 * path is built from the fields it sets. There are two flows. createMetaFollowUpTC and
 * saveFollowUpTC number files consecutively from a start index. saveMetaFollowUpTC takes each
 * file's number from the MetaTestCase or TestCase it writes. A failed write is printed, and the
 * loop moves on to the next item.
 */
package zenvoVo;

import dataParser.TestCase;
import dataParser.TestCaseInput;
import dataParser.metadata.MetaTestCase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;

public class FollowUpSaver {
	
	/**
	 * Directory roots; each holds one file per test case index.
	 */
	String strMetaPath;
	String strInputPath; 
	String strOutputPath;
	/**
	 * Format patterns with one integer argument, so a pattern such as "tc_%d.txt" with index 5
	 * gives tc_5.txt.
	 */
	String strMetaFilePrefix;
	String strInputPrefix;
	String strOutputPrefix;
	
	public FollowUpSaver()
	{
		
	}
	
	public void configure(String strMetaPath, String strInputPath, String strOutputPath, 
							String strFilePrefix, String strInputPrefix, String strOutputPrefix)
	{
		this.strMetaPath = strMetaPath;
		this.strInputPath = strInputPath; 
		this.strOutputPath = strOutputPath;
		this.strMetaFilePrefix = strFilePrefix;
		this.strInputPrefix = strInputPrefix;
		this.strOutputPrefix = strOutputPrefix;
		
		return;
	}
	
	/**
	 * Writes one meta file per index in [nStartIndex, nStartIndex + nTotalMetaFollowUpTC). For
	 * example, start 10 and total 3 give indices 10, 11 and 12, and each file points at the input
	 * and output files of the same index. The description counter restarts at 1 for every call.
	 */
	public void createMetaFollowUpTC(int nStartIndex, int nTotalMetaFollowUpTC)
	{
		int nIndex = 1;
		for (int i = nStartIndex; i < nStartIndex+nTotalMetaFollowUpTC; i++)
		{
			String strMetaFilePath, strInputPath, strOutputPath;
			
			strMetaFilePath = strMetaPath + File.separator + String.format(strMetaFilePrefix, i);
			strInputPath = this.strInputPath + File.separator + String.format(strInputPrefix, i);
			strOutputPath = this.strOutputPath + File.separator + String.format(strOutputPrefix, i);
			try
			{
				// PrintWriter creates or truncates the file, and it throws FileNotFoundException
				// when the directory cannot be opened.
				PrintWriter writer = new PrintWriter(strMetaFilePath, "UTF-8");
				writer.println("Id: " + Integer.toString(i));
				writer.println("GroupId: 0");
				writer.println("MutantId: 0");
				writer.println("InputSrc: " + strInputPath);
				writer.println("OutputSrc: " + strOutputPath);
				writer.println("ExecCommands: ");
				writer.println("isSourceTC: false");
				writer.println("followUpChilds: 0");
				writer.println("Description: Follow test case number #" + Integer.toString(nIndex));
				writer.close();
			} 
			catch (FileNotFoundException | UnsupportedEncodingException e) 
			{
				e.printStackTrace();
			}
			nIndex++;
		}

	}
	
	/**
	 * Element k of the list is written under index nStartIndex + k, which lines up with
	 * createMetaFollowUpTC when both are called with the same start.
	 */
	public void saveFollowUpTC(LinkedList<TestCase> followUpTcList, int nStartIndex)
	{
		int nIndex = nStartIndex;
		
		for (TestCase testCase : followUpTcList)
		{
			try 
			{
				TestCaseInput tcInput = testCase.getTcInput();
				
				saveFollowUpTcToDisk(nIndex, tcInput);
			} 
			catch (FileNotFoundException  | UnsupportedEncodingException  e) {
				e.printStackTrace();
			}
			// Advanced even after a failed write, so later test cases keep their own slots.
			nIndex++;
		}
		
		return;
	}
	
	void saveFollowUpTcToDisk(int nIndex, TestCaseInput tcInput) throws FileNotFoundException, UnsupportedEncodingException
	{
		// Any existing input file with the same index is overwritten.
		String strInputPath = this.strInputPath + File.separator + String.format(strInputPrefix, nIndex);
		
		PrintWriter writer = new PrintWriter(strInputPath, "UTF-8");
		writer.println(tcInput.ToString());
		writer.close();
		
	}
	
	/**
	 * A null or empty list returns without writing anything. Otherwise each entry gets a meta
	 * file, plus an input file under its test id when it wraps a test case.
	 */
	public void saveMetaFollowUpTC(LinkedList<MetaTestCase> followUpMetaTcList)
	{
		if (followUpMetaTcList == null || followUpMetaTcList.size() <= 0)
		{
			//TODO: List is empty
			return;
		}
		
		for (MetaTestCase metaTC : followUpMetaTcList)
		{
			try 
			{
				TestCase testCase = metaTC.getTestCase();
				
				//Saves metadata
				saveFollowUpMetaTcToDisk(metaTC);
				
				//Saves as normal test case
				if (testCase != null)
				{
					saveFollowUpTcToDisk(testCase.getTestId(), testCase.getTcInput());
				}
			} 
			catch (FileNotFoundException | UnsupportedEncodingException e) {
				System.out.print("Error generatin");
			}
		}
	}

	/**
	 * The meta file is named by getTcId. The input and output paths use the wrapped test case's id
	 * when there is one, and fall back to getTcId otherwise; these paths are stored on the meta
	 * object before it is written.
	 */
	private void saveFollowUpMetaTcToDisk(MetaTestCase metaTC) throws FileNotFoundException, UnsupportedEncodingException
	{
		if (metaTC == null)
		{
			return;
		}
		
		int nTcIndex = 0; 
		TestCase tcInput = metaTC.getTestCase();
		
		/* Recover the TC Id */
		if (tcInput != null)
		{
			nTcIndex = tcInput.getTestId(); 
		}
		else
		{
			nTcIndex = metaTC.getTcId();
		}
		 
		String strMetaFilePath = strMetaPath + File.separator + String.format(strMetaFilePrefix, metaTC.getTcId());
		String strInputFilePath = strInputPath + File.separator + String.format(strInputPrefix, nTcIndex);
		String strOutputFilePath = strOutputPath + File.separator + String.format(strOutputPrefix, nTcIndex);
		
		/* Configure paths on the MetaTC class */
		metaTC.setInputPathPattern(strInputFilePath);
		metaTC.setOutputPathPattern(strOutputFilePath);
		
		PrintWriter writer = new PrintWriter(strMetaFilePath, "UTF-8");
		writer.println(metaTC.ToString());
		writer.close();
		
	}
	
	
}
