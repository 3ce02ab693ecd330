/*
 * Reads the VM list file through ListFileParser, one VirtualMachine per four-field line.
 */
package dataParser.cloud.input.users;

import java.util.LinkedList;

/**
 * Reads the VM list: name,cores,memoryGB,storageGB
 */
public class VmParser extends ListFileParser<VirtualMachine> {

	public boolean parseVmsList(String strPath) {
		return parseList(strPath, 4);
	}

	@Override
	protected VirtualMachine parseEntry(String[] strFields) {
		// All three figures are ints. A non-number throws NumberFormatException, which parseList
		// reports with the line as a failure.
		return new VirtualMachine(strFields[0], Integer.parseInt(strFields[1]), Integer.parseInt(strFields[2]),
				Integer.parseInt(strFields[3]));
	}

	public LinkedList<VirtualMachine> getVmList() {
		return entryList;
	}
}
