/*
 * Describes an application by name, instruction count and input and output sizes, with a readable
 * text form.
 */
package dataParser.cloud.input.users;

/**
 * An application that users run on their virtual machines
 */
public class Application {
	String strName;
	long lInstructionsMI;
	int nInputMB;
	int nOutputMB;

	public Application(String strName, long lInstructionsMI, int nInputMB, int nOutputMB) {
		this.strName = strName;
		this.lInstructionsMI = lInstructionsMI;
		this.nInputMB = nInputMB;
		this.nOutputMB = nOutputMB;
	}

	public String getName() {
		return strName;
	}

	@Override
	public String toString() {
		// E.g. app1 with 1000, 10, 5 prints "app1 (1000 MI, 10 MB in, 5 MB out)".
		return String.format("%s (%d MI, %d MB in, %d MB out)", strName, lInstructionsMI, nInputMB, nOutputMB);
	}
}
