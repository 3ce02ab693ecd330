/*
 * Kinds of computing element; node is the only kind listed.
 */
package entities.cloud;

public enum EnumComputingElement {
    eNODE
}
