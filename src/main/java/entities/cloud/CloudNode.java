/*
 * Models a compute host identified by a string id, with lists of CPUs, storage devices and RAM
 * modules plus one optional network adapter. Computing power and I/O rate are sums over the CPUs
 * and the storage devices. dup builds a copy by duplicating each component; changeId, updateCpu
 * and updateDisk then let that copy be renamed and have its first CPU or disk swapped.
 */
package entities.cloud;

import java.util.LinkedList;

public class CloudNode implements Cloneable {

    protected String strId;
    protected LinkedList<Cpu> cpuList;
    protected LinkedList<Storage> storageList;
    protected LinkedList<Ram> ramList;
    protected Network netAdapter;

    public CloudNode(String strId) {
        this.strId = strId;

        this.cpuList = new LinkedList<>();
        this.storageList = new LinkedList<>();
        this.ramList = new LinkedList<>();
        this.netAdapter = null;
    }

    public void addCpu(Cpu cpuIn) {
        if (cpuIn != null) {
            this.cpuList.add(cpuIn);
        }
    }

    public void addStorage(Storage stoIn) {
        if (stoIn != null) {
            this.storageList.add(stoIn);
        }
    }

    public void addRam(Ram ramIn) {
        if (ramIn != null) {
            this.ramList.add(ramIn);
        }
    }

    /**
     * Sums the CPUs' power, so CPUs of 2000 and 1500 give 3500, and no CPUs give 0.
     */
    public long getComputingPower() {

        long lPower;

        lPower = 0l;

        for (Cpu cpuIndex : this.cpuList) {
            lPower += cpuIndex.getlPower();
        }

        return lPower;
    }

    /**
     * Reads each storage's lTransferRate field directly and returns 0 with no storage.
     */
    public long getIORate() {

        long lIORate;

        lIORate = 0l;

        for (Storage stoIndex : this.storageList) {
            lIORate += stoIndex.lTransferRate;
        }

        return lIORate;
    }

    public int getCpuNumber() {
        return (this.cpuList == null ? 0 : this.cpuList.size());
    }

    /**
     * Returns null for an index at or past the end.
     */
    public Cpu getCpu(int i) {
        Cpu cpuRet;

        cpuRet = null;
        if ((this.cpuList != null) && (i < this.cpuList.size())) {
            cpuRet = this.cpuList.get(i);
        }

        return cpuRet;
    }

    /**
     * The copy keeps the same id, so callers use changeId to tell it apart. Only the adapter's
     * name, latency and bandwidth are passed to the new Network, and a component's dup failure
     * propagates.
     */
    public CloudNode dup() throws CloneNotSupportedException {

        CloudNode newNode;

        newNode = new CloudNode(this.getId());

        if (cpuList != null) {
            for (Cpu cpuIndex : this.cpuList) {
                newNode.addCpu(cpuIndex.dup());
            }
        }

        if (this.storageList != null) {
            for (Storage diskIndex : this.storageList) {
                newNode.addStorage(diskIndex.dup());
            }
        }

        if (this.ramList != null) {
            for (Ram ramIndex : this.ramList) {
                newNode.addRam(ramIndex.dup());
            }
        }

        if (this.netAdapter != null) {
            newNode.addNetwork(new Network(this.netAdapter.getName(),
                    this.netAdapter.getLatency(),
                    this.netAdapter.getBandwidth()));
        }

        return newNode;
    }

    private String getId() {
        return strId;
    }

    public void addNetwork(Network hostNetwork) {
        netAdapter = hostNetwork;
    }

    /**
     * Zero-pads to four digits: 7 gives NODE_0007, while 12345 gives NODE_12345.
     */
    public void changeId(int i) {
        this.strId = String.format("NODE_%04d", i);
    }

    public int getDiskNumber() {
        return (this.storageList == null ? 0 : this.storageList.size());
    }

    public Storage getDisk(int i) {
        Storage diskRet;

        diskRet = null;

        if ((this.storageList != null) && (i < this.storageList.size())) {
            diskRet = this.storageList.get(i);
        }

        return diskRet;
    }

    /**
     * Replaces only the first CPU. On an empty list it does nothing and cpuIn is dropped, and
     * unlike addCpu it does not reject null.
     */
    public void updateCpu(Cpu cpuIn) {
        if (this.cpuList.size() >= 1) {
            cpuList.removeFirst();

            cpuList.addFirst(cpuIn);
        }
    }

    /**
     * Same rule for the first storage device: an empty list ignores diskIn.
     */
    public void updateDisk(Storage diskIn) {
        if (storageList.size() >= 1) {
            this.storageList.removeFirst();

            this.storageList.addFirst(diskIn);
        }
    }
}
