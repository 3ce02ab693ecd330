package talraRex.cloud;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dataParser.cloud.TestSuiteResults_cloud;
import dataParser.cloud.input.TcInput_cloud;

import org.junit.jupiter.api.Test;

import statistics.MRStatistics;
import testutil.Suite;

class MRChecker_cloudTest {

	/** MR2: twice the hosts must consume less than twice the energy */
	private MRStatistics checkMoreHosts(double dEnergyMoreHosts) {
		TcInput_cloud tcMoreHosts = Suite.input(2000);
		TestSuiteResults_cloud tsResults = new TestSuiteResults_cloud();

		tcMoreHosts.setHostQuantity(4);
		tsResults.addTestCase(true, Suite.testCase(0, Suite.input(2000), 10, 100));
		tsResults.addTestCase(false, Suite.testCase(1, tcMoreHosts, 10, dEnergyMoreHosts));

		return new MRChecker_cloud().checkRelations(tsResults);
	}

	@Test
	void aRelationPassesFailsOrIsInconclusive() {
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

	@Test
	void statisticsAskedPastTheirRelationsAreZero() {
		MRStatistics stats = checkMoreHosts(150);

		assertEquals(0, stats.getTotalSat(11));
		assertEquals(0, stats.getTotalAlive(-1));
		assertEquals(0, stats.getTotalKilled(9));
		assertEquals(0, stats.getTotalInconclusive(10));
	}
}
