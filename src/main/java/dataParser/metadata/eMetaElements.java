package dataParser.metadata;

/**
 * The part of a meta test case that a change is made on: the test case input or the meta information
 */
public enum eMetaElements {
	eINPUT,
	eMETA
}
