package zenvoVo.random;

/**
 * Follow-ups for DISSECT-CF, whose test cases are checked by the relations of MRChecker_cloud
 */
public class FUGeneration_Random_dissect extends FUGeneration_Random_cloudsim 
{
}
