/*
 * Parses one output file at a time and exposes the last test case built.
 */
package dataParser.cloud.output;

import dataParser.TestCaseOutput;

public interface ITcOutputParser_cloud
{
	boolean processSingleFile(String strPath);

	TestCaseOutput getLastTC();
}
