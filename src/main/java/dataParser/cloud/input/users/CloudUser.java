/*
 * Holds one cloud user: its name, its instance count, and how many of each VM type and application
 * it uses. Both count maps keep insertion order, so toString lists them in the order they were
 * read.
 */
package dataParser.cloud.input.users;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A user of the cloud: how many instances of it, and the VMs and applications of each, with their counts
 */
public class CloudUser {
	String strName;
	int nInstances;
	/**
	 * Keys are the VirtualMachine objects themselves. VirtualMachine defines no equals or
	 * hashCode, so keys match by identity, not by equal fields.
	 */
	LinkedHashMap<VirtualMachine, Integer> vmMap;
	LinkedHashMap<Application, Integer> appMap;

	public CloudUser(String strName, int nInstances, LinkedHashMap<VirtualMachine, Integer> vmMap,
			LinkedHashMap<Application, Integer> appMap) {
		this.strName = strName;
		this.nInstances = nInstances;
		// The maps are stored as given, so later changes made by the caller show up here.
		this.vmMap = vmMap;
		this.appMap = appMap;
	}

	@Override
	public String toString() {
		StringBuilder strBuilder = new StringBuilder();

		strBuilder.append(String.format("User %s, %d instances", strName, nInstances));
		for (Map.Entry<VirtualMachine, Integer> vmEntry : vmMap.entrySet()) {
			// E.g. a count of 2 for VM small prints a tab-indented line "VM 2 x small (...)".
			strBuilder.append(String.format("\n\tVM %d x %s", vmEntry.getValue(), vmEntry.getKey()));
		}
		for (Map.Entry<Application, Integer> appEntry : appMap.entrySet()) {
			strBuilder.append(String.format("\n\tApplication %d x %s", appEntry.getValue(), appEntry.getKey()));
		}

		return strBuilder.toString();
	}
}
