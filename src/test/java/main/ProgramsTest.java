/*
 * Runs the MR_Checker and Z_EnergyAnalyser programs end to end on small suites that Suite writes
 * into a temporary folder, then checks what they write or print. Each test lays out the meta,
 * input and output files and passes the metaInfo folder plus an output path as arguments. It then
 * reads back the results file or the captured standard output.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testutil.Suite;

class ProgramsTest {
	@TempDir
	Path tmp;

	/** One group; mutant 0 meets MR1 and fails MR3, mutant 1 the other way round */
	@Test
	void mrCheckerWritesOneHeatmapRowPerMutantAndTheMeans() throws Exception {
		// Both mutants reuse these two input strings, 2000 host MIPS for the source and 3000 for
		// the follow-up, so only the written outputs differ between mutant 0 and mutant 1.
		String strSource = Suite.input(2000).ToString();
		String strFollowUp = Suite.input(3000).ToString();
		Suite.writeTc(tmp, 0, 0, 0, true, strSource, Suite.output(10, 100));
		Suite.writeTc(tmp, 1, 0, 0, false, strFollowUp, Suite.output(10, 80));
		Suite.writeTc(tmp, 2, 0, 1, true, strSource, Suite.output(10, 100));
		Suite.writeTc(tmp, 3, 0, 1, false, strFollowUp, Suite.output(9, 120));
		Path results = tmp.resolve("results.txt");

		MR_Checker.main(new String[] { tmp.resolve("metaInfo").toString(), results.toString() });

		List<String> rows = Files.readAllLines(results);
		// One row per mutant, then the means: mutant 0 is expected at 100.00 in the first column
		// and 0.00 in the third, and mutant 1 the other way round.
		assertEquals("100.00 0.00 0.00 0.00 0.00 0.00 0.00 0.00 0.00 0.00", rows.get(0));
		assertEquals("0.00 0.00 100.00 0.00 0.00 0.00 0.00 0.00 0.00 0.00", rows.get(1));
		assertEquals(" 6.25 0.00 6.25 0.00 0.00 0.00 0.00 0.00 0.00 0.00", rows.get(2));
	}

	@Test
	void energyAnalyserReportsTheSourceBestWorstAndAverage() throws Exception {
		Suite.writeTc(tmp, 0, 3, 0, true, Suite.input(2000).ToString(), Suite.output(10, 100));
		Suite.writeTc(tmp, 1, 3, 0, false, Suite.input(3000).ToString(), Suite.output(10, 80));
		Suite.writeTc(tmp, 2, 3, 0, false, Suite.input(1000).ToString(), Suite.output(10, 140));

		// printed captures standard output while main runs. The second argument is a printf-style
		// pattern, which the group id 3 turns into cons_0003.dat, the file read at the end.
		String strPrinted = Suite.printed(() -> Z_EnergyAnalyser.main(
				new String[] { tmp.resolve("metaInfo").toString(), tmp.resolve("cons_%04d.dat").toString() }));

		assertTrue(strPrinted.contains("The source test case has consumed: 100.000000 kWh"));
		assertTrue(strPrinted.contains("equal or more efficient than: 1 tests of 3 -> 0.500000"));
		assertTrue(strPrinted.contains("The best test case: [1 - 1] has consumed -> 80.000000"));
		assertTrue(strPrinted.contains("The worst test case: [2 - 2] has consumed -> 140.000000"));
		// 110 is the mean of the two follow-ups, (80 + 140) / 2, so the source's 100 is not part
		// of this average.
		assertTrue(strPrinted.contains("Average energy consumption: 110.000000"));
		// The file is expected to hold one line per follow-up, each starting with the test id as a
		// double and its energy.
		assertEquals(List.of("1.0 80.0 0 2", "2.0 140.0 0 2"), Files.readAllLines(tmp.resolve("cons_0003.dat")));
	}
}
