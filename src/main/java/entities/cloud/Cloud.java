/*
 * Keeps a flattened inventory of a cloud platform. insertCloudZone walks a zone and its nested
 * sub-zones recursively, copying their clusters, racks, nodes, routes, zone routes, routers and
 * network connections into per-kind lists and counters. Racks can also be added directly,
 * optionally attaching them to a parent cluster found by id. Delete methods remove nodes, racks
 * and clusters from these lists and, for clusters, from the owning zone. Query methods average
 * node power and I/O rate over nodeList, while latency and bandwidth come from the single network
 * set by addNetwork.
 */
package entities.cloud;

import dataParser.IPlatformInfo;
import dataParser.cloud.ECloudSimulator;

import java.util.LinkedList;

import transformations.IModel;

public class Cloud implements IModel {

    /**
     * Returned by getModelInfo; stays null until setPlatformInfo is called.
     */
    IPlatformInfo platInfo;
    /**
     * The counters only grow as items are inserted; deletions change the lists but never decrement
     * a counter.
     */
    int nTotalClusters;
    int nTotalNodes;
    int nTotalRacks;
    int nTotalLinks;
    int nTotalSwitches;

    int nTotalZones;
    /**
     * Deepest nesting level reached by analyseZone, where zones passed to insertCloudZone are
     * level 0.
     */
    int nZoneLevel;
    int nTotalNetworkConn;
    int nTotalConnections;
    int nTotalZoneRoute;

    String strCloudId;

    LinkedList<CloudCluster> clusterList;
    LinkedList<CloudNode> nodeList;
    LinkedList<Rack> rackList;
    LinkedList<CloudRouter> routerList;
    LinkedList<CloudZoneRoute> zoneRouteList;
    LinkedList<CloudRoute> routeList;
    /**
     * Network connections gathered from zones, separate from cloudNetwork, which alone backs the
     * latency and bandwidth getters and setters.
     */
    LinkedList<Network> netconList;
    Network cloudNetwork;

    /**
     * zoneList holds only zones passed to insertCloudZone, while plainZoneList also holds every
     * nested sub-zone and is the list searchZoneById scans.
     */
    LinkedList<CloudZone> zoneList;
    LinkedList<CloudZone> plainZoneList;

    public Cloud() {

        clusterList = new LinkedList<>();
        nodeList = new LinkedList<>();
        rackList = new LinkedList<>();
        routerList = new LinkedList<>();
        routeList = new LinkedList<>();
        zoneRouteList = new LinkedList<>();
        netconList = new LinkedList<>();
        cloudNetwork = null;
        zoneList = new LinkedList<>();
        plainZoneList = new LinkedList<>();

        nTotalZones = 0;
        nTotalSwitches = 0;
        nTotalLinks = 0;
        nTotalRacks = 0;
        nTotalNodes = 0;
        nZoneLevel = 0;
        nTotalClusters = 0;
        nTotalNetworkConn = 0;
    }

    public void setPlatformInfo(ECloudSimulator eCloudSimulator) {
        platInfo = eCloudSimulator;
    }

    /**
     * Only analyseZone calls this, and it passes non-null clusters; getTotalClusters reports the
     * list size instead of nTotalClusters, so it reflects clusters removed by deleteCluster.
     */
    private void insertCluster(CloudCluster cluster) {

        if (clusterList != null) {
            clusterList.add(cluster);
        }

        nTotalClusters++;
    }

    /**
     * Rewinding the rack's node cursor first makes sure every node is visited even if the rack was
     * iterated before; null nodes are skipped and the rack is not attached to any cluster.
     */
    public void insertRack(Rack rack) {
        CloudNode node;

        if (rack != null) {
            rackList.add(rack);
            rack.resetNodeIndex();
            nTotalRacks++;

            while (rack.hasNextNode() == true) {
                node = rack.getNextNode();
                if (node != null) {
                    nodeList.add(node);
                    nTotalNodes++;
                }
            }
        }
    }

    public void insertRackAndUpdateCluster(Rack rack) {
        CloudNode node;

        if (rack != null) {
            rackList.add(rack);
            rack.resetNodeIndex();
            nTotalRacks++;

            while (rack.hasNextNode() == true) {
                node = rack.getNextNode();
                if (node != null) {
                    nodeList.add(node);
                    nTotalNodes++;
                }
            }

            // The parent is looked up only among clusters already in clusterList, so if its zone
            // has not been inserted yet, the rack stays in the cloud lists without joining a
            // cluster.
            String strParentId = rack.getParentId();
            CloudCluster cluster = searchClusterById(strParentId);
            if (cluster != null) {
                cluster.insertRack(rack);
            }
        }
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares every list and the network with this
     * instance; if the class is not Cloneable, the exception is printed and null is returned.
     */
    @Override
    public Object clone() {
        Object retValue;

        retValue = null;
        try {
            retValue = super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println("CloneNotSupportedException comes out : " + e.getMessage());
        }

        return (retValue);
    }

    /**
     * Integer average of node computing power. For example, nodes of 1000, 1500 and 2001 give 4501
     * / 3 = 1500, and an empty node list gives 0.
     */
    public long getMips() {
        long lRet;
        long lMips;

        lRet = 0l;
        lMips = 0l;

        for (CloudNode indexNode : nodeList) {
            lMips += indexNode.getComputingPower();
        }

        if ((nodeList != null) && (nodeList.size() > 0)) {
            lRet = lMips / nodeList.size();
        }

        return lRet;
    }

    /**
     * Integer average of node I/O rates. For example, 100 and 250 give 350 / 2 = 175, and 0 is
     * returned whenever the summed rate is not positive.
     */
    public int getIORate() {
        int nRet;
        int nIORate;

        nRet = 0;
        nIORate = 0;

        for (CloudNode indexNode : nodeList) {
            nIORate += indexNode.getIORate();
        }

        if ((nIORate > 0) && (nodeList.size() > 0)) {
            nRet = nIORate / nodeList.size();
        }

        return nRet;
    }


    /**
     * Reports 0 when no network has been set; the two setters below do nothing in that case.
     */
    public long getNetLatency() {
        return (cloudNetwork == null ? 0 : cloudNetwork.getLatency());
    }

    public long getNetBandwidth() {
        return (cloudNetwork == null ? 0 : cloudNetwork.getBandwidth());
    }

    public void setNetLatency(long lNewLatency) {
        if (cloudNetwork != null) {
            cloudNetwork.setLatency(lNewLatency);
        }
    }

    public void setNetBandwidth(long lNewBandwidth) {
        if (cloudNetwork != null) {
            cloudNetwork.setBandwidth(lNewBandwidth);
        }
    }

    /**
     * Replaces any earlier network; the parameter shadows the field, which is why this is needed.
     */
    public void addNetwork(Network cloudNetwork) {
        this.cloudNetwork = cloudNetwork;
    }

    public int getNumHosts() {
        return (nodeList == null ? 0 : nodeList.size());
    }

    /**
     * Returns null for an index at or past the end. Only the upper bound is checked, so a negative
     * index reaches LinkedList.get, which throws.
     */
    public CloudNode getNodeByIndex(int nNode) {
        CloudNode nodeRet;

        nodeRet = null;
        if ((nodeList != null) && (nNode < nodeList.size())) {
            nodeRet = nodeList.get(nNode);
        }

        return nodeRet;
    }

    public int getTotalRacks() {
        return (rackList == null ? 0 : rackList.size());
    }

    public int getTotalClusters() {
        return (clusterList == null ? 0 : clusterList.size());
    }

    public Rack getRack(int nRack) {
        Rack rackRet;

        rackRet = null;
        if ((rackList != null) && (nRack < rackList.size())) {
            rackRet = rackList.get(nRack);
        }

        return rackRet;
    }

    /**
     * Returns null when the index is at or past the end of clusterList.
     */
    private CloudCluster getCluster(int nSelectedCluster) {
        CloudCluster clusterRet;

        clusterRet = null;
        if ((rackList != null) && (nSelectedCluster < clusterList.size())) {
            clusterRet = clusterList.get(nSelectedCluster);
        }

        return clusterRet;
    }

    /**
     * LinkedList.remove removes the first element equal to the node, and does nothing if there is
     * none; nTotalNodes is left unchanged.
     */
    public void deleteNode(CloudNode nodeIndex) {
        if ((nodeIndex != null) && (nodeList != null)) {
            nodeList.remove(nodeIndex);
        }
    }

    /**
     * Removes the rack's nodes and then the rack by position. The cluster that holds the rack is
     * not told, unlike with deleteRack(Rack).
     */
    public void deleteRack(int nSelectedRack) {
        if ((rackList != null) && (nSelectedRack < rackList.size())) {
            Rack rack = getRack(nSelectedRack);
            deleteNodesOfRack(rack);
            rackList.remove(nSelectedRack);
        }
    }

    /**
     * The cluster's nodes and racks leave the cloud lists first, then the owning zone drops its
     * routes and the cluster. Removal by index is last, and stays correct because clusterList is
     * not changed in between.
     */
    public void deleteCluster(int nSelectedCluster) {
        if ((clusterList != null) && (nSelectedCluster < clusterList.size())) {
            CloudCluster cluster = getCluster(nSelectedCluster);

            if (cluster != null) {
                deleteNodesOfCluster(cluster);

                String strZoneId = cluster.getZoneId();

                CloudZone cloudZoneDel = searchZoneById(strZoneId);

                // Detach the cluster and its routes from the zone that holds it
                if (cloudZoneDel != null) {
                    cloudZoneDel.deleteRelatedRoutes(cluster);

                    cloudZoneDel.deleteCluster(cluster);
                }

            }

            clusterList.remove(nSelectedCluster);
        }
    }

    /**
     * Linear scan over plainZoneList, so nested sub-zones are found too. zoneRet is cleared
     * afterwards because a failed scan leaves it pointing at the last zone visited.
     */
    private CloudZone searchZoneById(String strZoneId) {

        int nIndex = 0;
        CloudZone zoneRet = null;
        boolean bFound = false;

        if (plainZoneList != null) {
            while ((nIndex < plainZoneList.size()) && (bFound == false)) {
                zoneRet = plainZoneList.get(nIndex);
                if (zoneRet.getId().equals(strZoneId)) {
                    bFound = true;
                }

                nIndex++;
            }
        }

        if (bFound == false) {
            zoneRet = null;
        }

        return (zoneRet);
    }

    /**
     * Membership uses equals through contains. After the nodes and the rack are removed from the
     * cloud lists, the parent cluster, found by id, drops the rack by its id; an unknown rack only
     * prints a warning.
     */
    public void deleteRack(Rack rack) {
        if ((rack != null) && (rackList != null) && (rackList.contains(rack) == true)) {
            String strParentId = rack.getParentId();
            String strRackId = rack.getId();

            deleteNodesOfRack(rack);

            rackList.remove(rack);

            strParentId = rack.getParentId();
            strRackId = rack.getId();

            CloudCluster cluster = searchClusterById(strParentId);

            if (cluster != null) {
                cluster.deleteRack(strRackId);
            }
        } else {
            System.out.println("Cloud::deleteRack-WARNING! Rack not found");
        }
    }

    /**
     * Null entries are skipped; a parent id that matches no cluster, including a null id, yields
     * null.
     */
    private CloudCluster searchClusterById(String strParentId) {

        CloudCluster clusterRet = null;

        int nIndex = 0;
        boolean bFound = false;

        while (bFound == false && nIndex < clusterList.size()) {
            clusterRet = clusterList.get(nIndex);

            if ((clusterRet != null) && (clusterRet.getId().equals(strParentId) == true)) {
                bFound = true;
            }

            nIndex++;
        }

        if (bFound == false) {
            clusterRet = null;
        }

        return (clusterRet);
    }

    /**
     * Rewinds the rack's cursor and removes each of its nodes from nodeList; the rack itself keeps
     * its nodes.
     */
    private void deleteNodesOfRack(Rack rack) {
        if (rack != null) {
            CloudNode nodeIndex;

            rack.resetNodeIndex();

            while (rack.hasNextNode() == true) {
                nodeIndex = rack.getNextNode();

                deleteNode(nodeIndex);
            }
        }
    }

    /**
     * Removes the cluster's nodes from nodeList and its racks from rackList, each walk starting
     * from a rewound cursor; the cluster object's own contents are not changed.
     */
    private void deleteNodesOfCluster(CloudCluster cluster) {
        if (cluster != null) {
            CloudNode nodeIndex;
            Rack rackIndex;

            cluster.resetNodeIndex();

            while (cluster.hasNextNode() == true) {
                nodeIndex = cluster.getNextNode();

                deleteNode(nodeIndex);
            }

            cluster.resetRackIndex();

            while (cluster.hasNextRack() == true) {
                rackIndex = cluster.getNextRack();

                if (rackIndex != null) {
                    rackList.remove(rackIndex);
                }
            }
        }
    }

    /**
     * The counter increments even for a null route, so a public caller passing null makes
     * nTotalZoneRoute exceed zoneRouteList's size.
     */
    public void insertCloudZoneRoute(CloudZoneRoute cloudZoneRoute) {
        if (cloudZoneRoute != null) {
            zoneRouteList.add(cloudZoneRoute);
        }

        nTotalZoneRoute++;
    }

    /**
     * A zone inserted here is analysed as level 0; the local nZoneLevel shadows the field of the
     * same name.
     */
    public void insertCloudZone(CloudZone cloudZone) {
        int nZoneLevel;

        nZoneLevel = 0;

        if (zoneList == null) {
            zoneList = new LinkedList<>();
        }

        zoneList.add(cloudZone);
        plainZoneList.add(cloudZone);

        analyseZone(cloudZone, nZoneLevel);
    }

    /**
     * Recursive walk over a zone tree. For example, a zone with a child that has its own child
     * gives levels 0, 1 and 2, leaving the nZoneLevel field at 2.
     */
    private void analyseZone(CloudZone cloudZone, int nZoneLevelIn) {
        CloudCluster clusterIndex;
        Rack rackIndex;
        CloudRoute routeIndex;
        CloudRouter routerIndex;
        CloudZoneRoute zoneRouteIndex;
        Network netIndex;

        if (cloudZone != null) {
            if (nZoneLevelIn > nZoneLevel) {
                nZoneLevel = nZoneLevelIn;
            }

            // Only this reset is called; the later rack, route, router and connection loops
            // advance the zone's other cursors without resetting them here.
            cloudZone.resetIndex();
            while (cloudZone.hasNextCluster() == true) {
                clusterIndex = cloudZone.getNextCluster();
                if (clusterIndex != null) {
                    insertCluster(clusterIndex);
                }
            }

            while (cloudZone.hasNextRack() == true) {
                rackIndex = cloudZone.getNextRack();
                if (rackIndex != null) {
                    insertRack(rackIndex);
                }
            }

            while (cloudZone.hasNextZoneRoute() == true) {
                zoneRouteIndex = cloudZone.getNextZoneRoute();
                if (zoneRouteIndex != null) {
                    insertCloudZoneRoute(zoneRouteIndex);
                }
            }

            // Routes feed nTotalConnections, which getTotalConnections and the Routes line of the
            // summaries report.
            while (cloudZone.hasNextRoute() == true) {
                routeIndex = cloudZone.getNextRoute();
                if (routeIndex != null) {
                    routeList.add(routeIndex);
                    nTotalConnections++;
                }
            }

            // Routers are counted in nTotalSwitches, which getTotalRouters returns.
            while (cloudZone.hasNextRouter() == true) {
                routerIndex = cloudZone.getNextRouter();
                if (routerIndex != null) {
                    routerList.add(routerIndex);
                    nTotalSwitches++;
                }
            }

            while (cloudZone.hasNextNetConn() == true) {
                netIndex = cloudZone.getNextNetConn();
                if (netIndex != null) {
                    netconList.add(netIndex);
                    nTotalNetworkConn++;
                }
            }

            LinkedList<CloudZone> cloudZoneList = cloudZone.getCloudZoneList();

            // Sub-zones are flattened into plainZoneList and analysed one level deeper
            if (cloudZoneList != null) {

                // Each child gets its level and joins plainZoneList before its own children are
                // analysed, so plainZoneList ends up in pre-order.
                for (CloudZone zoneIndex : cloudZoneList) {
                    zoneIndex.setLevel(nZoneLevelIn + 1);

                    plainZoneList.add(zoneIndex);

                    analyseZone(zoneIndex, nZoneLevelIn + 1);
                }
            }
        }
    }

    @Override
    public IPlatformInfo getModelInfo() {
        return platInfo;
    }

    /**
     * Returns the live list of top-level zones only, not the nested ones.
     */
    public LinkedList<CloudZone> getZoneList() {
        return zoneList;
    }

    public int getTotalConnections() {
        return nTotalConnections;
    }

    private int getNetworkConn() {
        return nTotalNetworkConn;
    }

    private int getTotalRouters() {
        return nTotalSwitches;
    }

    /**
     * Indexes into the connections gathered from zones, not into cloudNetwork; null past the end.
     */
    public Network getConnection(int nSelectedConn) {
        Network netRet = null;

        if ((netconList != null) && (nSelectedConn < netconList.size())) {
            netRet = netconList.get(nSelectedConn);
        }

        return netRet;
    }

    /**
     * Cluster, rack and node totals are list sizes and reflect deletions, while router,
     * connection, route and zone-route totals come from counters that only grow.
     */
    public void printResume() {

        System.out.println("=================================");

        System.out.printf("Total clusters %d\n", getTotalClusters());
        for (CloudCluster cloudIndex : clusterList) {
            System.out.printf("\u00b7\t> Cluster [%s]: Radical <%s> NumNodes <%d>\n",
                    cloudIndex.getId(),
                    cloudIndex.getRadical(),
                    cloudIndex.getNumNodes());
        }

        System.out.printf("Total routers %d\n", nTotalSwitches);
        for (CloudRouter routerIndex : routerList) {
            System.out.printf("\u00b7\t> Router [%s]\n", routerIndex.getId());
        }

        System.out.printf("Total racks %d\n", getTotalRacks());
        System.out.printf("Total nodes %d\n", getNumHosts());

        System.out.printf("Zone level %d\n", nZoneLevel);

        System.out.printf("Network conn %d\n", nTotalNetworkConn);
        for (Network netIndex : netconList) {
            System.out.printf("\u00b7\t> Network [%s-%s] : Bw %d, Lat: %d\n",
                    netIndex.getZoneId(),
                    netIndex.getName(),
                    netIndex.getBandwidth(),
                    netIndex.getLatency());
        }

        System.out.printf("Routes  %d\n", nTotalConnections);
        for (CloudRoute routeIndex : routeList) {
            System.out.printf("\u00b7\t> Route [%s-%s] \n",
                    routeIndex.getStrSource(),
                    routeIndex.getStrDest());
        }

        System.out.printf("ZoneRoutes  %d\n", nTotalZoneRoute);
        for (CloudZoneRoute zoneRouteIndex : zoneRouteList) {
            System.out.printf("\u00b7\t> ZoneRoute [%s-%s] \n",
                    zoneRouteIndex.getStrSource(),
                    zoneRouteIndex.getStrDest());
        }
    }

    /**
     * POWER is the per-node average from getMips, not a total.
     */
    public void printShortResume() {
        System.out.printf("[CLUSTERS: %d, ROUTERS: %d, NODES: %d, NETCON: %d, ROUTES: %d, POWER: %d]\n",
                getTotalClusters(),
                getTotalRouters(),
                getNumHosts(),
                getNetworkConn(),
                nTotalConnections,
                getMips());
    }
}
