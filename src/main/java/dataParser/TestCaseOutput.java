/*
 * Contract for a parsed test case output: system type, text form, path reset.
 */
package dataParser;

import entities.EnumSystemTypes;

public interface TestCaseOutput
{
	EnumSystemTypes getType();

	String ToString();

	void resetPaths();
}
