/*
 * Checks MetaTestCaseCollection: id renumbering on merge, follow-up child lists kept by a
 * duplicate, and that changes under an unsupported key leave test cases alone.
 */
package dataParser.metadata;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.LinkedList;
import java.util.List;

import org.junit.jupiter.api.Test;

class MetaTestCaseCollectionTest {

	/**
	 * Builds test cases with the given ids, a fixed output path and no input path.
	 */
	private static MetaTestCaseCollection collection(int... nIds) {
		LinkedList<MetaTestCase> metaList = new LinkedList<MetaTestCase>();

		for (int nId : nIds) {
			MetaTestCase metaTc = new MetaTestCase();
			metaTc.setTcId(nId);
			metaTc.setTcOutput("/out/output.tc");
			metaList.add(metaTc);
		}

		return new MetaTestCaseCollection(metaList);
	}

	private static List<Integer> ids(MetaTestCaseCollection collection) {
		return collection.getMetaList().stream().map(MetaTestCase::getTcId).toList();
	}

	@Test
	void mergingRenumbersAfterTheHighestIdUnlessToldNotTo() {
		MetaTestCaseCollection merged = collection(5, 9);
		MetaTestCaseCollection empty = collection();

		merged.mergeCollection(collection(0, 1), ECollectionSort.eAPPEND_AT_END);
		merged.mergeCollectionWithoutCompact(collection(3), ECollectionSort.eNO_CHANGES);
		empty.mergeCollection(collection(7, 8), ECollectionSort.eAPPEND_AT_END);

		// Merging 0 and 1 into 5 and 9 renumbers them after the highest id, giving 10 and 11. The
		// uncompacted merge keeps 3 as it is.
		assertEquals(List.of(5, 9, 10, 11, 3), ids(merged));
		// Merging into an empty collection numbers from 0, so 7 and 8 become 0 and 1.
		assertEquals(List.of(0, 1), ids(empty));
	}

	@Test
	void aDuplicateKeepsTheAddedChildsAndDeletingThemEmptiesEveryRelation() {
		MetaTestCaseCollection metaCollection = collection(4);
		MetaTestCase metaTc = metaCollection.getMetaList().getFirst();
		metaTc.addNewChild(1, 8);
		metaTc.addNewChild(4, 9);

		MetaTestCase metaDup = metaCollection.dup().getMetaList().getFirst();
		// The source's children are cleared only after the dup is made, so the dup still holds 8
		// and 9 while the source has none.
		metaTc.deleteChildInfo();

		assertEquals(List.of(8), metaDup.getFollowUpChilds(1));
		assertEquals(List.of(9), metaDup.getFollowUpChilds(4));
		assertEquals(List.of(), metaTc.getAllFollowUpChilds());
	}

	@Test
	void anUnsupportedKeyChangesNothing() {
		MetaTestCaseCollection metaCollection = collection(4);

		metaCollection.performChanges(eMetaElements.eMETA, "InputSrc", "/other");
		metaCollection.performReplaceChanges(eMetaElements.eINPUT, "OutputSrc", "out", "in");

		assertEquals("/out/output.tc", metaCollection.getMetaList().getFirst().getTcOutput());
		// Neither change takes effect: the output keeps its path and the input stays null.
		assertEquals(null, metaCollection.getMetaList().getFirst().getTcInput());
	}
}
