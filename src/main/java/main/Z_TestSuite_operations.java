/*
 * Runs one of several batch edits on saved metadata test-case collections, chosen by a numeric
 * operation code given as the first argument (7 by default). Most operations configure the shared
 * cloud parser manager, load the collection from a metaInfo folder, and then duplicate, rewrite or
 * merge it. Operation 6 loads several collections instead, and operation 7 works through a
 * separate saver without the parser. At the end, whatever collection is held in metaTcCollection1
 * is written out through the copy-and-save helper. The static parser, parameter list and platform
 * are shared with the loading helpers, so main must create the parser before any helper runs.
 */
package main;

import auxiliar.GenParamList;

import dataParser.DataParserManager;
import dataParser.IPlatformInfo;
import dataParser.cloud.DataParserManager_cloud;
import dataParser.cloud.ECloudSimulator;
import dataParser.metadata.ECollectionSort;
import dataParser.metadata.EMetaLoadMode;
import dataParser.metadata.MetaTCSaver;
import dataParser.metadata.MetaTcCopyAndSaver;
import dataParser.metadata.MetaTestCase;
import dataParser.metadata.MetaTestCaseCollection;
import dataParser.metadata.eMetaElements;

import java.io.File;
import java.util.LinkedList;

public class Z_TestSuite_operations {
	static DataParserManager oParserManager;
	static GenParamList paramList;
	static IPlatformInfo platformInfo;
	
	
	/**
	 * These paths and file-name patterns are used only by operation 7; passing three or more
	 * arguments replaces the three folders.
	 */
	private static String META_PATH = "/localSpace/cloudEnergy/greenCloud/metaInfo";
	private static String INPUT_PATH = "/localSpace/cloudEnergy/greenCloud/TcInput";
	private static String OUTPUT_PATH = "/localSpace/cloudEnergy/greenCloud/TcOutput";
		
	private static String META_FILE_PREFIX = "tc_%05d.mtc";
	private static String INPUT_FILE_PREFIX = "input_%05d.tc";
	private static String OUTPUT_FILE_PREFIX = "output_%05d.tc";

	static public void main(String[] args) {
		LinkedList<MetaTestCaseCollection> collectionList = new LinkedList<>();
		LinkedList<MetaTestCaseCollection> collectionListAux = new LinkedList<>();
		MetaTcCopyAndSaver saver = new MetaTcCopyAndSaver();
		int nOperationCode;

		// A non-numeric first argument makes parseInt throw, which ends the program before any
		// operation runs.
		nOperationCode = args.length >= 1 ? Integer.parseInt(args[0]) : 7; // 7
		// Path arguments apply only when at least three arguments are present; with one or two,
		// both paths keep their defaults.
		String strPathOut = argOr(args, 2, "/localSpace/teacloud");
		String strPath1 = argOr(args, 1, "/localSpace/metaInfo");
		MetaTestCaseCollection metaTcCollection1 = null;
		MetaTestCaseCollection metaTcCollectionIndex;
		String strNewValue;
		paramList = new GenParamList();
		
		int nMutantBase, nTcBase;		

		platformInfo = ECloudSimulator.eCLOUDSIMPLUS;
		oParserManager = new DataParserManager_cloud((ECloudSimulator) platformInfo);
		// The saver is pointed at the output folder before any operation runs; operation 6 points
		// it at its own folder again.
		saver.configure(strPathOut);
		if (args.length >= 3) {
			META_PATH = strPath1;
			INPUT_PATH = strPathOut + File.separator + "TcInput";
			OUTPUT_PATH = strPathOut + File.separator + "TcOutput";
		}


		if (nOperationCode ==  1 ) { // Create copies of all TCs, each with a different user trace
			oParserManager.initialize();
			oParserManager.setMetaLoadInDepth(true);
			oParserManager.setMetaSourcePath(strPath1);
			oParserManager.setLoadMode(EMetaLoadMode.eFULLPATHMODE);
			oParserManager.setPlatformType(platformInfo);
			oParserManager.doConfigure(paramList, platformInfo);

			// The collection loaded here is kept as the original, and the eight copies below are
			// appended to it, so the saved result is nine times the original size.
			metaTcCollection1 = loadCollection(strPath1);

			for (int i = 0; i < 8; i++) {
				metaTcCollectionIndex = metaTcCollection1.dup();
				// The copies get user traces userSpec_001.ini to userSpec_008.ini, one per copy,
				// in order.
				strNewValue = String.format("/localSpace/teacloud/tcInput/workload/userSpec_%03d.ini", i + 1);
				metaTcCollectionIndex.performChanges(eMetaElements.eINPUT, "user.trace", strNewValue);

				collectionList.add(metaTcCollectionIndex);
			}

			for (int i = 0; i < 8; i++) {
				metaTcCollectionIndex = collectionList.get(i);
				metaTcCollection1.mergeCollection(metaTcCollectionIndex, ECollectionSort.eAPPEND_AT_END);
			}

		} else if(nOperationCode ==  2 ){ //Fix the case of the input paths of all tc	
			oParserManager.initialize();
			oParserManager.setMetaLoadInDepth(true);
			oParserManager.setMetaSourcePath(strPath1);
			oParserManager.setLoadMode(EMetaLoadMode.eFULLPATHMODE);
			oParserManager.setPlatformType(platformInfo);
			oParserManager.doConfigure(paramList, platformInfo);

			metaTcCollection1 = loadCollection(strPath1);
			// Replaces "tcInput" with "TcInput" inside each test case's user.trace input value.
			metaTcCollection1.performReplaceChanges(eMetaElements.eINPUT, "user.trace", "tcInput", "TcInput");
		} else if (nOperationCode ==  3 ) { //Create mutant copies of the collection and merge them
			oParserManager.initialize();
			// Loading is shallow, unfiltered and non-recursive here, so only the metadata in the
			// given folder itself is read.
			oParserManager.setMetaLoadInDepth(false);
			oParserManager.setMetaFilter(false, null);
			oParserManager.setMetaLoadRecursive(false);
			oParserManager.setMetaSourcePath(strPath1);
			oParserManager.setLoadMode(EMetaLoadMode.eFULLPATHMODE);
			oParserManager.setPlatformType(platformInfo);
			oParserManager.doConfigure(paramList, platformInfo);
			metaTcCollection1 = loadCollection(strPath1);
			
			// Twelve copies get MutantId values 1 to 12 and are marked as non-source; appending
			// them to the original gives thirteen sets of test cases.
			for (int i = 0; i < 12; i++) {
				strNewValue = String.format("%d", i + 1);
				strPath1 = String.format("/localSpace/teacloud/TcOutput/%d/", i+1);
				metaTcCollectionIndex = metaTcCollection1.dup();
				metaTcCollectionIndex.performChanges(eMetaElements.eMETA, "MutantId", strNewValue);
				metaTcCollectionIndex.performChanges(eMetaElements.eMETA, "isSourceTC", "false");

				collectionList.add(metaTcCollectionIndex);
			}

			for (int i = 0; i < 12; i++) {
				metaTcCollectionIndex = collectionList.get(i);
				metaTcCollection1.mergeCollection(metaTcCollectionIndex, ECollectionSort.eAPPEND_AT_END);
			}
		} else if(nOperationCode ==  4 ) {//Duplicate the collection as a new mutant with moved TC ids
			nMutantBase = 21;
			nTcBase = 159503;
			oParserManager.initialize();
			oParserManager.setMetaLoadInDepth(true);
			// Only metadata whose group id is 0 passes the parser's filter, and that filter is
			// what limits the loaded set.
			oParserManager.setMetaFilter(true,mTc->mTc.getGroupId() == 0);
			oParserManager.setMetaLoadRecursive(false);
			oParserManager.setMetaSourcePath(strPath1);
			oParserManager.setLoadMode(EMetaLoadMode.eFULLPATHMODE);
			oParserManager.setPlatformType(platformInfo);
			oParserManager.doConfigure(paramList,platformInfo);

			metaTcCollection1 = loadCollectionWithFilter(strPath1,eMetaElements.eINPUT, "vm.scheduler", "timeshared");			
			
			for(int i=0;i<1;i++) {
				metaTcCollectionIndex = metaTcCollection1.dup();
				strNewValue = String.format("%d",nMutantBase+i);
				metaTcCollectionIndex.performChanges(eMetaElements.eMETA, "MutantId", strNewValue);
				metaTcCollectionIndex.performChanges(eMetaElements.eMETA, "isSourceTC", "false");
				
				// Test-case ids in the copy are reassigned starting from nTcBase; advancing the
				// base by the copy's size keeps ids of later copies from overlapping.
				metaTcCollectionIndex.moveTCsFromBaseAbsolute(nTcBase);
				collectionList.add(metaTcCollectionIndex);
				nTcBase+=metaTcCollectionIndex.getSize();
			}

			//MERGING
			metaTcCollection1 = collectionList.get(0);
			for(int i=1;i<1;i++) {
				metaTcCollectionIndex = collectionList.get(i);
				metaTcCollection1.mergeCollectionWithoutCompact(metaTcCollectionIndex, ECollectionSort.eNO_CHANGES);
			}
		}else if(nOperationCode ==  5) {
			strPath1 = argOr(args, 1, "/localSpace/teacloud/test/metaInfo");
			// No parser setup happens in this branch, so loading relies on the parser manager's
			// state as constructed.
			metaTcCollection1 = loadCollection(strPath1);
			
			// Removes the "test/" part from each test case's OutputSrc value.
			metaTcCollection1.performReplaceChanges(eMetaElements.eMETA, "OutputSrc", "test/", "");
			saver.setFixedOutput(true);
			
		}else if(nOperationCode ==  6) {
			strPath1 = argOr(args, 1, "/localSpace/teacloud/major_rev/cloud1/metaInfo");
			strPathOut = argOr(args, 2, "/localSpace/teacloud/major_rev/cloud1");
			saver.configure(strPathOut);
			oParserManager.initialize();
			oParserManager.setMetaLoadInDepth(true);
			oParserManager.setMetaInputFilter(true);
			oParserManager.setMetaSourcePath(strPath1);
			oParserManager.setLoadMode(EMetaLoadMode.eFULLPATHMODE);
			oParserManager.setPlatformType(platformInfo);
			oParserManager.doConfigure(paramList, platformInfo);

			//Rename groups
			collectionListAux = loadCollectionList(strPath1);			
			
			for(int i=0;i<collectionListAux.size();i++) {
				metaTcCollection1 = collectionListAux.get(i);
				metaTcCollection1.performChanges(eMetaElements.eMETA, "GroupId", String.format("%d", i+1));
				collectionList.add(metaTcCollection1);
			}
			
			// Merge the collections
			if (collectionList.size() > 0) {
				metaTcCollection1 = collectionList.get(0);				
				
				// Merging reads indexes 1 to 7, so at least eight collections are needed or get
				// throws IndexOutOfBoundsException; any collections past the eighth are not merged
				// into the saved one.
				for (int i = 1; i < 8; i++) {
					metaTcCollectionIndex = collectionList.get(i);
					metaTcCollection1.mergeCollectionWithoutCompact(metaTcCollectionIndex, ECollectionSort.eNO_CHANGES);
				}
				
				saver.saveInput(false);
				saver.saveOutput(false);
				saver.setFixedOutput(true);
				
			} else {
				System.out.println("Operation 6: Error renaming groups");
			}
		}else if(nOperationCode ==  7) { //Copy and save MTCs manually, without the parser
			MetaTCSaver mtcSaver = new MetaTCSaver();
			mtcSaver.configure(META_PATH, INPUT_PATH, OUTPUT_PATH, META_FILE_PREFIX, INPUT_FILE_PREFIX, OUTPUT_FILE_PREFIX);
			// This branch leaves metaTcCollection1 null, so the final save below is skipped and
			// only mtcSaver writes files.
			mtcSaver.createMetaFollowUpTC(0,100);
		}
		
		

		if (metaTcCollection1 != null) {
			saver.saveMetaTCList(metaTcCollection1.getMetaList());
		}

	}
	
	
	/**
	 * The folders given as arguments (metaInfo folder, output folder) replace the ones written in the code
	 */
	private static String argOr(String[] args, int nIndex, String strDefault) {
		// The index is used only when three or more arguments exist. For example, {"3","/x"}
		// returns the default rather than "/x".
		return args.length >= 3 ? args[nIndex] : strDefault;
	}

	/**
	 * Load test cases matching the expected filter.
	 * The filter arguments are currently unused; the filter set on the parser manager applies.
	 */
	private static MetaTestCaseCollection loadCollectionWithFilter(String strPath,eMetaElements eMetaElem, String vmScheduler, String strValue) {
		// Returns null when the parser returns no list; callers in main use the result without
		// checking.
		LinkedList<MetaTestCase> metaTcList = null;
		MetaTestCaseCollection metaTcCollection = null;
			
		// The platform is reset to CloudSim Plus here, which matches the value main already set.
		platformInfo = ECloudSimulator.eCLOUDSIMPLUS;
		
		metaTcList = oParserManager.loadMetaTestCases(strPath);
		
		if (metaTcList != null) {
			metaTcCollection = new MetaTestCaseCollection(metaTcList);
			
			
		}
		
		return metaTcCollection;
	}


	/**
	 * Wraps the parser's meta test cases from the given path in a collection, or returns null when
	 * the parser gives no list.
	 */
	private static MetaTestCaseCollection loadCollection(String strPath) {
		LinkedList<MetaTestCase> metaTcList = null;
		MetaTestCaseCollection metaTcCollection = null;

		metaTcList = oParserManager.loadMetaTestCases(strPath);

		if (metaTcList != null) {
			metaTcCollection = new MetaTestCaseCollection(metaTcList);
		}
		
		return metaTcCollection;
	}
	
	/**
	 * Builds one collection per list from the parser's multi-load, keeping the parser's order.
	 * Returns null when the parser gives no result, and an empty list when it returns no groups.
	 */
	private static LinkedList<MetaTestCaseCollection> loadCollectionList(String strPath) {
		LinkedList<MetaTestCaseCollection> metaTcCollectionList = null;
		LinkedList<LinkedList<MetaTestCase>> metaTcList = null;
		MetaTestCaseCollection metaTcCollection = null;
		
		metaTcList = oParserManager.loadMetaTestCasesMulti(strPath);
		
		if (metaTcList != null) {
			
			metaTcCollectionList = new LinkedList<>();
			
			for(LinkedList<MetaTestCase> metaTcListIndex : metaTcList) {
				metaTcCollectionList.add(new MetaTestCaseCollection(metaTcListIndex));
			}
			
			return metaTcCollectionList;
		}
		
		return metaTcCollectionList;
	}
}
