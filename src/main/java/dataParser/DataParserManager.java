/*
 * Base class for loading test-case metadata and turning each entry into a parsed test case.
 * Setters and initialize() store loading options in protected fields that a subclass reads in
 * loadMetaTestCases. doParse then loads the list from strMetaTCPath, skips entries the subclass
 * filters out, parses input and output through testCaseParser, and adds each result to
 * globalTsResults. Both testCaseParser and globalTsResults start as null, so a subclass must
 * create them before doParse runs.
 */
package dataParser;

import auxiliar.GenParamList;

import dataParser.metadata.EMetaLoadMode;
import dataParser.metadata.MetaParser;
import dataParser.metadata.MetaTestCase;
import dataParser.metadata.MetaTestCaseComparator;

import java.io.File;
import java.util.LinkedList;
import java.util.function.Predicate;

public abstract class DataParserManager {


	protected EMetaLoadMode 			eMetaLoadMethod;
	protected TestCaseParser 			testCaseParser 		= null;
	protected GlobalTestSuiteResults 	globalTsResults 	= null;

	protected MetaParser					oMetaParser;
	protected IPlatformInfo				ePlatformInfo;

	protected String 						strMetaTCPath;
	protected MetaTestCaseComparator 	metaComp;
	/**
	 * First and end index for interval loading; the cloud subclass reads them as a half-open
	 * range, so 3 and 6 load files 3, 4 and 5.
	 */
	protected int 							nMetaIntervalInit;
	protected int 							nMetaIntervalEnd;
	protected boolean 						bMetaLoadInDepth;
	protected boolean 						bMetaLoadRecursive;
	protected boolean 						bMetaInputFilter;
	protected boolean						bMetaDebugOutput;
	protected boolean						bMetaFilter;
	
	protected Predicate<MetaTestCase> 	metaFilterPredicate;
	protected Predicate<MetaTestCase>	metaInputFilterPredicate;



	abstract public boolean doConfigure(GenParamList oParamList, IPlatformInfo ePlatformInfo);

	abstract public boolean isMetaTCFiltered(MetaTestCase metaTc);
	abstract public GlobalTestSuiteResults getResults();
	abstract public LinkedList<MetaTestCase> loadMetaTestCases(String strSourceFolderPath);
	abstract public LinkedList<LinkedList<MetaTestCase>> loadMetaTestCasesMulti(String strSourceFolderPath);

	


	public void setLoadMode(EMetaLoadMode eLoadMethod)
	{
		eMetaLoadMethod = eLoadMethod;
	}

	public void setIntervalInfo(int nInitTc, int nEndTc) 
	{
		nMetaIntervalInit	= nInitTc;
		nMetaIntervalEnd	= nEndTc;
	}

	public void setMetaLoadRecursive(boolean bLoadRecursive)
	{
		this.bMetaLoadRecursive	=	bLoadRecursive;
	}

	public void setMetaInputFilter(boolean bMetaInputFilter) 
	{
		this.bMetaInputFilter = bMetaInputFilter;
	}

	public void setMetaSourcePath(String strMetaTCPath)
	{
		this.strMetaTCPath = strMetaTCPath;
	}

	public void setMetaLoadInDepth(boolean bMetaLoadInDepth) 
	{
		this.bMetaLoadInDepth = bMetaLoadInDepth;
	}

	public void setPlatformType(IPlatformInfo ePlatformInfo)
	{
		this.ePlatformInfo = ePlatformInfo;
	}

	public void setMetaDebugOutput(boolean bMetaDebugOutput)
	{
		this.bMetaDebugOutput = bMetaDebugOutput;
	}
	
	public void setMetaFilter(boolean bMetaFilter, Predicate<MetaTestCase> metaFilterPredicate)
	{
		this.bMetaFilter 			= bMetaFilter;
		this.metaFilterPredicate	= metaFilterPredicate;
	}
	
	/**
	 * Resets every loading option to its default: full-path mode, no recursion, no filters, no
	 * in-depth load and no debug output. The interval -1 to -1 is empty, so interval mode loads
	 * nothing until setIntervalInfo is called.
	 */
	public void initialize()
	{
		setLoadMode(EMetaLoadMode.eFULLPATHMODE);
		setIntervalInfo(-1, -1);
		setMetaLoadRecursive(false);
		setMetaInputFilter(false);
		setMetaLoadInDepth(false);
		setMetaDebugOutput(false);
		setMetaFilter(false, null);
	}

	/**
	 * Parses the output file named by the metadata, or returns null when the metadata is null. If
	 * that path does not exist on disk, the file name is kept and moved next to the metadata: for
	 * metadata /d/metaInfo/tc_1.mtc and output /x/out_1.txt, the path tried is
	 * /d/TcOutput/out_1.txt.
	 */
	protected TestCaseOutput parseTcOutput(MetaTestCase oMetaTc) 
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
				// Both paths must contain a '/', because lastIndexOf returns -1 otherwise and
				// substring then throws. replace changes every occurrence of metaInfo in the
				// folder path, not just the last one.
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
	 * Works the same way as parseTcOutput for the input file, rebuilding a missing path under a
	 * TcInput folder in place of metaInfo.
	 */
	protected TestCaseInput parseTcInput(MetaTestCase oMetaTc) 
	{
		TestCaseInput tcInputRet	= null;
		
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
				String		strBasePath	= strMetaPath.substring(0, nLastSeparator);
			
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
	 * Returns false when loading yields null or when any exception escapes the loop; in the
	 * exception case, test cases added before the failure stay in globalTsResults.
	 */
	public boolean doParse()
	{
		boolean							bRet 				= true;
		LinkedList<MetaTestCase> 	metaTcList 		= null;
		int								nId				= 0;
		
		metaTcList = loadMetaTestCases(strMetaTCPath);
		
		try
		{
			if(metaTcList != null)
			{
					
				for(MetaTestCase metaTC : metaTcList)
				{
					if(metaTC != null)
					{
						if(!isMetaTCFiltered(metaTC))
						{
						
							String				strOutputPath	= metaTC.getTcOutput();
							int					nGroupId		= metaTC.getGroupId();
							int 					nMutantId		= metaTC.getMutantId();
							boolean				bIsSourceTC		= metaTC.isSourceTC();
							TestCaseInput		tcInput			= parseTcInput(metaTC);
							TestCaseOutput		tcOutput		= parseTcOutput(metaTC);
							
			
							// An entry whose input fails to parse is dropped, yet nId still
							// advances, so each id counts every unfiltered entry before it: if the
							// second of three fails, the others get ids 0 and 2. A null output is
							// kept in the test case.
							if(tcInput != null)
							{
								
								TestCase testCase = new TestCase(nId, tcInput, tcOutput);
								
								nId++;
								
								// Results are grouped by group id, mutant id and whether the entry
								// is a source test case.
								globalTsResults.addTestCase(nGroupId, nMutantId, bIsSourceTC, testCase);
							}
							else
							{
								nId++;
							}
						}	
					}
				}
			}
			else
			{
				bRet = false;
			}
		}
		catch (Exception oExcept)
		{
			bRet	= false;
			oExcept.printStackTrace(System.out);
			System.out.println("Error parsing test cases");
		}
		
		return bRet;
	}

}
