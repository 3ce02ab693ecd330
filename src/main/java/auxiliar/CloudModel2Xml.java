/*
 * Builds a SimGrid platform DOM from a cloud model. transformModel creates the document and its
 * platform root, then appendZone walks each top zone recursively. For each zone it writes
 * clusters, routers, links, routes, sub-zones and zone routes, in that order. appendZone reads the
 * model through the zones' cursors, so it resets them first, and appendElement creates every node
 * in the parent's own document.
 */
package auxiliar;

import entities.cloud.Cloud;
import entities.cloud.CloudCluster;
import entities.cloud.CloudRoute;
import entities.cloud.CloudZone;
import entities.cloud.Network;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import transformations.IModel;
import transformations.IModel2Xml;

/**
 * Writes a cloud model as a SimGrid platform: its zones with their clusters, routers, links,
 * routes, sub-zones and routes between zones
 */
public class CloudModel2Xml implements IModel2Xml {

	@Override
	public Document transformModel(IModel model) {
		Document docRet = null;

		try {
			// Only this step can raise ParserConfigurationException; then nothing is built and
			// null is returned.
			docRet = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element platform = docRet.createElement("platform");
			platform.setAttribute("version", "4.1");
			docRet.appendChild(platform);

			for (CloudZone zone : ((Cloud) model).getZoneList()) {
				appendZone(platform, zone);
			}
		} catch (ParserConfigurationException e) {
			System.out.println("CloudModel2Xml - Error creating the document");
		}

		return docRet;
	}

	private void appendZone(Element parent, CloudZone zone) {
		Element zoneElement = appendElement(parent, "zone", "id", zone.getId(), "routing", "Full");

		// The cursors are shared state of the zone; without this reset, a second export of the
		// same model would find them at the end and write an empty zone.
		zone.resetIndex();
		while (zone.hasNextCluster()) {
			CloudCluster cluster = zone.getNextCluster();
			Element clusterElement = appendElement(zoneElement, "cluster", "id", cluster.getId(), "prefix", cluster.getId() + "-",
					"suffix", "", "radical", cluster.getRadical());

			// Only the first node is read, so the cluster's speed is that node's power with an f
			// appended; a cluster without nodes gets no speed attribute.
			cluster.resetNodeIndex();
			if (cluster.hasNextNode()) {
				clusterElement.setAttribute("speed", cluster.getNextNode().getComputingPower() + "f");
			}
		}
		while (zone.hasNextRouter()) {
			appendElement(zoneElement, "router", "id", zone.getNextRouter().getId());
		}
		while (zone.hasNextNetConn()) {
			Network link = zone.getNextNetConn();
			appendElement(zoneElement, "link", "id", link.getName(), "bandwidth", Long.toString(link.getBandwidth()),
					"latency", Long.toString(link.getLatency()));
		}
		while (zone.hasNextRoute()) {
			CloudRoute route = zone.getNextRoute();
			appendElement(zoneElement, "route", "src", route.getStrSource(), "dst", route.getStrDest());
		}
		// Sub-zones are written after this zone's routes and before its zone routes, each reset
		// and walked by its own recursive call.
		for (CloudZone subZone : zone.getCloudZoneList()) {
			appendZone(zoneElement, subZone);
		}
		while (zone.hasNextZoneRoute()) {
			CloudRoute zoneRoute = zone.getNextZoneRoute();
			appendElement(zoneElement, "zoneRoute", "src", zoneRoute.getStrSource(), "dst", zoneRoute.getStrDest());
		}
	}

	/**
	 * Appends an element with the attributes given as name, value, name, value...
	 */
	private Element appendElement(Element parent, String strTag, String... strAttributes) {
		Element elementRet = parent.getOwnerDocument().createElement(strTag);

		// Attributes come in name/value pairs, so the count must be even; an odd count reaches
		// past the array end.
		for (int i = 0; i < strAttributes.length; i += 2) {
			elementRet.setAttribute(strAttributes[i], strAttributes[i + 1]);
		}
		parent.appendChild(elementRet);

		return elementRet;
	}
}
