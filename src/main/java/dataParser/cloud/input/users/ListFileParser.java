package dataParser.cloud.input.users;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedList;

/**
 * Reads a list file: one entry a line, fields split by ",", blank lines and "#" lines skipped.
 * A line that can not be read stops the parse with a message naming it.
 */
abstract class ListFileParser<T> {
	protected LinkedList<T> entryList = new LinkedList<T>();

	/**
	 * @throws IllegalArgumentException (NumberFormatException among them) when a field is wrong
	 */
	abstract protected T parseEntry(String[] strFields);

	protected boolean parseList(String strPath, int nFields) {
		boolean bRet = true;
		int nLine = 0;

		entryList = new LinkedList<T>();
		try {
			for (String strLine : Files.readAllLines(Paths.get(strPath))) {
				nLine++;
				strLine = strLine.trim();
				if (bRet && !strLine.isEmpty() && !strLine.startsWith("#")) {
					String[] strFields = strLine.split("\\s*,\\s*", -1);
					try {
						if (strFields.length != nFields) {
							throw new IllegalArgumentException(String.format("%d fields expected", nFields));
						}
						entryList.add(parseEntry(strFields));
					} catch (IllegalArgumentException e) {
						System.out.printf("Error in %s, line %d \"%s\": %s\n", strPath, nLine, strLine, e.getMessage());
						bRet = false;
					}
				}
			}
		} catch (IOException e) {
			System.out.println("Error reading the list file: " + strPath);
			bRet = false;
		}

		return bRet;
	}
}
