/*
 * Builds small cloud models in code and checks what MutableCloud.mutate, crossover,
 * createXmlFromModel and printResume do to them. One model is a CloudSim storage cloud of two
 * racks and a network; the other is a SimGrid zone tree. Each check builds fresh models, because
 * mutate and crossover change a model in place. nodeFigures, linkFigures and countChanged compare
 * per-node or per-link figures before and after a change.
 */
package mutation.MutableCloud;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import auxiliar.AuxFunctions;

import dataParser.cloud.ECloudSimulator;

import entities.cloud.Cloud;
import entities.cloud.CloudCluster;
import entities.cloud.CloudNode;
import entities.cloud.CloudRoute;
import entities.cloud.CloudRouter;
import entities.cloud.CloudZone;
import entities.cloud.CloudZoneRoute;
import entities.cloud.Cpu;
import entities.cloud.Network;
import entities.cloud.Rack;
import entities.cloud.Storage;

import zenvoVo.MRulesModel;

import java.nio.file.Path;
import java.util.LinkedList;
import java.util.List;
import java.util.function.ToLongFunction;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

import testutil.Suite;

class MutableCloudTest {
	@TempDir
	Path tmp;

	private static LinkedList<MRulesModel> rules(int nRelation) {
		// A single enabled rule for one relation. Operator 2 paired with relation 1 is expected to
		// throw because no rule is selected.
		return new LinkedList<MRulesModel>(List.of(new MRulesModel(nRelation, true)));
	}

	/**
	 * Each rack gets two nodes suffixed -0 and -1. Node i gets CPU power lPower + i and storage
	 * lPower / 100 + i, so lPower 1000 gives CPUs 1000 and 1001 and storages 10 and 11.
	 */
	private static Rack rack(String strId, String strClusterId, long lPower) {
		Rack rack = new Rack(strId, strClusterId);

		for (int i = 0; i < 2; i++) {
			CloudNode node = new CloudNode(strId + "-" + i);
			node.addCpu(new Cpu(lPower + i));
			node.addStorage(new Storage(lPower / 100 + i));
			rack.addNode(node);
		}

		return rack;
	}

	/** Two racks of two nodes and the network of the cloud */
	private static MutableCloud storageCloud(long lPower) {
		MutableCloud mutableCloud = new MutableCloud(ECloudSimulator.eCLOUDSIMSTORAGE);

		mutableCloud.addRack(rack("rack1", "cluster1", lPower));
		// The second rack doubles the figures. With lPower 1000 the four nodes hold powers 1000,
		// 1001, 2000, 2001 and storages 10, 11, 20, 21, the lists used in the crossover test.
		mutableCloud.addRack(rack("rack2", "cluster1", 2 * lPower));
		// Latency 1000 and bandwidth 10000000 are the baselines that the latency and bandwidth
		// mutations are compared against below.
		mutableCloud.addNetwork(new Network("net", 1000, 10000000));

		return mutableCloud;
	}

	/** A world zone with two sub-zones, each a cluster of two nodes, a router, a link and a route */
	private static MutableCloud simGridCloud() {
		MutableCloud mutableCloud = new MutableCloud(ECloudSimulator.eSIMGRID);
		CloudZone world = new CloudZone("world");

		for (int i = 1; i <= 2; i++) {
			CloudZone zone = new CloudZone("zone" + i);
			CloudCluster cluster = new CloudCluster("cluster" + i, "zone" + i, "0-1");
			// The racks of zone1 and zone2 get base power 1000000 and 2000000.
			cluster.insertRack(rack("rack" + i, "cluster" + i, 1000000 * i));
			zone.addCluster(cluster);
			zone.addRouter(new CloudRouter("router" + i));
			zone.addNetConn(new Network("link" + i, 100, 10000000));
			zone.addRoute(new CloudRoute("cluster" + i, "router" + i));
			world.addZone(zone);
		}
		// The only zone route, joining the two sub-zones; printResume is expected to report it as
		// ZoneRoutes 1.
		world.addZoneRoute(new CloudZoneRoute("zone1", "zone2"));
		mutableCloud.insertCloudZone(world);

		return mutableCloud;
	}

	private static List<Long> nodeFigures(MutableCloud mutableCloud, ToLongFunction<CloudNode> figure) {
		Cloud cloud = mutableCloud.getCloudSystem();

		// Nodes are read by index up to getNumHosts, so lists taken from two models of the same
		// shape line up node by node.
		return IntStream.range(0, cloud.getNumHosts()).mapToObj(i -> figure.applyAsLong(cloud.getNodeByIndex(i))).toList();
	}

	private static List<Long> linkFigures(MutableCloud mutableCloud, ToLongFunction<Network> figure) {
		// Reads connections 0 and 1, the link1 and link2 that simGridCloud adds.
		return List.of(figure.applyAsLong(mutableCloud.getCloudSystem().getConnection(0)),
				figure.applyAsLong(mutableCloud.getCloudSystem().getConnection(1)));
	}

	private static int countChanged(List<Long> before, List<Long> after) {
		// Counts positions whose values differ; both lists must have the same length.
		return (int) IntStream.range(0, before.size()).filter(i -> !before.get(i).equals(after.get(i))).count();
	}

	private static int count(Document doc, String strTag) {
		return doc.getElementsByTagName(strTag).getLength();
	}

	@Test
	void aCloudsimStorageModelMutatesByEachOperator() throws Exception {
		// One model per operator, so each mutation is checked on an unchanged starting model.
		MutableCloud cpuCloud = storageCloud(1000000);
		MutableCloud bandwidthCloud = storageCloud(1000000);
		MutableCloud latencyCloud = storageCloud(1000000);
		MutableCloud rackCloud = storageCloud(1000000);
		List<Long> powerBefore = nodeFigures(cpuCloud, CloudNode::getComputingPower);

		cpuCloud.mutate(1, rules(1));
		bandwidthCloud.mutate(2, rules(5));
		latencyCloud.mutate(3, rules(5));
		rackCloud.mutate(7, rules(5));

		List<Long> powerAfter = nodeFigures(cpuCloud, CloudNode::getComputingPower);
		// Exactly one node changes and the total power rises, so operator 1 raises the CPU of a
		// single node.
		assertEquals(1, countChanged(powerBefore, powerAfter));
		assertTrue(powerAfter.stream().mapToLong(Long::longValue).sum() > powerBefore.stream().mapToLong(Long::longValue).sum());
		assertTrue(bandwidthCloud.getNetPerformance() > 10000000);
		assertTrue(latencyCloud.getNetLatency() < 1000);
		// One of the two racks is removed, leaving its two nodes.
		assertEquals(1, rackCloud.getCloudSystem().getTotalRacks());
		assertEquals(2, rackCloud.getNumHosts());
		// Which rack goes may vary between runs. Across 50 fresh models, at least one must keep
		// rack1 as its first rack, and no run may throw.
		assertTrue(IntStream.range(0, 50).anyMatch(i -> {
			MutableCloud twoRacks = storageCloud(1000000);
			assertDoesNotThrow(() -> twoRacks.mutate(7, rules(5)));
			return twoRacks.getCloudSystem().getRack(0).getId().equals("rack1");
		}));
		// Operator 2 with a relation-1 rule is expected to throw this exact message.
		Exception noRules = assertThrows(Exception.class, () -> storageCloud(1000000).mutate(2, rules(1)));
		assertEquals("The number of selected rules is empty", noRules.getMessage());
	}

	@Test
	void aSimGridModelMutatesOneLinkOrLosesACluster() throws Exception {
		MutableCloud bandwidthCloud = simGridCloud();
		MutableCloud latencyCloud = simGridCloud();
		MutableCloud clusterCloud = simGridCloud();

		bandwidthCloud.mutate(2, rules(5));
		latencyCloud.mutate(3, rules(5));
		clusterCloud.mutate(7, rules(5));

		List<Long> bandwidths = linkFigures(bandwidthCloud, Network::getBandwidth);
		List<Long> latencies = linkFigures(latencyCloud, Network::getLatency);
		// Exactly one of the two links changes; bandwidth can only rise and latency can only fall.
		assertEquals(1, countChanged(List.of(10000000L, 10000000L), bandwidths));
		assertTrue(bandwidths.stream().allMatch(lBandwidth -> lBandwidth >= 10000000L));
		assertEquals(1, countChanged(List.of(100L, 100L), latencies));
		assertTrue(latencies.stream().allMatch(lLatency -> lLatency <= 100L));
		// The latency mutation leaves both bandwidths at their starting value.
		assertEquals(List.of(10000000L, 10000000L), linkFigures(latencyCloud, Network::getBandwidth));
		// The XML written after losing a cluster is expected to hold one cluster and one route,
		// matching the model's single cluster with its two nodes.
		Document doc = clusterCloud.createXmlFromModel(tmp.resolve("model.xml").toString());
		assertEquals(1, clusterCloud.getCloudSystem().getTotalClusters());
		assertEquals(2, clusterCloud.getNumHosts());
		assertEquals(1, count(doc, "cluster"));
		assertEquals(1, count(doc, "route"));
		// A zone with no sub-zones and a single cluster and route. Removing a cluster here is
		// expected to leave the zone with no cluster, rack or route.
		MutableCloud flatCloud = new MutableCloud(ECloudSimulator.eSIMGRID);
		CloudZone zone = new CloudZone("zone1");
		CloudCluster cluster = new CloudCluster("cluster1", "zone1", "0-1");
		cluster.insertRack(rack("rack1", "cluster1", 1000000));
		zone.addCluster(cluster);
		zone.addRoute(new CloudRoute("cluster1", "router1"));
		flatCloud.insertCloudZone(zone);
		flatCloud.mutate(7, rules(5));
		// resetIndex rewinds the zone's iterators, so the has-next checks look at the whole zone.
		zone.resetIndex();
		assertFalse(zone.hasNextCluster() || zone.hasNextRack() || zone.hasNextRoute());
		// Operators 4, 5, 6 and 8 are expected to throw this message on a SimGrid model.
		for (int nOperator : new int[] { 4, 5, 6, 8 }) {
			Exception notDone = assertThrows(Exception.class, () -> simGridCloud().mutate(nOperator, rules(5)));
			assertEquals("Error constructing the cloud model, bad network", notDone.getMessage());
		}
	}

	@Test
	void crossoverExchangesTheFiguresOfTheChosenNodes() throws Exception {
		MutableCloud cpuCloud1 = storageCloud(1000);
		MutableCloud cpuCloud2 = storageCloud(5000);
		MutableCloud diskCloud1 = storageCloud(1000);
		MutableCloud diskCloud2 = storageCloud(5000);

		cpuCloud1.crossover(1, cpuCloud2, rules(1));
		LinkedList<MutableCloud> children = diskCloud1.crossover(2, diskCloud2, rules(4));

		List<Long> powers1 = nodeFigures(cpuCloud1, CloudNode::getComputingPower);
		List<Long> powers2 = nodeFigures(cpuCloud2, CloudNode::getComputingPower);
		List<Long> disks1 = nodeFigures(diskCloud1, CloudNode::getIORate);
		assertTrue(countChanged(List.of(1000L, 1001L, 2000L, 2001L), powers1) > 0);
		for (int i = 0; i < 4; i++) {
			// Each node's powers in the two models still add up to the original sum, so CPU
			// crossover moves values between the models rather than making new ones.
			assertEquals(List.of(1000L, 1001L, 2000L, 2001L).get(i) + List.of(5000L, 5001L, 10000L, 10001L).get(i), powers1.get(i) + powers2.get(i));
		}
		assertEquals(List.of(10L, 11L, 20L, 21L), nodeFigures(cpuCloud1, CloudNode::getIORate));
		// crossover is expected to return the two parent models themselves, changed in place.
		assertEquals(List.of(diskCloud1, diskCloud2), children);
		// Storage crossover cuts at a node index. The first rate of 50 or more, which came from
		// the 5000 model, marks the cut: nodes before it keep 10, 11, 20, 21 and nodes from it on
		// hold 50, 51, 100, 101.
		int nCut = disks1.indexOf(disks1.stream().filter(lRate -> lRate >= 50).findFirst().orElseThrow());
		assertEquals(List.of(10L, 11L, 20L, 21L).subList(0, nCut), disks1.subList(0, nCut));
		assertEquals(List.of(50L, 51L, 100L, 101L).subList(nCut, 4), disks1.subList(nCut, 4));
		// Storage crossover leaves CPU power untouched.
		assertEquals(List.of(1000L, 1001L, 2000L, 2001L), nodeFigures(diskCloud1, CloudNode::getComputingPower));
	}

	@Test
	void theXmlDocumentHoldsTheWholeModel() {
		Path file = tmp.resolve("model.xml");

		Document doc = simGridCloud().createXmlFromModel(file.toString());

		assertEquals("4.1", doc.getDocumentElement().getAttribute("version"));
		// Three zone elements are expected: the world zone plus its two sub-zones.
		assertEquals(3, count(doc, "zone"));
		assertEquals(2, count(doc, "cluster"));
		assertEquals(2, count(doc, "router"));
		assertEquals(2, count(doc, "link"));
		assertEquals(2, count(doc, "route"));
		assertEquals(1, count(doc, "zoneRoute"));
		// Reopening the written file finds both clusters, so createXmlFromModel saves the document
		// to the given path as well as returning it.
		assertEquals(2, count(AuxFunctions.openXmlFile(file.toString()), "cluster"));
	}

	@Test
	void aNodeMutatesItsCpuAndTheModelPrintsItsCounts() {
		MutableNode node = new MutableNode("node");
		node.addCpu(new Cpu(1000000));

		// doMutate with operator 1 on a lone node returns true and changes its CPU power.
		assertTrue(node.doMutate(1, rules(1)));
		String strPrinted = Suite.printed(() -> simGridCloud().printResume());

		assertNotEquals(1000000, node.getComputingPower());
		// The expected counts match what simGridCloud builds: 2 clusters, 2 routers, 2 racks, 4
		// nodes, 2 links, 2 routes and 1 zone route.
		for (String strCount : new String[] { "Total clusters 2", "Total routers 2", "Total racks 2", "Total nodes 4", "Zone level 1",
				"Network conn 2", "Routes  2", "ZoneRoutes  1" }) {
			assertTrue(strPrinted.contains(strCount), strCount);
		}
	}
}
