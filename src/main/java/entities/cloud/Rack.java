/*
 * Holds a rack's id, its parent cluster's id and its nodes, which are walked with a CursorList
 * cursor.
 */
package entities.cloud;

import auxiliar.CursorList;

/**
 * A rack of nodes; its parent is the cluster that holds it
 */
public class Rack {

    String strId;
    String strParentId;
    /**
     * CloudCluster reads this list directly to count and flatten nodes.
     */
    CursorList<CloudNode> nodeList = new CursorList<>();

    public Rack(String strId, String strParentId) {
        this.strId = strId;
        this.strParentId = strParentId;
    }

    public String getId() {
        return strId;
    }

    public String getParentId() {
        return strParentId;
    }

    public void addNode(CloudNode node) {
        nodeList.add(node);
    }

    /**
     * Restarts the walk at the first node; addNode does not move the cursor.
     */
    public void resetNodeIndex() {
        nodeList.resetIndex();
    }

    public boolean hasNextNode() {
        return nodeList.hasNext();
    }

    public CloudNode getNextNode() {
        return nodeList.getNext();
    }
}
