package zenvoVo.listBased;

/**
 * Follow-ups for SimGrid with the variables moved down by the factors of a fixed list
 */
public class FUGeneration_ListBased_simGrid_reverse extends FUGeneration_ListBased_cloudsim_reverse 
{
}
