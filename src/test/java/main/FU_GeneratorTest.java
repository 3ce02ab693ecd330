/*
 * Runs FU_Generator.main on two saved source test cases and checks that the follow-up metadata and
 * input files it writes parse back unchanged.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dataParser.cloud.input.TcInputParser_cloud;
import dataParser.metadata.MetaParser;
import dataParser.metadata.MetaTestCase;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testutil.Suite;

class FU_GeneratorTest {
	@TempDir
	Path tmp;

	@Test
	void theFollowUpsOfTwoSourcesAreSavedAfterThemAndParseBack() throws Exception {
		Suite.writeTc(tmp, 0, 0, 0, true, Suite.input(2000).ToString(), Suite.output(10, 100));
		Suite.writeTc(tmp, 1, 0, 0, true, Suite.input(2500).ToString(), Suite.output(10, 90));
		MetaParser metaParser = new MetaParser();

		FU_Generator.main(new String[] { tmp.resolve("metaInfo").toString(), tmp.resolve("TcInput").toString(),
				tmp.resolve("TcOutput").toString() });

		assertTrue(metaParser.analyseFolder(tmp.resolve("metaInfo").toString()));
		// Two sources plus 2*5*200 = 2000 follow-ups give 2002 metadata files in all.
		assertEquals(2 + 2 * 5 * 200, metaParser.getTcList().size());
		// In name order the follow-ups come after the two sources. Each must be marked as a
		// follow-up and point at its own input file.
		for (MetaTestCase metaTc : metaParser.getTcList().subList(2, 2002)) {
			Path input = tmp.resolve(String.format("TcInput/input_%05d.tc", metaTc.getTcId()));
			TcInputParser_cloud inputParser = new TcInputParser_cloud();

			assertFalse(metaTc.isSourceTC());
			assertEquals(input.toString(), metaTc.getTcInput());
			assertTrue(inputParser.processSingleFile(input.toString()));
			// The file equals the reparsed input's ToString plus one trailing newline, so the
			// saved text round-trips.
			assertEquals(Files.readString(input), inputParser.getLastTC().ToString() + "\n");
		}
	}
}
