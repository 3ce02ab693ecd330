/*
 * Test fixtures shared by the suites: they build cloud inputs and outputs, write a test case to
 * disk and capture standard output. writeTc writes one case as a meta file plus its input and
 * output files under a root, in the layout the tool reads. The meta file points at the input and
 * output paths it just wrote.
 */
package testutil;

import dataParser.TestCase;
import dataParser.cloud.input.TcInput_cloud;
import dataParser.cloud.output.TcOutput_cloud;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Writes small test suites (meta files, inputs and outputs) in the layout the tool reads
 */
public class Suite {

	/**
	 * @return a cloud input of two hosts of four cores with the given MIPS
	 */
	public static TcInput_cloud input(int nHostMips) {
		// Every field is fixed except host MIPS, so tests can vary just that; the user trace is
		// left unset.
		TcInput_cloud tcInput = new TcInput_cloud();

		tcInput.setVMQuantity(4);
		tcInput.setVmMips(1000);
		tcInput.setVMScheduler("timeshared");
		tcInput.setCloudScheduler("firstfit");
		tcInput.setHostQuantity(2);
		tcInput.setHostRam(8192);
		tcInput.setHostRamSpeed(1600);
		tcInput.setHostBw(10000);
		tcInput.setHostMips(nHostMips);
		tcInput.setHostPes(4);
		tcInput.setIOMaxRate(100);
		tcInput.setWorkloadPath("traces");
		tcInput.setWorkloadName("w1");
		tcInput.setWorkNTraces(100);
		tcInput.setNetBandwidth(1000);
		tcInput.setNetLatency(1);

		return tcInput;
	}

	public static String output(double dSimTime, double dEnergy) {
		// %s formats a double through String.valueOf, so 10 prints as 10.0 whatever the default
		// locale.
		return String.format("Simulation time: %s s\nTotal energy consumption: %s kWh\n", dSimTime, dEnergy);
	}

	public static TestCase testCase(int nId, TcInput_cloud tcInput, double dSimTime, double dEnergy) {
		TcOutput_cloud tcOutput = new TcOutput_cloud();

		tcOutput.setSimTime(dSimTime);
		tcOutput.setTotalEnergyCons(dEnergy);

		return new TestCase(nId, tcInput, tcOutput);
	}

	/**
	 * Writes root/metaInfo/tc_id.mtc, root/TcInput/input_id.tc and root/TcOutput/output_id.tc
	 */
	public static void writeTc(Path root, int nId, int nGroup, int nMutant, boolean bSource, String strInput,
			String strOutput) throws IOException {
		// Ids are padded to five digits: id 3 gives tc_00003.mtc, input_00003.tc and
		// output_00003.tc.
		Path metaFile = root.resolve(String.format("metaInfo/tc_%05d.mtc", nId));
		Path inputFile = root.resolve(String.format("TcInput/input_%05d.tc", nId));
		Path outputFile = root.resolve(String.format("TcOutput/output_%05d.tc", nId));

		for (Path file : new Path[] { metaFile, inputFile, outputFile }) {
			// createDirectories succeeds when the folder already exists, so repeated calls under
			// the same root work.
			Files.createDirectories(file.getParent());
		}
		Files.writeString(inputFile, strInput);
		Files.writeString(outputFile, strOutput);
		// The meta file records id, group, mutant, both paths and the source flag, with no exec
		// commands, zero follow-up children and an empty description.
		Files.writeString(metaFile, String.format("Id: %d\nGroupId: %d\nMutantId: %d\nInputSrc: %s\nOutputSrc: %s\n"
				+ "ExecCommands: \nisSourceTC: %b\nfollowUpChilds: 0\nDescription: \n",
				nId, nGroup, nMutant, inputFile, outputFile, bSource));
	}

	/**
	 * @return what the run printed on the standard output
	 */
	public static String printed(Runnable run) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;

		// Standard output is restored in finally even when run throws; toString decodes with the
		// default charset.
		System.setOut(new PrintStream(out));
		try {
			run.run();
		} finally {
			System.setOut(stdout);
		}

		return out.toString();
	}
}
