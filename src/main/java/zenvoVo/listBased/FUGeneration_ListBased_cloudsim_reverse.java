package zenvoVo.listBased;

import zenvoVo.random.FUGeneration_Random_cloudsim;

/**
 * Follow-ups for the relations of MRChecker_cloud with the variables moved down instead of up,
 * by the factors of a fixed list, taken in turn
 */
public class FUGeneration_ListBased_cloudsim_reverse extends FUGeneration_Random_cloudsim 
{
	private static final double[] FACTORS = { 2.0, 1.5, 4.0, 1.25 };
	
	int nFactorIndex = 0;
	
	@Override
	protected double nextFactor()
	{
		double dRet = FACTORS[nFactorIndex];
		
		nFactorIndex = (nFactorIndex + 1) % FACTORS.length;
		
		return dRet;
	}
	
	@Override
	protected double move(double dValue)
	{
		return lower(dValue);
	}
}
