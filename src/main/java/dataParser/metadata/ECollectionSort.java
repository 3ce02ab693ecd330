package dataParser.metadata;

/**
 * Where the test cases of a merged collection go
 */
public enum ECollectionSort {
	/**
	 * Ids renumbered after the highest one, from 0 when empty.
	 */
	eAPPEND_AT_END,
	/**
	 * Ids kept as they are.
	 */
	eNO_CHANGES
}
