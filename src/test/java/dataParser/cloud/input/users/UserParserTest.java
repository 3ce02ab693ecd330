/*
 * Drives UserParserMain and UserParserLoader over a VM list, an application list and a user list
 * in a temporary folder, named by a userSpec.ini. It checks the printed report against the
 * loader's users and that a bad user line stops parsing with its line number. It also checks how
 * IniFile reads sections.
 */
package dataParser.cloud.input.users;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import auxiliar.IniFile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import main.UserParserMain;
import testutil.Suite;

class UserParserTest {
	@TempDir
	Path tmp;

	/** Writes the three lists and the userSpec.ini that names them, and returns the ini path */
	private String writeSpec(String strUsers) throws Exception {
		// The VM list holds a comment line and a blank line, which must be skipped for both VMs to
		// be found.
		Files.writeString(tmp.resolve("vms.txt"), "# name,cores,memoryGB,storageGB\nsmall,1,2,20\n\nlarge,4,16,200\n");
		Files.writeString(tmp.resolve("apps.txt"), "wordcount,50000,100,10\nrender,200000,500,50\n");
		Files.writeString(tmp.resolve("users.txt"), strUsers);
		// The [default] section names the three lists by absolute path.
		Files.writeString(tmp.resolve("userSpec.ini"), String.format("[default]\nvmList = %s\nappList = %s\nuserList = %s\n",
				tmp.resolve("vms.txt"), tmp.resolve("apps.txt"), tmp.resolve("users.txt")));

		return tmp.resolve("userSpec.ini").toString();
	}

	private static String run(String strIniPath) {
		return Suite.printed(() -> UserParserMain.main(new String[] { strIniPath }));
	}

	@Test
	void theMainPrintsEveryUserAndTheLoaderReturnsThem() throws Exception {
		String strIni = writeSpec("alice,2,small:2;large:1,wordcount:3\nbob,1,large:4,render:1;wordcount:2\n");
		UserParserLoader loader = new UserParserLoader();

		String strPrinted = run(strIni);

		// A user line gives a name, an instance count, VM name:count pairs and application
		// name:count pairs, each set split by semicolons. The report keeps that order.
		assertEquals("User alice, 2 instances\n\tVM 2 x small (1 cores, 2 GB memory, 20 GB storage)\n"
				+ "\tVM 1 x large (4 cores, 16 GB memory, 200 GB storage)\n\tApplication 3 x wordcount (50000 MI, 100 MB in, 10 MB out)\n"
				+ "User bob, 1 instances\n\tVM 4 x large (4 cores, 16 GB memory, 200 GB storage)\n"
				+ "\tApplication 1 x render (200000 MI, 500 MB in, 50 MB out)\n\tApplication 2 x wordcount (50000 MI, 100 MB in, 10 MB out)\n",
				strPrinted);
		assertTrue(loader.parseUsersTrace(strIni));
		// Each user's toString plus a newline rebuilds the printed text, so main prints exactly
		// what the loader builds.
		assertEquals(strPrinted, loader.getUserList().stream().map(u -> u.toString() + "\n").collect(Collectors.joining()));
	}

	@Test
	void anUnknownNameOrABadNumberStopsTheParseNamingTheLine() throws Exception {
		// The bad lines are an unknown VM, an unknown application, a non-numeric instance count
		// and a line with no application field.
		for (String strBadLine : new String[] { "bob,1,medium:1,render:1", "bob,1,large:1,compile:1", "bob,one,large:1,render:1",
				"bob,1,large:1" }) {
			String strPrinted = run(writeSpec("alice,2,small:2,wordcount:3\n" + strBadLine + "\n"));

			assertTrue(strPrinted.contains("line 2 \"" + strBadLine + "\""), strPrinted);
			// Alice's valid first line is not printed either, so one failing line stops the whole
			// report.
			assertFalse(strPrinted.contains("User alice"));
			assertFalse(new UserParserLoader().parseUsersTrace(tmp.resolve("userSpec.ini").toString()));
		}
	}

	@Test
	void theIniFileReadsSectionsSkipsCommentsAndGivesTheDefault() throws Exception {
		// Keys before any section belong to the empty section name, and lines starting with ; or #
		// are skipped.
		Files.writeString(tmp.resolve("a.ini"), "top = 0\n[one]\n; key = commented\n# other = commented\nkey = 1\n[two]\nkey = 2\n");
		IniFile ini = new IniFile(tmp.resolve("a.ini").toString());

		assertEquals("1", ini.getString("one", "key", "none"));
		assertEquals("2", ini.getString("two", "key", "none"));
		assertEquals("none", ini.getString("one", "other", "none"));
		assertEquals("none", ini.getString("three", "key", "none"));
		assertEquals("0", ini.getString("", "top", "none"));
	}
}
