package graphs;

import dataParser.IPlatformInfo;

/**
 * Writes the data files of the graphs of a run found in a folder
 */
public interface GraphGenerator {
	boolean generateGraph(String strPath, IPlatformInfo platformInfo);
}
