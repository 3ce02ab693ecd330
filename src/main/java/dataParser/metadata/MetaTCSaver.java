/*
 * Writes test-case metadata files as plain "Key: value" lines. configure sets the meta, input and
 * output folders and the String.format patterns that name files by index. createMetaFollowUpTC
 * then writes one meta file per index. The two save methods write an input's or a meta test case's
 * own ToString text to a path.
 */
package dataParser.metadata;

import dataParser.TestCaseInput;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

public class MetaTCSaver {
	
	String fullPath;
	
	String strMetaPath;
	String strInputPath;
	String strOutputPath;
	
	String strMetaFilePrefix;
	String strInputPrefix;
	String strOutputPrefix;
	String strModelPrefix;
	
	boolean bConfigured;
	boolean bFixedOutput;
	

	public void configure(String strMetaPath, String strInputPath, String strOutputPath, String strFilePrefix, String strInputPrefix, String strOutputPrefix){
		this.strMetaPath = strMetaPath;
		this.strInputPath = strInputPath;
		this.strOutputPath = strOutputPath;
		this.strMetaFilePrefix = strFilePrefix;
		this.strInputPrefix = strInputPrefix;
		this.strOutputPrefix = strOutputPrefix;
		bConfigured = true;
		bFixedOutput =false;
	}
	
	/**
	 * Files are named by i, but descriptions count from 1. A start of 10 with 3 cases writes
	 * indexes 10, 11 and 12, described as #1, #2 and #3.
	 */
	public void createMetaFollowUpTC(int nStartIndex, int nTotalMetaFollowUpTC){
		int nIndex = 1;
		
		// Save follow up test cases
		for(int i=nStartIndex; i< nStartIndex + nTotalMetaFollowUpTC; i++){
			String strMetaFilePath = strMetaPath + File.separator + String.format(strMetaFilePrefix, i);
			String strInputPath = this.strInputPath + File.separator + String.format(strInputPrefix, i);
			String strOutputPath = this.strOutputPath + File.separator + String.format(strOutputPrefix, i);
			try {
				PrintWriter writer = new PrintWriter(strMetaFilePath, "UTF-8");
				writer.println(new StringBuilder("Id: ").append(Integer.toString(i)));
				writer.println("GroupId: 0");
				writer.println("MutantId: 0");
				writer.println(new StringBuilder("InputSrc: ").append(strInputPath));
				writer.println(new StringBuilder("OutputSrc: ").append(strOutputPath));
				writer.println("ExecCommands: ");
				writer.println("isSourceTC: false");
				writer.println("followUpChilds: 0");
				writer.println(new StringBuilder("Description: Follow test case number #").append(Integer.toString(nIndex)));
				writer.close();
				// Reached only when the file opened, so a failed write does not use up a
				// description number.
				nIndex++;
			} catch (FileNotFoundException | UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * nIndex is not used; the text goes to the path passed in.
	 */
	void saveTcInputToDisk(int nIndex, TestCaseInput tcInput, String strInputPath) throws FileNotFoundException, UnsupportedEncodingException {
		// Save Input file
		if(tcInput != null){
			PrintWriter writer = new PrintWriter(strInputPath, "UTF-8");
			writer.println(tcInput.ToString());
			writer.close();
		}
	}
	

	/**
	 * Writes to the path held by the meta test case itself, whereas the subclass override builds
	 * the path from the configured folders.
	 */
	public void saveMetaTcToDisk(MetaTestCase metaTC) throws FileNotFoundException, UnsupportedEncodingException {
		int nTcIndex = 0;
		if(metaTC != null){
			String strMetaFilePath = metaTC.getFilePath();
			PrintWriter writer = new PrintWriter(strMetaFilePath, "UTF-8");
			writer.println(metaTC.ToString());
			writer.close();
		}
	}
	
	public MetaTCSaver() {
	}

}
