/*
 * Saves a list of meta test cases into a folder tree under one root: metaInfo for meta files,
 * TcInput for inputs and their copied cloud models, and TcOutput for raw outputs, with a numbered
 * subfolder per mutant. configure(String) must run first to set the folders and switch on input
 * and output saving. saveMetaTCList then handles each item: it creates the needed folders, writes
 * the meta file through the overridden saveMetaTcToDisk, and saves input and output under the test
 * id. isInputSaved and isOutputSaved skip mutants unless their flags are set, and setFixedOutput
 * keeps each meta case's own output path.
 */
package dataParser.metadata;

import auxiliar.AuxFunctions;

import dataParser.TestCase;
import dataParser.TestCaseInput;
import dataParser.TestCaseOutput;
import dataParser.cloud.input.TcInput_cloud;
import dataParser.cloud.output.TcOutput_cloud;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.LinkedList;

public class MetaTcCopyAndSaver extends MetaTCSaver {

	private static String META_TAG = "metaInfo";
	private static String INPUT_TAG = "TcInput";
	private static String OUTPUT_TAG = "TcOutput";

	private static String META_FILE_PREFIX = "tc_%05d.mtc";
	private static String INPUT_FILE_PREFIX = "input_%05d.tc";
	private static String OUTPUT_FILE_PREFIX = "output_%05d.tc";
	private static String CLOUD_MODEL = "cloud_%04d.xml";

	private static String MODEL_FOLDER = "cloudModels";

	private boolean bSaveMutantInput;
	private boolean bSaveMutantOutput;
	private boolean bSaveInput;
	private boolean bSaveOutput;
	
	/**
	 * Input and output saving stay off until configure(String) runs. Mutant output saving also
	 * defaults to false.
	 */
	public MetaTcCopyAndSaver() {
		bConfigured = false;
		bSaveMutantInput = false;
	}

	/**
	 * Index 7 gives tc_00007.mtc, input_00007.tc, output_00007.tc and cloud_0007.xml. bFixedOutput
	 * is not reset here, so an earlier setFixedOutput call still applies.
	 */
	public void configure(String strPathOut){
		fullPath = strPathOut;
		
		strMetaPath = fullPath + File.separator + META_TAG;
		strInputPath = fullPath + File.separator + INPUT_TAG;
		strOutputPath = fullPath + File.separator + OUTPUT_TAG;
		strMetaFilePrefix = META_FILE_PREFIX;
		strInputPrefix = INPUT_FILE_PREFIX;
		strOutputPrefix = OUTPUT_FILE_PREFIX;
		strModelPrefix = CLOUD_MODEL;

		bConfigured = true;
		bSaveInput = true;
		bSaveOutput = true;
	}
	
	public void saveFollowUpTC(LinkedList<TestCase> followUpTcList, int nStartIndex){
		int nIndex = nStartIndex;

		// Save follow up test case inputs
		for(TestCase tcIndex : followUpTcList){
			try {
				// Retrieve test data
				TestCaseInput tcInput =	tcIndex.getTcInput();

				// Save data to disk
				saveTcInputToDisk(nIndex, tcInput);
			} catch (FileNotFoundException | UnsupportedEncodingException e) {
				e.printStackTrace();
			}				
			// nIndex advances even when a save fails, so each test case keeps the number that
			// matches its position after nStartIndex.
			nIndex++;
		}

	}
	
	void saveTcInputToDisk(int nIndex, TestCaseInput tcInput) throws FileNotFoundException, UnsupportedEncodingException {
		if(tcInput != null){
			// Configure TC
			// Test if model path exist
			TcInput_cloud tcInputCloud = (TcInput_cloud) tcInput;
			String strModelPathSrc = tcInputCloud.getCloudModelPath();
			if(strModelPathSrc != null){

				try{	
					File fileModel = new File(strModelPathSrc);						
					File fileModelFolder = new File(strInputPath + File.separator + MODEL_FOLDER);
					if(fileModel.exists()){
						// Change model path
						String strModelPathDst = strInputPath + File.separator + MODEL_FOLDER + File.separator + String.format(strModelPrefix, nIndex);
						// The path is rewritten before the input text is written below, so the
						// saved input points to the copy in cloudModels rather than to the source
						// file.
						tcInputCloud.setCloudModelPath(strModelPathDst);

						// Check folder creation
						if(!fileModelFolder.exists()){
							fileModelFolder.mkdirs();
						}
						AuxFunctions.copyFile(strModelPathSrc, strModelPathDst);
					}
				}
				catch(NullPointerException e){
				}

			}
			// Save Data to disk
			String strInputPath = this.strInputPath + File.separator + String.format(strInputPrefix, nIndex);
			PrintWriter writer = new PrintWriter(strInputPath, "UTF-8");
			writer.println(tcInputCloud.ToString());
			writer.close();
		}
	}
	private void saveTcOutputToDisk(int nIndex, TestCaseOutput tcOutput){
		if(tcOutput != null && this.bSaveOutput){
			TcOutput_cloud tcOutputCloud = (TcOutput_cloud) tcOutput;

			if(tcOutputCloud != null){
				String strOutputPathSrc = tcOutputCloud.getOutputPath();
				// Save output path
				if(strOutputPathSrc != null && strOutputPathSrc.length() >0){
					// Copies into the base output folder by index, with no mutant subfolder.
					String strOutputPathDst = strOutputPath + File.separator + String.format(strOutputPrefix, nIndex);
					AuxFunctions.copyFile(strOutputPathSrc, strOutputPathDst);
				}
			}
		}
	}
	public void saveMetaTCList(LinkedList<MetaTestCase> metaTcList){
		if(metaTcList != null && metaTcList.size() > 0){

			if(this.bConfigured){
				for (MetaTestCase metaTC: metaTcList) {
					try {

					TestCase testCase = metaTC.getTestCase();

					// Retrieve input and output root locations
					File metaFile = new File(this.strMetaPath);
					File outputFile;
					// Mutant 0 uses the base output folder. Mutant 2 uses TcOutput/2/, and that
					// folder is stored on the meta case.
					if(!this.bFixedOutput){
						// Retrieve input and output root locations
						if(metaTC.getMutantId() == 0){
							outputFile = new File(this.strOutputPath);
						}
						else{
							// Save output information
							String strOutputFile = fullPath + File.separator + OUTPUT_TAG + File.separator + Integer.toString(metaTC.getMutantId()) + File.separator;
							outputFile = new File(strOutputFile);
							metaTC.setTcOutput(strOutputFile);
						}
					}
					else{
						// Use original folder data
						outputFile = new File(metaTC.getTcOutput());
					}
					File inputFile = new File(this.strInputPath);
					
					if(!metaFile.exists()){
						metaFile.mkdirs();
					}
					// Check folder creation
					if(!outputFile.exists() && isOutputSaved(metaTC))
						outputFile.mkdirs();
					// Check folder creation
					if(!inputFile.exists() && isInputSaved(metaTC))
						inputFile.mkdirs();
					
					// Save Meta TC file
					saveMetaTcToDisk(metaTC);
					
					// If a file cannot be opened here or in the meta write above, the loop only
					// prints a message and goes on to the next item.
					if(testCase != null){
						// Save input data
						if(isInputSaved(metaTC))
							saveTcInputToDisk(testCase.getTestId(), testCase.getTcInput());
						
						// Save output data
						if(isOutputSaved(metaTC))
							saveTcOutputToDisk(testCase.getTestId(), testCase.getTcOutput());
					}
					} catch (FileNotFoundException | UnsupportedEncodingException e) {
						System.out.print("Error generatin\n");
					}
				}
			}
			else{
				System.out.println("MetaTCSaver::saveMetaTCList - WARNING! Saver not configured");
			}
		}
	}

	private boolean isOutputSaved(MetaTestCase metaTC) {
		boolean bRet = false;
		
		// Does not check bSaveOutput, because saveTcOutputToDisk checks that flag itself.
		if(metaTC != null && (!metaTC.isMutant() || this.bSaveMutantOutput))
			bRet = true;
		
		return bRet;
	}

	private boolean isInputSaved(MetaTestCase metaTC) {
		boolean bRet = false;

		if(metaTC != null && bSaveInput && (!metaTC.isMutant() || this.bSaveMutantInput))
			bRet = true;
		
		return bRet;
	}

	@Override
	public void saveMetaTcToDisk(MetaTestCase metaTC) throws FileNotFoundException, UnsupportedEncodingException {
		TestCase testCase;
		int nTcIndex = 0;
		if(metaTC != null){
			testCase = metaTC.getTestCase();
			// Data files use the test id when a test case is attached, and the meta case's id
			// otherwise. The meta file itself is always named by the meta id.
			if(testCase != null)
				nTcIndex = testCase.getTestId();
			else
				nTcIndex = metaTC.getTcId();
			
			String strMetaFilePath = strMetaPath + File.separator + String.format(strMetaFilePrefix, metaTC.getTcId());
			String strInputFilePath;
			
			if(isInputSaved(metaTC))
				strInputFilePath = strInputPath + File.separator + String.format(strInputPrefix, nTcIndex);
			else
				strInputFilePath = metaTC.getTcInput();
			
			String strOutputFilePath;
			if(!this.bFixedOutput){
	
				if(metaTC.getMutantId() == 0){
					strOutputFilePath = strOutputPath + File.separator + String.format(strOutputPrefix, nTcIndex);
				}
				else{
					// Test id 3 with mutant 2 gives TcOutput/2/output_00003.tc under the root,
					// matching the folder that saveMetaTCList creates.
					strOutputFilePath = fullPath + File.separator + OUTPUT_TAG + File.separator + Integer.toString(metaTC.getMutantId()) + File.separator + String.format(strOutputPrefix, nTcIndex);
				}
			}
			else{
				strOutputFilePath = metaTC.getTcOutput();
			}
			// Save path
			metaTC.setInputPathPattern(strInputFilePath);
			metaTC.setOutputPathPattern(strOutputFilePath);
			
			// Save data
			PrintWriter writer = new PrintWriter(strMetaFilePath, "UTF-8");
			// The paths were set on the meta case just above, so the ToString text written here
			// records them.
			writer.println(metaTC.ToString());
			writer.close();

		}
	}
	
	public void setFixedOutput(boolean bFixed){
		this.bFixedOutput = bFixed;
	}

	public void saveInput(boolean bSave){
		this.bSaveInput = bSave;
	}
	
	public void saveOutput(boolean bSave){
		this.bSaveOutput = bSave;
	}
}
