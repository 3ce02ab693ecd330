/*
 * Drives Z_TestSuite_operations.main with an operation number, an input metaInfo folder and an
 * output root. It then parses the meta files written under out/metaInfo and checks their count,
 * ids, groups, mutants and paths. writeSuite builds the three-case suite that most tests share,
 * and traced gives each input a user trace before serialising it. run and readInput read the saved
 * meta and input files back.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dataParser.cloud.input.TcInputParser_cloud;
import dataParser.cloud.input.TcInput_cloud;
import dataParser.metadata.MetaParser;
import dataParser.metadata.MetaTestCase;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testutil.Suite;

class Z_TestSuite_operationsTest {
	@TempDir
	Path tmp;

	/** Group 0: a source and its follow-up under firstfit/timeshared; group 1: a bestfit/spaceshared source */
	private Path writeSuite(Path root) throws Exception {
		// tcOther differs from the other inputs only in its two schedulers, which is what
		// operation 6 groups by.
		TcInput_cloud tcOther = Suite.input(2000);
		tcOther.setCloudScheduler("bestfit");
		tcOther.setVMScheduler("spaceshared");
		Suite.writeTc(root, 0, 0, 0, true, traced(Suite.input(2000)), Suite.output(10, 100));
		Suite.writeTc(root, 1, 0, 0, false, traced(Suite.input(3000)), Suite.output(10, 80));
		Suite.writeTc(root, 2, 1, 0, true, traced(tcOther), Suite.output(10, 90));

		return root.resolve("metaInfo");
	}

	private static String traced(TcInput_cloud tcInput) {
		// Every input in the suite carries this trace, so operations 1 and 2 have a value to copy
		// or rewrite.
		tcInput.setUserTrace("/data/tcInput/workload/userSpec.ini");
		return tcInput.ToString();
	}

	/** Runs the operation on the suite and returns the meta test cases it saved */
	private LinkedList<MetaTestCase> run(int nOperation, Path metaInfo) {
		MetaParser parser = new MetaParser();

		// The arguments are the operation number, the metaInfo folder to read and the output root;
		// the saved meta files are expected under out/metaInfo.
		Z_TestSuite_operations.main(new String[] { Integer.toString(nOperation), metaInfo.toString(), tmp.resolve("out").toString() });
		parser.analyseFolder(tmp.resolve("out/metaInfo").toString());

		return parser.getTcList();
	}

	private static TcInput_cloud readInput(MetaTestCase metaTc) {
		TcInputParser_cloud parser = new TcInputParser_cloud();

		// processSingleFile must succeed before getLastTC returns the parsed input.
		assertTrue(parser.processSingleFile(metaTc.getTcInput()));
		return (TcInput_cloud) parser.getLastTC();
	}

	@Test
	void operation1AddsEightCopiesWithTheirOwnUserTrace() throws Exception {
		LinkedList<MetaTestCase> saved = run(1, writeSuite(tmp.resolve("in")));

		// 27 = the 3 originals + 8 copies of each. The copy of case 1 sits at index 3 + 3i + 1 and
		// has that same id: for i = 0, index and id 4 with trace userSpec_001.ini.
		assertEquals(27, saved.size());
		assertEquals("/data/tcInput/workload/userSpec.ini", readInput(saved.get(0)).getUserTrace());
		for (int i = 0; i < 8; i++) {
			MetaTestCase metaCopy = saved.get(3 + 3 * i + 1);
			assertEquals(3 + 3 * i + 1, metaCopy.getTcId());
			assertEquals(tmp.resolve(String.format("out/TcInput/input_%05d.tc", metaCopy.getTcId())).toString(), metaCopy.getTcInput());
			assertEquals(String.format("/localSpace/teacloud/tcInput/workload/userSpec_%03d.ini", i + 1), readInput(metaCopy).getUserTrace());
			// 3000 host MIPS shows these copies come from case 1, the follow-up written with
			// Suite.input(3000).
			assertEquals(3000, readInput(metaCopy).getHostMips());
		}
		// 26 is the highest of the 27 ids, so output files are written for the copies as well.
		assertTrue(Files.exists(tmp.resolve("out/TcOutput/output_00026.tc")));
	}

	@Test
	void operation2FixesTheCaseOfTheUserTraces() throws Exception {
		Path metaInfo = writeSuite(tmp.resolve("in"));
		// Removes the user-path line that an input without a trace carries with the value null, so
		// case 3 is saved with no trace line at all.
		String strUntraced = Suite.input(2000).ToString().replace(TcInput_cloud.CLOUD_USER_PATH + TcInput_cloud.TC_CLOUD_SEP + "null\n", "");
		Suite.writeTc(tmp.resolve("in"), 3, 1, 0, false, strUntraced, Suite.output(10, 90));

		LinkedList<MetaTestCase> saved = run(2, metaInfo);

		// Four cases are saved: the three from writeSuite plus the untraced case 3.
		assertEquals(4, saved.size());
		// The expected path differs from the written one only in the case of TcInput.
		assertEquals("/data/TcInput/workload/userSpec.ini", readInput(saved.get(0)).getUserTrace());
		assertEquals("/data/TcInput/workload/userSpec.ini", readInput(saved.get(2)).getUserTrace());
	}

	@Test
	void operation3AddsTwelveMutantCopies() throws Exception {
		LinkedList<MetaTestCase> saved = run(3, writeSuite(tmp.resolve("in")));

		// 39 = 3 + 3 * 12. Copy i, at index 3 + 3i, has mutant i + 1 and keeps the source's input
		// path, but gets an output under out/TcOutput/<mutant>/.
		assertEquals(39, saved.size());
		assertTrue(saved.get(0).isSourceTC());
		for (int i = 0; i < 12; i++) {
			MetaTestCase metaCopy = saved.get(3 + 3 * i);
			assertEquals(i + 1, metaCopy.getMutantId());
			assertFalse(metaCopy.isSourceTC());
			assertEquals(tmp.resolve("in/TcInput/input_00000.tc").toString(), metaCopy.getTcInput());
			assertEquals(tmp.resolve(String.format("out/TcOutput/%d/output_%05d.tc", i + 1, metaCopy.getTcId())).toString(),
					metaCopy.getTcOutput());
		}
	}

	@Test
	void operation4DuplicatesGroupZeroAsMutant21() throws Exception {
		LinkedList<MetaTestCase> saved = run(4, writeSuite(tmp.resolve("in")));

		// Only the two group 0 cases are copied. They are expected under these two fixed ids, all
		// with mutant 21, group 0 and not marked as source.
		assertEquals(List.of(159503, 159504), saved.stream().map(MetaTestCase::getTcId).toList());
		for (MetaTestCase metaTc : saved) {
			assertEquals(21, metaTc.getMutantId());
			assertEquals(0, metaTc.getGroupId());
			assertFalse(metaTc.isSourceTC());
		}
	}

	@Test
	void operation5TakesTestOutOfTheOutputPaths() throws Exception {
		Path metaInfo = writeSuite(tmp.resolve("test"));
		// After the move, the outputs exist only at paths without the test folder in them, which
		// is where the rewritten path is expected to point.
		Files.move(tmp.resolve("test/TcOutput"), tmp.resolve("TcOutput"));

		LinkedList<MetaTestCase> saved = run(5, metaInfo);

		assertEquals(3, saved.size());
		assertEquals(tmp.resolve("TcOutput/output_00001.tc").toString(), saved.get(1).getTcOutput());
		// Operation 5 only rewrites paths; no output files are copied to out.
		assertFalse(Files.exists(tmp.resolve("out/TcOutput")));
	}

	@Test
	void operation6RenamesTheGroupsBySchedulers() throws Exception {
		LinkedList<MetaTestCase> saved = run(6, writeSuite(tmp.resolve("in")));

		// The two firstfit/timeshared cases are expected to share a group id and the
		// bestfit/spaceshared case to get a different one.
		assertEquals(List.of(1, 1, 3), saved.stream().map(MetaTestCase::getGroupId).toList());
		// The paths still point into the input folder, and no TcInput or TcOutput folder is
		// created under out.
		assertEquals(tmp.resolve("in/TcInput/input_00002.tc").toString(), saved.get(2).getTcInput());
		assertEquals(tmp.resolve("in/TcOutput/output_00002.tc").toString(), saved.get(2).getTcOutput());
		assertFalse(Files.exists(tmp.resolve("out/TcInput")));
		assertFalse(Files.exists(tmp.resolve("out/TcOutput")));
	}

	@Test
	void operation7WritesAHundredFollowUpMetaFiles() throws Exception {
		MetaParser parser = new MetaParser();
		// Operation 7 writes into the metaInfo folder given as its second argument, so that folder
		// must exist first; no input suite is needed.
		Files.createDirectories(tmp.resolve("metaInfo"));

		Z_TestSuite_operations.main(new String[] { "7", tmp.resolve("metaInfo").toString(), tmp.resolve("out").toString() });

		assertTrue(parser.analyseFolder(tmp.resolve("metaInfo").toString()));
		assertEquals(100, parser.getTcList().size());
		MetaTestCase metaLast = parser.getTcList().getLast();
		// Ids run 0 to 99, and the last one is a follow-up whose input and output paths lie under
		// the out root.
		assertEquals(99, metaLast.getTcId());
		assertFalse(metaLast.isSourceTC());
		assertEquals(tmp.resolve("out/TcInput/input_00099.tc").toString(), metaLast.getTcInput());
		assertEquals(tmp.resolve("out/TcOutput/output_00099.tc").toString(), metaLast.getTcOutput());
	}
}
