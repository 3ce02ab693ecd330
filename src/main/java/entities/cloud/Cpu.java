/*
 * Holds a CPU's power value; dup returns a separate Cpu with the same power.
 */
package entities.cloud;

public class Cpu {

    long lPower;

    public Cpu(long lPower) {
        this.lPower = lPower;
    }

    public long getlPower() {
        return lPower;
    }

    public void setlPower(long lPower) {
        this.lPower = lPower;
    }

    public Cpu dup() {
        return new Cpu(lPower);
    }
}
