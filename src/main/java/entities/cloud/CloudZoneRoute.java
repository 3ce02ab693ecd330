package entities.cloud;

/**
 * A route between two zones
 */
public class CloudZoneRoute extends CloudRoute {

    public CloudZoneRoute(String strSource, String strDest) {
        super(strSource, strDest);
    }
}
