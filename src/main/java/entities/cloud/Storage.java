/*
 * Holds a storage transfer rate that its setter can change. dup returns a separate Storage with
 * the same rate.
 */
package entities.cloud;

public class Storage {

    long lTransferRate;

    public Storage(long lTransferRate) {
        this.lTransferRate = lTransferRate;
    }

    public long getTransferRate() {
        return lTransferRate;
    }

    public void setTransferRate(long lTransferRate) {
        this.lTransferRate = lTransferRate;
    }

    public Storage dup() {
        return new Storage(lTransferRate);
    }
}
