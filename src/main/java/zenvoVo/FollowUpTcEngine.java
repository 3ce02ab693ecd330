/*
 * Drives follow-up test case generation: it picks a generator for the simulator class, applies
 * metamorphic relations to source test cases, and passes the results to a FollowUpSaver. In the
 * flat mode, generateFollowUpTCs applies each enabled relation once to every source TestCase and
 * collects the results in followUpTcList, which saveToDisk writes. In the tree mode,
 * generateFUTreeInDepth takes MetaTestCase sources and, for every non-empty grouping of relations,
 * chains them: each relation is applied to the previous relation's output, and parent-child links
 * are recorded. metaHashMap and followUpMetaTcList persist across groupings, so children created
 * for one grouping are reused by later ones. configPath and configFilePrefix must be called before
 * either save method.
 */
package zenvoVo;

import auxiliar.AuxFunctions;

import dataParser.TestCase;
import dataParser.metadata.MetaTestCase;

import entities.MetamorphicClass;

import zenvoVo.listBased.FUGeneration_ListBased_cloudsim_reverse;
import zenvoVo.listBased.FUGeneration_ListBased_simGrid_reverse;
import zenvoVo.random.FUGeneration_Random_cloudsim;
import zenvoVo.random.FUGeneration_Random_cloudsim_TestIO;
import zenvoVo.random.FUGeneration_Random_cloudsim_plus;
import zenvoVo.random.FUGeneration_Random_dissect;
import zenvoVo.random.FUGeneration_Random_greenCloud;
import zenvoVo.random.FUGeneration_Random_simGrid;

import java.util.HashMap;
import java.util.LinkedList;

public class FollowUpTcEngine 
{
	LinkedList<LinkedList<MRulesModel>> mrThanosList; /* All MR combinations */ 
	LinkedList<MRulesModel> mrList; /* Current list of MR */ 
	LinkedList<TestCase> sourceTcList; /* Generate test cases using DFS */ 
	LinkedList<MetaTestCase> metaSourceTcList;
	
	LinkedList<TestCase> followUpTcList; /* List of follow up test cases generated */ 
	LinkedList<MetaTestCase> followUpMetaTcList;
	/**
	 * Maps a test case id to the meta test case registered in followUpMetaTcList. It is used both
	 * to skip duplicates and to look up children by id.
	 */
	HashMap<Integer, MetaTestCase> metaHashMap;
	
	FollowUpGenerator followUpGen;
	FollowUpSaver followUpSaver;
	String strMetaPath;
	String strInputPath; 
	String strOutputPath;
	String strFilePrefix;
	String strInputPrefix;
	String strOutputPrefix;
	/**
	 * Upper bound handed to the generator per relation in the flat mode.
	 */
	int numTcPerMR;
	
	public FollowUpTcEngine(MetamorphicClass eClass)
	{
		// Most classes map to a random-based generator; the two reverse classes map to list-based
		// ones.
		switch(eClass)
		{
			case eCLOUD_CLOUDSIM:
				followUpGen = new FUGeneration_Random_cloudsim();
				break;
				
			case eCLOUD_CLOUDSIMPLUS:
				followUpGen = new FUGeneration_Random_cloudsim_plus();
				break;
				
			case eCLOUD_CLOUDSIMTESTIO:
				followUpGen = new FUGeneration_Random_cloudsim_TestIO();
				break;
				
			case eCLOUD_DISSECT:
				followUpGen = new FUGeneration_Random_dissect();
				break;
				
			case eCLOUD_SIMGRID:
				followUpGen = new FUGeneration_Random_simGrid();
				break;
				
			case eCLOUD_GREENCLOUD:
				followUpGen = new FUGeneration_Random_greenCloud();
				break;
			
			case eCLOUD_CLOUDSIM_REVERSE:
				followUpGen = new FUGeneration_ListBased_cloudsim_reverse();
				break;
			
			case eCLOUD_SIMGRID_REVERSE:
				followUpGen = new FUGeneration_ListBased_simGrid_reverse();
				break;
				
			default:
				break;
		}
		
		mrList = new LinkedList<MRulesModel>();
		
		followUpSaver = new FollowUpSaver();
		
		int nRuleIndex = 0;
		// Candidate rules 1 to 9 are scanned, and only 1, 2, 3, 4 and 7 are enabled. They are
		// added in ascending order, and that order fixes their bit positions in
		// generateFullMrList.
		for (int i = 0; i < 9; i++)
		{
			nRuleIndex = i+1;
			
			if (nRuleIndex == 1 || nRuleIndex == 2 
					|| nRuleIndex == 3 || nRuleIndex == 4
					|| nRuleIndex == 7)
			{
				mrList.add(new MRulesModel(nRuleIndex, true));
			}
		}
		
		followUpTcList = new LinkedList<TestCase>();
		followUpMetaTcList = new LinkedList<MetaTestCase>();
		
		numTcPerMR = 0;
		metaHashMap = new HashMap<Integer, MetaTestCase>();
		
		// Must run after mrList is filled, because the groupings are built from it.
		generateFullMrList();
		
		return;
	}
	
	/* Generate all possible MR grouping using the given Relation list */
	private void generateFullMrList()
	{
		System.out.println("generateFullMrList - Init");
		mrThanosList = new LinkedList<LinkedList<MRulesModel>>();
		
		int nNumMrUsed = mrList.size();
		if (nNumMrUsed > 0)
		{
			// With the five enabled rules this gives 2^5 = 32 masks to examine.
			int nMaxCombos = (int) Math.pow(2, nNumMrUsed);
			
			System.out.printf("generateFullMrList - Number of MRs used: %d, total combinations: %d\n", nNumMrUsed, nMaxCombos);

			for (int i = 0; i < nMaxCombos; i++)
			{
				LinkedList<MRulesModel> mrAll = new LinkedList<MRulesModel>();
				MRulesModel ruleModel;
				
				System.out.printf("generateFullMrList - Generating combination %d: ", i);
				
				int [] nBinary;
				nBinary = AuxFunctions.convertBinary(i);
				
				// Bit j of the array returned by convertBinary(i) selects mrList entry j.
				// Positions past the array's end count as unselected, and selected rules keep
				// mrList order.
				for (int j = 0; j < mrList.size(); j++)
				{
					if (j < nBinary.length)
					{
						if (nBinary[j] == 1)
						{
							ruleModel = mrList.get(j);
							mrAll.add(ruleModel);
						}
					}
				}
				
				// Masks that select no rule are dropped, so mrThanosList holds only non-empty
				// groupings.
				if (mrAll.size() > 0)
				{
					mrThanosList.add(mrAll);
				}
			}
		}
		
		
		System.out.println("generateFullMrList - End");
		return;
	}
	
	public void configFilePrefix(String strFilePrefix, String strInputPrefix, String strOutputPrefix)
	{
		this.strFilePrefix = strFilePrefix;
		this.strInputPrefix = strInputPrefix;
		this.strOutputPrefix = strOutputPrefix;
		
		return;
	}
	
	public void configPath(String strMetaPath, String strInputPath, String strOutputPath)
	{
		this.strMetaPath = strMetaPath;
		this.strInputPath = strInputPath; 
		this.strOutputPath = strOutputPath;
		return;
	}
	
	public boolean generateFollowUpTCs(LinkedList<TestCase> sourceTcList, int nNumTcPerMR)
	{
		int nIndex = 0;
		boolean bRet = true;
		
		this.numTcPerMR = nNumTcPerMR;
		
		// An empty source list returns true with nothing generated. numTcPerMR has already been
		// updated by this point.
		if (sourceTcList == null || sourceTcList.size() <= 0)
		{
			System.out.println("The source test case list is empty, please provide some source TC and try it again!");
			return bRet;
		}
		
		//Storing to use later
		this.sourceTcList = sourceTcList;
		
		for (TestCase tcIndex : sourceTcList)
		{
			// An exception for one source test case marks the result false, but the loop continues
			// with the next source.
			try 
			{
				if (tcIndex != null)
				{
					for (MRulesModel mRelation : mrList)
					{
						/* 
						 * Build the follow-up test cases for the current test case 
						 * using the current metamorphic relation analyzed
						 * */
						if (followUpGen.doGenerate(tcIndex, mRelation, numTcPerMR))
						{
							// Results are read right after doGenerate and appended to
							// followUpTcList.
							LinkedList<TestCase> auxList = followUpGen.getFUList();
							
							mergeList(auxList);
						}
					}
				
				}
				
			}
			catch (Exception e)
			{
				bRet = false;
			}
		}
		
		return bRet;
	}
	
	/* Use same algorithm as the DFS Tree */
	public boolean generateFUTreeInDepth(LinkedList<MetaTestCase> sourceTcList, int nMax)
	{
		boolean bRet = true;
		
		System.out.println("generateFUTreeInDepth - Init");
		
		if (sourceTcList == null || sourceTcList.size() <= 0)
		{
			System.out.println("The source test case list is empty, please provide some source TC and try it again!");
			System.out.println("generateFUTreeInDepth - End");
			return bRet;
		}
		
		//Storing to use later
		metaSourceTcList = sourceTcList;
		// Seeds the generator's counter with the number of sources before any generation happens.
		followUpGen.setInitialTcCounter(sourceTcList.size());
		
		for (int i = 0; i < mrThanosList.size(); i++)
		{
			System.out.printf("generateFUTreeInDepth - Analysing combination number %d: ", i);
			LinkedList<MRulesModel> mrModelList = mrThanosList.get(i);
			for (MRulesModel rule : mrModelList)
			{
				if (rule != null)
				{
					System.out.printf("MR%d ", rule.getnRelation());
				}
			}
			System.out.printf("\n");
			
			// The call is placed before && so every grouping still runs after an earlier one
			// fails.
			bRet = generateFuSingleSourceTC(sourceTcList, mrModelList, nMax) && bRet;
		}
	
		System.out.println("generateFUTreeInDepth - End");
		return bRet;
	}
	
	/**
	 * For each source, actList starts as that source alone. Each rule in the grouping is applied
	 * in turn to every node in actList, and the resulting children become actList for the next
	 * rule. For example, with grouping [MR1, MR3] and a generator returning two cases per call,
	 * source S yields C1 and C2 under MR1. MR3 is then applied to C1 and C2, giving four
	 * grandchildren.
	 */
	private boolean generateFuSingleSourceTC(LinkedList<MetaTestCase> sourceTcList, LinkedList<MRulesModel> mrModelList, int nMax)
	{
		int nSourceTcSize = sourceTcList.size();
		LinkedList<MetaTestCase> nextList = new LinkedList<MetaTestCase>();
		LinkedList<MetaTestCase> actList = new LinkedList<MetaTestCase>();
		boolean bRet = true; 
		
		LinkedList<TestCase> auxList;
		MetaTestCase metaTcIndex; 
		TestCase tcIndex;
		
		for (int i = 0; i < nSourceTcSize; i++)
		{
			try 
			{
				// Reset per source, so chains from different sources never mix.
				actList.clear();
				metaTcIndex = sourceTcList.get(i);
				
				if (metaTcIndex != null)
				{
					actList.add(metaTcIndex);
									
					for (int j = 0; j < mrModelList.size(); j++)
					{
						MRulesModel mRelation = mrModelList.get(j);
					
						// New children collect in nextList rather than actList, so the list being
						// iterated is never modified.
						for (MetaTestCase element : actList)
						{
							metaTcIndex = element;
							tcIndex = metaTcIndex.getTestCase();
							
							if (metaTcIndex.getTcId() == 9)
							{
								metaTcIndex.getTcId();
							}
							
							// Generates only when this node has no children under the rule yet.
							// Otherwise the children made earlier, possibly by another grouping,
							// are reused.
							if (metaTcIndex.hasChildsWithRule(mRelation.getnRelation()) == false)
							{
								if (followUpGen.doGenerate(tcIndex, mRelation, nMax))
								{
									auxList = followUpGen.getFUList();
									
									mergeList(auxList);
									
									//Storing all follow-up till every mutant is done
									nextList = mergeAndUpdateLists(metaTcIndex, mRelation, auxList, nextList);
								}
							}
							else
							{
								// recoverTcChilds may return null, which mergeAndUpdateMetaLists
								// treats as nothing to add.
								LinkedList<MetaTestCase> childRecList = recoverTcChilds(metaTcIndex, mRelation);
								nextList = mergeAndUpdateMetaLists(childRecList, nextList);
							}
							
						}
						
						/* Merging the meta test cases list responsible to store all follow-up tc 
						 * generated to a main list 
						 */
						mergeMetaList(nextList);
						
						/*Using the list of generated tc as recursion*/
						if (!nextList.isEmpty())
						{
							// When nothing was produced, actList is left unchanged, so the next
							// rule is applied to the same nodes.
							actList.clear();
							actList.addAll(nextList);
						}
						
						// Cleared after the copy because the same nextList object is reused for
						// the next rule.
						nextList.clear();
					}
				}
			}
			catch (Exception e)
			{
				// An exception abandons the rest of this source's chain, and the loop moves on to
				// the next source.
				bRet = false;
			}
		}
		
		if (followUpMetaTcList != null)
		{
			System.out.printf("generateFuSingleSourceTC - Total follow-ups: %d\n", followUpMetaTcList.size());
		}
		
		return bRet; 
	}
	
	/**
	 * Appends only the children not already in nextList, using equals through contains, and
	 * returns the same list it was given.
	 */
	private LinkedList<MetaTestCase> mergeAndUpdateMetaLists(LinkedList<MetaTestCase> childRecList, LinkedList<MetaTestCase> nextList)
	{
		if (childRecList == null)
		{
			return nextList;
		}
		
		for (int i = 0; i < childRecList.size(); i++)
		{
			MetaTestCase tcIndex = childRecList.get(i);
			
			if (!nextList.contains(tcIndex))
			{
				nextList.addLast(tcIndex);
			}
		}
		
		return nextList;
	}

	/**
	 * Returns null for a null node or when the node has no child id list for the rule. Ids missing
	 * from metaHashMap are skipped, so only children already registered by mergeMetaList are
	 * found.
	 */
	private LinkedList<MetaTestCase> recoverTcChilds(MetaTestCase metaTcIndex, MRulesModel mRelation)
	{
		LinkedList<MetaTestCase> childRecovered = null;
		
		if (metaTcIndex == null)
		{
			return childRecovered;
		}
		
		LinkedList<Integer> integerList  = metaTcIndex.getFollowUpChilds(mRelation.getnRelation());
		
		if (integerList != null)
		{
			//Lazy create 
			childRecovered = new LinkedList<MetaTestCase>();

			for (int i = 0; i < integerList.size(); i++)
			{
				int nChild = integerList.get(i);
				
				if (metaHashMap.containsKey(nChild))
				{
					MetaTestCase tcChild = metaHashMap.get(nChild);
					if (tcChild != null)
					{
						childRecovered.add(tcChild);
					}
				}
			}
		}
		
		return childRecovered;
	}

	public LinkedList<TestCase> getTcList()
	{
		// Returns the engine's own list, so changes made by the caller show up here.
		return this.followUpTcList;
	}
	
	/* Merging the test cases list responsible to store all follow-up tc 
	 * generated to a main list 
	 */
	private void mergeList(LinkedList<TestCase> auxList)
	{
		if (auxList == null)
		{
			return;
		}
		
		for (int i = 0; i < auxList.size(); i++)
		{
			TestCase tcIndex = auxList.get(i);
			
			this.followUpTcList.addLast(tcIndex);
		}
	}
	
	/* Merging the meta test cases list responsible to store all follow-up tc 
	 * generated to a main list 
	 */
	private void mergeMetaList(LinkedList<MetaTestCase> auxList)
	{
		int nTcIndex;
		
		if (auxList == null)
		{
			return;
		}
		
		for (int i = 0; i < auxList.size(); i++)
		{
			MetaTestCase tcIndex = auxList.get(i);
			// The first meta test case registered under an id wins; later ones with the same id
			// are ignored.
			nTcIndex = tcIndex.getTcId();
			
			/* Avoid store the same test case twice or more */
			if (!metaHashMap.containsKey(nTcIndex))
			{
				followUpMetaTcList.addLast(tcIndex);
				metaHashMap.put(nTcIndex, tcIndex);
			}
		}
	}
	
	/**
	 * Wraps each generated test case as a child of metaTC, appends it to retList, and records the
	 * child's id on the parent under the rule number. A null rule is recorded as -1.
	 */
	private LinkedList<MetaTestCase> mergeAndUpdateLists(MetaTestCase metaTC, MRulesModel mrRule, 
														LinkedList<TestCase> auxList, 
														LinkedList<MetaTestCase> retList)
	{
		MetaTestCase childMetaTC;
		int nChildId;
		int nRuleIndex = -1;
		
		if (auxList == null)
		{
			return retList;
		}
		
		if (mrRule != null)
		{
			nRuleIndex = mrRule.getnRelation();
		}
		
		for (int i = 0; i < auxList.size(); i++)
		{
			TestCase tcIndex = auxList.get(i);
			
			childMetaTC = new MetaTestCase(metaTC, tcIndex);
			retList.addLast(childMetaTC);
			
			//Informs the meta test case parent tree about the child generated
			nChildId = childMetaTC.getTcId();
			metaTC.addNewChild(nRuleIndex, nChildId);
			
		}
		
		return retList;
	}
	
	public void saveToDisk()
	{
		// Nothing is written when the flat mode produced no follow-ups.
		if (followUpTcList == null || followUpTcList.size() <= 0)
		{
			return;
		}
		
		int nStartIndex;
		
		// Follow-ups are numbered after the sources. For example, 10 sources and 25 follow-ups
		// give indices 10 to 34.
		if (sourceTcList != null && sourceTcList.size() > 0)
			nStartIndex = sourceTcList.size();
		else
			nStartIndex = 0;
		
		int nTotalMetaFollowUpTC = followUpTcList.size();
		
		// The saver builds every path from these values, so it is configured before each save.
		followUpSaver.configure(strMetaPath, strInputPath, strOutputPath, 
				strFilePrefix, strInputPrefix, strOutputPrefix);
		
		followUpSaver.createMetaFollowUpTC(nStartIndex, nTotalMetaFollowUpTC);
		followUpSaver.saveFollowUpTC(followUpTcList, nStartIndex);
		
		return;
	}
	
	public void saveToDiskMetaTC()
	{
		
		// Sources are written first, then follow-ups. In both cases the file numbers come from
		// each meta test case's own ids.
		if (metaSourceTcList != null && metaSourceTcList.size() > 0)
		{
			
			int nStartIndex = 0;
			int nTotalMetaFollowUpTC = 0;
			
			if (metaSourceTcList != null)
				nTotalMetaFollowUpTC = metaSourceTcList.size();
			System.out.printf("Total source meta test cases: %d\n", nTotalMetaFollowUpTC); 
			
			followUpSaver.configure(strMetaPath, strInputPath, strOutputPath, 
					strFilePrefix, strInputPrefix, strOutputPrefix);
			
			followUpSaver.saveMetaFollowUpTC(metaSourceTcList);
		}
		
		
		if (followUpMetaTcList != null && followUpMetaTcList.size() > 0)
		{
			/*The index for follow up should start after source tc list*/
			int nStartIndex;
			
			if (metaSourceTcList != null && metaSourceTcList.size() > 0)
				nStartIndex = metaSourceTcList.size();
			else
				nStartIndex = 0;
			
			int nTotalMetaFollowUpTC = 0;
			
			if (followUpMetaTcList != null)
				nTotalMetaFollowUpTC = followUpMetaTcList.size();
			
			System.out.printf("Total follow up generated: %d\n", nTotalMetaFollowUpTC); 
			
			followUpSaver.configure(strMetaPath, strInputPath, strOutputPath, 
					strFilePrefix, strInputPrefix, strOutputPrefix);
			
			followUpSaver.saveMetaFollowUpTC(followUpMetaTcList);
		}
		

		
		return;
	}
}
