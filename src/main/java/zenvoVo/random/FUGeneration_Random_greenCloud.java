/*
 * Builds GreenCloud follow-up inputs for doGenerate. changeInput edits the copied input for
 * relations 1 to 7: it raises counts, latencies and task figures with raise and cuts link
 * bandwidths with lower. Each call to raise or lower draws a fresh factor through nextFactor, and
 * an unknown relation returns false, which makes doGenerate stop adding follow-ups.
 */
package zenvoVo.random;

import dataParser.cloud.input.TcInput_cloud;

import zenvoVo.FollowUpGenerator;

/**
 * Follow-ups for the relations of MRChecker_cloud_greenCloud, by random factors: 1 more core switches,
 * 2 longer latencies, 3 narrower bandwidths, 4 more users, 5 more task intercommunication,
 * 6 more tasks generated, 7 larger tasks
 */
public class FUGeneration_Random_greenCloud extends FollowUpGenerator 
{
	@Override
	protected boolean changeInput(TcInput_cloud tcInput, int nRelation)
	{
		boolean bRet = true;
		
		switch (nRelation)
		{
			case 1:
				// raise multiplies by the factor and then adds 1, so the int cast still moves the
				// value up and even 0 becomes 1. For example, 3 core switches with factor 1.5 give
				// 3*1.5+1 = 5.5, stored as 5.
				tcInput.setNetSwitchesCore((int) raise(tcInput.getNetSwitchesCore()));
				break;
			case 2:
				tcInput.setNetLatencyC1C2((float) raise(tcInput.getNetLatencyC1C2()));
				tcInput.setNetLatencyC2C3((float) raise(tcInput.getNetLatencyC2C3()));
				tcInput.setNetLatencyC3H((float) raise(tcInput.getNetLatencyC3H()));
				break;
			case 3:
				// Each link gets its own factor, so a bandwidth of 1000 with factor 2 becomes 500,
				// and the long cast drops any fraction.
				tcInput.setNetBwC1C2((long) lower(tcInput.getNetBwC1C2()));
				tcInput.setNetBwC2C3((long) lower(tcInput.getNetBwC2C3()));
				tcInput.setNetBwC3H((long) lower(tcInput.getNetBwC3H()));
				break;
			case 4:
				tcInput.setCloudUsers((int) raise(tcInput.getnCloudUsers()));
				break;
			case 5:
				tcInput.setWorkloadIntercomm((int) raise(tcInput.getWorkTaskIntercomm()));
				break;
			case 6:
				tcInput.setWorkloadGenrate((int) raise(tcInput.getWorkTaskGenrate()));
				break;
			case 7:
				tcInput.setWorkloadSize((int) raise(tcInput.getWorkTaskSize()));
				break;
			default:
				bRet = false;
				break;
		}
		
		return bRet;
	}
}
