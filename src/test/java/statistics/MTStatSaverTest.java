/*
 * Fills MRStatistics for group 0, registers them in GlobalMRStatistics and has MTStatSaver_heatmap
 * write them as a LaTeX table, then reads the table's rows back. configureSaver gets the same 9
 * the statistics were built with and the number of mutants added, and it runs before
 * saveStatistics.
 */
package statistics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MTStatSaverTest {
	@TempDir
	Path tmp;

	@Test
	void saveStatisticsWritesTheLatexRowOfMutantZero() throws Exception {
		MRStatistics stats = new MRStatistics(9);
		GlobalMRStatistics globalStats = new GlobalMRStatistics();
		MTStatSaver saver = new MTStatSaver_heatmap();
		Path table = tmp.resolve("table.tex");
		// For relation 1: two satisfactions, one pass and one fail, which the expected row shows
		// as 0.5 in its first value column.
		stats.incrementSat(1);
		stats.incrementSat(1);
		stats.incrementPass(1);
		stats.incrementFail(1);
		globalStats.addStats(0, 0, stats);

		saver.configureSaver(globalStats, 9, 1);
		saver.saveStatistics(table.toString());

		List<String> rows = Files.readAllLines(table);
		assertEquals("$M_{0}^0$ &0.5 &0.0 &0.0 &0.0 &0.0 &0.0 &0.0 &0.0 &0.0 &0.0 \\\\ \\hline ", rows.get(0));
	}

	/** The mean row covers the mutants after mutant 0, each relation in its own column */
	@Test
	void saveStatisticsWritesTheMeanOfTheMutants() throws Exception {
		GlobalMRStatistics globalStats = new GlobalMRStatistics();
		MTStatSaver saver = new MTStatSaver_heatmap();
		Path table = tmp.resolve("table.tex");
		for (int nMutant = 0; nMutant < 3; nMutant++) {
			MRStatistics stats = new MRStatistics(9);
			stats.incrementSat(2);
			stats.incrementSat(2);
			stats.incrementPass(2);
			if (nMutant == 2) {
				stats.incrementPass(2);
			}
			globalStats.addStats(0, nMutant, stats);
		}

		saver.configureSaver(globalStats, 9, 3);
		saver.saveStatistics(table.toString());

		// Row 3 follows the three mutant rows. 0.75 is the mean of mutant 1's 1/2 and mutant 2's
		// 2/2 passes over satisfactions for relation 2; mutant 0 is left out.
		assertEquals("  & 0.0 &0.75 &0.0 &0.0 &0.0 &0.0 &0.0 &0.0 &0.0 &0.0 \\\\ \\hline ", Files.readAllLines(table).get(3));
	}
}
