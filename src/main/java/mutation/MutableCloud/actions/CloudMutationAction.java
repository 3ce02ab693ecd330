package mutation.MutableCloud.actions;

import entities.cloud.Cloud;

import java.util.LinkedList;

import mutation.MutableCloud.MRMutationAction;

/**
 * Mutates a cloud model by an operator, doing the actions that the relations ask
 */
public interface CloudMutationAction {

    Cloud performMutationAction(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList) throws Exception;
}
