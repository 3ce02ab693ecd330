package mutation.MutableCloud.actions;

import auxiliar.AuxFunctions;

import entities.cloud.Cloud;
import entities.cloud.Network;

import java.util.LinkedList;

import metamorphicRelation.expression.Characteristic;
import metamorphicRelation.expression.cloud.CloudComponents;

import mutation.MutableCloud.EnumMRAction;
import mutation.MutableCloud.MRMutationAction;

/**
 *
 * Class in charge of the actions transferring the MR mutation actions to the Mutation actions for actuate over the cloud definition.
 * In some functions, due to coherence between the different mutation operators is mandatory implement these actions in a specific class.
 * In this case, this class operates over the SimGrid cloud model and using actions of CMA_BaseOperations actions
 */

//------------------------------------------------------------------------------------------------------------------------------------

public class CMA_SimGrid extends CMA_BaseOperations implements CloudMutationAction {

    public CMA_SimGrid(){ super();}

    /**
     * Function method overrides performMutationAction of the CloudMutationAction interface, in charge of actuate over the
     * mutation action. IMPORTANT - Actions in this method have to be used when the precondition
     * (Based on the description proportioned by) are fulfilled
     * @param cloudIn - Cloud with the specific definition to be mutated
     * @param nMutationOperator - Cloud mutator to be applied
     * @param mutActionList - Entities in charge of actuate over the description of the cloud
     * @return Mutated cloud
     * @throws Exception - If the mutated cloud could not be constructed
     */
    @Override
    public Cloud performMutationAction(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList) throws Exception {
        // Stays null unless one of the operators below returns a cloud.
        Cloud cloudRet = null;

        // Depending on the cloud mutation operator we do need go for one action or other
        switch(nMutationOperator) {
            case 1:{ //S1: Permutation of performance components
                cloudRet = this.mutationOperator_1(cloudIn, nMutationOperator, mutActionList);
                break;
            }
            case 2:{ //S2: Modification of the net bandwidth
                cloudRet = this.mutationOperator_2(cloudIn, nMutationOperator, mutActionList);
                break;
            }
            case 3:{ //S3: Modification of the net latency
                cloudRet = this.mutationOperator_3(cloudIn, nMutationOperator, mutActionList);
                break;
            }
            case 4:{ //S4: Scale Up and down CPU (Homogenous)
                cloudRet = this.mutationOperator_4(cloudIn, nMutationOperator, mutActionList);
                break;
            }
            case 5:{ //S5: Scale Up and down memory capacity (Homogenous)
                cloudRet = this.mutationOperator_5(cloudIn, nMutationOperator, mutActionList);
                break;
            }
            case 6:{ //S6: Scale Up and down IO capacity (Homogenous)
                cloudRet = this.mutationOperator_6(cloudIn, nMutationOperator, mutActionList);
                break;
            }
            case 7:{ //S7:  Delete a cluster
                cloudRet = this.mutationOperator_7(cloudIn, nMutationOperator, mutActionList);
                break;
            }
            case 8:{ //S8: Scale Up and down CPU (Non-Homogeneous)
                cloudRet = this.mutationOperator_8(cloudIn, nMutationOperator, mutActionList);
                break;
            }
            default: break;
        }

        // A null from any operator becomes an exception here, so callers never receive null. This
        // covers operators 4, 5, 6 and 8, numbers outside 1 to 8, a null action list, and
        // operators 2 or 3 when the list holds no NET action.
        if (cloudRet == null){
            System.out.println("CA_CloudsimStorage::performAction - Error constructing the cloud model, bad network!!!");
            throw new Exception("Error constructing the cloud model, bad network");
        }

        return cloudRet;
    }

    /**
     * Select the action of permutation over components, between the different nodes. The only components
     * working in the infrastructure are: CPU, MEM, IO and NET
     * @param cloudIn - Cloud with the specific definition to be mutated
     * @param nMutationOperator - Cloud mutator to be applied
     * @param mutActionList - Entities in charge of actuate over the description of the cloud
     * @return Mutated cloud if it is possible. NULL otherwise
     */
    private Cloud mutationOperator_1(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList){

        Cloud cloudRet = null;

        // Select the amount of nodes that are going to be involved in the mutation (Then it is
        // assumed that the 30% are always selected)
        LinkedList<Integer> nodesMutatedList = this.selectRandomNodesByPerc(cloudIn, 30);

        // Check the input parameters
        if (mutActionList == null || nodesMutatedList == null){
            // Returning null here makes performMutationAction throw.
            return cloudRet;
        }

        // For each defined action, implement the permutation
        for(MRMutationAction mutAction:mutActionList){

            // Null entries are skipped. Each action overwrites cloudRet, so the result of the last
            // non-null action is returned. An empty list, or one of only nulls, returns null and
            // makes the caller throw.
            if (mutAction != null) {

                // Get the action characteristics
                EnumMRAction enumAction = mutAction.getAction();
                CloudComponents cloudComp = mutAction.getComponent();
                Characteristic characteristic = mutAction.getCharacteristic();

                // Select the type of operations required by the action
                switch (cloudComp) {

                    case eCOMPONENT_CPU: { //CPU Component
                        // The node selection above is made once, so every CPU and IO action in the
                        // list works on the same 30% of nodes.
                        cloudRet = handleCpuComponent(cloudIn, nodesMutatedList, nMutationOperator, enumAction, characteristic);
                        break;
                    }
                    case eCOMPONENT_MEM: { //MEM Component
                        // MEM actions return the input cloud unchanged.
                        cloudRet = cloudIn;
                        /* TODO: Handle NUMAS - To be thought about */
                        break;
                    }
                    case eCOMPONENT_IO: { //IO Component
                        cloudRet = handleIoComponent(cloudIn, nodesMutatedList, nMutationOperator, enumAction, characteristic);
                        break;
                    }
                    // NET actions do nothing in this operator; the input cloud is returned
                    // unchanged.
                    case eCOMPONENT_NET: { //Network (Not acting over the network in this operator)
                        cloudRet = cloudIn;
                        break;
                    }
                    default:
                        cloudRet = cloudIn;
                        break;
                }
            }
        }

        return cloudRet;
    }

    /**
     * Modification of the bandwidth of a network link, increasing or decreasing it
     * depending on the requested action
     * @param cloudIn - Cloud with the specific definition to be mutated
     * @param nMutationOperator - Cloud mutator to be applied
     * @param mutActionList - Entities in charge of actuate over the description of the cloud
     * @return Mutated cloud if it is possible. NULL otherwise
     */
    private Cloud mutationOperator_2(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList)
            throws Exception {

        Cloud cloudRet = null;

        if (mutActionList != null){

            // Each NET action changes cloudIn itself, so several NET actions pile up on the same
            // cloud and the last result is returned. If a later action throws, the changes from
            // earlier actions stay applied.
            for(MRMutationAction mutAction:mutActionList){

                if (mutAction != null){

                    // Get the action parts
                    EnumMRAction enumAction = mutAction.getAction();
                    CloudComponents cloudComp = mutAction.getComponent();

                    switch (cloudComp) {

                        // Non-NET components are ignored; a list without a NET action leaves the
                        // result null.
                        case eCOMPONENT_NET: {
                            cloudRet = this.handleNetComponent(cloudIn, nMutationOperator, enumAction);
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }

        return cloudRet;
    }

    /**
     * Implement the logic behind check and guarantee the transformation associated with the required
     * network component
     * @param cloudIn - Cloud with the specific definition to be mutated
     * @param nMutationOperator - Cloud mutator to be applied (2: bandwidth, 3: latency)
     * @param enumAction - Increase or decrease action
     * @return Mutated cloud if it is possible. NULL otherwise
     * @throws Exception - If the new network value is out of its limits
     */
    private  Cloud handleNetComponent(Cloud cloudIn, int nMutationOperator, EnumMRAction enumAction) throws Exception {
        Cloud cloudRet = null;

        // For operator 3 the direction is inverted: eINCREASE lowers the latency and eDECREASE
        // raises it. Any other operator number or action leaves the result null.
        switch (enumAction){

            case eINCREASE:{

                if (nMutationOperator == 2) {
                    cloudRet = this.increaseNetBandwidth(cloudIn);

                }else if (nMutationOperator == 3) {
                    cloudRet = this.decreaseNetLatency(cloudIn);
                }

                break;
            }
            case eDECREASE:{

                if (nMutationOperator == 2) {
                    cloudRet = this.decreaseNetBandwidth(cloudIn);

                }else if (nMutationOperator == 3){
                    cloudRet = this.increaseNetLatency(cloudIn);
                }

                break;
            }
            default:
                break;
        }

        return cloudRet;

    }

    /**
     * Modification of the latency of a network link, increasing or decreasing it
     * depending on the requested action
     * @param cloudIn - Cloud with the specific definition to be mutated
     * @param nMutationOperator - Cloud mutator to be applied
     * @param mutActionList - Entities in charge of actuate over the description of the cloud
     * @return Mutated cloud if it is possible. NULL otherwise
     */
    private Cloud mutationOperator_3 (Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList) throws Exception {

        Cloud cloudRet = null;

        if (mutActionList != null) {

            // Review all the action and implement the needed operation
            for (MRMutationAction mutAction : mutActionList) {

                if (mutAction != null) {

                    // Get the action parts
                    EnumMRAction enumAction = mutAction.getAction();
                    CloudComponents cloudComp = mutAction.getComponent();

                    switch (cloudComp) {

                        case eCOMPONENT_NET: {
                            // Same in-place behaviour as operator 2: NET actions accumulate on
                            // cloudIn and other components are ignored.
                            cloudRet = this.handleNetComponent(cloudIn, nMutationOperator, enumAction);
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }

        return cloudRet;
    }

    /**
     * Scale up and down the CPU (homogeneous). Not implemented
     * @param cloudIn - Cloud with the specific definition to be mutated
     * @param nMutationOperator - Cloud mutator to be applied
     * @param mutActionList - Entities in charge of actuate over the description of the cloud
     * @return Always NULL
     */
    private Cloud mutationOperator_4 (Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList){
        // Operator not implemented yet
        return null;
    }

    /**
     * Scale up and down the memory capacity (homogeneous). Not implemented
     * @param cloudIn - Cloud with the specific definition to be mutated
     * @param nMutationOperator - Cloud mutator to be applied
     * @param mutActionList - Entities in charge of actuate over the description of the cloud
     * @return Always NULL
     */
    private Cloud mutationOperator_5(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList){
        // Always null, so operator 5 always ends in the exception in performMutationAction.
        return null;
    }

    /**
     * Scale up and down the IO capacity (homogeneous). Not implemented
     * @param cloudIn - Cloud with the specific definition to be mutated
     * @param nMutationOperator - Cloud mutator to be applied
     * @param mutActionList - Entities in charge of actuate over the description of the cloud
     * @return Always NULL
     */
    private Cloud mutationOperator_6(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList){
        // Always null, so operator 6 always ends in the exception in performMutationAction.
        return null;
    }

    /**
     * Specific approach - Delete a cluster if it is required
     * @param cloudIn - Cloud with the specific definition to be mutated
     * @param nMutationOperator - Cloud mutator to be applied
     * @param mutActionList - Entities in charge of actuate over the description of the cloud
     * @return Mutated cloud if it is possible. NULL otherwise
     */
    private Cloud mutationOperator_7(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList) {

        if (cloudIn != null) {

            int nTotalClusters = cloudIn.getTotalClusters();
            // The drawn double is truncated to an int and used directly as the cluster index
            // passed to deleteCluster.
            int nSelectedCluster = (int) AuxFunctions.generateFactor(0.0, nTotalClusters);

            // Delete a cluster randomly
            cloudIn.deleteCluster(nSelectedCluster);
        }
        // The cluster is deleted from cloudIn in place, and that same object is returned. A null
        // input returns null, which makes the caller throw. mutActionList is not read.
        return cloudIn;
    }

    /**
     * Scale up and down the CPU (non-homogeneous). Not implemented
     * @param cloudIn - Cloud with the specific definition to be mutated
     * @param nMutationOperator - Cloud mutator to be applied
     * @param mutActionList - Entities in charge of actuate over the description of the cloud
     * @return Always NULL
     */
    private Cloud mutationOperator_8(Cloud cloudIn, int nMutationOperator, LinkedList<MRMutationAction> mutActionList){
        // Always null, so operator 8 always ends in the exception in performMutationAction.
        return null;
    }

    /**
     * Increase the bandwidth of one of the network links of the model. The connections in the model start to number from 1
     * @param cloudIn - Cloud with the specific definition to be mutated
     * @return Mutated cloud if it is possible. NULL otherwise
     * @throws Exception - If the new bandwidth is below 100000
     */
    private Cloud increaseNetBandwidth(Cloud cloudIn) throws Exception {

        if (cloudIn != null){

            // Select randomly a connection from the cloud infrastructure model
            int nTotalLinkConnections = cloudIn.getTotalConnections();
            // The drawn double is truncated to a whole link index. With 4 connections the range
            // passed is 1.0 to 3.0.
            int nSelectedConn = (int)AuxFunctions.generateFactor(1.0, nTotalLinkConnections - 1);
            Network netLink = cloudIn.getConnection(nSelectedConn);

            // An index with no link leaves the cloud unchanged and still returns it, not null.
            if (netLink != null){

                // Get the current bandwidth
                long lBandwidth = netLink.getBandwidth();

                // Multiply by a factor between 1.1 and 5
                double dFactor = AuxFunctions.generateFactor(1.1, 5.0);
                // The cast truncates toward zero, e.g. 200000 * 1.5 = 300000.
                long lNewBandwidth = (long)(lBandwidth * dFactor);

                // The check runs before setBandwidth, so a rejected value never reaches the link.
                // For example, 50000 * 1.5 = 75000 throws, even though the bandwidth was raised.
                if (lNewBandwidth < 100000) {
                    throw new Exception("The minimum bandwidth has been reached");
                }

                // Set the value
                netLink.setBandwidth(lNewBandwidth);
            }
        }

        return cloudIn;
    }

    /**
     * Increase the latency of one of the network links of the model. The connections in the model start to number from 1
     * @param cloudIn - Cloud with the specific definition to be mutated
     * @return Mutated cloud if it is possible. NULL otherwise
     * @throws Exception - If the new latency is below 1
     */
    private Cloud increaseNetLatency(Cloud cloudIn) throws Exception {

        if (cloudIn != null){

            // Select the random link
            int nTotalLinkConnections = cloudIn.getTotalConnections();
            // Same link selection as for bandwidth: the drawn double is truncated to a whole index
            // starting from 1.
            int nSelectedConn = (int)AuxFunctions.generateFactor(1.0, nTotalLinkConnections - 1);
            Network netLink = cloudIn.getConnection(nSelectedConn);

            if (netLink != null){

                // Get the current latency
                long lLatency = netLink.getLatency();

                // Multiply the latency by a factor between 1.1 and 5
                double dFactor = AuxFunctions.generateFactor(1.1, 5.0);
                // The cast truncates toward zero, e.g. 10 * 2.3 = 23. A current latency of 0 stays
                // 0 and throws below.
                long lNewLatency = (long)(lLatency * dFactor);

                // The check runs before setLatency, so a rejected value never reaches the link.
                if (lNewLatency < 1) {
                    throw new Exception("The minimum/maximum latency has been reached");
                }

                // Set the value
                netLink.setLatency(lNewLatency);
            }
        }

        // cloudIn is changed in place and returned even when no link was found.
        return cloudIn;
    }

    /**
     * Decrease the bandwidth of one of the network links of the model to between 10% and 100% of the current one
     * @param cloudIn - Cloud with the specific definition to be mutated
     * @return Mutated cloud if it is possible. NULL otherwise
     * @throws Exception - The minimum bandwidth defined is 1
     */
    private Cloud decreaseNetBandwidth(Cloud cloudIn) throws Exception {

        if (cloudIn != null){

            // Select randomly a connection from the cloud infrastructure model
            int nTotalLinkConnections = cloudIn.getTotalConnections();
            // Same link selection as increaseNetBandwidth.
            int nSelectedConn = (int)AuxFunctions.generateFactor(1.0, nTotalLinkConnections - 1);
            Network netLink = cloudIn.getConnection(nSelectedConn);

            if (netLink != null){

                // Get the current bandwidth
                long lBandwidth = netLink.getBandwidth();

                // Decrease the bandwidth a factor between [100% <-> 10%]
                double dFactor = AuxFunctions.generateFactor(0.1, 1.0);
                // The cast truncates toward zero, e.g. 1000 * 0.25 = 250.
                long lNewBandwidth = (long)(lBandwidth * dFactor);

                // The check runs before setBandwidth, so a rejected value never reaches the link.
                // For example, 5 * 0.15 = 0.75 truncates to 0 and throws.
                if (lNewBandwidth < 1) {
                    throw new Exception("The minimum bandwidth has been reached");
                }

                // Set the value
                netLink.setBandwidth(lNewBandwidth);
            }
        }

        // cloudIn is changed in place and returned even when no link was found.
        return cloudIn;
    }

    /**
     * Decrease the latency of one of the network links of the model. The connections in the model start to number from 1
     * @param cloudIn - Cloud with the specific definition to be mutated
     * @return Mutated cloud if it is possible. NULL otherwise
     * @throws Exception - If the new latency is below 1 or reaches 3600
     */
    private Cloud decreaseNetLatency(Cloud cloudIn) throws Exception {

        if (cloudIn != null){

            // Select the random link
            int nTotalLinkConnections = cloudIn.getTotalConnections();
            // Same link selection as increaseNetBandwidth.
            int nSelectedConn = (int)AuxFunctions.generateFactor(1.0, nTotalLinkConnections - 1);
            Network netLink = cloudIn.getConnection(nSelectedConn);

            if (netLink != null){

                // Get the current latency
                long lLatency = netLink.getLatency();

                // Change the latency value to between 10% and 100% of the current value
                double dFactor = AuxFunctions.generateFactor(0.1, 1.0);
                // The cast truncates toward zero, e.g. 100 * 0.37 = 37.
                long lNewLatency = (long)(lLatency * dFactor);

                // Both bounds apply after truncation. For example, 4000 * 0.9 = 3600 throws at the
                // upper bound, and 3 * 0.2 = 0.6 truncates to 0 and throws at the lower bound.
                if (lNewLatency < 1 || lNewLatency >= 3600) {
                    throw new Exception("The minimum/maximum latency has been reached");
                }

                // Set the value
                netLink.setLatency(lNewLatency);
            }
        }

        // cloudIn is changed in place and returned even when no link was found.
        return cloudIn;
    }
}
