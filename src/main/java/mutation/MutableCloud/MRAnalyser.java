package mutation.MutableCloud;

import zenvoVo.MRulesModel;

import java.util.LinkedList;

import metamorphicRelation.expression.cloud.CloudComponents;
import metamorphicRelation.expression.cloud.Performance;

/**
 * Turns metamorphic relations into the actions they ask of the model, after the relations of
 * MRChecker_cloud: 1-3 more CPU performance, 4 more I/O performance, 5 more network performance,
 * 6 more memory performance, 7-8 none
 */
public class MRAnalyser {
	private static final CloudComponents[] RELATION_COMPONENTS = { null, CloudComponents.eCOMPONENT_CPU,
			CloudComponents.eCOMPONENT_CPU, CloudComponents.eCOMPONENT_CPU, CloudComponents.eCOMPONENT_IO,
			CloudComponents.eCOMPONENT_NET, CloudComponents.eCOMPONENT_MEM, null, null };
	
	LinkedList<MRMutationAction> actionList = new LinkedList<MRMutationAction>();
	
	public void resetActionList(){
		actionList = new LinkedList<MRMutationAction>();
	}
	public void analyseRule(MRulesModel rule){
		actionList.addAll(getActions(rule));
	}
	public LinkedList<MRMutationAction> getOperations(){
		return actionList;
	}
	/* Whether an action of the rule acts on one of the components
	 * */
	public boolean hasRuleComponent(MRulesModel rule, LinkedList<CloudComponents> compList){
		return getActions(rule).stream().anyMatch(action -> compList.contains(action.getComponent()));
	}
	private LinkedList<MRMutationAction> getActions(MRulesModel rule){
		LinkedList<MRMutationAction> retList = new LinkedList<MRMutationAction>();
		int nRelation = rule.getnRelation();
		
		if(nRelation >= 0 && nRelation < RELATION_COMPONENTS.length && RELATION_COMPONENTS[nRelation] != null){
			retList.add(new MRMutationAction(EnumMRAction.eINCREASE, RELATION_COMPONENTS[nRelation], new Performance()));
		}
		
		return retList;
	}
}
