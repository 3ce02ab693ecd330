package zenvoVo;

/**
 * A metamorphic relation, by its number, and whether it is used
 */
public class MRulesModel 
{
	int nRelation;
	boolean bEnabled;
	
	public MRulesModel(int nRelation, boolean bEnabled)
	{
		this.nRelation = nRelation;
		this.bEnabled = bEnabled;
	}
	
	public int getnRelation()
	{
		return nRelation;
	}
	
	public boolean isEnabled()
	{
		return bEnabled;
	}
}
