/*
 * Writes a three-case GreenCloud suite to disk, parses it with DataParserManager_cloud and checks
 * it with MRCheckerManager_cloud. It then reads the per-relation counts for group 0, mutant 0.
 * doParse must succeed before getResults is passed to doCheckMRs.
 */
package talraRex.cloud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dataParser.cloud.DataParserManager_cloud;
import dataParser.cloud.ECloudSimulator;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import statistics.MRStatistics;
import testutil.Suite;

class MRCheckerManager_cloudTest {
	@TempDir
	Path tmp;

	private static String greenInput(int nCoreSwitches, int nUsers) {
		// Only the core switch count and the number of users vary between cases; the other
		// settings stay fixed at 1, 2 and 4.
		return String.format("vm.quantity = 1\nhost.bw = 1\nhost.mips = 1\nwork.numTraces = 1\nnet.bandwidth = 1\n"
				+ "network.switches.NCore = %d\nnetwork.switches.NAggr = 2\nnetwork.switches.NAccess = 4\ncloud.users = %d\n",
				nCoreSwitches, nUsers);
	}

	private static String greenOutput(double dCoreSwitches) {
		// %% prints a literal percent sign, and the core switch energy is the only figure that
		// varies.
		return String.format("Total energy consumed (servers + switches): 500.0 W*h\nDC load: 40.0 %%\n"
				+ "Energy consumed by switches: Core(%s W*h) Aggregation(20.0 W*h) Access(30.0 W*h)\n", dCoreSwitches);
	}

	/** The follow-ups have more switches (MR1) or more users (MR4) than the source */
	@Test
	void greenCloudOutputsAreCheckedAgainstItsRelations() throws Exception {
		Suite.writeTc(tmp, 0, 0, 0, true, greenInput(1, 10), greenOutput(10));
		// Case 1 doubles the core switches while core energy halves, which kills MR1. Case 2
		// doubles the users with the same outputs, which keeps MR4 alive.
		Suite.writeTc(tmp, 1, 0, 0, false, greenInput(2, 10), greenOutput(5));
		Suite.writeTc(tmp, 2, 0, 0, false, greenInput(1, 20), greenOutput(10));
		DataParserManager_cloud parserManager = new DataParserManager_cloud(ECloudSimulator.eGREENCLOUD);
		MRCheckerManager_cloud checkerManager = new MRCheckerManager_cloud(ECloudSimulator.eGREENCLOUD);
		parserManager.setMetaSourcePath(tmp.resolve("metaInfo").toString());

		assertTrue(parserManager.doParse());
		assertTrue(checkerManager.doCheckMRs(parserManager.getResults()));

		MRStatistics stats = checkerManager.getStatistics().getStats(0, 0);
		assertEquals(1, stats.getTotalSat(1));
		assertEquals(1, stats.getTotalKilled(1));
		assertEquals(1, stats.getTotalSat(4));
		assertEquals(1, stats.getTotalAlive(4));
		// No other relation is expected to be satisfied by these two pairs.
		assertEquals(0, stats.getTotalSat(2) + stats.getTotalSat(3) + stats.getTotalSat(5) + stats.getTotalSat(6));
	}
}
