/*
 * Reads the user list through ListFileParser, resolving VM and application names against the lists
 * passed to setVmList and setAppList. Those setters must run before parseUsersList; otherwise both
 * lists are empty and every name is rejected as unknown. Each accepted line yields a CloudUser.
 */
package dataParser.cloud.input.users;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.function.Function;

/**
 * Reads the user list: name,instances,vmName:count;vmName:count,appName:count;appName:count
 * over the VMs and applications already read
 */
public class UserParser extends ListFileParser<CloudUser> {
	LinkedList<VirtualMachine> vmList = new LinkedList<VirtualMachine>();
	LinkedList<Application> appList = new LinkedList<Application>();

	public void setVmList(LinkedList<VirtualMachine> vmList) {
		this.vmList = vmList;
	}

	public void setAppList(LinkedList<Application> appList) {
		this.appList = appList;
	}

	public boolean parseUsersList(String strPath) {
		return parseList(strPath, 4);
	}

	@Override
	protected CloudUser parseEntry(String[] strFields) {
		// Any failure in instances or counts is an IllegalArgumentException, which parseList
		// catches and reports for the line.
		return new CloudUser(strFields[0], Integer.parseInt(strFields[1]),
				parseCounts(strFields[2], vmList, VirtualMachine::getName, "VM"),
				parseCounts(strFields[3], appList, Application::getName, "application"));
	}

	/**
	 * Reads "name:count;name:count" over the known elements
	 */
	private <T> LinkedHashMap<T, Integer> parseCounts(String strField, LinkedList<T> knownList, Function<T, String> nameOf, String strKind) {
		LinkedHashMap<T, Integer> countMap = new LinkedHashMap<T, Integer>();

		for (String strPair : strField.split(";")) {
			String[] strParts = strPair.trim().split("\\s*:\\s*");
			// The name is resolved before the count is checked, so an unknown name is reported
			// even when its count is also missing. On duplicate known names the first match wins.
			T element = knownList.stream().filter(e -> nameOf.apply(e).equals(strParts[0])).findFirst()
					.orElseThrow(() -> new IllegalArgumentException(String.format("unknown %s %s", strKind, strParts[0])));

			if (strParts.length != 2) {
				throw new IllegalArgumentException(String.format("%s %s without its count", strKind, strParts[0]));
			}
			// A repeated name overwrites its earlier count in place; e.g. "small:2;small:3" leaves
			// small at 3.
			countMap.put(element, Integer.parseInt(strParts[1]));
		}

		return countMap;
	}

	public LinkedList<CloudUser> getUserList() {
		return entryList;
	}
}
