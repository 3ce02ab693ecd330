package auxiliar;

/**
 * A named parameter read by a parser: its type, its name and its text value
 */
public class GenericParameter {
	String strType;
	String strName;
	String strValue;

	public GenericParameter(String strType, String strName, String strValue) {
		this.strType = strType;
		this.strName = strName;
		this.strValue = strValue;
	}

	public String getName() {
		return strName;
	}

	public String getValue() {
		return strValue;
	}

	public void setValue(String strValue) {
		this.strValue = strValue;
	}
}
