/*
 * Describes a VM type by name, cores, memory and storage, with a readable text form.
 */
package dataParser.cloud.input.users;

/**
 * A type of virtual machine that users may ask for
 */
public class VirtualMachine {
	String strName;
	int nCores;
	int nMemoryGB;
	int nStorageGB;

	public VirtualMachine(String strName, int nCores, int nMemoryGB, int nStorageGB) {
		this.strName = strName;
		this.nCores = nCores;
		this.nMemoryGB = nMemoryGB;
		this.nStorageGB = nStorageGB;
	}

	public String getName() {
		return strName;
	}

	@Override
	public String toString() {
		// E.g. small with 2, 4, 50 prints "small (2 cores, 4 GB memory, 50 GB storage)".
		return String.format("%s (%d cores, %d GB memory, %d GB storage)", strName, nCores, nMemoryGB, nStorageGB);
	}
}
