/*
 * Reads meta test case files whose lines put ": " between key and value. initializeParameters
 * registers the nine keys with empty defaults, and createObject turns the values found for one
 * file into a MetaTestCase appended to tcList. The folder methods start a new list, while
 * loadSingleMetaTC adds to the current one.
 */
package dataParser.metadata;

import auxiliar.GenericParameter;
import auxiliar.ParserGeneric;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.util.LinkedList;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Parser of the meta test case files (.mtc), lines "Key: value"
 */
public class MetaParser extends ParserGeneric {

	private static final String[] META_KEYS = { "Id", "GroupId", "MutantId", "InputSrc", "OutputSrc",
			"ExecCommands", "isSourceTC", "followUpChilds", "Description" };

	LinkedList<MetaTestCase> tcList = new LinkedList<MetaTestCase>();

	public MetaParser() {
		strSeparator = ": ";
	}

	@Override
	protected void initializeParameters() {
		for (String strKey : META_KEYS) {
			hashMapParameters.put(strKey, new GenericParameter("string", strKey, ""));
		}
	}

	@Override
	protected void createObject(String strPath) {
		MetaTestCase metaTc = new MetaTestCase(strPath);

		// Id, GroupId and MutantId go through Integer.parseInt, so one still holding the empty
		// default throws NumberFormatException; isSourceTC is false for anything but "true" in any
		// letter case.
		metaTc.setTcId(Integer.parseInt(getValue("Id")));
		metaTc.setGroupId(Integer.parseInt(getValue("GroupId")));
		metaTc.setMutantId(Integer.parseInt(getValue("MutantId")));
		metaTc.setTcInput(getValue("InputSrc"));
		metaTc.setTcOutput(getValue("OutputSrc"));
		metaTc.setExecCommand(getValue("ExecCommands"));
		metaTc.setMetaSourceInfo(Boolean.parseBoolean(getValue("isSourceTC")));
		metaTc.setFollowUpInfo(getValue("followUpChilds"));
		metaTc.setDescription(getValue("Description"));

		tcList.add(metaTc);
	}

	private String getValue(String strKey) {
		return hashMapParameters.get(strKey).getValue().trim();
	}

	/**
	 * Parses the .mtc files of a folder, by name, into a new list
	 */
	public boolean analyseFolder(String strFolder) {
		return analyseFiles(strFolder, 1, "*.mtc");
	}

	/**
	 * Parses the files of a folder and its sub-folders that match the pattern, by path, into a new list
	 */
	public boolean analyseFolderTreeWithExtension(String strFolder, String strPattern) {
		return analyseFiles(strFolder, Integer.MAX_VALUE, strPattern);
	}

	private boolean analyseFiles(String strFolder, int nDepth, String strPattern) {
		boolean bRet = new File(strFolder).isDirectory();
		// The glob is matched against the file name only, so "*.mtc" finds files at any depth of
		// the walk.
		PathMatcher matcher = FileSystems.getDefault().getPathMatcher("glob:" + strPattern);

		// The list is replaced even when the folder is missing, so that call returns false with an
		// empty list.
		tcList = new LinkedList<MetaTestCase>();
		if (bRet) {
			try (Stream<Path> pathStream = Files.walk(new File(strFolder).toPath(), nDepth)) {
				// Paths sort as text, so tc10.mtc comes before tc2.mtc.
				for (Path path : pathStream.filter(p -> matcher.matches(p.getFileName())).sorted().collect(Collectors.toList())) {
					// The call stands before && so every file is parsed even after one fails; the
					// result stays false once any file fails.
					bRet = processSingleFile(path.toString()) && bRet;
				}
			} catch (IOException e) {
				bRet = false;
			}
		}

		return bRet;
	}

	/**
	 * Appends a single meta test case to the list
	 */
	public boolean loadSingleMetaTC(String strPath) {
		return processSingleFile(strPath);
	}

	public LinkedList<MetaTestCase> getTcList() {
		return tcList;
	}
}
