package mutation.MutableCloud.actions;

import auxiliar.AuxFunctions;

import entities.cloud.Cloud;

import java.util.LinkedList;

import metamorphicRelation.expression.Characteristic;
import metamorphicRelation.expression.cloud.CloudComponents;

import mutation.MutableCloud.EnumMRAction;
import mutation.MutableCloud.MRMutationAction;

/**
 * This class implements the mutation operations specific for Cloudsim Storage.
 * The operations of this class are described in Java Document of the
 * performMutationAction
 *
 */
public class CMA_CloudsimStorage extends CMA_BaseOperations implements CloudMutationAction {

    /**
     * This method will make the necessary changes in the cloud description to
     * perform the change defined in the element list that should affect a specific
     * Mutation Operator (1, 2, 3 or 7). Throws an exception when the resulting
     * cloud is missing or has no valid network.
     */
    @Override
    public Cloud performMutationAction(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList) throws Exception
    {

        Cloud cloudRet = null;

        // Any operator other than 1, 2, 3 or 7 leaves cloudRet null, which the check below turns
        // into an exception.
        switch(nMutationOperator){
            case 1:
                //All the mutation actions are taken into account, based on
                //the percentage of affected nodes.
                cloudRet = mutationOperator_1(cloudIn, nMutationOperator, mutActionList);
                break;

            case 2:
                //Mutation operation 2. Based on the amount of scale factor (double)
                //change the network bandwidth from actual value to the scaled value
                //In this mutation operator we will modify the cloud specification.
                cloudRet = mutationOperator_2(cloudIn, nMutationOperator, mutActionList);
                break;
            case 3:
                //Mutation operation 3. Based on the amount of scale factor (double)
                //change the network latency from actual value to the scaled value
                //In this mutation operator we will modify the cloud specification.
                cloudRet = mutationOperator_3(cloudIn, nMutationOperator, mutActionList);
                break;
            case 7:
                //Mutation Operator 7: Remove a Rack randomly of the Cloud
                cloudRet = mutationOperator_7(cloudIn, nMutationOperator, mutActionList);
                break;
        }

        // Also catches handlers that returned null, e.g. operator 2 or 3 with no net action in the
        // list, or operator 1 with no non-null action. Only a non-positive bandwidth or a latency
        // of exactly 0 is rejected here.
        if (cloudRet == null || !(cloudRet.getNetBandwidth() > 0) || cloudRet.getNetLatency() == 0){
            System.out.println("CA_CloudsimStorage::performAction - Error constructing the cloud model, bad network!!!");
            throw new Exception("Error constructing the cloud model, bad network");
        }
        return cloudRet;
    }

    /**
     * Mutation operator 3. Based on the amount of scale factor (double)
     * change the network latency from actual value to the scaled value
     * In this mutation operator we will modify the cloud specification.
     *
     * @throws Exception
     */
    private Cloud mutationOperator_3(final Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList) throws Exception {
        Cloud cloudRet = null;

        //process the mutation list of actions
        if (mutActionList != null) {
            for (MRMutationAction mutAction : mutActionList) {

                //process the information of the current mutation action
                if (mutAction != null) {
                    EnumMRAction enumAction = mutAction.getAction();
                    CloudComponents cloudComp = mutAction.getComponent();


                    // Actions on other components are ignored, and a null component makes the enum
                    // switch throw NullPointerException. Several net actions compound on the same
                    // cloud, and the last one decides cloudRet.
                    switch (cloudComp) {
                        //only adapt the net components
                        case eCOMPONENT_NET:
                            cloudRet = this.handleNetComponent(cloudIn, nMutationOperator, enumAction);
                            break;
                    }
                }
            }
        }
        return cloudRet;
    }

    /**
     * Mutation operator 1.
     * Mutates the CPU and IO components of a random selection of nodes;
     * the remaining components leave the cloud unchanged.
     */
    private Cloud mutationOperator_1(final Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList) throws Exception {
        Cloud cloudRet = null;

        //will use to modify the specification of the nodes
        LinkedList<Integer> nodesMutatedList = this.selectRandomNodesByPerc(cloudIn, 30);
        // If the cloud is null or the list holds no non-null action, cloudRet stays null and
        // performMutationAction throws.
        if (mutActionList != null && nodesMutatedList != null) {
            for (MRMutationAction mutAction : mutActionList) {

                //process the information of the current mutation action
                if (mutAction != null) {
                    EnumMRAction enumAction = mutAction.getAction();
                    CloudComponents cloudComp = mutAction.getComponent();
                    Characteristic characteristic = mutAction.getCharacteristic();

                    //once we have the specification of the mutation action, we are going to perform the change
                    switch (cloudComp) {
                        case eCOMPONENT_CPU:
                            //we are going to change something of the CPU
                            cloudRet = this.handleCpuComponent(cloudIn, nodesMutatedList, nMutationOperator, enumAction, characteristic);
                            break;
                        case eCOMPONENT_MEM:
                            cloudRet = cloudIn;
                            break;

                        case eCOMPONENT_IO:
                            cloudRet = this.handleIoComponent(cloudIn, nodesMutatedList, nMutationOperator, enumAction, characteristic);
                            break;
                        case eCOMPONENT_NET:
                            cloudRet = cloudIn;
                            break;
                        default:
                            cloudRet = cloudIn;
                            break;
                    }
                }
            }
        }
        return cloudRet;
    }

    private Cloud handleMemComponent(Cloud cloudIn, LinkedList<Integer> nodesMutatedList, int nMutationOperator, EnumMRAction enumAction) {
        Cloud cloudRet = null;
        //memory mutation is not supported, no cloud is returned
        return cloudRet;
    }

    /**
     * Mutation operator 2. Based on the amount of scale factor (double)
     * change the network bandwidth from actual value to the scaled value
     * In this mutation operator we will modify the cloud specification.
     */
    private Cloud mutationOperator_2(final Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList) throws Exception {
        Cloud cloudRet = null;

        //process the mutation list of actions
        if (mutActionList != null) {
            for (MRMutationAction mutAction : mutActionList) {

                //process the information of the current mutation action
                if (mutAction != null) {
                    EnumMRAction enumAction = mutAction.getAction();
                    CloudComponents cloudComp = mutAction.getComponent();


                    // As in operator 3, only net actions count, and each one compounds on the same
                    // cloud.
                    switch (cloudComp) {
                        //only adapt the net components
                        case eCOMPONENT_NET:
                            cloudRet = this.handleNetComponent(cloudIn, nMutationOperator, enumAction);
                            break;
                    }
                }
            }
        }
        return cloudRet;
    }

    /**
     * Method that make the action over the net component depending of the
     * mutation operator (2 or 3) and the action
     */
    private Cloud handleNetComponent(Cloud cloudIn, int nMutationOperator, EnumMRAction enumAction) throws Exception {
        Cloud cloudRet = null;
        // For operator 3 an increase in performance lowers the latency, and a decrease raises it.
        // Other actions, or operators other than 2 and 3, return null.
        switch (enumAction) {
            case eINCREASE:
                if (nMutationOperator == 2)
                    cloudRet = increaseNetBandwidth(cloudIn);
                else if (nMutationOperator == 3)
                    cloudRet = decreaseNetLatency(cloudIn);

                break;
            case eDECREASE:
                if (nMutationOperator == 2)
                    cloudRet = decreaseNetBandwidth(cloudIn);
                else if (nMutationOperator == 3)
                    cloudRet = increaseNetLatency(cloudIn);
                break;
        }
        return cloudRet;
    }

    /**
     * Method to increase the network bandwidth
     */
    private Cloud increaseNetBandwidth(Cloud cloudIn) throws Exception {
        //obtain randomly the factor to increase the bandwidth, between 1.1 and 5
        double dFactor = AuxFunctions.generateFactor(1.1, 5);
        long lBandwidth = cloudIn.getNetBandwidth();
        long lNewBandwidth = (long) (lBandwidth * dFactor);
        // The check runs before the set, so a failure leaves the bandwidth untouched. For example,
        // 50000 * 2.0 = 100000 passes, while 40000 * 2.0 = 80000 throws.
        if (lNewBandwidth < 100000) {
            throw new Exception("The minimum bandwidth has been reached");
        } else
            cloudIn.setNetBandwidth(lNewBandwidth);
        return cloudIn;
    }

    /**
     * Method to increase the network latency
     */
    private Cloud increaseNetLatency(Cloud cloudIn) throws Exception {
        //obtain randomly the factor to increase the latency, between 1.1 and 5
        double dFactor = AuxFunctions.generateFactor(1.1, 5);
        long lLatency = cloudIn.getNetLatency();
        // The cast truncates. For example, 1000 * 4.0 = 4000 reaches the upper bound and throws,
        // while a starting latency of 0 always fails the lower bound.
        long lNewLatency = (long) (lLatency * dFactor);

        //TODO: Adapt the limits to real ones
        if (lNewLatency < 1 || lNewLatency >= 3600)
            throw new Exception("The minimum/maximum latency has been reached");
        else
            cloudIn.setNetLatency(lNewLatency);
        return cloudIn;
    }

    /**
     * Method to decrease the network bandwidth
     */
    private Cloud decreaseNetBandwidth(Cloud cloudIn) throws Exception {
        //generate randomly the factor to decrease the bandwidth, between 0.1 and 1
        double dFactor = AuxFunctions.generateFactor(0.1, 1);
        long lBandwidth = cloudIn.getNetBandwidth();
        long lNewBandwidth = (long) (lBandwidth * dFactor);
        // For example, 200000 * 0.4 = 80000 is below the floor and throws; the stored bandwidth is
        // only replaced when the new value passes.
        if (lNewBandwidth < 100000) {
            throw new Exception("The minimum bandwidth has been reached");
        } else
            cloudIn.setNetBandwidth(lNewBandwidth);
        return cloudIn;
    }

    /**
     * Service that decrease the network latency
     */
    private Cloud decreaseNetLatency(Cloud cloudIn) throws Exception {
        //generate randomly the factor to decrease the latency, between 0.1 and 1
        double dFactor = AuxFunctions.generateFactor(0.1, 1);
        long lLatency = cloudIn.getNetLatency();
        // Truncation can reach 0: 5 * 0.1 = 0.5 becomes 0 and throws, leaving the latency
        // unchanged.
        long lNewLatency = (long) (lLatency * dFactor);
        if (lNewLatency < 1)
            throw new Exception("The minimum latency has been reached");
        else
            cloudIn.setNetLatency(lNewLatency);
        return cloudIn;
    }

    /**
     * Mutation operator 7: Remove a Rack randomly of the Cloud
     */
    private Cloud mutationOperator_7(final Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList) {

        // The action list is not used by this operator. A null cloud is returned as is and then
        // rejected by performMutationAction.
        if (cloudIn != null) {
            //TODO Control when to apply this mutation operation to ensure that the minimum resources to run an execution are ensured
            int nTotalRacks = cloudIn.getTotalRacks();

            //generate a rack index between 0 and the last rack of the cloud
            int nSelectedRack = (int) AuxFunctions.generateFactor(0, nTotalRacks);
            cloudIn.deleteRack(nSelectedRack);
        }
        return cloudIn;
    }

    /**
     * Mutation operator 8, not implemented: always returns null
     */
    private Cloud mutationOperator_8(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList) {
        Cloud cloudRet = null;
        return cloudRet;
    }
}
