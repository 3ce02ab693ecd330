package dataParser.metadata;

/**
 * How the meta test cases are loaded: every file of a folder, or the ids of an interval
 */
public enum EMetaLoadMode {
	eFULLPATHMODE,
	eINTERVALMODE
}
