package dataParser.metadata.operations;

import auxiliar.GenParamList;

import dataParser.DataParserManager;
import dataParser.IPlatformInfo;

/**
 * Base of the operations over a collection of meta test cases of a platform
 */
public abstract class MetaTestCaseOperationsBase 
{
	/**
	 * These fields are left for subclasses to set; this base assigns none of them.
	 */
	protected IPlatformInfo			platformInfo;
	protected GenParamList			paramList;
	protected DataParserManager		oParserManager;

	abstract public void initialize();

	abstract public boolean configure();

	abstract public boolean doOperation(int nOperation);

	abstract public boolean save(String strPathOut);
}
