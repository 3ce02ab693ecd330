/*
 * Contract for a parsed test case input: its system type, duplication, copying, text form, model,
 * id and path reset.
 */
package dataParser;

import entities.EnumSystemTypes;

import transformations.IModel;

public interface TestCaseInput
{
	EnumSystemTypes geteType();

	TestCaseInput dupTc();

	void copyTc(TestCaseInput tcInput);

	String ToString();

	IModel getModel();

	void setTcId(int nValue);

	void resetPaths();
}
