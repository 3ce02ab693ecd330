/*
 * Checks MetaParser on .mtc metadata files. It reads one file key by key, a folder in name order
 * and a folder tree filtered by pattern, and checks that missing paths load nothing.
 */
package dataParser.metadata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MetaParserTest {
	@TempDir
	Path tmp;

	@Test
	void readsEveryKeyAndTheFollowUpChilds() throws Exception {
		Path file = tmp.resolve("tc_00007.mtc");
		// followUpChilds is the pair count between hashes, followed by relation R and child T
		// pairs split by dashes. Here there are three pairs.
		Files.writeString(file, "Id: 7\nMutantId: 2\nGroupId: 3\nInputSrc: /in/input_00007.tc\nOutputSrc: /out/output_00007.tc\n"
				+ "ExecCommands: run.sh\nisSourceTC: true\nfollowUpChilds: #3#R:1,T:8-R:4,T:9-R:1,T:10#\nDescription: a source\n");
		MetaParser parser = new MetaParser();

		assertTrue(parser.loadSingleMetaTC(file.toString()));

		MetaTestCase metaTc = parser.getTcList().getFirst();
		assertEquals(7, metaTc.getTcId());
		assertEquals(3, metaTc.getGroupId());
		assertEquals(2, metaTc.getMutantId());
		assertEquals("/in/input_00007.tc", metaTc.getTcInput());
		assertEquals("/out/output_00007.tc", metaTc.getTcOutput());
		assertEquals("run.sh", metaTc.strCommandLine);
		assertTrue(metaTc.isSourceTC());
		// Children are grouped by relation in file order: relation 1 gets 8 and 10, and relation 4
		// gets 9.
		assertEquals(List.of(8, 10), metaTc.getFollowUpChilds(1));
		assertEquals(List.of(9), metaTc.getFollowUpChilds(4));
		assertEquals("a source", metaTc.strDescription);
		assertEquals(file.toString(), metaTc.getFilePath());
	}

	@Test
	void foldersAreReadByNameAndTreesThroughSubFolders() throws Exception {
		Files.createDirectories(tmp.resolve("sub"));
		// The files are written out of name order, one sits in a subfolder and one lacks the .mtc
		// extension. Each Id is the digits of the file name.
		for (String strName : new String[] { "tc_00002.mtc", "tc_00001.mtc", "sub/tc_00003.mtc", "notes.txt" }) {
			Files.writeString(tmp.resolve(strName), "Id: " + strName.replaceAll("\\D", "") + "\nGroupId: 0\nMutantId: 0\n");
		}
		MetaParser parser = new MetaParser();

		assertTrue(parser.analyseFolder(tmp.toString()));
		// A plain folder read takes only the top-level test cases, sorted by name so that 1
		// precedes 2.
		assertEquals(List.of(1, 2), parser.getTcList().stream().map(MetaTestCase::getTcId).toList());
		assertTrue(parser.analyseFolderTreeWithExtension(tmp.toString(), "*.mtc"));
		// The tree walk also finds the file in sub. Only the set of ids is checked, not their
		// order.
		assertEquals(Set.of(1, 2, 3), parser.getTcList().stream().map(MetaTestCase::getTcId).collect(Collectors.toSet()));
	}

	@Test
	void aMissingFileOrFolderIsNotLoaded() {
		MetaParser parser = new MetaParser();

		// Both misses return false and leave the list empty.
		assertFalse(parser.loadSingleMetaTC(tmp.resolve("tc_00000.mtc").toString()));
		assertFalse(parser.analyseFolder(tmp.resolve("metaInfo").toString()));
		assertTrue(parser.getTcList().isEmpty());
	}
}
