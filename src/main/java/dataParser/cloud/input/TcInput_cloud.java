/*
 * Holds one cloud test case as flat fields grouped by VM, user, cloud, host, storage, workload and
 * network, filled and read through plain setters and getters. dupTc builds a new instance by
 * pushing each field through the setters, and copyTc overwrites this instance from another one
 * through the getters. Both leave the per-level network, user-count and task figures to
 * copyGreenCloud. ToString writes the fields back out as key = value lines under the key
 * constants, and the getXxxId methods build compact strings for indexing test cases.
 * getPerformance and getTotalNumCores derive totals from the host fields.
 */
package dataParser.cloud.input;

import dataParser.TestCaseInput;

import entities.EnumSystemTypes;

import org.w3c.dom.Document;

import transformations.IModel;

/**
 * Complex test case for cloud computing. It retains information for the VMs,
 * cloud, hosts and storage.The trace input file is only the reference. It
 * should be enough to create an individual VM
 *
 */
public class TcInput_cloud implements TestCaseInput, Cloneable {

	/**
	 * Written between each key and its value in ToString, so a line reads for example vm.quantity
	 * = 4.
	 */
	public static final String TC_CLOUD_SEP = " = ";
	// VM
	public static final String VM_Q = "vm.quantity";
	/**
	 * ToString prints each key constant in front of its matching field, e.g. VM_MIPS pairs with
	 * nVmMips.
	 */
	public static final String VM_MIPS = "vm.mips";
	public static final String VM_PES = "vm.pes";
	public static final String VM_RAM = "vm.ram";
	public static final String VM_BW = "vm.bw";
	public static final String VM_SIZE = "vm.size";
	public static final String VM_PRIOR = "vm.priority";
	public static final String VM_INTERVAL = "vm.schedulingInterval";
	public static final String VM_SCHEDULER = "vm.scheduler";
	// User
	public static final String CLOUD_USER_PATH = "user.trace";
	// Cloud
	public static final String CLOUD_MODEL_PATH = "cloud.model";
	public static final String CLOUD_MODEL_DESC = "cloud.description";
	public static final String CLOUD_SCHEDULER = "cloud.scheduler";
	public static final String CLOUD_USERS = "cloud.users";
	// Host
	public static final String HOST_Q = "host.quantity";
	public static final String HOST_RAM = "host.ram";
	public static final String HOST_RAM_SPEED = "host.ramspeed";
	public static final String HOST_BW = "host.bw";
	public static final String HOST_STO = "host.sto";
	public static final String HOST_MIPS = "host.mips";
	public static final String HOST_PES = "host.pes";
	// Storage
	public static final String STO_TYPE = "sto.type";
	public static final String STO_CAP = "sto.capacity";
	public static final String STO_MAXRATE = "sto.maxTransferRate";
	public static final String STO_LATENCY = "sto.latency";
	// Workload
	public static final String WORK_PATH = "work.path";
	public static final String WORK_NAME = "work.name";
	public static final String WORK_VOL = "work.volume";
	public static final String WORK_NTRACES = "work.numTraces";
	public static final String WORK_GENRATE = "workload.tasks.genrate";
	public static final String WORK_INTERCOMM = "workload.tasks.intercomm";
	public static final String WORK_SIZE = "workload.tasks.size";
	// Network
	public static final String NET_BANDWIDTH = "net.bandwidth";
	/**
	 * The C1C2, C2C3 and C3H keys carry the per-level bandwidths, latencies and switch counts that
	 * copyGreenCloud copies, alongside the single net.* figures.
	 */
	public static final String NET_BANDWIDTH_C1C2 = "network.bw.bw_C1C2";
	public static final String NET_BANDWIDTH_C2C3 = "network.bw.bw_C2C3";
	public static final String NET_BANDWIDTH_C3H = "network.bw.bw_C3H";
	public static final String NET_LATENCY = "net.latency";
	public static final String NET_LATENCY_C1C2 = "network.latencies.ptime_C1C2";
	public static final String NET_LATENCY_C2C3 = "network.latencies.ptime_C2C3";
	public static final String NET_LATENCY_C3H = "network.latencies.ptime_C3H";
	public static final String NET_SWITCHES = "net.switches";
	public static final String NET_SWITCHES_NCORE = "network.switches.NCore";
	public static final String NET_SWITCHES_NAGGR = "network.switches.NAggr";
	public static final String NET_SWITCHES_NACCESS = "network.switches.NAccess";

	// Represenatation the test case
	int nTcId; // Indentifier of the test case
	/**
	 * Set only through setCloudModelXml; neither dupTc nor copyTc copies it.
	 */
	Document xmlFile; // Document representing the XML file of the input cloud

	// VM
	int nVmQuantity; // Number of VMs to instantiate
	long nVmMips;
	int nVmPes;
	int nVmRam;
	/**
	 * Stored as int while its setter and getter take and give long.
	 */
	int nVmBw;
	long nVmSize;
	int nVmPriority;
	double dVmSchedulingInterval;
	String strVmScheduler;
	// User
	String strUserTrace;
	// Cloud
	String strCloudModelPath;
	String strCloudDescription;
	String strCloudScheduler;
	/**
	 * dupTc does not write this field, so a duplicate starts with null here.
	 */
	IModel cloudModel;
	int nCloudUsers;
	// Hosts
	int nHostQuantity;
	long lHostRam;
	int nHostRamSpeed;
	long lHostBw;
	long lHostStorage;
	int nHostMips;
	int nHostPes;
	// Storage
	String strStoType;
	long lStoCapacity;
	long lStoMaxTransferRate;
	int nStoLatency;

	// Workload
	String strWorkPath;
	String strWorkName;
	int nWorkVolume;
	long lWorkNumTraces;
	int nWorkTaskGenrate;
	int nWorkTaskIntercomm;
	int nWorkTaskSize;
	// Network
	long lNetBandwidth;
	long lNetBwC1C2;
	long lNetBwC2C3;
	long lNetBwC3H;
	int nNetLatency;
	float fNetLatencyC1C2;
	float fNetLatencyC2C3;
	float fNetLatencyC3H;
	/**
	 * Written by both setNetSwitches and setSwitchesQuantity, and read by both getNetSwitches and
	 * getNumSwitches.
	 */
	int nNetSwitches;
	int nNetSwitchesCore;
	int nNetSwitchesAggr;
	int nNetSwitchesNAccess;

	/**
	 * Package-private, and the implicit constructor does not call it, so a new instance keeps Java
	 * defaults (zeros and null strings) until it runs. Setting the two strings to empty makes
	 * ToString print an empty value instead of the text null that concatenating a null reference
	 * produces.
	 */
	void initialize() {
		// Let us reset some initial values
		nNetLatency = 1;
		strCloudDescription = "";
		strCloudModelPath = "";
	}
	
	@Override
	public EnumSystemTypes geteType() {
		// Fixed tag telling TestCaseInput callers that this input is a cloud case.
		return EnumSystemTypes.eCLOUD;
	}

	public void setVMQuantity(int nNumVMs) {
		nVmQuantity = nNumVMs;
	}

	public void setVmMips(long maxMips) {
		nVmMips = maxMips;
	}

	public void setVmPes(int pes) {
		nVmPes = pes;
	}

	public void setVmRam(int ram) {
		nVmRam = ram;
	}

	public void setVmBw(long bw) {
		// The cast keeps only the low 32 bits, so a bandwidth of 2147483648 comes back from
		// getVmBw as -2147483648.
		nVmBw = (int) bw;
	}

	public void setVmSize(long size) {
		nVmSize = size;
	}

	public void setVmPrior(int priority) {
		nVmPriority = priority;
	}

	public void setVMScheduler(String strScheduler) {
		strVmScheduler = strScheduler;
	}

	public void setVmInterval(double interval) {
		dVmSchedulingInterval = interval;
	}

	public void setHostQuantity(int numHosts) {
		nHostQuantity = numHosts;
	}

	public void setHostRam(long hostRAM) {
		lHostRam = hostRAM;
	}

	public void setHostBw(long hostBw) {
		lHostBw = hostBw;
	}

	public void setHostMips(int hostMIPS) {
		nHostMips = hostMIPS;
	}

	public void setWorkloadName(String strWork) {
		strWorkName = strWork;
	}

	public void setWorkVol(int workVolume) {
		nWorkVolume = workVolume;
	}

	public void setWorkNTraces(long workNumTraces) {
		lWorkNumTraces = workNumTraces;
	}

	/**
	 * Widens the int count to long, so getPerformance and getTotalNumCores multiply in long
	 * arithmetic.
	 */
	public long getNumHosts() {
		return nHostQuantity;
	}

	public int getHostMips() {
		return nHostMips;
	}

	/**
	 * Reads the same field as getHostPes, returned as long.
	 */
	public long getPES() {
		return nHostPes;
	}

	/**
	 * Same value as getMaxIoTransferRate and getHostIoBandwidth; all three read
	 * lStoMaxTransferRate.
	 */
	public long getIoPerformance() {
		return lStoMaxTransferRate;
	}

	public long getNetBandwidth() {
		return lNetBandwidth;
	}

	public int getNetLatency(){
		return nNetLatency;
	}
	
	public void setNetBandwidth(long net) {
		lNetBandwidth = net;
	}

	public void setNetLatency(int latency) {
		nNetLatency = latency;
	}

	/**
	 * Returns the RAM speed set by setHostRamSpeed; copyTc reads the speed through this name.
	 */
	public int getRamBandwidth() {
		return nHostRamSpeed;
	}

	public void setHostRamSpeed(int hostRam) {
		nHostRamSpeed = hostRam;
	}

	public int getNumVMs() {
		return nVmQuantity;
	}

	public String getWorkloadName() {
		return strWorkName;
	}

	public long getWorkloadNumTraces() {
		return lWorkNumTraces;
	}

	public int getWorkloadVolume() {
		return nWorkVolume;
	}

	public double getInterval() {
		return dVmSchedulingInterval;
	}

	public long getHostIoCapacity() {
		return lStoCapacity;
	}

	public long getMaxIoTransferRate() {
		return lStoMaxTransferRate;
	}

	public long getHostRam() {
		return lHostRam;
	}

	public String getWorkloadPath() {
		return strWorkPath;
	}

	public void setIOCapacity(long newCapacity) {
		lStoCapacity = newCapacity;
	}

	public void setIOMaxRate(long rate) {
		lStoMaxTransferRate = rate;
	}

	public void setWorkloadPath(String newWorkload) {
		strWorkPath = newWorkload;
	}

	public long getVmMips() {
		return nVmMips;
	}

	public int getVmPes() {
		return nVmPes;
	}

	public int getVmRam() {
		return nVmRam;
	}

	public long getVmBw() {
		return nVmBw;
	}

	public long getVmSize() {
		return nVmSize;
	}

	public int getHostPes() {
		return nHostPes;
	}

	public void setHostPes(int pes) {
		nHostPes = pes;
	}

	public int getWorkTaskGenrate() {
		return nWorkTaskGenrate;
	}

	public void setWorkTaskGenrate(int genrate) {
		nWorkTaskGenrate = genrate;
	}

	public int getWorkTaskIntercomm() {
		return nWorkTaskIntercomm;
	}

	public void setWorkTaskIntercomm(int intercomm) {
		nWorkTaskIntercomm = intercomm;
	}

	public int getWorkTaskSize() {
		return nWorkTaskSize;
	}

	public void setWorkTaskSize(int workTaskSize) {
		nWorkTaskSize = workTaskSize;
	}

	@Override
	public TcInput_cloud dupTc() {

		// Builds the copy only through setters, so a check added to a setter also applies to
		// duplicates; cloudModel, xmlFile and nTcId stay at their defaults.
		TcInput_cloud tcRet = new TcInput_cloud();
		tcRet.setHostBw(lHostBw);
		tcRet.setHostMips(nHostMips);
		tcRet.setHostPes(nHostPes);
		tcRet.setHostQuantity(nHostQuantity);
		tcRet.setHostRam(lHostRam);
		tcRet.setHostStorage(lHostStorage);
		tcRet.setHostRamSpeed(nHostRamSpeed); 

		tcRet.setUserTrace(strUserTrace);
		tcRet.setCloudModelPath(strCloudModelPath);
		tcRet.setCloudDescription(strCloudDescription);
		tcRet.setCloudScheduler(strCloudScheduler);

		tcRet.setStoType(strStoType);
		tcRet.setIOCapacity(lStoCapacity);
		tcRet.setIOMaxRate(lStoMaxTransferRate);
		tcRet.setIOLatency(nStoLatency);

		tcRet.setNetBandwidth(lNetBandwidth);
		tcRet.setNetLatency(nNetLatency);
		tcRet.setNetSwitches(nNetSwitches);

		// Passing the int field to the long setter widens it, so the value survives the round trip
		// unchanged.
		tcRet.setVmBw(nVmBw);
		tcRet.setVmInterval(dVmSchedulingInterval);
		tcRet.setVmMips(nVmMips);
		tcRet.setVmPes(nVmPes);
		tcRet.setVmPrior(nVmPriority);
		tcRet.setVmRam(nVmRam);
		tcRet.setVMQuantity(nVmQuantity);
		tcRet.setVmSize(nVmSize);
		tcRet.setVMScheduler(strVmScheduler);

		tcRet.setWorkloadName(strWorkName);
		tcRet.setWorkloadPath(strWorkPath);
		tcRet.setWorkNTraces(lWorkNumTraces);
		tcRet.setWorkVol(nWorkVolume);

		// Fills the per-level network, user and task figures that the calls above skip; without it
		// the copy would keep zeros for them.
		tcRet.copyGreenCloud(this);

		return tcRet;
	}

	@Override
	public void copyTc(TestCaseInput tcInput) {

		// Assume it receives a TcInput_cloud
		TcInput_cloud tcIn = (TcInput_cloud) tcInput;
		
		// The cast above throws ClassCastException when tcInput is any other TestCaseInput type.
		// Reading through private getters works because the source object has the same class.
		this.setHostBw(tcIn.getHostBw());
		this.setHostMips(tcIn.getHostMips());
		this.setHostPes(tcIn.getHostPes());
		this.setHostQuantity(tcIn.getHostQuantity());
		this.setHostRam(tcIn.getHostRam());
		this.setHostStorage(tcIn.getHostStorage());
		// getRamBandwidth returns nHostRamSpeed, so this line copies the RAM speed.
		this.setHostRamSpeed(tcIn.getRamBandwidth());

		this.setUserTrace(tcIn.getUserTrace());
		this.setCloudModelPath(tcIn.getCloudModelPath());
		this.setCloudDescription(tcIn.getCloudDescription());
		this.setCloudScheduler(tcIn.getCloudScheduler());

		this.setStoType(tcIn.getStorageType());
		this.setIOCapacity(tcIn.getHostIoCapacity());
		// getHostIoBandwidth reads the same max transfer rate field as getMaxIoTransferRate.
		this.setIOMaxRate(tcIn.getHostIoBandwidth());
		this.setIOLatency(tcIn.getHostIoLatency());

		this.setNetBandwidth(tcIn.getNetBandwidth());
		this.setNetLatency(tcIn.getNetLatency());
		this.setNetSwitches(tcIn.getNetSwitches());

		this.setVmBw(tcIn.getVmBw());
		this.setVmInterval(tcIn.getVmInterval());
		this.setVmMips(tcIn.getVmMips());
		this.setVmPes(tcIn.getVmPes());
		this.setVmPrior(tcIn.getVmPriority());
		this.setVmRam(tcIn.getVmRam());
		this.setVMQuantity(tcIn.getVmQuantity());
		this.setVmSize(tcIn.getVmSize());
		this.setVMScheduler(tcIn.getVmScheduler());

		this.setWorkloadName(tcIn.getWorkloadName());
		this.setWorkloadPath(tcIn.getWorkloadPath());
		this.setWorkNTraces(tcIn.getWorkloadNumTraces());
		this.setWorkVol(tcIn.getWorkloadVolume());

		this.copyGreenCloud(tcIn);
		// Unlike dupTc, this also hands over the model, but by reference: afterwards both
		// instances point at one IModel object, and a change made through either is seen by the
		// other.
		this.setCloudModel(tcIn.getModel());
	}

	/**
	 * Copies the GreenCloud figures of the given test case: users, tasks, bandwidths, latencies and switches
	 */
	private void copyGreenCloud(TcInput_cloud tcIn) {
		// Each field copied here has two setters in this class (e.g. setNetBandwidthC1C2 and
		// setNetBwC1C2 write the same field), and this method uses one of each pair. dupTc calls
		// it on the new instance with this as argument, and copyTc calls it on itself.
		this.setCloudUsers(tcIn.getnCloudUsers());
		this.setWorkloadGenrate(tcIn.getWorkTaskGenrate());
		this.setWorkloadIntercomm(tcIn.getWorkTaskIntercomm());
		this.setWorkloadSize(tcIn.getWorkTaskSize());
		this.setNetBandwidthC1C2(tcIn.getNetBwC1C2());
		this.setNetBandwidthC2C3(tcIn.getNetBwC2C3());
		this.setNetBandwidthC3H(tcIn.getNetBwC3H());
		this.setNetLatencyC1C2(tcIn.getNetLatencyC1C2());
		this.setNetLatencyC2C3(tcIn.getNetLatencyC2C3());
		this.setNetLatencyC3H(tcIn.getNetLatencyC3H());
		this.setNetSwitchesCore(tcIn.getNetSwitchesCore());
		this.setNetSwitchesAggregate(tcIn.getNetSwitchesAggr());
		this.setNetSwitchesAccess(tcIn.getNetSwitchesNAccess());
	}

	/**
	 * This getter and the private ones after it are read only by copyTc, since private access
	 * limits them to this class.
	 */
	private long getHostStorage() {
		return lHostStorage;
	}

	private int getVmQuantity() {
		return nVmQuantity;
	}

	private int getVmPriority() {
		return nVmPriority;
	}

	private double getVmInterval() {
		return dVmSchedulingInterval;
	}

	private int getHostIoLatency() {
		return nStoLatency;
	}

	private long getHostIoBandwidth() {
		return lStoMaxTransferRate;
	}

	private String getStorageType() {
		return strStoType;
	}

	private String getCloudDescription() {
		return strCloudDescription;
	}

	public void setNetSwitches(int nNetSwitches) {
		this.nNetSwitches = nNetSwitches;
	}

	public void setUserTrace(String strTrace) {
		strUserTrace = strTrace;
	}

	public void setCloudDescription(String cloudDescription) {
		strCloudDescription = cloudDescription;
	}

	/**
	 * Package-private, like setStoType and setHostStorage, so outside dataParser.cloud.input these
	 * values change only through dupTc or copyTc.
	 */
	void setIOLatency(int latency) {
		nStoLatency = latency;
	}

	void setStoType(String storageType) {
		strStoType = storageType;
	}

	void setHostStorage(long hostIoCapacity) {
		lHostStorage = hostIoCapacity;
	}

	/**
	 * Because it is named ToString, it implements the TestCaseInput method and not
	 * Object.toString, so printing or concatenating the object does not call it.
	 */
	@Override
	public String ToString() {
		// Just return a String organized the same way as the .properties file
		StringBuilder strBuilder = new StringBuilder();

		// Header lines begin with #, which java.util.Properties treats as a comment, so only the
		// key = value lines would load back.
		strBuilder.append("#VM" + "\n");

		strBuilder.append(VM_Q + TC_CLOUD_SEP + Integer.toString(nVmQuantity) + "\n");
		strBuilder.append(VM_MIPS + TC_CLOUD_SEP + Long.toString(nVmMips) + "\n");
		strBuilder.append(VM_PES + TC_CLOUD_SEP + Integer.toString(nVmPes) + "\n");
		strBuilder.append(VM_RAM + TC_CLOUD_SEP + Integer.toString(nVmRam) + "\n");
		strBuilder.append(VM_BW + TC_CLOUD_SEP + Integer.toString(nVmBw) + "\n");
		strBuilder.append(VM_SIZE + TC_CLOUD_SEP + Long.toString(nVmSize) + "\n");
		// The int priority is widened for Long.toString, which gives the same text
		// Integer.toString would.
		strBuilder.append(VM_PRIOR + TC_CLOUD_SEP + Long.toString(nVmPriority) + "\n");
		// Double.toString gives e.g. 0.5 for an interval of one half and 1.0E-4 for 0.0001.
		strBuilder.append(VM_INTERVAL + TC_CLOUD_SEP + Double.toString(dVmSchedulingInterval) + "\n");
		strBuilder.append(VM_SCHEDULER + TC_CLOUD_SEP + strVmScheduler + "\n");
		strBuilder.append("\n"); // end VM

		strBuilder.append("#User" + "\n");
		// A null trace prints as the text null; the same holds for every String field written in
		// this method.
		strBuilder.append(CLOUD_USER_PATH + TC_CLOUD_SEP + strUserTrace + "\n");

		strBuilder.append("#Cloud" + "\n");
		strBuilder.append(CLOUD_MODEL_PATH + TC_CLOUD_SEP + strCloudModelPath + "\n");
		strBuilder.append(CLOUD_MODEL_DESC + TC_CLOUD_SEP + strCloudDescription + "\n");
		strBuilder.append(CLOUD_SCHEDULER + TC_CLOUD_SEP + strCloudScheduler + "\n");
		strBuilder.append(CLOUD_USERS + TC_CLOUD_SEP + Integer.toString(nCloudUsers) + "\n");

		strBuilder.append("#Host" + "\n");
		strBuilder.append(HOST_Q + TC_CLOUD_SEP + Integer.toString(nHostQuantity) + "\n");
		strBuilder.append(HOST_RAM + TC_CLOUD_SEP + Long.toString(lHostRam) + "\n");
		strBuilder.append(HOST_RAM_SPEED + TC_CLOUD_SEP + Integer.toString(nHostRamSpeed) + "\n");
		strBuilder.append(HOST_BW + TC_CLOUD_SEP + Long.toString(lHostBw) + "\n");
		strBuilder.append(HOST_STO + TC_CLOUD_SEP + Long.toString(lHostStorage) + "\n");
		strBuilder.append(HOST_MIPS + TC_CLOUD_SEP + Integer.toString(nHostMips) + "\n");
		strBuilder.append(HOST_PES + TC_CLOUD_SEP + Integer.toString(nHostPes) + "\n");
		strBuilder.append("\n"); // end Host

		strBuilder.append("#Storage" + "\n");
		strBuilder.append(STO_TYPE + TC_CLOUD_SEP + strStoType + "\n");
		strBuilder.append(STO_CAP + TC_CLOUD_SEP + Long.toString(lStoCapacity) + "\n");
		strBuilder.append(STO_MAXRATE + TC_CLOUD_SEP + Long.toString(lStoMaxTransferRate) + "\n");
		strBuilder.append(STO_LATENCY + TC_CLOUD_SEP + Integer.toString(nStoLatency) + "\n");
		strBuilder.append("\n"); // end Storage

		strBuilder.append("#Workload" + "\n");
		strBuilder.append(WORK_PATH + TC_CLOUD_SEP + strWorkPath + "\n");
		strBuilder.append(WORK_NAME + TC_CLOUD_SEP + strWorkName + "\n");
		strBuilder.append(WORK_VOL + TC_CLOUD_SEP + Integer.toString(nWorkVolume) + "\n");
		strBuilder.append(WORK_NTRACES + TC_CLOUD_SEP + Long.toString(lWorkNumTraces) + "\n");
		strBuilder.append(WORK_GENRATE + TC_CLOUD_SEP + Integer.toString(nWorkTaskGenrate) + "\n");
		strBuilder.append(WORK_INTERCOMM + TC_CLOUD_SEP + Integer.toString(nWorkTaskIntercomm) + "\n");
		strBuilder.append(WORK_SIZE + TC_CLOUD_SEP + Integer.toString(nWorkTaskSize) + "\n");
		strBuilder.append("\n"); // end Workload

		strBuilder.append("#Network" + "\n");
		// The three single-value network fields come first, then the nine per-level figures.
		strBuilder.append(NET_BANDWIDTH + TC_CLOUD_SEP + Long.toString(lNetBandwidth) + "\n");
		strBuilder.append(NET_LATENCY + TC_CLOUD_SEP + Integer.toString(nNetLatency) + "\n");
		strBuilder.append(NET_SWITCHES + TC_CLOUD_SEP + Integer.toString(nNetSwitches) + "\n");
		strBuilder.append(NET_BANDWIDTH_C1C2 + TC_CLOUD_SEP + Long.toString(lNetBwC1C2) + "\n");
		strBuilder.append(NET_BANDWIDTH_C2C3 + TC_CLOUD_SEP + Long.toString(lNetBwC2C3) + "\n");
		strBuilder.append(NET_BANDWIDTH_C3H + TC_CLOUD_SEP + Long.toString(lNetBwC3H) + "\n");
		// Float.toString prints the shortest text that identifies the float, e.g. 0.33 for 0.33f.
		strBuilder.append(NET_LATENCY_C1C2 + TC_CLOUD_SEP + Float.toString(fNetLatencyC1C2) + "\n");
		strBuilder.append(NET_LATENCY_C2C3 + TC_CLOUD_SEP + Float.toString(fNetLatencyC2C3) + "\n");
		strBuilder.append(NET_LATENCY_C3H + TC_CLOUD_SEP + Float.toString(fNetLatencyC3H) + "\n");
		strBuilder.append(NET_SWITCHES_NCORE + TC_CLOUD_SEP + Integer.toString(nNetSwitchesCore) + "\n");
		strBuilder.append(NET_SWITCHES_NAGGR + TC_CLOUD_SEP + Integer.toString(nNetSwitchesAggr) + "\n");
		strBuilder.append(NET_SWITCHES_NACCESS + TC_CLOUD_SEP + Integer.toString(nNetSwitchesNAccess) + "\n");
		strBuilder.append("\n"); // end Network

		String strRet = strBuilder.toString();
		return strRet;
	}

	public int getIOLatency() {
		return nStoLatency;
	}

	public int getHostQuantity() {
		return nHostQuantity;
	}

	public long getWorkNumTraces() {
		return lWorkNumTraces;
	}

	/**
	 * Example: 2 VMs with mips 1000, pes 1, ram 512, bw 1000, size 10000, priority 1 and interval
	 * 0.5 give 2@mips:1000,pes:1,ram512,bw:1000,size:10000,prior:1,inter:0.50. The %.2f rounds to
	 * two decimals using the default locale, which may print a comma as the decimal separator.
	 */
	public String getVmIdentifier() {
		String strRet = String.format("%d@mips:%d,pes:%d,ram%d,bw:%d,size:%d,prior:%d,inter:%.2f", nVmQuantity,
				nVmMips, nVmPes, nVmRam, nVmBw, nVmSize, nVmPriority, dVmSchedulingInterval);
		return strRet;
	}

	public String getNetId() {
		// Indicator of the network to be used for testcase indexing
		String strRet = String.format("net:bw:%d,lat:%d", lNetBandwidth, nNetLatency);
		// Only the single bandwidth and latency go into the id, e.g. net:bw:1000,lat:1, so cases
		// that differ only in per-level values or switch counts get the same id.
		return strRet;
	}

	public String getIoId() {
		// Indicator of the storage to be used for testcase indexing
		String strRet = String.format("io:type:%s,cap:%d,rate:%d,lat:%d", strStoType, lStoCapacity,
				lStoMaxTransferRate, nStoLatency);
		// Example: type hdd, capacity 5000, rate 100 and latency 2 give
		// io:type:hdd,cap:5000,rate:100,lat:2; a null type prints as null.
		return strRet;
	}

	public String getWorkId() {
		// Indicator of the workload to be used for testcase indexing
		String strRet = String.format("work:path:%s,name:%s,vol:%d,traces:%d", strWorkPath, strWorkName, nWorkVolume,
				lWorkNumTraces);
		// Path and name go in verbatim, so a comma inside them runs together with the separators
		// between fields.
		return strRet;
	}

	public String getCloudModelPath() {
		return strCloudModelPath;
	}

	public void setCloudModelPath(String strValue) {
		this.strCloudModelPath = strValue;
	}

	public void setCloudModel(IModel cloudSystem) {
		this.cloudModel = cloudSystem;
	}

	@Override
	public IModel getModel() {
		return cloudModel;
	}

	@Override
	public void setTcId(int nValue) {
		this.nTcId = nValue;
	}

	public void setCloudModelXml(Document xmlFile) {
		this.xmlFile = xmlFile;
	}

	/**
	 * Clears only the cloud model path, leaving the user trace and workload path in place; the
	 * empty string matches what initialize sets.
	 */
	@Override
	public void resetPaths() {
		// Clear the cloud model path
		strCloudModelPath = "";
	}

	public String getUserTrace() {
		return strUserTrace;
	}

	public long getHostBw() {
		return lHostBw;
	}

	public int getNetSwitches() {
		return nNetSwitches;
	}

	public String getVmScheduler() {
		return strVmScheduler;
	}

	public void setCloudScheduler(String strCloudScheduler) {
		this.strCloudScheduler = strCloudScheduler;
	}

	public String getCloudScheduler() {
		return strCloudScheduler;
	}

	public void setSwitchesQuantity(int nSwitchQuantity) {
		nNetSwitches = nSwitchQuantity;
	}

	public int getNumSwitches() {
		return nNetSwitches;
	}

	/**
	 * The first factor is a long, so the whole product is computed in 64 bits; e.g. 4 hosts × 1000
	 * MIPS × 8 PEs = 32000.
	 */
	public long getPerformance() {
		// Returns the total accumulated performance of the system
		return getNumHosts() * getHostMips() * getPES();
	}

	/**
	 * Counts cores across all hosts, e.g. 4 hosts with 8 PEs each give 32.
	 */
	public long getTotalNumCores() {
		return getNumHosts() * getPES();
	}

	/**
	 * copyGreenCloud reads the user count through this getter.
	 */
	public int getnCloudUsers() {
		return nCloudUsers;
	}

	public long getNetBwC1C2() {
		return lNetBwC1C2;
	}

	public void setNetBwC1C2(long lNetBwC1C2) {
		this.lNetBwC1C2 = lNetBwC1C2;
	}

	public long getNetBwC2C3() {
		return lNetBwC2C3;
	}

	public void setNetBwC2C3(long lNetBwC2C3) {
		this.lNetBwC2C3 = lNetBwC2C3;
	}

	public long getNetBwC3H() {
		return lNetBwC3H;
	}

	public void setNetBwC3H(long lNetBwC3H) {
		this.lNetBwC3H = lNetBwC3H;
	}

	public float getNetLatencyC1C2() {
		return fNetLatencyC1C2;
	}

	public void setNetLatencyC1C2(float fNetLatencyC1C2) {
		this.fNetLatencyC1C2 = fNetLatencyC1C2;
	}

	public float getNetLatencyC2C3() {
		return fNetLatencyC2C3;
	}

	public void setNetLatencyC2C3(float fNetLatencyC2C3) {
		this.fNetLatencyC2C3 = fNetLatencyC2C3;
	}

	public float getNetLatencyC3H() {
		return fNetLatencyC3H;
	}

	public void setNetLatencyC3H(float fNetLatencyC3H) {
		this.fNetLatencyC3H = fNetLatencyC3H;
	}

	public int getNetSwitchesCore() {
		return nNetSwitchesCore;
	}

	public int getNetSwitchesAggr() {
		return nNetSwitchesAggr;
	}

	public int getNetSwitchesNAccess() {
		return nNetSwitchesNAccess;
	}

	/**
	 * setNetSwitchesNAccess and setNetSwitchesAccess both write nNetSwitchesNAccess.
	 */
	public void setNetSwitchesNAccess(int nNumSwitches) {
		this.nNetSwitchesNAccess = nNumSwitches;
	}

	public void setNetSwitchesCore(int nValue) {
		nNetSwitchesCore = nValue;
	}

	public void setNetSwitchesAggregate(int nValue) {
		nNetSwitchesAggr = nValue;
	}

	public void setNetSwitchesAccess(int nValue) {
		nNetSwitchesNAccess = nValue;
	}

	/**
	 * Same effect as setNetBwC1C2; copyGreenCloud uses this name and its C2C3 and C3H siblings.
	 */
	public void setNetBandwidthC1C2(long lValue) {
		lNetBwC1C2 = lValue;
	}

	public void setNetBandwidthC2C3(long lValue) {
		lNetBwC2C3 = lValue;
	}

	public void setNetBandwidthC3H(long lValue) {
		lNetBwC3H = lValue;
	}

	/**
	 * These three write the same task fields as setWorkTaskGenrate, setWorkTaskIntercomm and
	 * setWorkTaskSize.
	 */
	public void setWorkloadGenrate(int nValue) {
		nWorkTaskGenrate = nValue;
	}

	public void setWorkloadIntercomm(int nValue) {
		nWorkTaskIntercomm = nValue;
	}

	public void setWorkloadSize(int nValue) {
		nWorkTaskSize = nValue;
	}

	/**
	 * The value is not checked; ToString prints it under cloud.users and copyGreenCloud carries it
	 * over.
	 */
	public void setCloudUsers(int nValue) {
		nCloudUsers = nValue;
	}
}
