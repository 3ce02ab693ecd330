package entities.cloud;

/**
 * A route between two elements of a zone
 */
public class CloudRoute {

    String strSource;
    String strDest;

    public CloudRoute(String strSource, String strDest) {
        this.strSource = strSource;
        this.strDest = strDest;
    }

    public String getStrSource() {
        return strSource;
    }

    public String getStrDest() {
        return strDest;
    }
}
