package mutation.MutableCloud.actions;

import auxiliar.AuxFunctions;

import entities.cloud.Cloud;
import entities.cloud.CloudNode;

import java.util.Collections;
import java.util.LinkedList;
import java.util.function.BiConsumer;
import java.util.function.Function;

import mutation.MutableCloud.MRMutationAction;

/**
 * Crossover of two CloudSim Storage models. Between the nodes that both clouds have (same index) it
 * exchanges what each action names: the first CPU, the first disk, or (for the network) the figures of
 * the networks of the clouds; memory is not exchanged. Operator 1 takes a random share of the common
 * nodes, operator 2 the nodes from a random cut point on.
 */
public class CCA_CloudsimStorage implements CloudCrossAction {

    @Override
    public LinkedList<Cloud> performCrossAction(Cloud cloud1, Cloud cloud2, int nCrossoverOperator, LinkedList<MRMutationAction> mutActionList) throws Exception {
        LinkedList<Cloud> cloudRetList = new LinkedList<>();
        LinkedList<Integer> nodesCrossedList = selectNodes(Math.min(cloud1.getNumHosts(), cloud2.getNumHosts()), nCrossoverOperator);

        for (MRMutationAction mutAction : mutActionList) {
            switch (mutAction.getComponent()) {
                case eCOMPONENT_CPU:
                    exchangeNodeParts(cloud1, cloud2, nodesCrossedList, node -> node.getCpu(0), CloudNode::updateCpu);
                    break;
                case eCOMPONENT_IO:
                    exchangeNodeParts(cloud1, cloud2, nodesCrossedList, node -> node.getDisk(0), CloudNode::updateDisk);
                    break;
                case eCOMPONENT_NET:
                    exchangeNetwork(cloud1, cloud2);
                    break;
                default:
                    break;
            }
        }

        cloudRetList.add(cloud1);
        cloudRetList.add(cloud2);
        return cloudRetList;
    }

    /**
     * Exchanges a part (the first CPU or disk) of the nodes of the same index in the two clouds
     */
    private <T> void exchangeNodeParts(Cloud cloud1, Cloud cloud2, LinkedList<Integer> nodesCrossedList, Function<CloudNode, T> getPart,
            BiConsumer<CloudNode, T> updatePart) {
        for (int nNode : nodesCrossedList) {
            CloudNode node1 = cloud1.getNodeByIndex(nNode);
            CloudNode node2 = cloud2.getNodeByIndex(nNode);
            T part1 = getPart.apply(node1);

            updatePart.accept(node1, getPart.apply(node2));
            updatePart.accept(node2, part1);
        }
    }

    /**
     * Exchanges the figures of the networks of the two clouds
     */
    protected void exchangeNetwork(Cloud cloud1, Cloud cloud2) {
        long lBandwidth1 = cloud1.getNetBandwidth();
        long lLatency1 = cloud1.getNetLatency();

        cloud1.setNetBandwidth(cloud2.getNetBandwidth());
        cloud1.setNetLatency(cloud2.getNetLatency());
        cloud2.setNetBandwidth(lBandwidth1);
        cloud2.setNetLatency(lLatency1);
    }

    /**
     * Selects the indexes of the common nodes to cross: a random share of them (operator 1) or
     * those from a random cut point on (operator 2)
     */
    private LinkedList<Integer> selectNodes(int nCommonNodes, int nCrossoverOperator) {
        LinkedList<Integer> nodeList = new LinkedList<>();

        for (int i = 0; i < nCommonNodes; i++) {
            nodeList.add(i);
        }

        if (nCrossoverOperator == 1) {
            Collections.shuffle(nodeList);
            nodeList = new LinkedList<>(nodeList.subList(0, Math.min(nCommonNodes, 1 + (int) AuxFunctions.generateFactor(0, nCommonNodes))));
        } else {
            nodeList = new LinkedList<>(nodeList.subList((int) AuxFunctions.generateFactor(0, nCommonNodes), nCommonNodes));
        }

        return nodeList;
    }
}
