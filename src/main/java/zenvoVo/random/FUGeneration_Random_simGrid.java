package zenvoVo.random;

/**
 * Follow-ups for SimGrid, whose test cases are checked by the relations of MRChecker_cloud
 */
public class FUGeneration_Random_simGrid extends FUGeneration_Random_cloudsim 
{
}
