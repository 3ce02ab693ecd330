package auxiliar;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;

/**
 * Settings file of "[section]" headers and "key = value" lines; ";" and "#" start comments
 */
public class IniFile {
	HashMap<String, HashMap<String, String>> sectionMap = new HashMap<String, HashMap<String, String>>();

	public IniFile(String strPath) throws IOException {
		HashMap<String, String> section = sectionMap.computeIfAbsent("", k -> new HashMap<String, String>());

		for (String strLine : Files.readAllLines(Paths.get(strPath))) {
			strLine = strLine.trim();
			int nSeparator = strLine.indexOf('=');

			if (strLine.startsWith("[") && strLine.endsWith("]")) {
				section = sectionMap.computeIfAbsent(strLine.substring(1, strLine.length() - 1).trim(), k -> new HashMap<String, String>());
			} else if (!strLine.startsWith(";") && !strLine.startsWith("#") && nSeparator > 0) {
				section.put(strLine.substring(0, nSeparator).trim(), strLine.substring(nSeparator + 1).trim());
			}
		}
	}

	/**
	 * @return the value of the key in the section, strDefault when the file lacks it
	 */
	public String getString(String strSection, String strKey, String strDefault) {
		HashMap<String, String> section = sectionMap.get(strSection);

		return section == null ? strDefault : section.getOrDefault(strKey, strDefault);
	}
}
