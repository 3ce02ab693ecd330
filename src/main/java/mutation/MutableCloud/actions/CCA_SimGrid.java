package mutation.MutableCloud.actions;

import entities.cloud.Cloud;
import entities.cloud.Network;

/**
 * Crossover of two SimGrid models: as for CloudSim Storage, but the network figures are those of
 * the links that both clouds have (same index)
 */
public class CCA_SimGrid extends CCA_CloudsimStorage {

    @Override
    protected void exchangeNetwork(Cloud cloud1, Cloud cloud2) {
        for (int i = 0; cloud1.getConnection(i) != null && cloud2.getConnection(i) != null; i++) {
            Network link1 = cloud1.getConnection(i);
            Network link2 = cloud2.getConnection(i);
            long lBandwidth1 = link1.getBandwidth();
            long lLatency1 = link1.getLatency();

            link1.setBandwidth(link2.getBandwidth());
            link1.setLatency(link2.getLatency());
            link2.setBandwidth(lBandwidth1);
            link2.setLatency(lLatency1);
        }
    }
}
