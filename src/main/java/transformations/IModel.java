package transformations;

import dataParser.IPlatformInfo;

/**
 * A model of the system under test, as the test case input holds it
 */
public interface IModel {
	IPlatformInfo getModelInfo();
}
