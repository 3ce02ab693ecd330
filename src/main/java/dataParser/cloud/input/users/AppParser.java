/*
 * Reads the application list file through ListFileParser, one Application per four-field line.
 */
package dataParser.cloud.input.users;

import java.util.LinkedList;

/**
 * Reads the application list: name,instructionsMI,inputMB,outputMB
 */
public class AppParser extends ListFileParser<Application> {

	public boolean parseAppList(String strPath) {
		return parseList(strPath, 4);
	}

	@Override
	protected Application parseEntry(String[] strFields) {
		// The instruction count is read as a long, and the sizes as ints. A non-number throws
		// NumberFormatException, which parseList reports with the line.
		return new Application(strFields[0], Long.parseLong(strFields[1]), Integer.parseInt(strFields[2]),
				Integer.parseInt(strFields[3]));
	}

	public LinkedList<Application> getAppList() {
		return entryList;
	}
}
