/*
 * Direction of a mutation action: raise or lower a characteristic.
 */
package mutation.MutableCloud;

public enum EnumMRAction {
	eINCREASE,
	eDECREASE
}
