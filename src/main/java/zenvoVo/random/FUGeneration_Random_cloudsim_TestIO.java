package zenvoVo.random;

import dataParser.cloud.input.TcInput_cloud;

/**
 * Follow-ups that test the I/O of CloudSim: relation 4 (I/O transfer rate) only
 */
public class FUGeneration_Random_cloudsim_TestIO extends FUGeneration_Random_cloudsim 
{
	@Override
	protected boolean changeInput(TcInput_cloud tcInput, int nRelation)
	{
		return nRelation == 4 && super.changeInput(tcInput, nRelation);
	}
}
