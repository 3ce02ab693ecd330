/*
 * Checks TestCaseParser_cloud. An input written from a TcInput_cloud parses back with its figures
 * and a resolved model path, and an unreadable value yields null. Each simulator's output parser
 * takes its figures from fixed text lines and leaves a missing one at -1.
 */
package dataParser.cloud;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dataParser.cloud.input.TcInput_cloud;
import dataParser.cloud.output.TcOutput_cloud;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testutil.Suite;

class TestCaseParser_cloudTest {
	@TempDir
	Path tmp;

	@Test
	void theInputParserReadsTheFiguresOfEverySimulatorAndFindsTheCloudModelBesideTheInput() throws Exception {
		// The model file sits in a cloudModels folder beside the input, which is where the parsed
		// model path is expected to point.
		Files.createDirectories(tmp.resolve("cloudModels"));
		Files.writeString(tmp.resolve("cloudModels/cloud_0001.xml"), "<platform/>");
		Path file = tmp.resolve("input_00000.tc");
		TcInput_cloud tcWritten = Suite.input(2500);
		// The written path names a folder that does not exist. Only its file name survives, since
		// the parsed path is asserted to be under the temporary cloudModels folder.
		tcWritten.setCloudModelPath("/elsewhere/cloud_0001.xml");
		tcWritten.setCloudUsers(7);
		tcWritten.setNetLatencyC3H(0.25f);
		tcWritten.setNetSwitchesCore(3);
		Files.writeString(file, tcWritten.ToString());

		TcInput_cloud tcInput = (TcInput_cloud) new TestCaseParser_cloud(ECloudSimulator.eSIMGRID).doParseInput(file.toString());

		// The MIPS and host count come from Suite.input(2500). The I/O rate, bandwidth and
		// scheduler are the values that helper writes.
		assertEquals(2500, tcInput.getHostMips());
		assertEquals(2, tcInput.getHostQuantity());
		assertEquals(100, tcInput.getMaxIoTransferRate());
		assertEquals(1000, tcInput.getNetBandwidth());
		assertEquals("timeshared", tcInput.getVmScheduler());
		assertEquals(7, tcInput.getnCloudUsers());
		assertEquals(0.25f, tcInput.getNetLatencyC3H());
		assertEquals(3, tcInput.getNetSwitchesCore());
		assertEquals(tmp.resolve("cloudModels/cloud_0001.xml").toString(), tcInput.getCloudModelPath());

		// A bare file name must resolve to the same cloudModels file.
		tcWritten.setCloudModelPath("cloud_0001.xml");
		Files.writeString(file, tcWritten.ToString());
		tcInput = (TcInput_cloud) new TestCaseParser_cloud(ECloudSimulator.eSIMGRID).doParseInput(file.toString());
		assertEquals(tmp.resolve("cloudModels/cloud_0001.xml").toString(), tcInput.getCloudModelPath());
	}

	@Test
	void anInputWithAValueThatCannotBeReadIsNotReturned() throws Exception {
		Path file = tmp.resolve("input_00000.tc");
		// Putting a word in place of the RAM figure makes the whole parse return null rather than
		// a partial input.
		Files.writeString(file, Suite.input(2500).ToString().replace("host.ram = 8192", "host.ram = lots"));

		assertEquals(null, new TestCaseParser_cloud(ECloudSimulator.eSIMGRID).doParseInput(file.toString()));
	}

	@Test
	void theOutputParsersReadTheFiguresAndLeaveAMissingLineAtMinusOne() throws Exception {
		Path file = tmp.resolve("output_00000.tc");
		// There is no total-energy line, so each parser should leave that figure at -1.
		Files.writeString(file, "Simulation time: 12.5 s\nCPU energy consumption: 30 kWh\nStorage energy consumption: 4.5 kWh\n");

		// The same text is read by the four non-GreenCloud simulators, which shows they share
		// these line formats.
		for (ECloudSimulator eSim : new ECloudSimulator[] { ECloudSimulator.eCLOUDSIMSTORAGE, ECloudSimulator.eCLOUDSIMPLUS,
				ECloudSimulator.eDISSECT, ECloudSimulator.eSIMGRID }) {
			TcOutput_cloud tcOutput = (TcOutput_cloud) new TestCaseParser_cloud(eSim).doParseOutput(file.toString());

			assertEquals(12.5, tcOutput.getSimTime());
			assertEquals(30, tcOutput.getCpuEnergyCons());
			assertEquals(4.5, tcOutput.getStorageEnergyCons());
			assertEquals(-1, tcOutput.getTotalEnergyCons());
			assertEquals(file.toString(), tcOutput.getOutputPath());
		}
	}

	@Test
	void theGreenCloudParserReadsItsThreeLines() throws Exception {
		Path file = tmp.resolve("output_00000.tc");
		// This is GreenCloud's own format, with three per-tier switch figures on the last line.
		Files.writeString(file, "Total energy consumed (servers + switches): 512.5 W*h\nDC load: 42.5 %\n"
				+ "Energy consumed by switches: Core(10.0 W*h) Aggregation(20.0 W*h) Access(30.5 W*h)\n");

		TcOutput_cloud tcOutput = (TcOutput_cloud) new TestCaseParser_cloud(ECloudSimulator.eGREENCLOUD).doParseOutput(file.toString());

		assertEquals(512.5, tcOutput.getTotalEnergyCons());
		assertEquals(42.5, tcOutput.getDcLoad());
		assertEquals(60, tcOutput.getSwitchesCons());

		// The parser is reused after a good read, so the null shows that a failed read does not
		// hand back the previous output.
		TestCaseParser_cloud parser = new TestCaseParser_cloud(ECloudSimulator.eGREENCLOUD);
		parser.doParseOutput(file.toString());
		Files.writeString(file, "Total energy consumed (servers + switches): 512.5 W*h\nDC load: high\n");
		assertEquals(null, parser.doParseOutput(file.toString()));
	}
}
