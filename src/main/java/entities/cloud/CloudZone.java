/*
 * Holds the contents of one zone for walking and editing: six CursorLists, each with its own
 * cursor, plus a plain list of sub-zones. Readers call resetIndex, then loop on the
 * hasNext/getNext pair of each kind. resetIndex moves all six cursors to the start but leaves
 * sub-zones alone, so each zone must be reset on its own. Adding or deleting a cluster also adds
 * or removes its racks.
 */
package entities.cloud;

import auxiliar.CursorList;

import java.util.LinkedList;

/**
 * A zone of the cloud: its clusters (with their racks), routers, network links, routes,
 * routes to other zones and sub-zones
 */
public class CloudZone {

    String strId;
    int nLevel;
    CursorList<CloudCluster> clusterList = new CursorList<>();
    CursorList<Rack> rackList = new CursorList<>();
    CursorList<CloudZoneRoute> zoneRouteList = new CursorList<>();
    CursorList<CloudRoute> routeList = new CursorList<>();
    CursorList<CloudRouter> routerList = new CursorList<>();
    CursorList<Network> netConnList = new CursorList<>();
    LinkedList<CloudZone> zoneList = new LinkedList<>();

    public CloudZone(String strId) {
        this.strId = strId;
    }

    public String getId() {
        return strId;
    }

    public void setLevel(int nLevel) {
        this.nLevel = nLevel;
    }

    public LinkedList<CloudZone> getCloudZoneList() {
        return zoneList;
    }

    /**
     * Adds the cluster and the racks it holds
     */
    public void addCluster(CloudCluster cluster) {
        clusterList.add(cluster);
        // The racks are copied from the cluster's list at this moment; racks added to the cluster
        // later do not appear here.
        rackList.addAll(cluster.rackList);
    }

    public void addRouter(CloudRouter router) {
        routerList.add(router);
    }

    public void addNetConn(Network netConn) {
        // Each link is tagged with the id of the zone that stores it.
        netConn.setZoneId(strId);
        netConnList.add(netConn);
    }

    public void addRoute(CloudRoute route) {
        routeList.add(route);
    }

    public void addZoneRoute(CloudZoneRoute zoneRoute) {
        zoneRouteList.add(zoneRoute);
    }

    public void addZone(CloudZone zone) {
        zoneList.add(zone);
    }

    public void deleteCluster(CloudCluster cluster) {
        clusterList.remove(cluster);
        // removeAll drops every rack equal to one of the cluster's, duplicates included.
        rackList.removeAll(cluster.rackList);
    }

    /**
     * Deletes the routes that start or end at the cluster
     */
    public void deleteRelatedRoutes(CloudCluster cluster) {
        // Matches by id on either end, e.g. a route from c1 to r0 goes when the cluster id is c1;
        // zone routes are kept.
        routeList.removeIf(route -> route.getStrSource().equals(cluster.getId()) || route.getStrDest().equals(cluster.getId()));
    }

    public void resetIndex() {
        clusterList.resetIndex();
        rackList.resetIndex();
        zoneRouteList.resetIndex();
        routeList.resetIndex();
        routerList.resetIndex();
        netConnList.resetIndex();
    }

    public boolean hasNextCluster() {
        return clusterList.hasNext();
    }

    public CloudCluster getNextCluster() {
        // Call hasNextCluster first: past the end, LinkedList.get throws
        // IndexOutOfBoundsException. Cursors are positions, so deletions during a walk shift the
        // elements under them.
        return clusterList.getNext();
    }

    public boolean hasNextRack() {
        return rackList.hasNext();
    }

    public Rack getNextRack() {
        return rackList.getNext();
    }

    public boolean hasNextZoneRoute() {
        return zoneRouteList.hasNext();
    }

    public CloudZoneRoute getNextZoneRoute() {
        return zoneRouteList.getNext();
    }

    public boolean hasNextRoute() {
        return routeList.hasNext();
    }

    public CloudRoute getNextRoute() {
        return routeList.getNext();
    }

    public boolean hasNextRouter() {
        return routerList.hasNext();
    }

    public CloudRouter getNextRouter() {
        return routerList.getNext();
    }

    public boolean hasNextNetConn() {
        return netConnList.hasNext();
    }

    public Network getNextNetConn() {
        return netConnList.getNext();
    }
}
