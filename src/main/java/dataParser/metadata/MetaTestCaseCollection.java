package dataParser.metadata;

import dataParser.cloud.input.TcInput_cloud;

import java.util.LinkedList;
import java.util.function.UnaryOperator;

/**
 * A collection of meta test cases that is edited as a whole
 */
public class MetaTestCaseCollection {
	LinkedList<MetaTestCase> metaList;

	public MetaTestCaseCollection(LinkedList<MetaTestCase> metaList) {
		this.metaList = metaList;
	}

	public LinkedList<MetaTestCase> getMetaList() {
		return metaList;
	}

	public int getSize() {
		return metaList.size();
	}

	public MetaTestCaseCollection dup() {
		LinkedList<MetaTestCase> dupList = new LinkedList<MetaTestCase>();

		for (MetaTestCase metaTc : metaList) {
			dupList.add(metaTc.dup());
		}

		return new MetaTestCaseCollection(dupList);
	}

	/**
	 * Sets the value of the key on every test case: the input key user.trace, or the meta keys
	 * MutantId, GroupId, isSourceTC and OutputSrc
	 */
	public void performChanges(eMetaElements eElement, String strKey, String strValue) {
		for (MetaTestCase metaTc : metaList) {
			changeValue(metaTc, eElement, strKey, strOld -> strValue);
		}
	}

	/**
	 * Replaces a part of the value of the key on every test case
	 */
	public void performReplaceChanges(eMetaElements eElement, String strKey, String strFrom, String strTo) {
		for (MetaTestCase metaTc : metaList) {
			changeValue(metaTc, eElement, strKey, strOld -> strOld == null ? null : strOld.replace(strFrom, strTo));
		}
	}

	private void changeValue(MetaTestCase metaTc, eMetaElements eElement, String strKey, UnaryOperator<String> change) {
		TcInput_cloud tcInput;

		switch (eElement + ":" + strKey) {
			case "eINPUT:" + TcInput_cloud.CLOUD_USER_PATH:
				tcInput = (TcInput_cloud) metaTc.getTestCaseInput();
				tcInput.setUserTrace(change.apply(tcInput.getUserTrace()));
				break;
			case "eMETA:MutantId":
				metaTc.setMutantId(Integer.parseInt(change.apply(Integer.toString(metaTc.getMutantId()))));
				break;
			case "eMETA:GroupId":
				metaTc.setGroupId(Integer.parseInt(change.apply(Integer.toString(metaTc.getGroupId()))));
				break;
			case "eMETA:isSourceTC":
				metaTc.setIsSourceTC(Boolean.parseBoolean(change.apply(Boolean.toString(metaTc.isSourceTC()))));
				break;
			case "eMETA:OutputSrc":
				metaTc.setTcOutput(change.apply(metaTc.getTcOutput()));
				break;
			default:
				System.out.printf("MetaTestCaseCollection - WARNING! Unsupported change of %s %s\n", eElement, strKey);
				break;
		}
	}

	/**
	 * Appends the test cases of the other collection, renumbered after the highest id of this one
	 */
	public void mergeCollection(MetaTestCaseCollection otherCollection, ECollectionSort eSort) {
		int nNextId = metaList.stream().mapToInt(MetaTestCase::getTcId).max().orElse(-1) + 1;

		otherCollection.moveTCsFromBaseAbsolute(nNextId);
		mergeCollectionWithoutCompact(otherCollection, eSort);
	}

	/**
	 * Appends the test cases of the other collection as they are
	 */
	public void mergeCollectionWithoutCompact(MetaTestCaseCollection otherCollection, ECollectionSort eSort) {
		metaList.addAll(otherCollection.getMetaList());
	}

	/**
	 * Renumbers the test cases nBase, nBase + 1, ...
	 */
	public void moveTCsFromBaseAbsolute(int nBase) {
		int nId = nBase;

		for (MetaTestCase metaTc : metaList) {
			metaTc.setTcId(nId);
			nId++;
		}
	}
}
