/*
 * Checks that GAGraph writes evolution.dat, evolution3.dat and histogram.dat from evaluated test
 * cases and an iterations.dat file.
 */
package graphs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dataParser.cloud.ECloudSimulator;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testutil.Suite;

class GAGraphTest {
	@TempDir
	Path tmp;

	/** Five evaluated test cases over two iterations, one past the histogram; test case 5 is in no iteration and its output can not be read */
	@Test
	void theGraphFilesHoldTheFiguresOfTheIterations() throws Exception {
		double[] dEnergies = { 50.5, 40.25, 160, 30, 45 };
		for (int i = 0; i < 5; i++) {
			Suite.writeTc(tmp, i, 0, 0, i == 0, Suite.input(2000 + i).ToString(), Suite.output(10 + i, dEnergies[i]));
		}
		Suite.writeTc(tmp, 5, 0, 0, false, Suite.input(3000).ToString(), "Total energy consumption: none\n");
		// Each line lists the test case ids of one iteration: 3, 1 and 0, then 4, 2 and 3.
		Files.writeString(tmp.resolve("iterations.dat"), "3 1 0\n4 2 3\n");

		assertTrue(new GAGraph().generateGraph(tmp.toString(), ECloudSimulator.eCLOUDSIMSTORAGE));

		// Pairs of energy and simulation time follow iteration order with the repeated 3 dropped,
		// giving ids 3, 1, 0, 4 and 2 with times 13, 11, 10, 14 and 12.
		assertEquals(List.of("30.0000\t13.00", "40.2500\t11.00", "50.5000\t10.00", "45.0000\t14.00", "160.0000\t12.00"),
				Files.readAllLines(tmp.resolve("evolution.dat")));
		// There is one row per iteration holding its three pairs, and here the repeated 3 does
		// appear again.
		assertEquals(List.of("30.0000\t13.0000\t40.2500\t11.0000\t50.5000\t10.0000\t", "45.0000\t14.0000\t160.0000\t12.0000\t30.0000\t13.0000\t"),
				Files.readAllLines(tmp.resolve("evolution3.dat")));
		List<String> histogram = Files.readAllLines(tmp.resolve("histogram.dat"));
		// There are 100 buckets of whole energy, so 40.25 counts at 40 and 50.5 at 50.
		assertEquals(100, histogram.size());
		for (int nEnergy : new int[] { 30, 40, 45, 50 }) {
			assertEquals("1", histogram.get(nEnergy));
		}
		assertEquals(96, Collections.frequency(histogram, "0"));
	}
}
