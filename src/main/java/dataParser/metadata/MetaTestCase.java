/*
 * Holds the metadata of one test case: its ids, input and output paths, whether it is a source
 * case, and links to a parent MetaTestCase and a TestCase. Follow-up children are stored twice, as
 * a flat list of (relation, test) pairs and as per-relation lists of test ids, and addNewChild
 * keeps both in step. parseFollowUpInfo reads the serialized line "#count#R:n,T:m-...#" and
 * generateFollowUpInfo writes it back. dup relies on that round trip to copy children. initialize
 * must run before any child is added, because it creates the lists.
 */
package dataParser.metadata;

import auxiliar.AuxFunctions;

import dataParser.TestCase;
import dataParser.TestCaseInput;

import java.util.LinkedList;

/*
 *
 * Meta-test cases contains the associated test case plus the meta description.
 * 
 */

public class MetaTestCase implements Cloneable {
	/**
	 * Bounds the per-relation lists: relation indexes 0 to 8 get a list, and higher relations are
	 * kept only in followUpChilds.
	 */
	private final int 		MAX_RULES			= 9;
	private final String 	RELATION_STRING		= "R:";
	private final String 	TEST_STRING			= "T:";	
	private final String 	TEST_SEPARATOR		= "-";
	private final String 	INIT_END_TOKEN		= "#";
	
	int 					nTcId;
	int						nGroupId;
	int						nMutantId;	
	String 					strTcInput;
	String 					strTcOutput;	
	boolean 				isSourceTC;	
	String 					strFilePath;				
	String 					strCommandLine;	
	String 					strFollowUpChildsLine;	
	String 					strDescription;		
	LinkedList<String> 		execCommandList;	
	/**
	 * Every child in insertion order, whatever its relation index; this is the list that
	 * generateFollowUpInfo serializes and hasChilds checks.
	 */
	LinkedList<FollowUpInfo>followUpChilds;
	/**
	 * Indexed by relation number, each entry holding the child test ids for that relation; after
	 * initialize it always has MAX_RULES entries.
	 */
	LinkedList<LinkedList<Integer>> rulesInfoChilds;
	
	String					strInputPathPattern;
	String					strOutputPathPattern;	
	
	MetaTestCase 			metaTcFather;
	TestCase				testCase;	
	
	public TestCase getTestCase() {
		return testCase;
	}

	public void setTestCase(TestCase testCase) {
		this.testCase = testCase;
	}

	public MetaTestCase() {
		initialize();
	}
	
	public MetaTestCase(String strPath) {
		this.strFilePath = strPath;
		initialize();
	}
	
	/* Init logic */
	public void initialize() {		
		// Resets ids, links and child lists but leaves the file path, input/output strings and
		// description untouched, so calling it again discards all children.
		metaTcFather	= null;
		testCase		= null;
		nTcId 			= 0;		
		nMutantId 		= 0;
		nGroupId		= 0;
		isSourceTC 		= false;
		strInputPathPattern 		= "";
		strOutputPathPattern 	= "";
		execCommandList	= new LinkedList<String>();
		followUpChilds 	= new LinkedList<FollowUpInfo>();
		rulesInfoChilds = new LinkedList<LinkedList<Integer>>();
		
		for(int i = 0; i < MAX_RULES; i++)
		{
			rulesInfoChilds.add(new LinkedList<Integer>());
		}		
	}
	
	public String getFilePath() {
		return strFilePath;
	}

	public void setFilePath(String strFilePath) {
		this.strFilePath = strFilePath;
	}	
	
	public MetaTestCase(MetaTestCase metaTcFather, TestCase tcIndex) {
		// testCase must be non-null, since its id is read below; with a null father the group and
		// mutant ids stay 0.
		initialize();
		this.testCase = tcIndex;
		this.metaTcFather	= metaTcFather;		
		this.nTcId			= testCase.getTestId();
		
		if (metaTcFather != null) {
			this.nGroupId		= metaTcFather.getGroupId();
			this.nMutantId		= metaTcFather.getMutantId();	
		}
	}		
	
	
	/* Set and get information */
	
	public boolean isSourceTC() {
		return isSourceTC;
	}
	
	
	public void setIsSourceTC(boolean isSourceTC) {
		this.isSourceTC = isSourceTC;
	}
	
	public int getTcId() {
		return nTcId;
	}

	public void setTcId(int nTcId) {
		this.nTcId = nTcId;
		// Keeps the wrapped test case's id equal to this one's.
		if(testCase != null)
			testCase.setTcId(nTcId);
	}

	public String getTcInput() {
		return strTcInput;
	}

	public void setTcInput(String strTcInput) {
		this.strTcInput = strTcInput;
	}

	public String getTcOutput() {
		return strTcOutput;
	}

	public void setTcOutput(String strTcOutput) {
		this.strTcOutput = strTcOutput;
	}

	void setExecCommand(String strExecCommand) {		 
		this.strCommandLine = strExecCommand;		
	}	
	
	void setFollowUpInfo(String strFollowUpInfo)
	{
		// Parsing appends to the existing children rather than replacing them.
		this.strFollowUpChildsLine = strFollowUpInfo;
		this.parseFollowUpInfo(strFollowUpInfo);
	}
	
	/*
	 * Parse follow up information.
	 * 
	 */
	private void parseFollowUpInfo(String strFollowUpInfo)
	{		
		// Null, empty or one-character lines are ignored, leaving children unchanged.
		if(strFollowUpInfo == null || strFollowUpInfo.isEmpty() || strFollowUpInfo.length() <= 1)
			return;
		
		try {
		
			// Example "#2#R:1,T:5-R:3,T:7#": the tokens fall at 0, 2 and 18, the count is "2", and
			// the child text splits into two pairs, giving addNewChild(1,5) and addNewChild(3,7).
			// A missing token makes substring throw, which lands in the catch below.
			int nInit 			= strFollowUpInfo.indexOf(INIT_END_TOKEN);
			int nInitEnd 	= strFollowUpInfo.indexOf(INIT_END_TOKEN, nInit + 1);
			int nEnd 		= strFollowUpInfo.indexOf(INIT_END_TOKEN, nInitEnd + 1);
			
			String strNumberChilds = strFollowUpInfo.substring(nInit + 1, nInitEnd);
			// A line such as "##..." has no count and yields no children; the count is never
			// compared with the number of pairs actually found.
			if(strNumberChilds.isEmpty()) return;
			
			// Validates the number of childs; a malformed value aborts parsing
			Integer.parseInt(strNumberChilds);			
			
			String strChilds = strFollowUpInfo.substring(nInitEnd + 1, nEnd);
			
			// "#0##", as produced for a case with no children, stops here.
			if(strChilds.isEmpty()) return;
			
			String strChildArray[] 	= strChilds.split(TEST_SEPARATOR);
			
			for(String strIndex : strChildArray)
			{
				if(strIndex.isEmpty()) continue;
				
				String strPair[] = strIndex.split(",");
				
				// Fragments without exactly one comma are skipped rather than aborting the whole
				// line.
				if(strPair == null || strPair.length != 2)
					continue; 
				
				String strRule = strPair[0];
				String strTest = strPair[1];
				
				strRule = strRule.replace(RELATION_STRING, "");
				strTest = strTest.replace(TEST_STRING, "");
				
				// A non-numeric id throws, but children added from earlier pairs remain.
				int nRelation  = Integer.parseInt(strRule);
				int nTest 	   = Integer.parseInt(strTest);				
				
				addNewChild(nRelation, nTest);
			}			
			
		} catch (Exception e) {
			
			// Errors are only printed, so callers cannot tell whether parsing completed.
			System.out.println("Error parsing parseFollowUpInfo");			
		}	
	}
	
	void setMetaSourceInfo(boolean bSourceTC)
	{
		this.isSourceTC = bSourceTC;
	}
	
	public int getGroupId() {
		return nGroupId;
	}
	
	public boolean isMutant()
	{
		// The default id 0, as well as negative ids, counts as not a mutant.
		if(nMutantId > 0)
			return true; 
		
		return false;
	}
	
	public int getMutantId() {
		return nMutantId;
	}

	void setMutantId(int nMutantId) {
		this.nMutantId = nMutantId;
	}

	void setGroupId(int nGroupId) {
		this.nGroupId = nGroupId;
	}	
	
	public void setOutputPathPattern(String strOutputPath)
	{
		this.strOutputPathPattern = strOutputPath;
	}
	
	public void setInputPathPattern(String strInputPath)
	{
		this.strInputPathPattern = strInputPath;
	}	
	
	public void addNewChild(int nRuleIndex, int nChildId)
	{
		this.followUpChilds.add(new FollowUpInfo(nRuleIndex, nChildId));
		
		// Relations of MAX_RULES or more still appear in followUpChilds, but not in any
		// per-relation list.
		if(nRuleIndex < rulesInfoChilds.size())
		{
			LinkedList<Integer> ruleList = rulesInfoChilds.get(nRuleIndex);
			if(ruleList!= null)
			{ 
				ruleList.add(nChildId);
			}
		}
	}
	
	public String generateFollowUpInfo()
	{
		// With no children this yields "#0##"; with the two children of the parse example it
		// rebuilds "#2#R:1,T:5-R:3,T:7#".
		String strRet = INIT_END_TOKEN;
		strRet += Integer.toString(followUpChilds.size());
		strRet += INIT_END_TOKEN;
		int i;
		
		// format: #count#R:n,T:m-R:n2,T:m2-R:n3,T:m3#
		for(i = 0; i < followUpChilds.size(); i++)
		{			
			FollowUpInfo  fuInfo = followUpChilds.get(i);
			String strFollowChild = String.format("%s%d,%s%d", 
											RELATION_STRING, fuInfo.getRelation(),
											TEST_STRING, fuInfo.getTestCase());
			
			strRet += strFollowChild;
			
			if(i +1 < followUpChilds.size())
			{
				strRet += TEST_SEPARATOR;
			}
		}
		
		strRet += INIT_END_TOKEN;
		return strRet;
	}
	
	public String ToString()
	{		
		String strOutputPath = "";
		String strInputPath = "";
		
		// A non-empty pattern replaces the stored input path in the text; otherwise the raw input
		// string is shown, possibly null.
		if(!this.strInputPathPattern.isEmpty())
		{
			strInputPath = String.format("%s", this.strInputPathPattern, nTcId);
		}else
		{
			strInputPath = this.strTcInput;
		}
		
		if(!this.strOutputPathPattern.isEmpty())
		{
			strOutputPath = String.format("%s", this.strOutputPathPattern, nTcId);
		}else
		{
			strOutputPath = this.strTcOutput;
		}
		
		
		String strRet ="Id: " 			+ Integer.toString(nTcId)		+ "\n";
		strRet += "MutantId: " 			+ Integer.toString(nMutantId)	+ "\n";
		strRet += "GroupId: "			+ Integer.toString(nGroupId)	+ "\n";
		strRet += "InputSrc: " 			+ strInputPath	+ "\n";
		strRet += "OutputSrc: " 		+ strOutputPath + "\n";
		strRet += "ExecCommands: "		+ "\n";
		strRet +=  "isSourceTC: "		+ Boolean.toString(this.isSourceTC)    + "\n";
		strRet +=  "followUpChilds: "	+ this.generateFollowUpInfo()    + "\n";		
		strRet += "Description: "		+ "\n";
				
		return strRet;
	}
	
	/*
	 * Return if this testCase has childs of a given relation
	 * */
	public boolean hasChildsWithRule(int nRelation)
	{
		boolean bRet = false;
		
		// Relations beyond the per-relation lists report false even if followUpChilds holds such a
		// child.
		if(nRelation < rulesInfoChilds.size())
		{
			LinkedList<Integer> ruleList = rulesInfoChilds.get(nRelation);
			if(ruleList!= null && ruleList.size() > 0)
			{ 
				bRet = true;
			}
		}
		
		return bRet;
	}
	
	/*
	 * Return a list with the indexes of the follow-up childs built from a Metamorphic relation
	 * */
	public LinkedList<Integer> getFollowUpChilds(int nRelation)
	{
		// Returns the internal list itself, so changes by the caller alter this object; an index
		// of MAX_RULES or more gives null.
		LinkedList<Integer> ruleList = null;
		
		if(nRelation < rulesInfoChilds.size())
		{
			ruleList = rulesInfoChilds.get(nRelation);
		}		
		
		return ruleList;
	}	
	
	/*
	 * Return a list with the indexes of the follow-up childs built from any Metamorphic relation
	 * */
	public LinkedList<Integer> getAllFollowUpChilds()
	{
		// Only the per-relation lists are merged, so children of relations beyond MAX_RULES are
		// left out.
		LinkedList<Integer> ruleList = null;
		LinkedList<Integer> retList = new LinkedList<Integer>();
		for(LinkedList<Integer> rulesInfoChild : rulesInfoChilds)
		{
			ruleList = rulesInfoChild;
			retList = AuxFunctions.mergeIntTcList(ruleList, retList);
		}
		
		return retList;
	}	
	
	public void deleteChildInfo()
	{
		if(followUpChilds != null)
		{
			// Both child stores are cleared together so they stay consistent.
			followUpChilds.clear();
			rulesInfoChilds.forEach(LinkedList::clear);
			strFollowUpChildsLine = "";
		}
	}	
	
	public boolean hasChilds()
	{
		boolean bRet = false;
		// Counts children of any relation, including those beyond the per-relation lists.
		if(followUpChilds.size() > 0)
			bRet = true;
		
		return bRet;
	}
	
	public TestCaseInput getTestCaseInput()
	{
		TestCaseInput tcRet = null;
		
		if(this.testCase != null)
			tcRet = this.testCase.getTcInput(); 
		
		return tcRet;
	}
	
	/* Description */
	public void setDescription(String strDescription)
	{
		this.strDescription = strDescription;
	}
	
	public MetaTestCase dup()
	{
		// Children are copied by serializing and reparsing; exec commands, path patterns, the
		// command line and the father link are not carried over.
		MetaTestCase metaDup = new MetaTestCase(this.strFilePath);
		
		// The copy has no test case yet at this point, so only its own id field is set here.
		metaDup.setTcId(nTcId);
		metaDup.setGroupId(nGroupId);
		metaDup.setMutantId(nMutantId);
		metaDup.setTcInput(strTcInput);
		metaDup.setTcOutput(strTcOutput);
		metaDup.setFollowUpInfo(generateFollowUpInfo());
		metaDup.setIsSourceTC(isSourceTC);
		metaDup.setDescription(strDescription);
		
		if(this.testCase != null)
			metaDup.setTestCase(this.testCase.dup());
		else
		{
			metaDup.setTestCase(null);
			System.out.println("MetaTestCase dup() - Test case is null!");
		}
			

		return metaDup;
	}
	
	public void resetPaths()
	{
		// Sets empty strings rather than null, so ToString prints blank paths.
		setTcInput("");
		setTcOutput("");
	}
	
	public void setSourceTc(boolean bIsSourceTc) {
		this.isSourceTC = bIsSourceTc;
	}

}
