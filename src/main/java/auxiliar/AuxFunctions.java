package auxiliar;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Random;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class AuxFunctions {
	private static final Random RANDOM = new Random();

	/**
	 * Opens and parses a XML file
	 * @return the document, null when the file can not be read
	 */
	public static Document openXmlFile(String strPath) {
		Document docRet = null;

		try {
			docRet = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(strPath));
		} catch (Exception e) {
			System.out.println("Error opening the xml file: " + strPath);
		}

		return docRet;
	}

	/**
	 * Prints the progress of a task on a single line
	 */
	public static void progressPercentage(int nDone, int nTotal) {
		int nPercentage = ((nDone + 1) * 100) / nTotal;

		System.out.printf("\rProgress: %d%%", nPercentage);
		if (nDone + 1 >= nTotal) {
			System.out.println();
		}
	}

	public static void saveToFile(String strPath, String strText) {
		try (PrintWriter writer = new PrintWriter(strPath, "UTF-8")) {
			writer.print(strText);
		} catch (IOException e) {
			System.out.println("Error saving the file: " + strPath);
		}
	}

	public static void copyFile(String strSource, String strDest) {
		try {
			Files.copy(Paths.get(strSource), Paths.get(strDest), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			System.out.println("Error copying the file: " + strSource);
		}
	}

	/**
	 * Union of two lists of test case ids, without repeated ids
	 */
	public static LinkedList<Integer> mergeIntTcList(LinkedList<Integer> listA, LinkedList<Integer> listB) {
		LinkedHashSet<Integer> setIds = new LinkedHashSet<Integer>(listA);

		setIds.addAll(listB);
		LinkedList<Integer> listRet = new LinkedList<Integer>(setIds);

		return listRet;
	}

	/**
	 * @return the bits of the number, the least significant first
	 */
	public static int[] convertBinary(int nNumber) {
		int[] nBits = new int[Integer.SIZE - Integer.numberOfLeadingZeros(nNumber)];

		for (int i = 0; i < nBits.length; i++) {
			nBits[i] = (nNumber >> i) & 1;
		}

		return nBits;
	}

	/**
	 * @return a random number between dMin and dMax
	 */
	public static double generateFactor(double dMin, double dMax) {
		return dMin + (dMax - dMin) * RANDOM.nextDouble();
	}
}
