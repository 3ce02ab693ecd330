package zenvoVo.random;

/**
 * Follow-ups for CloudSim Plus, whose test cases are checked by the relations of MRChecker_cloud
 */
public class FUGeneration_Random_cloudsim_plus extends FUGeneration_Random_cloudsim 
{
}
