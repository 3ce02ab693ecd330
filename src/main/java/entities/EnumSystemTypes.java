/*
 * Kinds of system a test case can belong to; cloud is the only one.
 */
package entities;

public enum EnumSystemTypes {
	eCLOUD
}
