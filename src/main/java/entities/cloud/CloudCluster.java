/*
 * Models a cluster of a zone as its racks, walked with a CursorList cursor, plus a flat node list
 * rebuilt from those racks. A node walk needs resetNodeIndex first. That call copies the racks'
 * current nodes in rack order, so racks or nodes added afterwards stay unseen until the next
 * reset.
 */
package entities.cloud;

import auxiliar.CursorList;

/**
 * A cluster of a zone: its racks, and the nodes of those racks
 */
public class CloudCluster {

    String strId;
    String strZoneId;
    String strRadical;
    CursorList<Rack> rackList = new CursorList<>();
    CursorList<CloudNode> nodeList = new CursorList<>();

    public CloudCluster(String strId, String strZoneId, String strRadical) {
        this.strId = strId;
        this.strZoneId = strZoneId;
        this.strRadical = strRadical;
    }

    public String getId() {
        return strId;
    }

    public String getZoneId() {
        return strZoneId;
    }

    public String getRadical() {
        return strRadical;
    }

    public int getNumNodes() {
        // Counts straight from the racks, so the result is current even when nodeList is stale.
        return rackList.stream().mapToInt(rack -> rack.nodeList.size()).sum();
    }

    public void insertRack(Rack rack) {
        rackList.add(rack);
    }

    public void deleteRack(String strRackId) {
        // Removes every rack with that id, not only the first.
        rackList.removeIf(rack -> rack.getId().equals(strRackId));
    }

    public void resetNodeIndex() {
        // The fresh list also starts its cursor at zero. Before the first call, nodeList is empty
        // and hasNextNode returns false.
        nodeList = new CursorList<>();
        for (Rack rack : rackList) {
            nodeList.addAll(rack.nodeList);
        }
    }

    public boolean hasNextNode() {
        return nodeList.hasNext();
    }

    public CloudNode getNextNode() {
        return nodeList.getNext();
    }

    public void resetRackIndex() {
        rackList.resetIndex();
    }

    public boolean hasNextRack() {
        return rackList.hasNext();
    }

    public Rack getNextRack() {
        return rackList.getNext();
    }
}
