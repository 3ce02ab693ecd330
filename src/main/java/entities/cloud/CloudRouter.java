/*
 * Holds a router's identifier, the only data kept for it.
 */
package entities.cloud;

public class CloudRouter {

    String strId;

    public CloudRouter(String strId) {
        this.strId = strId;
    }

    public String getId() {
        return strId;
    }
}
