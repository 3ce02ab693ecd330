/*
 * Turns a file path into a parsed test case input or output.
 */
package dataParser;

public interface TestCaseParser
{
	TestCaseInput doParseInput(String strPath);

	TestCaseOutput doParseOutput(String strPath);
}
