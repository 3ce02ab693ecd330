/*
 * Checks FollowUpTcEngine generators against the checkers. For every MetamorphicClass, each
 * relation from 1 to 9 a generator accepts must yield three follow-ups that the matching checker
 * counts as satisfying that relation. The set of accepted relations must also match a fixed table.
 * Further tests check the reverse generator's MR3 follow-ups and an in-depth tree saved to disk,
 * whose meta files may refer only to saved children.
 */
package zenvoVo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dataParser.TestCase;
import dataParser.cloud.DataParserManager_cloud;
import dataParser.cloud.ECloudSimulator;
import dataParser.cloud.TestSuiteResults_cloud;
import dataParser.cloud.input.TcInputParser_cloud;
import dataParser.cloud.input.TcInput_cloud;
import dataParser.metadata.MetaParser;
import dataParser.metadata.MetaTestCase;

import entities.MetamorphicClass;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import statistics.MRStatistics;
import talraRex.MRChecker;
import talraRex.cloud.MRChecker_cloud;
import talraRex.cloud.MRChecker_cloud_greenCloud;
import testutil.Suite;

class FollowUpTcEngineTest {
	@TempDir
	Path tmp;

	/** A source input with the GreenCloud figures set as well */
	private static TcInput_cloud sourceInput() {
		// Adds the GreenCloud network, user and workload fields to a Suite input, so every
		// generator, GreenCloud included, has the fields it varies.
		TcInput_cloud tcInput = Suite.input(2000);

		tcInput.setNetSwitchesCore(1);
		tcInput.setNetSwitchesAggregate(2);
		tcInput.setNetSwitchesAccess(4);
		tcInput.setNetLatencyC1C2(0.5f);
		tcInput.setNetLatencyC2C3(0.5f);
		tcInput.setNetLatencyC3H(0.5f);
		tcInput.setNetBandwidthC1C2(1000);
		tcInput.setNetBandwidthC2C3(1000);
		tcInput.setNetBandwidthC3H(1000);
		tcInput.setCloudUsers(10);
		tcInput.setWorkloadGenrate(10);
		tcInput.setWorkloadIntercomm(5);
		tcInput.setWorkloadSize(100);

		return tcInput;
	}

	@Test
	void everyGeneratorMakesFollowUpsThatMeetTheirRelationInTheChecker() {
		// Most classes are expected to support relations 1 to 8, CLOUDSIMTESTIO only 4, and
		// GreenCloud 1 to 7. A class missing from the map gets null from expected.get, which fails
		// the final assertion.
		Set<Integer> cloudRelations = Set.of(1, 2, 3, 4, 5, 6, 7, 8);
		Map<MetamorphicClass, Set<Integer>> expected = Map.of(MetamorphicClass.eCLOUD_CLOUDSIM, cloudRelations,
				MetamorphicClass.eCLOUD_CLOUDSIMPLUS, cloudRelations, MetamorphicClass.eCLOUD_DISSECT, cloudRelations,
				MetamorphicClass.eCLOUD_SIMGRID, cloudRelations, MetamorphicClass.eCLOUD_CLOUDSIM_REVERSE, cloudRelations,
				MetamorphicClass.eCLOUD_SIMGRID_REVERSE, cloudRelations, MetamorphicClass.eCLOUD_CLOUDSIMTESTIO, Set.of(4),
				MetamorphicClass.eCLOUD_GREENCLOUD, Set.of(1, 2, 3, 4, 5, 6, 7));

		for (MetamorphicClass eClass : MetamorphicClass.values()) {
			FollowUpGenerator generator = new FollowUpTcEngine(eClass).followUpGen;
			// GreenCloud follow-ups are checked by their own checker; every other class uses
			// MRChecker_cloud.
			MRChecker checker = eClass == MetamorphicClass.eCLOUD_GREENCLOUD ? new MRChecker_cloud_greenCloud() : new MRChecker_cloud();
			// The source carries no output, so the test reads only satisfaction counts, not alive
			// or killed ones.
			TestCase sourceTc = new TestCase(0, sourceInput(), null);
			Set<Integer> supported = new TreeSet<Integer>();

			for (int nRelation = 1; nRelation <= 9; nRelation++) {
				// Asks for three follow-ups; a false return marks the relation as unsupported and
				// leaves it out of the set.
				if (generator.doGenerate(sourceTc, new MRulesModel(nRelation, true), 3)) {
					TestSuiteResults_cloud tsResults = new TestSuiteResults_cloud();
					tsResults.addTestCase(true, sourceTc);
					generator.getFUList().forEach(fuTc -> tsResults.addTestCase(false, fuTc));
					MRStatistics stats = checker.checkRelations(tsResults);

					supported.add(nRelation);
					// The list still holds three after several calls, so each call leaves only its
					// own follow-ups in getFUList.
					assertEquals(3, generator.getFUList().size());
					// One source with three follow-ups gives at least three satisfied pairs for
					// the relation.
					assertTrue(stats.getTotalSat(nRelation) >= 3, eClass + " MR" + nRelation);
				}
			}
			assertEquals(expected.get(eClass), supported, eClass.toString());
		}
	}

	@Test
	void theReverseGeneratorKeepsOneHostAndThePerformanceForRelation3() {
		FollowUpGenerator generator = new FollowUpTcEngine(MetamorphicClass.eCLOUD_CLOUDSIM_REVERSE).followUpGen;

		// Four follow-ups for MR3. Each must keep a single host and the source's performance
		// figure.
		assertTrue(generator.doGenerate(new TestCase(0, sourceInput(), null), new MRulesModel(3, true), 4));

		for (TestCase fuTc : generator.getFUList()) {
			assertEquals(1, ((TcInput_cloud) fuTc.getTcInput()).getHostQuantity());
			assertEquals(sourceInput().getPerformance(), ((TcInput_cloud) fuTc.getTcInput()).getPerformance());
		}
	}

	@Test
	void theTreeInDepthNamesEachChildByRelationAndId() throws Exception {
		Suite.writeTc(tmp.resolve("in"), 0, 0, 0, true, Suite.input(2000).ToString(), Suite.output(10, 100));
		// Saving follows the output paths configured below, so these folders are created before
		// the engine writes.
		for (String strFolder : new String[] { "out/metaInfo", "out/TcInput" }) {
			Files.createDirectories(tmp.resolve(strFolder));
		}
		DataParserManager_cloud parserManager = new DataParserManager_cloud(ECloudSimulator.eCLOUDSIMSTORAGE);
		FollowUpTcEngine engine = new FollowUpTcEngine(MetamorphicClass.eCLOUD_CLOUDSIM);
		MetaParser metaParser = new MetaParser();
		TcInputParser_cloud inputParser = new TcInputParser_cloud();
		// The in-depth flag is set before loadMetaTestCases reads the source suite.
		parserManager.setMetaLoadInDepth(true);

		engine.generateFUTreeInDepth(parserManager.loadMetaTestCases(tmp.resolve("in/metaInfo").toString()), 1);
		// configPath and configFilePrefix set the folders and name patterns that saveToDiskMetaTC
		// uses, so both are called before saving.
		engine.configPath(tmp.resolve("out/metaInfo").toString(), tmp.resolve("out/TcInput").toString(), tmp.resolve("out/TcOutput").toString());
		engine.configFilePrefix("tc_%05d.mtc", "input_%05d.tc", "output_%05d.tc");
		engine.saveToDiskMetaTC();

		metaParser.analyseFolder(tmp.resolve("out/metaInfo").toString());
		LinkedList<MetaTestCase> saved = metaParser.getTcList();
		Set<Integer> savedIds = saved.stream().map(MetaTestCase::getTcId).collect(Collectors.toSet());
		// 32 meta files are saved, and every follow-up child id any of them lists must be among
		// them.
		assertEquals(32, saved.size());
		for (MetaTestCase metaTc : saved) {
			assertTrue(savedIds.containsAll(metaTc.getAllFollowUpChilds()));
		}
		for (int nRelation : new int[] { 1, 2, 3, 4, 7 }) {
			// The source is expected to have exactly one child for each of relations 1, 2, 3, 4
			// and 7.
			assertEquals(1, saved.getFirst().getFollowUpChilds(nRelation).size());
		}
		// Opens the MR1 child's input by its padded id and expects more host MIPS than the
		// source's 2000.
		inputParser.processSingleFile(tmp.resolve(String.format("out/TcInput/input_%05d.tc", saved.getFirst().getFollowUpChilds(1).getFirst())).toString());
		assertTrue(((TcInput_cloud) inputParser.getLastTC()).getHostMips() > 2000);
	}
}
