/*
 * Parses one input file at a time and exposes the last test case built.
 */
package dataParser.cloud.input;

import dataParser.TestCaseInput;

public interface ITcInputParser_cloud
{
	boolean processSingleFile(String strPath);

	TestCaseInput getLastTC();
}
