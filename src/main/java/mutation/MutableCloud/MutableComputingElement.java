package mutation.MutableCloud;

import entities.cloud.EnumComputingElement;

import zenvoVo.MRulesModel;

import java.util.LinkedList;

/**
 * A computing element of the model that mutates by an operator and a list of relations
 */
public interface MutableComputingElement {
	String getId();
	EnumComputingElement getComputingType();
	boolean doMutate(int nMutationOperator, LinkedList<MRulesModel> mrList);
}
