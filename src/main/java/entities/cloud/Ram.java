/*
 * Holds a memory size; dup returns a separate copy.
 */
package entities.cloud;

public class Ram {

    long lSize;

    public Ram(long lSize) {
        this.lSize = lSize;
    }

    public Ram dup() {
        return new Ram(lSize);
    }
}
