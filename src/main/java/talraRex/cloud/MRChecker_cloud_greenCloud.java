package talraRex.cloud;

import dataParser.TestCase;
import dataParser.TestSuiteResults;
import dataParser.cloud.TestSuiteResults_cloud;
import dataParser.cloud.input.TcInput_cloud;
import dataParser.cloud.output.TcOutput_cloud;

import talraRex.MRChecker;

import statistics.MRStatistics;

/*
 * Metamorphic Relations checker
 * This class is responsible for checking if the metamorphic relations are satisfied or not
 *  
 */
public class MRChecker_cloud_greenCloud extends MRChecker {
	//number of relations to check
	public static int NUM_RELATIONS				= 7;
	
	//Object to store the statistics for the MR checker
	MRStatistics statsRet;
	
	/**
	 * Checks every ordered pair (i, j) with i != j against all seven relations. Both (i, j) and
	 * (j, i) are tried, and each relation needs a strict < (or > for MR3) on its varied input, so
	 * at most one order of a pair can count as satisfied. With 10 test cases that is 90 pairs and
	 * 630 relation checks. Each call builds a new statsRet and returns it, so a later call on this
	 * instance replaces the field but leaves earlier returned objects alone.
	 */
	@Override
	public MRStatistics checkRelations(TestSuiteResults testSuiteResults) {
		TestCase tc1, tc2;
		TestSuiteResults_cloud tsResults;
		
		tsResults = (TestSuiteResults_cloud) testSuiteResults;
		// Sized NUM_RELATIONS+1 = 8 because relation numbers 1..7 are passed to MRStatistics
		// unchanged, never shifted to start at 0.
		statsRet = new MRStatistics(NUM_RELATIONS+1);
		
		//get the total number of test cases
		int nTotalTestCases = tsResults.getTotalTCs(); 
		//iterate all test cases
		for(int i = 0; i < nTotalTestCases; i++) 
		{
			// When source test cases exist, only the first element of each pair comes from them;
			// the second element always comes from the full list, indexed up to the same
			// getTotalTCs() count.
			if( !tsResults.isSourceTCsEmpty() )
				tc1 = tsResults.getSourceTestCase(i);	      
			else
				tc1 = tsResults.getTestCase(i);
			
			// A null first element skips the whole row. A null second element reaches the
			// satisfies methods, which return false, so that pair is simply not counted.
			if(tc1 == null) {
				continue;
			}
			
			//for each one of the test cases execute a 
			//loop to test the relations with all the other test cases
			//(except isn tc, there is no sense in comparing with it self)
			for(int j = 0; j < nTotalTestCases; j++)
				if( i != j )
				{
					//test case to compare with tc1
					tc2 = tsResults.getTestCase(j);                    
					
					//get tc1 and tc2 inputs to determine if the metamorphic relationship is satisfied
					
					//1.verify if tc1 and tc2 satisfy MR1
					checkMR1(tc1, tc2);
					//2.verify if tc1 and tc2 satisfy MR2
					checkMR2(tc1, tc2);
					//3.verify if tc1 and tc2 satisfy MR3
					checkMR3(tc1, tc2);
					//4.verify if tc1 and tc2 satisfy MR4
					checkMR4(tc1, tc2);
					//5.verify if tc1 and tc2 satisfy MR5
					checkMR5(tc1, tc2);
					//6.verify if tc1 and tc2 satisfy MR6
					checkMR6(tc1, tc2);
					//7.verify if tc1 and tc2 satisfy MR7
					checkMR7(tc1, tc2);
					
				}
			
		}
		
		return statsRet;
	}
	
	
	/**
	 * Shared check pattern for MR2 to MR7. incrementSat runs before the outputs are read, so a
	 * satisfied pair whose output cast or getter throws is counted as satisfied and also as
	 * inconclusive. A pair fails only when load1 >= load2 and cpu1 > cpu2. For example, loads 0.5
	 * and 0.4 with CPU energy 10 and 12 pass on the energy side alone.
	 */
	private void checkMR7(TestCase tc1, TestCase tc2) {
		TcOutput_cloud tcOut2, tcOut1;
		tcOut2 = tcOut1 = null;
		
		final int nRelation = 7;
		
		try
		{
			//verify if tc1 and tc2 satisfy the Metamorphic relation 7
			if(satisfiesMR7(tc1, tc2))
			{
				//Satisfies, count the metamorphic relationship
				statsRet.incrementSat(nRelation);
				
				//get tc1's/tc2's output
                tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
                tcOut2 = (TcOutput_cloud) tc2.getTcOutput();
                
                //verify if the MR is satisfied based on the system outputs
                    if( ! ( ((tcOut1.getDcLoad()) < (tcOut2.getDcLoad())  ) || 
                    (tcOut1.getCpuEnergyCons() <= tcOut2.getCpuEnergyCons() ) ) )
                       {
	                   //relation not satisfied;
	                   statsRet.incrementFail(nRelation);
	                   statsRet.saveFail(nRelation, 0, 0, tc1.getTestId(), tc2.getTestId(),
	                                      "MR4 - users<users'=> load<load2");
                       }
                    else    
                   	   statsRet.incrementPass(nRelation);				
			}			
		}
		catch(Exception e)
		{
			System.out.println("Error checking MR1");
			statsRet.incrementInconclusive(nRelation);
		}
	}


	private void checkMR6(TestCase tc1, TestCase tc2) {
		TcOutput_cloud tcOut2, tcOut1;
		tcOut2 = tcOut1 = null;
		
		final int nRelation = 6;
		
		try
		{
			//verify if tc1 and tc2 satisfy the Metamorphic relation 6
			if(satisfiesMR6(tc1, tc2))
			{
				//Satisfies, count the metamorphic relationship
				statsRet.incrementSat(nRelation);
				
				//get tc1's/tc2's output
                tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
                tcOut2 = (TcOutput_cloud) tc2.getTcOutput();
                
                //verify if the MR is satisfied based on the system outputs
                    if( ! ( ((tcOut1.getDcLoad()) < (tcOut2.getDcLoad())  ) || 
                    (tcOut1.getCpuEnergyCons() <= tcOut2.getCpuEnergyCons() ) ) )
                       {
	                   //relation not satisfied;
	                   statsRet.incrementFail(nRelation);
	                   statsRet.saveFail(nRelation, 0, 0, tc1.getTestId(), tc2.getTestId(),
	                                      "MR4 - users<users'=> load<load2");
                       }
                    else    
                   	   statsRet.incrementPass(nRelation);				
			}			
		}
		catch(Exception e)
		{
			System.out.println("Error checking MR1");
			statsRet.incrementInconclusive(nRelation);
		}	
	}


	private void checkMR5(TestCase tc1, TestCase tc2) {
		TcOutput_cloud tcOut2, tcOut1;
		tcOut2 = tcOut1 = null;
		
		final int nRelation = 5;
		
		try
		{
			//verify if tc1 and tc2 satisfy the Metamorphic relation 5
			if(satisfiesMR5(tc1, tc2))
			{
				//Satisfies, count the metamorphic relationship
				statsRet.incrementSat(nRelation);
				
				//get tc1's/tc2's output
                tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
                tcOut2 = (TcOutput_cloud) tc2.getTcOutput();
                
                //verify if the MR is satisfied based on the system outputs
                    if( ! ( ((tcOut1.getDcLoad()) < (tcOut2.getDcLoad())  ) || 
                    (tcOut1.getCpuEnergyCons() <= tcOut2.getCpuEnergyCons() ) ) )
                       {
	                   //relation not satisfied;
	                   statsRet.incrementFail(nRelation);
	                   statsRet.saveFail(nRelation, 0, 0, tc1.getTestId(), tc2.getTestId(),
	                                      "MR4 - users<users'=> load<load2");
                       }
                    else    
                   	   statsRet.incrementPass(nRelation);				
			}			
		}
		catch(Exception e)
		{
			System.out.println("Error checking MR1");
			statsRet.incrementInconclusive(nRelation);
		}		
	}


	private void checkMR4(TestCase tc1, TestCase tc2) {
		TcOutput_cloud tcOut2, tcOut1;
		tcOut2 = tcOut1 = null;
		
		final int nRelation = 4;
		
		try
		{
			//verify if tc1 and tc2 satisfy the Metamorphic relation 4
			if(satisfiesMR4(tc1, tc2))
			{
				//Satisfies, count the metamorphic relationship
				statsRet.incrementSat(nRelation);
				
				//get tc1's/tc2's output
                tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
                // Satisfied has already been counted at this point, so a pair with zero or
                // negative total energy on either side adds to both satisfied and inconclusive,
                // never to pass or fail.
                tcOut2 = (TcOutput_cloud) tc2.getTcOutput();
                
                //only compare when both total energy consumptions are positive
                if(tcOut2.getTotalEnergyCons() > 0.0 && tcOut1.getTotalEnergyCons() > 0.0)
                {
                    //verify if the MR is satisfied based on the system outputs
                    if( ! ( ((tcOut1.getDcLoad()) < (tcOut2.getDcLoad())  ) || 
                    (tcOut1.getCpuEnergyCons() <= tcOut2.getCpuEnergyCons() ) ) )
                       {
	                   //relation not satisfied;
	                   statsRet.incrementFail(nRelation);
	                   statsRet.saveFail(nRelation, 0, 0, tc1.getTestId(), tc2.getTestId(),
	                                      "MR4 - users<users'=> load<load2");
                       }
                    else    
                   	   statsRet.incrementPass(nRelation);
                }
                else
                    statsRet.incrementInconclusive(nRelation);
				
			}			
		}
		catch(Exception e)
		{
			System.out.println("Error checking MR1");
			statsRet.incrementInconclusive(nRelation);
		}	
		
	}


	private void checkMR3(TestCase tc1, TestCase tc2) {
		TcOutput_cloud tcOut2, tcOut1;
		tcOut2 = tcOut1 = null;
		
		final int nRelation = 3;
		
		try
		{
			//verify if tc1 and tc2 satisfy the Metamorphic relation 3
			if(satisfiesMR3(tc1, tc2))
			{
				//Satisfies, count the metamorphic relationship
				statsRet.incrementSat(nRelation);
				
				//get tc1's/tc2's output
                tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
                // Unlike MR4 to MR7, the energy comparison here is strict. Equal CPU energy
                // together with load1 >= load2 is counted as a fail.
                tcOut2 = (TcOutput_cloud) tc2.getTcOutput();
                
                //verify if the MR is satisfied based on the system outputs
                    if( ! ( ((tcOut1.getDcLoad()) < (tcOut2.getDcLoad()) ) || 
                    (tcOut1.getCpuEnergyCons() < tcOut2.getCpuEnergyCons() ) ) )
                       {
	                   //relation not satisfied;
	                   statsRet.incrementFail(nRelation);
	                   statsRet.saveFail(nRelation, 0, 0, tc1.getTestId(), tc2.getTestId(),
	                                      "RP1 - lat<lat'=> load<load2");
                       }
                    else    
                   	   statsRet.incrementPass(nRelation);				
			}			
		}
		catch(Exception e)
		{
			System.out.println("Error checking MR1");
			statsRet.incrementInconclusive(nRelation);
		}
	}


	private void checkMR2(TestCase tc1, TestCase tc2) {
		TcOutput_cloud tcOut2, tcOut1;
		tcOut2 = tcOut1 = null;
		
		final int nRelation = 2;
		
		try
		{
			//verify if tc1 and tc2 satisfy the Metamorphic relation 2
			if(satisfiesMR2(tc1, tc2))
			{
				//Satisfies, count the metamorphic relationship
				statsRet.incrementSat(nRelation);
				
				//get tc1's/tc2's output
                tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
                // Pass needs load1 < load2 or total energy1 < total energy2, both strict. Equal
                // totals with an equal load fail.
                tcOut2 = (TcOutput_cloud) tc2.getTcOutput();
                
                //verify if the MR is satisfied based on the system outputs
                    if( ! ( ((tcOut1.getDcLoad()) < (tcOut2.getDcLoad()) ) || 
                    (tcOut1.getTotalEnergyCons() < tcOut2.getTotalEnergyCons() ) ) )
                       {
	                   //relation not satisfied;
	                   statsRet.incrementFail(nRelation);
	                   statsRet.saveFail(nRelation, 0, 0, tc1.getTestId(), tc2.getTestId(),
	                                      "RP1 - lat<lat'=> load<load2");
                       }
                    else    
                   	   statsRet.incrementPass(nRelation);
				
			}			
		}
		catch(Exception e)
		{
			System.out.println("Error checking MR1");
			statsRet.incrementInconclusive(nRelation);
		}
		
	}
	
	/*
	 * Method Check Metamorphic Relation one
	 * 
	 * The more switches between users and the data center the
	 * more energy consumption in the network switches.
	 *
	 */
	private void checkMR1(TestCase tc1, TestCase tc2)
	{
		TcOutput_cloud tcOut2, tcOut1;
        tcOut2 = tcOut1 = null;
        
        final int nRelation = 1;
		
		try
		{
			//verify if tc1 and tc2 satisfy the Metamorphic relation 1
			if(satisfiesMR1(tc1, tc2))
			{
				//Satisfies, count the metamorphic relationship
				statsRet.incrementSat(nRelation);
				
				//get tc1's/tc2's output
                tcOut1 = (TcOutput_cloud) tc1.getTcOutput();
                // Pass needs strictly less switch consumption in tc1. Equal values are counted as
                // a fail, not as inconclusive.
                tcOut2 = (TcOutput_cloud) tc2.getTcOutput();
                
                //verify if the MR is satisfied based on the system outputs
                    if( tcOut1.getSwitchesCons() < tcOut2.getSwitchesCons() )
                       statsRet.incrementPass(nRelation);
                    else
                    {
                    	//relation not satisfied;
                        statsRet.incrementFail(nRelation);
                        statsRet.saveFail(nRelation, 0, 0, tc1.getTestId(), tc2.getTestId(),
                                           "MR1 - swi<swi'=> E1<E2 (2)");
                    }
				
			}			
		}
		catch(Exception e)
		{
			System.out.println("Error checking MR1");
			statsRet.incrementInconclusive(nRelation);
		}	
	}


	/*
	 * TEST CASES COMPARISON(METAMORPHIC RELATIONSHIPS)
	 ********************************************************
	 */
    
    /*
     * The more switches between users and the data center the
     * more energy consumption in the network switches.
     * 
     * @return true if tc1 and tc2 sattisfy the metamorphic relation 1, false otherwise.
     *
     */
	private boolean satisfiesMR1(TestCase tc1, TestCase tc2) {
		// Satisfied only when tc1 has fewer core-plus-aggregation switches and every other
		// compared input matches. Any exception thrown by an equality helper makes that helper
		// return false, so the pair is not counted at all. An exception here, by contrast, reaches
		// checkMR1 and becomes inconclusive.
		TcInput_cloud tcIn1, tcIn2;
		boolean bRet = false;
		
		//test tc1 and tc2
		if(tc1 != null && tc2 != null)
		{
			//get tc1's/tc2's inputs
			tcIn1 = (TcInput_cloud) tc1.getTcInput();
	        tcIn2 = (TcInput_cloud) tc2.getTcInput();
	        
	        //test tc1's/tc2's inputs
	        if(tcIn1 != null && tcIn2 != null)
	        {
	        	//get network ID
	        	tcIn1.getVmIdentifier();
	        	tcIn2.getVmIdentifier();
	        	// A null net id in tc1 makes equals throw, which the caller records as
	        	// inconclusive. A null in tc2 only makes equals return false.
	        	String strNetId1 = tcIn1.getNetId();
	        	String strNetId2 = tcIn2.getNetId();
	        	
	        	//get tc1's/tc2's switches
	        	int nSwitches1 = tcIn1.getNetSwitchesCore() +
	            		         tcIn1.getNetSwitchesAggr();
	            // Core plus aggregation only, for example 2 core + 4 aggregation = 6 switches.
	            int nSwitches2 = tcIn2.getNetSwitchesCore() +
	                             tcIn2.getNetSwitchesAggr();
	            
	            //workload ID
	            tcIn1.getWorkId();
	            tcIn2.getWorkId();
	        	
	        	//debugging hook for one specific pair of test cases
	        	if(tc1.getTestId() == 2 && tc2.getTestId() == 6)
	        		tc1 = tc1;
	        	
	        	//compare the inputs of tc1 and tc2 to determine 
	        	//if the MR is sastisfied(just consider switches and rest(everything) equals);
	        	if(nSwitches1 < nSwitches2 && strNetId1.equals(strNetId2)
	        	   && equalsLatencies(tcIn1, tcIn2)      
                   && equalsBandwidths(tcIn1, tcIn2) 
	        	   && equalsTasks(tcIn1, tcIn2)      
	                   && equalsUsers(tcIn1, tcIn2)      
                   && netEquals(tcIn1, tcIn2) 
	        	   )
	        		{
	        			bRet = true; //satisfies MR1
	        		}
	        }
		}		
		
		return bRet;
	}
	
	
    /*
     * The more hauls between users and the data center the
     * more wired-transfer latency.
     * 
     * @return true if tc1 and tc2 sattisfy the metamorphic relation 2, false otherwise.
     *
     */
	private boolean satisfiesMR2(TestCase tc1, TestCase tc2) {
		TcInput_cloud tcIn1, tcIn2;
		boolean bRet = false;
		
		//test tc1 and tc2
		if(tc1 != null && tc2 != null)
		{
			//get tc1's/tc2's inputs
			tcIn1 = (TcInput_cloud) tc1.getTcInput();
	        tcIn2 = (TcInput_cloud) tc2.getTcInput();
	        
	        //test tc1's/tc2's inputs
	        if(tcIn1 != null && tcIn2 != null)
	        {
	        	//get network ID
	        	tcIn1.getVmIdentifier();
	        	tcIn2.getVmIdentifier();
	        	String strNetId1 = tcIn1.getNetId();
	        	String strNetId2 = tcIn2.getNetId();
	        	
	        	//get tc1's/tc2's latencies
	        	float fLatencies1 = tcIn1.getNetLatencyC1C2() + tcIn1.getNetLatencyC2C3() + tcIn1.getNetLatencyC3H();
	            // Sum of the three link latencies, for example 1.0 + 2.0 + 0.5 = 3.5. This is a
	            // float sum, so MR2 needs a strictly larger total on tc2 while each individual
	            // link latency may differ.
	            float fLatencies2 = tcIn2.getNetLatencyC1C2() + tcIn2.getNetLatencyC2C3() +
	                                tcIn2.getNetLatencyC3H();
	            	            
	            //workload ID
	            tcIn1.getWorkId();
	            tcIn2.getWorkId();
	        	
	        	//compare the inputs of tc1 and tc2 to determine 
	        	//if the MR is satisfied
	        	if(fLatencies1 < fLatencies2 && strNetId1.equals(strNetId2)
	        	   && equalsSwitches(tcIn1, tcIn2)      
                   && equalsBandwidths(tcIn1, tcIn2) 
	        	   && equalsTasks(tcIn1, tcIn2)      
	                   && equalsUsers(tcIn1, tcIn2)      
                   && netEquals(tcIn1, tcIn2)        )
	        		{
	        			bRet = true; //satisfies MR2
	        		}
	        }
		}		
		
		return bRet;
	}
	
	
	
    /*
     * The lower bandwidth , the more wire transfer time.
     * 
     * @return true if tc1 and tc2 sattisfy the metamorphic relation 3, false otherwise.
     *
     */
	private boolean satisfiesMR3(TestCase tc1, TestCase tc2) {
		TcInput_cloud tcIn1, tcIn2;
		boolean bRet = false;
		
		//test tc1 and tc2
		if(tc1 != null && tc2 != null)
		{
			//get tc1's/tc2's inputs
			tcIn1 = (TcInput_cloud) tc1.getTcInput();
	        tcIn2 = (TcInput_cloud) tc2.getTcInput();
	        
	        //test tc1's/tc2's inputs
	        if(tcIn1 != null && tcIn2 != null)
	        {
	        	//get network ID
	        	tcIn1.getVmIdentifier();
	        	tcIn2.getVmIdentifier();
	        	String strNetId1 = tcIn1.getNetId();
	        	String strNetId2 = tcIn2.getNetId();
	        	
	        	//get tc1's/tc2's bandwidths
	        	long lBw1 = tcIn1.getNetBwC1C2() + tcIn1.getNetBwC2C3() + tcIn1.getNetBwC3H();
	        	// Summed as long. The direction is the reverse of the other relations: tc1 must
	        	// have the larger total, for example 100 + 100 + 100 = 300 against 100 + 100 + 50
	        	// = 250.
	        	long lBw2 = tcIn2.getNetBwC1C2() + tcIn2.getNetBwC2C3() + tcIn2.getNetBwC3H();
	            	            
	            //workload ID
	            tcIn1.getWorkId();
	            tcIn2.getWorkId();
	        	
	        	//compare the inputs of tc1 and tc2 to determine 
	        	//if the MR is satisfied
	        	if(lBw1 > lBw2 && strNetId1.equals(strNetId2)
   	        	   && equalsLatencies(tcIn1, tcIn2)
   	        	   && equalsSwitches(tcIn1, tcIn2)
   	        	   && equalsTasks(tcIn1, tcIn2)      
   	                   && equalsUsers(tcIn1, tcIn2)      
                   && netEquals(tcIn1, tcIn2)        )
	        		{
	        			bRet = true; //satisfies MR3
	        		}
	        }
		}		
		
		return bRet;
	}
	
	
    /*
     * The greater the "cloud users", the greater the energy consumption.
     * 
     * @return true if tc1 and tc2 sattisfy the metamorphic relation 4, false otherwise.
     *
     */
	private boolean satisfiesMR4(TestCase tc1, TestCase tc2) {
		TcInput_cloud tcIn1, tcIn2;
		boolean bRet = false;
		
		//test tc1 and tc2
		if(tc1 != null && tc2 != null)
		{
			//get tc1's/tc2's inputs
			tcIn1 = (TcInput_cloud) tc1.getTcInput();
	        tcIn2 = (TcInput_cloud) tc2.getTcInput();
	        
	        //test tc1's/tc2's inputs
	        if(tcIn1 != null && tcIn2 != null)
	        {
	        	//get network ID
	        	tcIn1.getVmIdentifier();
	        	tcIn2.getVmIdentifier();
	        	String strNetId1 = tcIn1.getNetId();
	        	String strNetId2 = tcIn2.getNetId();
	        	
	        	//get tc1's/tc2's cloud users
	        	int nCloudUsers1 = tcIn1.getnCloudUsers();
	        	// equalsUsers is left out of the condition below, since it would require the very
	        	// count being ordered to be equal.
	        	int nCloudUsers2 = tcIn2.getnCloudUsers();
	        	
	            //workload ID
	            tcIn1.getWorkId();
	            tcIn2.getWorkId();
	        	
	        	//compare the inputs of tc1 and tc2 to determine 
	        	//if the MR is satisfied
	        	if(nCloudUsers1 < nCloudUsers2 && strNetId1.equals(strNetId2)
   	        	   && equalsLatencies(tcIn1, tcIn2)
   	        	   && equalsSwitches(tcIn1, tcIn2)
   	        	   && equalsTasks(tcIn1, tcIn2)      
   	                   && equalsBandwidths(tcIn1, tcIn2)      
                   && netEquals(tcIn1, tcIn2)        )
	        		{
	        			bRet = true; //satisfies MR4
	        		}
	        }
		}		
		
        return bRet;
	}
	
	
    /*
     * The more intercommunication between tasks, the greater 
     * the energy consumption.
     * 
     * @return true if tc1 and tc2 sattisfy the metamorphic relation 5, false otherwise.
     *
     */
	private boolean satisfiesMR5(TestCase tc1, TestCase tc2) {
		TcInput_cloud tcIn1, tcIn2;
		boolean bRet = false;
		
		//test tc1 and tc2
		if(tc1 != null && tc2 != null)
		{
			//get tc1's/tc2's inputs
			tcIn1 = (TcInput_cloud) tc1.getTcInput();
	        tcIn2 = (TcInput_cloud) tc2.getTcInput();
	        
	        //test tc1's/tc2's inputs
	        if(tcIn1 != null && tcIn2 != null)
	        {
	        	//get network ID
	        	tcIn1.getVmIdentifier();
	        	tcIn2.getVmIdentifier();
	        	String strNetId1 = tcIn1.getNetId();
	        	String strNetId2 = tcIn2.getNetId();
	        	
	        	//get tc1's/tc2's task intercommunication
	        	int nTaskIntercomm1 = tcIn1.getWorkTaskIntercomm();
	        	// equalsTasks is left out of the condition below because it requires equal task
	        	// intercommunication, which the strict < already excludes.
	        	int nTaskIntercomm2 = tcIn2.getWorkTaskIntercomm();
	        	
	            //workload ID
	            tcIn1.getWorkId();
	            tcIn2.getWorkId();
	        	
	        	//compare the inputs of tc1 and tc2 to determine 
	        	//if the MR is satisfied
	        	if(nTaskIntercomm1 < nTaskIntercomm2 && strNetId1.equals(strNetId2)
   	        	   && equalsLatencies(tcIn1, tcIn2)
   	        	   && equalsSwitches(tcIn1, tcIn2)
   	        	   && equalsBandwidths(tcIn1, tcIn2)      
   	                   && equalsUsers(tcIn1, tcIn2)      
                   && netEquals(tcIn1, tcIn2)        )
	        		{
	        			bRet = true; //satisfies MR5
	        		}
	        }
		}		
		
        return bRet;
	}
	
	
    /*
     * The more task generated, the greater the energy consumption.
     * 
     * @return true if tc1 and tc2 sattisfy the metamorphic relation 6, false otherwise.
     *
     */
	private boolean satisfiesMR6(TestCase tc1, TestCase tc2) {
		TcInput_cloud tcIn1, tcIn2;
		boolean bRet = false;
		
		//test tc1 and tc2
		if(tc1 != null && tc2 != null)
		{
			//get tc1's/tc2's inputs
			tcIn1 = (TcInput_cloud) tc1.getTcInput();
	        tcIn2 = (TcInput_cloud) tc2.getTcInput();
	        
	        //test tc1's/tc2's inputs
	        if(tcIn1 != null && tcIn2 != null)
	        {
	        	//get network ID
	        	tcIn1.getVmIdentifier();
	        	tcIn2.getVmIdentifier();
	        	String strNetId1 = tcIn1.getNetId();
	        	String strNetId2 = tcIn2.getNetId();
	        	
	        	//get tc1's/tc2's task generated
	        	int nTaskGenrate1 = tcIn1.getWorkTaskGenrate();
	        	// equalsTasks is left out of the condition below because it requires equal
	        	// generated task counts, which the strict < already excludes.
	        	int nTaskGenrate2 = tcIn2.getWorkTaskGenrate();
	        	
	            //workload ID
	            tcIn1.getWorkId();
	            tcIn2.getWorkId();
	        	
	        	//compare the inputs of tc1 and tc2 to determine 
	        	//if the MR is satisfied
	        	if(nTaskGenrate1 < nTaskGenrate2 && strNetId1.equals(strNetId2)
   	        	   && equalsLatencies(tcIn1, tcIn2)
   	        	   && equalsSwitches(tcIn1, tcIn2)
   	        	   && equalsBandwidths(tcIn1, tcIn2)      
   	                   && equalsUsers(tcIn1, tcIn2)      
                   && netEquals(tcIn1, tcIn2)        )
	        		{
	        			bRet = true; //satisfies MR6
	        		}
	        }
		}		
		
		return bRet;
	}
	
	
    /*
     * The more task Size generated, the greater the energy consumption.
     * 
     * @return true if tc1 and tc2 sattisfy the metamorphic relation 7, false otherwise.
     *
     */
	private boolean satisfiesMR7(TestCase tc1, TestCase tc2) {
		TcInput_cloud tcIn1, tcIn2;
		boolean bRet = false;
		
		//test tc1 and tc2
		if(tc1 != null && tc2 != null)
		{
			//get tc1's/tc2's inputs
			tcIn1 = (TcInput_cloud) tc1.getTcInput();
	        tcIn2 = (TcInput_cloud) tc2.getTcInput();
	        
	        //test tc1's/tc2's inputs
	        if(tcIn1 != null && tcIn2 != null)
	        {
	        	//get network ID
	        	tcIn1.getVmIdentifier();
	        	tcIn2.getVmIdentifier();
	        	String strNetId1 = tcIn1.getNetId();
	        	String strNetId2 = tcIn2.getNetId();
	        	
	        	//get tc1's/tc2's task size
	        	int nTaskSize1 = tcIn1.getWorkTaskSize();
	        	// equalsTasks is left out of the condition below because it requires equal task
	        	// sizes, which the strict < already excludes.
	        	int nTaskSize2 = tcIn2.getWorkTaskSize();
	        	
	            //workload ID
	            tcIn1.getWorkId();
	            tcIn2.getWorkId();
	        	
	        	//compare the inputs of tc1 and tc2 to determine 
	        	//if the MR is satisfied
	        	if(nTaskSize1 < nTaskSize2 && strNetId1.equals(strNetId2)
   	        	   && equalsLatencies(tcIn1, tcIn2)
   	        	   && equalsSwitches(tcIn1, tcIn2)
   	        	   && equalsBandwidths(tcIn1, tcIn2)      
   	                   && equalsUsers(tcIn1, tcIn2)      
                   && netEquals(tcIn1, tcIn2)        )
	        		{
	        			bRet = true; //satisfies MR7
	        		}
	        }
		}		
		
        return bRet;
	}
	
	
	
	/*
	 * TEST CASES COMPARISON(EQUALITY CONTROL)
	 ********************************************************
	 */
	
	
	private boolean netEquals(TcInput_cloud tcIn1, TcInput_cloud tcIn2) {
        // Compares with ==. Any exception thrown by a getter is reported as "not equal", so the
        // pair is treated as not satisfying the relation rather than as inconclusive.
        boolean bRet = false;
		
		try
		{
			if( tcIn1.getNetBandwidth() == tcIn2.getNetBandwidth() &&
				tcIn1.getNetLatency() == tcIn2.getNetLatency() )
				bRet = true;
		}
		catch(Exception e)
		{
			bRet = false;
		}
		return bRet;
	}


	private boolean equalsUsers(TcInput_cloud tcIn1, TcInput_cloud tcIn2) {
		boolean bRet = false;
		
		try
		{
			// An exact match is required, and an exception counts as "not equal".
			if( tcIn1.getnCloudUsers() == tcIn2.getnCloudUsers() )
				bRet = true;
		}
		catch(Exception e)
		{
			bRet = false;
		}
		
		return bRet;
	}


	private boolean equalsTasks(TcInput_cloud tcIn1, TcInput_cloud tcIn2) {
		boolean bRet = false;
		
		try
		{
			// All three task inputs must match exactly. This is used only by relations whose
			// varied input is not a task field.
			if( tcIn1.getWorkTaskGenrate() == tcIn2.getWorkTaskGenrate() &&
				tcIn1.getWorkTaskIntercomm() == tcIn2.getWorkTaskIntercomm() &&
				tcIn1.getWorkTaskSize() == tcIn2.getWorkTaskSize()	)
				bRet = true;
		}
		catch(Exception e)
		{
			bRet = false;
		}
		return bRet;
	}


	private boolean equalsBandwidths(TcInput_cloud tcIn1, TcInput_cloud tcIn2) {
		boolean bRet = false;
		
		try
		{
			// Each link is compared separately, so equal totals from different per-link values do
			// not count as equal.
			if( tcIn1.getNetBwC1C2() == tcIn2.getNetBwC1C2() &&
				tcIn1.getNetBwC2C3() == tcIn2.getNetBwC2C3() &&
				tcIn1.getNetBwC3H() == tcIn2.getNetBwC3H()	 )
				bRet = true;
		}
		catch(Exception e)
		{
			bRet = false;
		}
		return bRet;
	}


	private boolean equalsSwitches(TcInput_cloud tcIn1, TcInput_cloud tcIn2) {
		boolean bRet = false;
		
		try
		{
			// The access switch count is included here, unlike the core-plus-aggregation sum in
			// MR1.
			if( tcIn1.getNetSwitchesCore() == tcIn2.getNetSwitchesCore() && 
				tcIn1.getNetSwitchesAggr() == tcIn2.getNetSwitchesAggr() &&  
				tcIn1.getNetSwitchesNAccess() == tcIn2.getNetSwitchesNAccess() )
				bRet = true;
		}
		catch(Exception e)
		{
			bRet = false;
		}
		return bRet;
	}


	private boolean equalsLatencies(TcInput_cloud tcIn1, TcInput_cloud tcIn2) {
		boolean bRet = false;
		
		try
		{
			// Exact == on each link, with no tolerance, so values that differ only by rounding
			// count as different.
			if( tcIn1.getNetLatencyC1C2() == tcIn2.getNetLatencyC1C2() && 
				tcIn1.getNetLatencyC2C3() == tcIn2.getNetLatencyC2C3() &&
				tcIn1.getNetLatencyC3H() == tcIn2.getNetLatencyC3H()	)
				bRet = true;
		}
		catch(Exception e)
		{
			bRet = false;
		}
		return bRet;
	}


}
