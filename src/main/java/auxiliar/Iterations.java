package auxiliar;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashSet;
import java.util.LinkedList;

/**
 * The iterations of a genetic algorithm, read from iterations.dat: one iteration a line,
 * its test case ids split by white space, best first
 */
public class Iterations {
	LinkedList<Iteration> iterationList = new LinkedList<Iteration>();
	LinkedHashSet<Integer> cacheSet = new LinkedHashSet<Integer>();

	public boolean parseIterationList(String strFolder) {
		boolean bRet = true;

		iterationList = new LinkedList<Iteration>();
		cacheSet = new LinkedHashSet<Integer>();
		try {
			for (String strLine : Files.readAllLines(Paths.get(strFolder, "iterations.dat"))) {
				Iteration iteration = new Iteration();

				for (String strId : strLine.trim().split("\\s+")) {
					if (!strId.isEmpty()) {
						iteration.add(Integer.parseInt(strId));
					}
				}
				if (!iteration.isEmpty()) {
					iterationList.add(iteration);
					cacheSet.addAll(iteration);
				}
			}
		} catch (IOException e) {
			System.out.println("Error reading the iterations of " + strFolder);
			bRet = false;
		}

		return bRet;
	}

	public LinkedList<Iteration> getIterationList() {
		return iterationList;
	}

	/**
	 * @return every test case id of the iterations once, in the order of its first appearance
	 */
	public LinkedList<Integer> getCacheIterationList() {
		return new LinkedList<Integer>(cacheSet);
	}

	public boolean isIterationInCache(int nTcId) {
		return cacheSet.contains(nTcId);
	}
}
