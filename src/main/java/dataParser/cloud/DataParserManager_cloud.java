/*
 * Loads metadata for cloud simulators. The constructor and doConfigure pick a TestCaseParser_cloud
 * for the simulator and create a fresh results store. loadMetaTestCases and loadMetaTestCasesMulti
 * then fill oMetaParser, either from a folder or from a numbered range of .mtc files, and can
 * attach parsed input and output to each entry. The single-list loader returns one list for
 * doParse, while the multi loader splits entries into eight lists by cloud and VM scheduler.
 */
package dataParser.cloud;

import auxiliar.AuxFunctions;
import auxiliar.GenParamList;

import dataParser.DataParserManager;
import dataParser.GlobalTestSuiteResults;
import dataParser.IPlatformInfo;
import dataParser.TestCase;
import dataParser.TestCaseInput;
import dataParser.TestCaseOutput;
import dataParser.TestCaseParser;
import dataParser.TestSuiteResults;
import dataParser.cloud.input.TcInput_cloud;
import dataParser.metadata.MetaParser;
import dataParser.metadata.MetaTestCase;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.stream.Collectors;

public class DataParserManager_cloud extends DataParserManager {


	HashMap<Integer,LinkedList<TestSuiteResults>> groupMap;
	
	TestSuiteResults lastTestSuite;
	
	
	
	/**
	 * Builds the parsers and results store for the given simulator, then calls initialize() so
	 * every loading option starts at its default.
	 */
	public DataParserManager_cloud(ECloudSimulator platformInfo)
	{
		ePlatformInfo = platformInfo;
		oMetaParser		= new MetaParser();
		testCaseParser	= new TestCaseParser_cloud((ECloudSimulator)ePlatformInfo);
		globalTsResults = new GlobalTestSuiteResults_cloud();
		initialize();
	}
	

	/**
	 * Rebuilds the meta parser, test-case parser and results store for the given platform, so
	 * anything loaded or collected before is dropped. The parameter list is not read here.
	 */
	@Override
	public boolean doConfigure(GenParamList oParamList, IPlatformInfo ePlatformInfo) 
	{
		boolean bRet = false;

		this.ePlatformInfo	= ePlatformInfo;		
		oMetaParser 		= new MetaParser();
		testCaseParser 		= new TestCaseParser_cloud((ECloudSimulator)ePlatformInfo);
		globalTsResults 	= new GlobalTestSuiteResults_cloud();
		
		return bRet;
	}

	@Override
	public GlobalTestSuiteResults getResults() 
	{
		return globalTsResults;
	}


	/**
	 * Loads metadata in four ordered steps: fill oMetaParser according to the load mode, keep
	 * entries matching metaFilterPredicate, optionally parse each entry's input and output, then
	 * optionally keep only one scheduler pair. Returns null when loading fails or the load mode is
	 * neither full-path nor interval. It also overwrites strMetaTCPath with the given folder.
	 */
	@Override
	public LinkedList<MetaTestCase> loadMetaTestCases(String strSourceFolderPath) 
	{
		boolean							bLoadOk;
		LinkedList<MetaTestCase> 	metaAux			= null;
		LinkedList<MetaTestCase> 	metaTcList		= null;

		System.out.println("DataParserManager_cloud::loadMetaTestCases - Init");

		strMetaTCPath	= strSourceFolderPath;
		
		System.out.printf("DataParserManager_cloud::loadMetaTestCases - Loading path: %s\n", strMetaTCPath);
		
		switch(eMetaLoadMethod)
		{
			case eFULLPATHMODE:
				System.out.println("DataParserManager_cloud::loadMetaTestCases - eFULLPATHMODE activated");
				if(bMetaLoadRecursive)
				{
					System.out.println("DataParserManager_cloud::loadMetaTestCases - Meta load recursive activated");

					// Recursive mode walks the folder tree for files matching *.mtc; non-recursive
					// mode passes the folder to analyseFolder alone.
					bLoadOk = oMetaParser.analyseFolderTreeWithExtension(strMetaTCPath, "*.mtc");
				}
				else
				{
					bLoadOk	= oMetaParser.analyseFolder(strMetaTCPath);
				}
				break;
				
			case eINTERVALMODE:
				System.out.println("DataParserManager_cloud::loadMetaTestCases - eINTERVALMODE activated");
				bLoadOk	= loadFromInterval(strMetaTCPath, nMetaIntervalInit, nMetaIntervalEnd);
				break;
				
			default:
				bLoadOk = false;
				break;
		}
		
		if(bLoadOk)
		{
			metaAux = oMetaParser.getTcList();
			
			// The predicate filter runs only when the flag is on and a predicate was given, so
			// setMetaFilter(true, null) leaves the list whole.
			if(bMetaFilter && (metaFilterPredicate != null))
			{
				System.out.println("DataParserManager_cloud::loadMetaTestCases - Meta filter activated");
				
				metaTcList 		= metaAux.stream()
											 .filter(metaFilterPredicate)
											 .collect(Collectors.toCollection(LinkedList::new));
				
				metaAux = metaTcList;
			}
			
			// In-depth loading parses input and output for every entry and returns null if any
			// parse throws.
			if(bMetaLoadInDepth)
			{
				System.out.println("DataParserManager_cloud::loadMetaTestCases - Loading in depth");
				metaTcList = loadInDepth(metaAux);
			}
			else
			{
				metaTcList = metaAux;
			}

			// The scheduler filter runs only after in-depth loading, since it casts each entry's
			// parsed input to TcInput_cloud. It keeps only entries with firstfit cloud scheduling
			// and timeshared VM scheduling. It streams over metaAux, whose entries are the same
			// objects loadInDepth placed in its returned list.
			if(bMetaLoadInDepth && bMetaInputFilter  && metaTcList != null)
			{
				metaTcList		= metaAux.stream()
										 .filter(met -> 	((TcInput_cloud)met.getTestCaseInput()).getCloudScheduler().equals("firstfit") 			&& 
										 					((TcInput_cloud)met.getTestCaseInput()).getVmScheduler().equals("timeshared")				 )
										 .collect(Collectors.toCollection(LinkedList::new));
			}
		}

		System.out.println("DataParserManager_cloud::loadMetaTestCases - End");

		return metaTcList;		
	}
		
	/**
	 * Loads metadata files for indexes from nInit up to but not including nEnd, returning true if
	 * at least one loaded. With nInit 3 and nEnd 6 it tries tc_00003.mtc, tc_00004.mtc and
	 * tc_00005.mtc; when nInit is not below nEnd, nothing runs and it returns false.
	 */
	private boolean loadFromInterval(String strSourceFolderPath, int nInit, int nEnd)
	{
		boolean bRet = false;
		
		for(int i = nInit; i < nEnd; i++)
		{
			// The first format yields folder/tc_%05d.mtc and the second fills in the index, so
			// index 42 becomes folder/tc_00042.mtc. A '%' in the folder path would be read as a
			// format code by the second call.
			String strPath = String.format("%s/%s", strSourceFolderPath, "tc_%05d.mtc");
			strPath = String.format(strPath, i);
			
			bRet |= oMetaParser.loadSingleMetaTC(strPath);
			
			// Reports progress as the number of indexes done so far against the size of the range.
			AuxFunctions.progressPercentage(i - nInit, nEnd - nInit);
		}
		
		return bRet;
	}

	/**
	 * Parses input and output for each entry, stores them as a TestCase carrying the entry's own
	 * tc id, and returns the same entries in a new list. Unlike doParse, this keeps entries whose
	 * input is null. Any exception discards the whole result, and the method returns null.
	 */
	private LinkedList<MetaTestCase> loadInDepth(LinkedList<MetaTestCase> metaAux)
	{
		LinkedList<MetaTestCase> metaRet;
		
		try
		{
			metaRet = new LinkedList<MetaTestCase>();
			for(MetaTestCase mTc : metaAux)
			{
				TestCaseInput 	tcInput 	= parseTcInput(mTc);
				TestCaseOutput 	tcOutput	= parseTcOutput(mTc); 
				
				if(bMetaDebugOutput && (tcOutput == null))
				{
					System.out.printf("The metaTc %d has empty output\n", mTc.getTcId());
				}
				
				TestCase tc 	= new TestCase(mTc.getTcId(), tcInput, tcOutput);
				
				mTc.setTestCase(tc);
				
				metaRet.add(mTc);
			}
		}
		catch (Exception e)
		{
			metaRet	= null;
			System.out.println("Error loading meta test cases in depth");
		}
		
		return metaRet;
	}

	/**
	 * No entry is filtered out here, so doParse processes every non-null entry.
	 */
	@Override
	public boolean isMetaTCFiltered(MetaTestCase metaTC) 
	{
		boolean bRet = false;
				
		return bRet;
	}

	/**
	 * Uses the same missing-path fallback as the base version, but builds a fresh
	 * TestCaseParser_cloud for the current platform on each call instead of using the shared
	 * testCaseParser field.
	 */
	@Override
	public TestCaseInput parseTcInput(MetaTestCase oMetaTc) 
	{
		TestCaseParser 	testCaseParser	= new TestCaseParser_cloud((ECloudSimulator)ePlatformInfo);
		TestCaseInput 	tcInputRet		= null;
		
		if(oMetaTc != null)
		{
			String		strPathInput	= oMetaTc.getTcInput();
			File 			inputPathFile	= new File(strPathInput);
			
			if(inputPathFile.exists())
			{
				tcInputRet		= testCaseParser.doParseInput(strPathInput);
			}
			else
			{
				String		strMetaPath		= oMetaTc.getFilePath();		
				int			nLastSeparator	= strMetaPath.lastIndexOf('/');
				String		strBasePath		= strMetaPath.substring(0, nLastSeparator);
			
				strBasePath		= strBasePath.replace("metaInfo", "TcInput");
				
				nLastSeparator = strPathInput.lastIndexOf('/');
				
				String 		strFilePath 	= strPathInput.substring(nLastSeparator);
				strPathInput 	= strBasePath + strFilePath;
			
				tcInputRet	= testCaseParser.doParseInput(strPathInput);
			}
		}
			
		return tcInputRet;
	}
	
	/**
	 * Uses the shared testCaseParser field, with the same TcOutput folder fallback as the base
	 * class.
	 */
	@Override
	public TestCaseOutput parseTcOutput(MetaTestCase oMetaTc) 
	{
		TestCaseOutput tcOutputRet	= null;
		
		if(oMetaTc != null)
		{
			String		strPathOutput	= oMetaTc.getTcOutput();
			File			outputPathFile	= new File(strPathOutput);
			
			if(outputPathFile.exists())
			{
				tcOutputRet		= testCaseParser.doParseOutput(strPathOutput);
			}
			else
			{
				String		strMetaPath		= oMetaTc.getFilePath();		
				int			nLastSeparator	= strMetaPath.lastIndexOf('/');
				String		strBasePath		= strMetaPath.substring(0, nLastSeparator);
				
				strBasePath		= strBasePath.replace("metaInfo", "TcOutput");
				
				nLastSeparator = strPathOutput.lastIndexOf('/');
				
				String 		strFilePath 	= strPathOutput.substring(nLastSeparator);
				strPathOutput 	= strBasePath + strFilePath;
				
				tcOutputRet	= testCaseParser.doParseOutput(strPathOutput);
			}
		}
		
		return tcOutputRet;

	}

	
	/**
	 * Loads like loadMetaTestCases but skips the predicate filter. Returns an empty collection
	 * unless loading succeeds and in-depth loading and the input filter are both on. In that case
	 * it holds eight lists, one per pair of cloud and VM scheduler, in this fixed order:
	 * firstfit/timeshared, simple/timeshared, bestfit/spaceshared, firstfit/spaceshared,
	 * simple/spaceshared, bestfit/timesharedoversub, firstfit/timesharedoversub,
	 * simple/timesharedoversub. An entry matching none of these pairs appears in no list.
	 */
	@Override
	public LinkedList<LinkedList<MetaTestCase>> loadMetaTestCasesMulti(String strSourceFolderPath) 
	{
		boolean								bLoadOk;
		LinkedList<MetaTestCase> 		metaAux			= null;
		LinkedList<MetaTestCase> 		metaTcList		= null;

		LinkedList<LinkedList<MetaTestCase>> 	metaCollection 	= new LinkedList<LinkedList<MetaTestCase>>();

		LinkedList<MetaTestCase> 		metaTcList1		= null;
		LinkedList<MetaTestCase> 		metaTcList2		= null;
		LinkedList<MetaTestCase> 		metaTcList3		= null;
		LinkedList<MetaTestCase> 		metaTcList4		= null;
		LinkedList<MetaTestCase> 		metaTcList5		= null;
		LinkedList<MetaTestCase> 		metaTcList6		= null;
		LinkedList<MetaTestCase> 		metaTcList7		= null;
		LinkedList<MetaTestCase> 		metaTcList8		= null;

		strMetaTCPath	= strSourceFolderPath;

		switch(eMetaLoadMethod)
		{
			case eFULLPATHMODE:
				if(bMetaLoadRecursive)
				{
					bLoadOk = oMetaParser.analyseFolderTreeWithExtension(strMetaTCPath, "*.mtc");
				}
				else
				{
					bLoadOk	= oMetaParser.analyseFolder(strMetaTCPath);
				}
				break;
				
			case eINTERVALMODE:
				bLoadOk	= loadFromInterval(strMetaTCPath, nMetaIntervalInit, nMetaIntervalEnd);
				break;
				
			default:
				bLoadOk = false;
				break;
		}
		
		if(bLoadOk)
		{
			metaAux = oMetaParser.getTcList();
			
			if(bMetaLoadInDepth)
			{
				metaTcList = loadInDepth(metaAux);
			}
			else
			{
				metaTcList = metaAux;
			}
 
			if(bMetaLoadInDepth && bMetaInputFilter  && metaTcList != null)
			{
				metaTcList1		= metaAux.stream()
										 .filter(met -> 	((TcInput_cloud)met.getTestCaseInput()).getCloudScheduler().equals("firstfit") 			&& 
															((TcInput_cloud)met.getTestCaseInput()).getVmScheduler().equals("timeshared")				 )
										 .collect(Collectors.toCollection(LinkedList::new));

				metaTcList2		= metaAux.stream()
										 .filter(met -> 	((TcInput_cloud)met.getTestCaseInput()).getCloudScheduler().equals("simple") 				&& 
															((TcInput_cloud)met.getTestCaseInput()).getVmScheduler().equals("timeshared")				 )
										 .collect(Collectors.toCollection(LinkedList::new));

				metaTcList3		= metaAux.stream()
										 .filter(met -> 	((TcInput_cloud)met.getTestCaseInput()).getCloudScheduler().equals("bestfit") 				&& 
															((TcInput_cloud)met.getTestCaseInput()).getVmScheduler().equals("spaceshared")				 )
										 .collect(Collectors.toCollection(LinkedList::new));
				
				metaTcList4		= metaAux.stream()
										 .filter(met -> 	((TcInput_cloud)met.getTestCaseInput()).getCloudScheduler().equals("firstfit") 				&& 
															((TcInput_cloud)met.getTestCaseInput()).getVmScheduler().equals("spaceshared")				 )
										 .collect(Collectors.toCollection(LinkedList::new));

				metaTcList5		= metaAux.stream()
										 .filter(met -> 	((TcInput_cloud)met.getTestCaseInput()).getCloudScheduler().equals("simple") 				&& 
															((TcInput_cloud)met.getTestCaseInput()).getVmScheduler().equals("spaceshared")				 )
										 .collect(Collectors.toCollection(LinkedList::new));
				
				metaTcList6		= metaAux.stream()
										 .filter(met -> 	((TcInput_cloud)met.getTestCaseInput()).getCloudScheduler().equals("bestfit") 				&& 
															((TcInput_cloud)met.getTestCaseInput()).getVmScheduler().equals("timesharedoversub")		 )
										 .collect(Collectors.toCollection(LinkedList::new));

				metaTcList7		= metaAux.stream()
										 .filter(met -> 	((TcInput_cloud)met.getTestCaseInput()).getCloudScheduler().equals("firstfit") 				&& 
															((TcInput_cloud)met.getTestCaseInput()).getVmScheduler().equals("timesharedoversub")		 )
										 .collect(Collectors.toCollection(LinkedList::new));
				
				metaTcList8		= metaAux.stream()
										 .filter(met -> 	((TcInput_cloud)met.getTestCaseInput()).getCloudScheduler().equals("simple") 				&& 
															((TcInput_cloud)met.getTestCaseInput()).getVmScheduler().equals("timesharedoversub")		 )
										 .collect(Collectors.toCollection(LinkedList::new));

				// Every list is added even when empty, so a list's position in the collection
				// identifies its scheduler pair.
				metaCollection.add(metaTcList1);
				metaCollection.add(metaTcList2);
				metaCollection.add(metaTcList3);
				metaCollection.add(metaTcList4);
				metaCollection.add(metaTcList5);
				metaCollection.add(metaTcList6);
				metaCollection.add(metaTcList7);
				metaCollection.add(metaTcList8);
				
			}
		}

				
		return metaCollection;		
	}
	
}
