/*
 * Builds TestSuiteResults_cloud in memory from Suite inputs and outputs and runs MRChecker_cloud
 * or MRChecker_cloud_greenCloud over it. It then checks the per-relation counts of satisfied,
 * alive, killed and inconclusive pairs. Each helper builds a source and a follow-up that differ in
 * one setting, so exactly one relation applies.
 */
package talraRex.cloud;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dataParser.TestCase;
import dataParser.cloud.TestSuiteResults_cloud;
import dataParser.cloud.input.TcInput_cloud;
import dataParser.cloud.output.TcOutput_cloud;

import java.util.Locale;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import statistics.MRStatistics;
import testutil.Suite;

class MRChecker_cloudTest {

	/** MR2: twice the hosts must consume less than twice the energy */
	private MRStatistics checkMoreHosts(double dEnergyMoreHosts) {
		TcInput_cloud tcMoreHosts = Suite.input(2000);
		TestSuiteResults_cloud tsResults = new TestSuiteResults_cloud();

		// The follow-up doubles the hosts from 2 to 4; every other setting matches the source.
		tcMoreHosts.setHostQuantity(4);
		tsResults.addTestCase(true, Suite.testCase(0, Suite.input(2000), 10, 100));
		tsResults.addTestCase(false, Suite.testCase(1, tcMoreHosts, 10, dEnergyMoreHosts));

		return new MRChecker_cloud().checkRelations(tsResults);
	}

	@Test
	void aRelationPassesFailsOrIsInconclusive() {
		// Against the source's 100: 150 is below twice 100, so the pair stays alive. 300 is above,
		// so it is killed. 0 is inconclusive, counted neither alive nor killed.
		MRStatistics passed = checkMoreHosts(150);
		MRStatistics failed = checkMoreHosts(300);
		MRStatistics inconclusive = checkMoreHosts(0);

		assertEquals(1, passed.getTotalSat(2));
		assertEquals(1, passed.getTotalAlive(2));
		assertEquals(1, failed.getTotalKilled(2));
		assertEquals(0, failed.getTotalAlive(2));
		assertEquals(1, inconclusive.getTotalInconclusive(2));
		assertEquals(0, inconclusive.getTotalAlive(2) + inconclusive.getTotalKilled(2));
	}

	/** Under a locale with a decimal comma: MR1 with the faster case sooner, MR3 and an MR6 pair of other hosts */
	@Test
	void theRelationsCompareOnlyEqualConfigurationsTheRightWay() {
		// Differs from the source in both MIPS and RAM speed, and is expected to satisfy no MR6
		// pair.
		TcInput_cloud tcOtherRam = Suite.input(2500);
		TestSuiteResults_cloud tsResults = new TestSuiteResults_cloud();
		Locale locale = Locale.getDefault();
		tcOtherRam.setHostRamSpeed(3200);
		tsResults.addTestCase(true, Suite.testCase(0, Suite.input(2000), 10, 100));
		// A faster follow-up, 3000 MIPS, that finishes sooner (8 s against 10 s) with less energy:
		// MR1 is expected alive and MR3 killed.
		tsResults.addTestCase(false, Suite.testCase(1, Suite.input(3000), 8, 80));
		tsResults.addTestCase(false, Suite.testCase(2, tcOtherRam, 10, 90));

		// Locale.GERMANY formats decimals with a comma. The finally block restores the previous
		// default so later tests are unaffected.
		Locale.setDefault(Locale.GERMANY);
		MRStatistics stats;
		try {
			stats = new MRChecker_cloud().checkRelations(tsResults);
		} finally {
			Locale.setDefault(locale);
		}

		assertEquals(1, stats.getTotalAlive(1));
		assertEquals(0, stats.getTotalKilled(1));
		assertEquals(1, stats.getTotalKilled(3));
		assertEquals(0, stats.getTotalInconclusive(3));
		assertEquals(0, stats.getTotalSat(6));
	}

	/** GreenCloud: the changed input must load the data centre and use more energy than the base one */
	private MRStatistics checkGreenCloudPair(Consumer<TcInput_cloud> change) {
		TestSuiteResults_cloud tsResults = new TestSuiteResults_cloud();
		TcInput_cloud[] inputs = { Suite.input(2000), Suite.input(2000) };
		for (int i = 0; i < 2; i++) {
			TcOutput_cloud tcOutput = new TcOutput_cloud();
			// Both cases start with equal bandwidth. The second is given DC load 60 against 40 and
			// CPU energy 150 against 100, so it loads the data centre more and costs more.
			inputs[i].setNetBandwidthC1C2(1000);
			tcOutput.setDCLoad(40 + 20 * i);
			tcOutput.setCpuEnergyCons(100 + 50 * i);
			tsResults.addTestCase(i == 0, new TestCase(i, inputs[i], tcOutput));
		}
		change.accept(inputs[1]);

		return new MRChecker_cloud_greenCloud().checkRelations(tsResults);
	}

	@Test
	void greenCloudPassesLessBandwidthMoreTasksAndLargerTasksThatCostMore() {
		// Halving bandwidth is checked against MR3, a task rate of 20 against MR6, and a task size
		// of 20 against MR7; each pair is expected alive and never killed.
		MRStatistics lessBandwidth = checkGreenCloudPair(tcInput -> tcInput.setNetBandwidthC1C2(500));
		MRStatistics moreTasks = checkGreenCloudPair(tcInput -> tcInput.setWorkloadGenrate(20));
		MRStatistics largerTasks = checkGreenCloudPair(tcInput -> tcInput.setWorkloadSize(20));

		assertEquals(1, lessBandwidth.getTotalAlive(3));
		assertEquals(1, moreTasks.getTotalAlive(6));
		assertEquals(1, largerTasks.getTotalAlive(7));
		assertEquals(0, lessBandwidth.getTotalKilled(3) + moreTasks.getTotalKilled(6) + largerTasks.getTotalKilled(7));
	}

	@Test
	void statisticsAskedPastTheirRelationsAreZero() {
		MRStatistics stats = checkMoreHosts(150);

		// Relation indices 11, -1, 9 and 10 are expected to return 0 rather than throw.
		assertEquals(0, stats.getTotalSat(11));
		assertEquals(0, stats.getTotalAlive(-1));
		assertEquals(0, stats.getTotalKilled(9));
		assertEquals(0, stats.getTotalInconclusive(10));
	}
}
