package mutation.MutableCloud.actions;

import entities.cloud.Cloud;
import entities.cloud.CloudNode;
import entities.cloud.Cpu;
import entities.cloud.Storage;

import java.util.LinkedList;
import java.util.Random;

import metamorphicRelation.expression.Characteristic;
import metamorphicRelation.expression.cloud.Performance;

import mutation.MutableCloud.EnumMRAction;

/**
 * This class represent the base operations used in several mutation operators.
 * The descendant classes could overall these operations
 *
 */
public class CMA_BaseOperations {

	/**
	 * Increase the Performance/Speed of the IO component
	 */
	private void increasePerformanceIO(CloudNode indexNode) {

		// The factor lies in [0.1, 1), so each disk's transfer rate grows by at least 10% and by
		// less than 100%. One factor is shared by all disks of the node.
		double rangeMin = (float) 0.1;
		double rangeMax = 1;
		Random r = new Random();
		double factor = rangeMin + (rangeMax - rangeMin) * r.nextDouble();

		if (indexNode != null) {
			for (int i = 0; i < indexNode.getDiskNumber(); i++) {
				Storage storageIndex = indexNode.getDisk(i);
				long lTransfer = storageIndex.getTransferRate();
				// The cast truncates: a rate of 1000 with factor 0.5 becomes 1500, while a rate of
				// 5 with factor 0.1 stays at 5.
				lTransfer = lTransfer + (long) (lTransfer * factor);
				storageIndex.setTransferRate(lTransfer);
			}
		}
	}

	/**
	 * Decrease the Performance/Speed of the IO component
	 */
	private void decreasePerformanceIO(CloudNode indexNode) {

		double rangeMin = (float) 0.1;
		double rangeMax = 1;
		Random r = new Random();
		double factor = rangeMin + (rangeMax - rangeMin) * r.nextDouble();

		if (indexNode != null) {
			for (int i = 0; i < indexNode.getDiskNumber(); i++) {
				Storage storageIndex = indexNode.getDisk(i);
				long lTransfer = storageIndex.getTransferRate();
				// Scales the rate to between 10% and 100% of its old value, e.g. 1000 * 0.25 =
				// 250; rates below 10 can truncate to 0.
				lTransfer = (long) (lTransfer * factor);
				storageIndex.setTransferRate(lTransfer);
			}
		}
	}

	/**
	 * Method that handles the CPU component mutation. Only the first node of the
	 * list that exists in the cloud is mutated.
	 */
	protected Cloud handleCpuComponent(Cloud cloudIn, LinkedList<Integer> nodesMutatedList, int nMutationOperator,
			EnumMRAction enumAction, Characteristic characteristic) {
		if (nodesMutatedList != null && cloudIn != null) {
			// Nodes the cloud cannot resolve are skipped. The method returns after the first
			// resolved node, so later indices are never mutated. The cloud is changed in place and
			// the same reference is returned.
			for (int nNode : nodesMutatedList) {
				CloudNode nodeIndex = cloudIn.getNodeByIndex(nNode);
				if (nodeIndex != null) {
					if (characteristic instanceof Performance) {
						if (enumAction == EnumMRAction.eINCREASE) {
							increasePerformanceCPU(nodeIndex);
						} else if (enumAction == EnumMRAction.eDECREASE) {
							decreasePerformanceCPU(nodeIndex);
						}
					} else {
						System.out.println("MutableNode::performAction - Error: unknown characteristic");
					}
					return cloudIn;
				}
			}

		} else {
			System.out.println("CA_CloudsimStorage::handleCpuComponent - ERROR, node list or cloud are null");
		}
		return cloudIn;
	}

	/**
	 * Method that handles the IO component mutation. Only the first node of the
	 * list that exists in the cloud is mutated.
	 */
	protected Cloud handleIoComponent(Cloud cloudIn, LinkedList<Integer> nodesMutatedList, int nMutationOperator,
			EnumMRAction enumAction, Characteristic characteristic) {
		if (nodesMutatedList != null && cloudIn != null) {
			for (int nNode : nodesMutatedList) {
				CloudNode nodeIndex = cloudIn.getNodeByIndex(nNode);
				if (nodeIndex != null) {
					if (characteristic instanceof Performance) {
						if (enumAction == EnumMRAction.eINCREASE)
							increasePerformanceIO(nodeIndex);
						else if (enumAction == EnumMRAction.eDECREASE)
							decreasePerformanceIO(nodeIndex);
					}

					else
						System.out.println("MutableNode::performAction - Error: unknown characteristic");
					return cloudIn;
				}
			}

		} else {
			System.out.println("CA_CloudsimStorage::handleCpuComponent - ERROR, node list or cloud are null");
		}
		return cloudIn;
	}

	/**
	 * Decrease the Performance/Speed of the CPU component
	 */
	private void decreasePerformanceCPU(CloudNode node) {
		if (node != null) {
			double rangeMin = (float) 0.1;
			double rangeMax = 1;
			Random r = new Random();
			double factor = rangeMin + (rangeMax - rangeMin) * r.nextDouble();

			for (int i = 0; i < node.getCpuNumber(); i++) {
				Cpu cpuIndex = node.getCpu(i);
				long lCpuPower = cpuIndex.getlPower();
				lCpuPower = (long) (lCpuPower * factor);
				cpuIndex.setlPower(lCpuPower);
			}
		}
	}

	/**
	 * Increase the Performance/Speed of the CPU component
	 */
	private void increasePerformanceCPU(CloudNode node) {
		double rangeMin = (float) 0.0;
		double rangeMax = 2;
		Random r = new Random();
		// The factor lies in [0, 2), so power grows by up to, but not including, threefold, e.g.
		// 1000 with factor 1.5 becomes 2500. A factor of 0 leaves it unchanged.
		double factor = rangeMin + (rangeMax - rangeMin) * r.nextDouble();

		// There is no null guard here, so the node must be non-null; handleCpuComponent only
		// passes resolved nodes.
		for (int i = 0; i < node.getCpuNumber(); i++) {
			Cpu cpuIndex = node.getCpu(i);
			long lCpuPower = cpuIndex.getlPower();
			lCpuPower = (long) (lCpuPower + lCpuPower * factor);
			cpuIndex.setlPower(lCpuPower);
		}
	}

	/**
	 * Method that generates a list of Integer that represent the nodes that will
	 * mutated. This list is calculated considering the percentage that we want to
	 * affect from the set of all nodes. It is used by several Mutation Operators.
	 */
	public LinkedList<Integer> selectRandomNodesByPerc(Cloud cloudIn, int nPercAffectedNodes) {
		LinkedList<Integer> nodesMutated = null;
		if (cloudIn != null) {
			Random rand = new Random();
			nodesMutated = new LinkedList<Integer>();

			float fPercAffectedNodes = nPercAffectedNodes;
			float fTotalNodes = cloudIn.getNumHosts();

			// Calculate how many nodes we are going to be affected
			int numNodesAffected = (int) (fTotalNodes * (fPercAffectedNodes / 100));
			// Caps percentages above 100 at the host count, which also lets the duplicate-free
			// loop below finish.
			numNodesAffected = Math.min(numNodesAffected, cloudIn.getNumHosts());

			// No repeated nodes are possible
			for (int i = 0; i < numNodesAffected; i++) {
				int nRandomNode;
				do {
					// Draws a 0-based host index in [0, numHosts - 1]. Redrawing until the index
					// is unused keeps the list free of duplicates.
					nRandomNode = rand.nextInt((cloudIn.getNumHosts() - 1 - 0) + 1) + 0;
				} while (nodesMutated.contains(nRandomNode));
				nodesMutated.add(nRandomNode);
			}
		}
		return nodesMutated;
	}

}
