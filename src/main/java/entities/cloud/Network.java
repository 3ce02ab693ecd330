/*
 * Holds a network's name, latency and bandwidth, plus a zone id that is set separately from
 * construction.
 */
package entities.cloud;

/**
 * A network link (or the network of a cloud): its latency and bandwidth
 */
public class Network {

    String strName;
    /**
     * The constructor does not set it, so it stays null until setZoneId is called.
     */
    String strZoneId;
    long lLatency;
    long lBandwidth;

    public Network(String strName, long lLatency, long lBandwidth) {
        this.strName = strName;
        this.lLatency = lLatency;
        this.lBandwidth = lBandwidth;
    }

    public String getName() {
        return strName;
    }

    public long getLatency() {
        return lLatency;
    }

    /**
     * Latency and bandwidth can be changed after construction, while the name cannot.
     */
    public void setLatency(long lLatency) {
        this.lLatency = lLatency;
    }

    public long getBandwidth() {
        return lBandwidth;
    }

    public void setBandwidth(long lBandwidth) {
        this.lBandwidth = lBandwidth;
    }

    public String getZoneId() {
        return strZoneId;
    }

    public void setZoneId(String strZoneId) {
        this.strZoneId = strZoneId;
    }
}
