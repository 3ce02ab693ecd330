/*
 * Represents a cloud node that can change its own hardware figures according to metamorphic rules.
 * For operator 1, doMutate runs each rule through the node's own MRAnalyser. performAction then
 * sends each resulting action, by component and direction, to a helper that scales CPU power, disk
 * transfer rates or network bandwidth by a freshly drawn random factor. dup builds an independent
 * copy of the node's parts, and changeId renames the node by its index.
 */
package mutation.MutableCloud;

import entities.cloud.CloudNode;
import entities.cloud.Cpu;
import entities.cloud.EnumComputingElement;
import entities.cloud.Network;
import entities.cloud.Ram;
import entities.cloud.Storage;

import zenvoVo.MRulesModel;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

import metamorphicRelation.expression.Characteristic;
import metamorphicRelation.expression.cloud.CloudComponents;
import metamorphicRelation.expression.cloud.Performance;

public class MutableNode extends CloudNode implements MutableComputingElement, Cloneable {
	/**
	 * Each node has its own analyser, which is reset before every rule.
	 */
	MRAnalyser	mrAnalyser = new MRAnalyser();
	//////////////////////////////////////////////////////////////
	// PUBLIC
	public MutableNode(String strId) {
		super(strId);
	}
	@Override
	public String getId() {
		return strId;
	}
	@Override
	public EnumComputingElement getComputingType() {
		return EnumComputingElement.eNODE;
	}
	@Override
	public boolean doMutate(int nMutationOperator, LinkedList<MRulesModel> mrList) {
		// Returns false for any operator other than 1 without touching the node. Operator 1
		// returns true even when no rule produces an action.
		boolean bRet = true;
		
		switch(nMutationOperator){
		case 1:
			MRulesModel selectedRule; 
			for(Iterator<MRulesModel> iterator = mrList.iterator(); iterator.hasNext(); ) {
				selectedRule = iterator.next(); 
				mutationOperator_1(selectedRule);
			}
			break;
		default:
			bRet = false;
			break;
		}
		return bRet;
		
	}
	
	//////////////////////////////////////////////////////////////
	// PRIVATE

	/******** MUTATION OPERATOR 1 ********
	 * Analyses the selected rule and applies each resulting action to this node
	 */
	private void mutationOperator_1(MRulesModel selectedRule){
		
		// Null rules are skipped; otherwise the rule's actions are collected from a freshly reset
		// analyser and applied one by one, in order.
		if(selectedRule != null){
			LinkedList<MRMutationAction> operationList;
			mrAnalyser.resetActionList();
			mrAnalyser.analyseRule(selectedRule);
			
			operationList = mrAnalyser.getOperations();
			
			if(operationList != null){
				for(MRMutationAction mutAction: operationList){
					performAction(mutAction);
				}
			}
		}
	}
	
	private void performAction(MRMutationAction mutAction) {
		
		if(mutAction != null){
			EnumMRAction enumAction = mutAction.getAction();
			CloudComponents component = mutAction.getComponent();
			Characteristic characteristic = mutAction.getCharacteristic();
			
			// Actions missing a part are ignored. Components other than CPU, HD and NET change
			// nothing, and a characteristic that is not a Performance only prints a message.
			if(enumAction != null && component != null && characteristic != null){
				switch(component){
				case eCOMPONENT_CPU:
					if(characteristic instanceof Performance){
						if(enumAction == EnumMRAction.eINCREASE){
							increasePerformanceCPU();
						}else if(enumAction == EnumMRAction.eDECREASE){
							decreasePerformanceCPU();
						}
					}else{
						System.out.println("MutableNode::performAction - Error: unknown characteristic");
					}
					break;
				case eCOMPONENT_HD:
					if(characteristic instanceof Performance){
						if(enumAction == EnumMRAction.eINCREASE){
							increasePerformanceHD();
						}else if(enumAction == EnumMRAction.eDECREASE){
							decreasePerformanceHD();
						}
					}else{
						System.out.println("MutableNode::performAction - Error: unknown characteristic");
					}
					break;
				case eCOMPONENT_NET:
					if(characteristic instanceof Performance){
						if(enumAction == EnumMRAction.eINCREASE){
							increasePerformanceNET();
						}else if(enumAction == EnumMRAction.eDECREASE){
							decreasePerformanceNET();
						}
					}else{
						System.out.println("MutableNode::performAction - Error: unknown characteristic");
					}
					break;
				default:
					break;
				}
			}
		}
	}
	private void decreasePerformanceNET() {
		double rangeMin = 0.1f;
		double rangeMax = 1f;
		
		Random r = new Random();
		// The factor lies in [0.1, 1), so bandwidth shrinks to between 10% and 100% and is
		// truncated; for example, 1000 with a factor of 0.25 becomes 250.
		double factor = rangeMin + (rangeMax - rangeMin) * r.nextDouble();
		
		long lBw;
		// This is the node's own adapter, not a copy, so the new bandwidth takes effect on the
		// node directly.
		Network netIndex = this.netAdapter;
		
		lBw = this.netAdapter.getBandwidth();
		lBw = (long) (lBw * factor);
		
		netIndex.setBandwidth(lBw);
	}
	private void increasePerformanceNET() {
		
	}
	private void increasePerformanceHD() {
		double rangeMin = 0.1f;
		double rangeMax = 1f;
		
		Random r = new Random();
		// A single factor in [0.1, 1) is drawn for the whole call and applied to every disk.
		double factor = rangeMin + (rangeMax - rangeMin) * r.nextDouble();
		
		long lTransfer;
		Storage storageIndex;
		
		for(Iterator<Storage> iterator = this.storageList.iterator(); iterator.hasNext(); ) {
			storageIndex = iterator.next();
			
			lTransfer = storageIndex.getTransferRate();
			// The rate grows by its own share times the factor; for example, 200 with a factor of
			// 0.5 becomes 300.
			lTransfer = lTransfer + (long) (lTransfer * factor);
			
			storageIndex.setTransferRate(lTransfer);
			
		}
	}
	private void decreasePerformanceHD() {
		double rangeMin = 0.1f;
		double rangeMax = 1f;
		
		Random r = new Random();
		double factor = rangeMin + (rangeMax - rangeMin) * r.nextDouble();
		
		long lTransfer;
		Storage storageIndex;
		
		for(Iterator<Storage> iterator = this.storageList.iterator(); iterator.hasNext(); ) {
			storageIndex = iterator.next();
			
			lTransfer = storageIndex.getTransferRate();
			// Each disk keeps between 10% and 100% of its rate; for example, 200 with a factor of
			// 0.5 becomes 100.
			lTransfer = (long) (lTransfer * factor);
			
			storageIndex.setTransferRate(lTransfer);
			
		}
	}
	private void decreasePerformanceCPU() {
		double rangeMin = 0.1f;
		double rangeMax = 1f;
		long lCpuPower;
		Cpu cpuIndex;
		
		Random r = new Random();
		// One factor in [0.1, 1) scales every CPU; for example, a power of 1000 with a factor of
		// 0.3 becomes 300.
		double factor = rangeMin + (rangeMax - rangeMin) * r.nextDouble();
		
		for(Iterator<Cpu> iterator = this.cpuList.iterator(); iterator.hasNext(); ) {
			cpuIndex = iterator.next();
			lCpuPower = cpuIndex.getlPower();
			lCpuPower = (long) (lCpuPower * factor);
			cpuIndex.setlPower(lCpuPower);
		}
		
	}
	private void increasePerformanceCPU() {
		double rangeMin = 0f;
		double rangeMax = 2f;
		long lCpuPower;
		Cpu cpuIndex;
		
		Random r = new Random();
		// The factor lies in [0, 2), so each CPU ends with between one and almost three times its
		// power; for example, 1000 with a factor of 1.5 becomes 2500.
		double factor = rangeMin + (rangeMax - rangeMin) * r.nextDouble();
		
		for(Iterator<Cpu> iterator = this.cpuList.iterator(); iterator.hasNext(); ) {
			cpuIndex = iterator.next();
			lCpuPower = cpuIndex.getlPower();
			lCpuPower = (long) (lCpuPower + lCpuPower * factor);
			cpuIndex.setlPower(lCpuPower);
		}
	}
	
	@Override
	public MutableNode dup() throws CloneNotSupportedException{
		
		// The copy keeps the same id. CPUs, disks and RAM are copied through each part's own dup,
		// so mutating the copy leaves this node's parts untouched.
		MutableNode newNode = new MutableNode(this.getId());
		Cpu cpuIndex;
		Storage diskIndex;
		Ram ramIndex;
		
		if(this.cpuList != null){
			for(Iterator<Cpu> iterator = this.cpuList.iterator(); iterator.hasNext(); ) {
				cpuIndex = iterator.next();
				newNode.addCpu(cpuIndex.dup());
			}
		}		
		if(this.storageList != null){
			for(Iterator<Storage> iterator = this.storageList.iterator(); iterator.hasNext(); ) {
				diskIndex = iterator.next();
				newNode.addStorage(diskIndex.dup());
			}
		}

		if(this.ramList != null){
			for(Iterator<Ram> iterator = this.ramList.iterator(); iterator.hasNext(); ) {
				ramIndex = iterator.next();
				newNode.addRam(ramIndex.dup());			
			}
		}
		if(this.netAdapter != null){
			// A new Network is built from the name, latency and bandwidth, so the copy gets its
			// own adapter object carrying those three values.
			newNode.addNetwork(new Network(this.netAdapter.getName(), this.netAdapter.getLatency(), this.netAdapter.getBandwidth()));
		}
		
		return newNode;
	}
	@Override
	public void addNetwork(Network hostNetwork) {
		// A node holds a single adapter; adding one replaces whatever was there.
		this.netAdapter = hostNetwork;
	}
	@Override
	public void changeId(int i) {
		// The index is zero-padded to four digits, so 7 gives NODE_0007; values above 9999 simply
		// produce more digits.
		this.strId = String.format("NODE_%04d", i);
	}
	
	
}
