package mutation.MutableCloud.actions;

import entities.cloud.Cloud;

import java.util.LinkedList;

import mutation.MutableCloud.MRMutationAction;

/**
 * Crosses two cloud models by an operator, exchanging what the actions name
 * @return the two children
 */
public interface CloudCrossAction {

    LinkedList<Cloud> performCrossAction(Cloud cloud1, Cloud cloud2, int nCrossoverOperator, LinkedList<MRMutationAction> mutActionList) throws Exception;
}
