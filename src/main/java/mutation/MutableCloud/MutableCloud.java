/*
 * Wraps one Cloud model and changes it by mutation or by crossover with a second wrapper, driven
 * by a list of metamorphic rules. The constructor picks simulator-specific action objects.
 * Mutation picks the enabled rules that touch the operator's components, turns each rule into an
 * action list through the shared MRAnalyser, and hands that list to the mutation action, which
 * returns a replacement Cloud. Crossover works the same way, but passes both clouds to the cross
 * action and installs the two resulting clouds in this wrapper and the partner. The remaining
 * methods delegate queries and inserts to the wrapped Cloud, or write it out as XML.
 */
package mutation.MutableCloud;

import auxiliar.CloudModel2Xml;

import dataParser.cloud.ECloudSimulator;

import entities.cloud.Cloud;
import entities.cloud.CloudZone;
import entities.cloud.CloudZoneRoute;
import entities.cloud.Network;
import entities.cloud.Rack;

import zenvoVo.MRulesModel;

import java.io.File;
import java.util.LinkedList;

import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import metamorphicRelation.expression.cloud.CloudComponents;

import mutation.MutableCloud.actions.CCA_CloudsimStorage;
import mutation.MutableCloud.actions.CCA_SimGrid;
import mutation.MutableCloud.actions.CMA_CloudsimStorage;
import mutation.MutableCloud.actions.CMA_SimGrid;
import mutation.MutableCloud.actions.CloudCrossAction;
import mutation.MutableCloud.actions.CloudMutationAction;

import org.w3c.dom.Document;

import transformations.IModel2Xml;

public class MutableCloud implements Cloneable{

	//////////////////////////////////////////////////////////////
	// PRIVATE
	MRAnalyser							mrAnalyser;
	/**
	 * Chosen in the constructor by simulator and set to null for any other simulator, in which
	 * case performAction leaves the model as it is.
	 */
	CloudMutationAction 				cloudAction;
	/**
	 * Assigned only for the two handled simulators; otherwise it keeps its default null.
	 */
	CloudCrossAction 					cloudCrossAction;
	/**
	 * Replaced wholesale by mutation and crossover results, so a reference taken earlier through
	 * getCloudSystem may no longer be the current model.
	 */
	Cloud								cloudSystem = new Cloud();

	//////////////////////////////////////////////////////////////
	// PUBLIC
	public MutableCloud(ECloudSimulator eCloudSimulator){
		
		mrAnalyser = new MRAnalyser();
		cloudSystem.setPlatformInfo(eCloudSimulator);
		
		// Each supported simulator gets a matching pair of mutation and crossover action
		// implementations.
		switch(eCloudSimulator){
		case eSIMGRID:
			cloudAction = new CMA_SimGrid();
			cloudCrossAction = new CCA_SimGrid();
			break;
		case eCLOUDSIMSTORAGE:
			cloudAction = new CMA_CloudsimStorage();
			cloudCrossAction = new CCA_CloudsimStorage();
			break;
		default:
			cloudAction = null;
			break;
		}
	}
	public void addRack(Rack rack){
		cloudSystem.insertRack(rack);
	}

    @Override
    public Object clone() {
        try {
            // Object.clone copies field references, so the clone shares the same Cloud, analyser
            // and action objects with the original; on failure the message goes to stdout and null
            // is returned.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println("CloneNotSupportedException comes out : " + e.getMessage());
            return null;
        }
    }
    /******** MUTATION ********
     * Mutation is performed reading the MR list (and all the rule concerning to the provided mutation operator. 
     * For each rule, that operation is analyzed in order to get increase/decrease the network performance
     * */
	public void mutate(int nMutationOperator, LinkedList<MRulesModel> mrList) throws Exception{
		
		// Rules are filtered before anything changes; a null or empty selection throws instead of
		// returning quietly. For example, operator 2 selects only the enabled rules that involve
		// the network component.
		LinkedList<MRulesModel> mutationToRuleList = getRulesByMutation(nMutationOperator, mrList);
		
		if(mutationToRuleList != null && mutationToRuleList.size() > 0){
			LinkedList<MRMutationAction> operationList;
			
			// Rules are applied in list order, and each one works on the cloud left by the
			// previous rule, because performAction replaces cloudSystem.
			for(MRulesModel selectedRule: mutationToRuleList){
				
				operationList = analyseRuleToMutate(nMutationOperator, selectedRule);
				if(operationList != null){
					performAction(nMutationOperator, operationList);
				}
			}
		}else
			throw new Exception("The number of selected rules is empty");
		
	}
	/******* CROSSOVER *******
	 * Crossover is performed reading the MR list (and all the rule concerning to the provided crossover operator. 
	 * For each rule, that operation is analysed in order to get exchanged the network performance
	 */
	public LinkedList<MutableCloud> crossover(int nCrossoverOperator, MutableCloud mCloudSystem2, LinkedList<MRulesModel> mrList) throws Exception{
		// Stays null unless some rule yields two non-null clouds; it is rebuilt for each such
		// rule, so the returned list reflects the last rule that succeeded.
		LinkedList<Cloud> cloudCrossList = null;
		LinkedList<MutableCloud> retList = null;
		
		LinkedList<MRulesModel> mutationToRuleList = getRulesByCrossover(nCrossoverOperator, mrList);
		
		if(mutationToRuleList != null && mutationToRuleList.size() > 0){
			LinkedList<MRMutationAction> operationList;
			
			for(int i = 0; i < mutationToRuleList.size(); i++){
				MRulesModel selectedRule = mutationToRuleList.get(i);
				// Analyse the selected rule for crossover
				operationList = analyseRuleToCross(nCrossoverOperator, mCloudSystem2, selectedRule);
				if(operationList != null){
					cloudCrossList = performCrossAction(nCrossoverOperator, mCloudSystem2, operationList);
					
					// The cross action must return at least two clouds: index 0 belongs to this
					// wrapper and index 1 to the partner.
					if(cloudCrossList != null && cloudCrossList.size() >= 2){
						retList = new LinkedList<MutableCloud>();
						
						Cloud cloud1 = cloudCrossList.get(0);
						Cloud cloud2 = cloudCrossList.get(1);
						
						if(cloud1 != null && cloud2 != null){
							// Update the new cloud in both ends
							updateCloud(cloud1);
							// Both wrappers are updated in place, so the returned list holds the
							// same two objects the caller already has, not new copies.
							mCloudSystem2.updateCloud(cloud2);
							
							retList.add(this);
							retList.add(mCloudSystem2);
						}
					}
				}
			}
		}else
			throw new Exception("The number of selected rules is empty");
		
		return retList;
	}

	//////////////////////////////////////////////////////////////
	// PRIVATE
	private void updateCloud(Cloud cloudIn){
		cloudSystem = cloudIn;
	}
	/* Analyzes the rule for crossover
	 * */
	private LinkedList<MRMutationAction> analyseRuleToCross(int nCrossoverOperator, MutableCloud mCloudSystem2, MRulesModel selectedRule) throws Exception {
		LinkedList<MRMutationAction> operationList;
		
		// The analyser is shared across calls, so it is reset first to keep actions from the
		// previous rule out of this rule's list.
		mrAnalyser.resetActionList();
		mrAnalyser.analyseRule(selectedRule);
		operationList = mrAnalyser.getOperations();
		
		return operationList;
	}
	/* Analyzes the rule for mutation
	 * */
	private LinkedList<MRMutationAction> analyseRuleToMutate(int nMutationOperator, MRulesModel selectedRule) throws Exception {
		LinkedList<MRMutationAction> operationList;
		
		mrAnalyser.resetActionList();
		mrAnalyser.analyseRule(selectedRule);
		operationList = mrAnalyser.getOperations();
		
		return operationList;
	}
	/* Performs the actions for mutation
	 * */
	private void performAction(int nMutationOperator, LinkedList<MRMutationAction> mutActionList) throws Exception {
		if(cloudAction != null){
			// The mutation action receives the current model; a null result keeps the existing
			// model unchanged.
			Cloud mutatedCloud = cloudAction.performMutationAction(cloudSystem, nMutationOperator, mutActionList);
			if(mutatedCloud != null){
				this.cloudSystem = mutatedCloud;
			}
		}
	}
	/* Performs the actions for crossover
	 * */
	private LinkedList<Cloud> performCrossAction(int nCrossoverOperator, MutableCloud mCloudSystem2, LinkedList<MRMutationAction> mutActionList) throws Exception{
		LinkedList<Cloud> crossoverCloudList = null;
		if(cloudAction != null){
			// The partner's model is read through its getter and is not modified here; the caller
			// installs the results afterwards.
			crossoverCloudList = this.cloudCrossAction.performCrossAction(this.cloudSystem, mCloudSystem2.getCloudSystem(), nCrossoverOperator, mutActionList);
		}
		return crossoverCloudList;
	}
	
	private LinkedList<MRulesModel> getRulesByMutation(int nMutationOperator, LinkedList<MRulesModel> mrList) {
		LinkedList<MRulesModel> retList = null;

		LinkedList<CloudComponents> compList = new LinkedList<CloudComponents>();
		
		// Operators 1 and 8 select the network, CPU, IO and memory components, while operators 2
		// to 7 select the network alone; any other number leaves the component list empty.
		switch(nMutationOperator){
			case 1:
				compList.add(CloudComponents.eCOMPONENT_NET);
				compList.add(CloudComponents.eCOMPONENT_CPU);
				compList.add(CloudComponents.eCOMPONENT_IO);
				compList.add(CloudComponents.eCOMPONENT_MEM);
				compList.add(CloudComponents.eCOMPONENT_NET);
				break;
			case 2:
				compList.add(CloudComponents.eCOMPONENT_NET);
				break;
			case 3:
				compList.add(CloudComponents.eCOMPONENT_NET);
				break;
			case 4:
				compList.add(CloudComponents.eCOMPONENT_NET);
				break;
			case 5:
				compList.add(CloudComponents.eCOMPONENT_NET);
				break;
			case 6:
				compList.add(CloudComponents.eCOMPONENT_NET);
				break;
			case 7:
				compList.add(CloudComponents.eCOMPONENT_NET);
				break;
			case 8:
				compList.add(CloudComponents.eCOMPONENT_NET);
				compList.add(CloudComponents.eCOMPONENT_CPU);
				compList.add(CloudComponents.eCOMPONENT_IO);
				compList.add(CloudComponents.eCOMPONENT_MEM);
				compList.add(CloudComponents.eCOMPONENT_NET);
				break;
		}

		retList = getRulesContaining(compList, mrList);
		
		return retList;
	}
	private LinkedList<MRulesModel> getRulesByCrossover(int nCrossoverOperator, LinkedList<MRulesModel> mrList) {

		LinkedList<CloudComponents> compList = new LinkedList<CloudComponents>();
		
		// Both crossover operators select the same component set.
		switch(nCrossoverOperator){
			case 1:
				compList.add(CloudComponents.eCOMPONENT_NET);
				compList.add(CloudComponents.eCOMPONENT_CPU);
				compList.add(CloudComponents.eCOMPONENT_IO);
				compList.add(CloudComponents.eCOMPONENT_MEM);
				compList.add(CloudComponents.eCOMPONENT_NET);
				break;
			case 2:
				compList.add(CloudComponents.eCOMPONENT_NET);
				compList.add(CloudComponents.eCOMPONENT_CPU);
				compList.add(CloudComponents.eCOMPONENT_IO);
				compList.add(CloudComponents.eCOMPONENT_MEM);
				compList.add(CloudComponents.eCOMPONENT_NET);
				break;
		}
		
		LinkedList<MRulesModel> retList = getRulesContaining(compList, mrList);
		
		return retList;
	}
	/* Obtain the rules in the mr list that contains the given component
	 * */
	private LinkedList<MRulesModel> getRulesContaining(LinkedList<CloudComponents> compList, LinkedList<MRulesModel> mrList){

		MRulesModel ruleIndex;
		LinkedList<MRulesModel>	mrRetList = null;
		
		// Returns null only when mrList is null, which makes both callers throw. Null entries and
		// disabled rules are skipped, and the input order is kept.
		if(mrList != null){
			mrRetList = new LinkedList<MRulesModel>();
			for(int i = 0; i < mrList.size(); i++){
				ruleIndex = mrList.get(i);
				
				if(ruleIndex != null && ruleIndex.isEnabled()){
	
					if(mrAnalyser.hasRuleComponent(ruleIndex, compList))
						mrRetList.add(ruleIndex);
				}
			}
		}
		
		return mrRetList;
	}
	public int getNumHosts(){
		// This getter and the ones after it return 0 when there is no cloud model, instead of
		// failing.
		return cloudSystem == null ? 0 : cloudSystem.getNumHosts();
	}
	public long getMips(){
		return cloudSystem == null ? 0 : cloudSystem.getMips();
	}
	public int getIORate(){
		return cloudSystem == null ? 0 : cloudSystem.getIORate();
	}
	public long getNetPerformance(){
		return cloudSystem == null ? 0 : cloudSystem.getNetBandwidth();
	}


	public void addNetwork(Network cloudNetwork) {
		// The network is silently ignored if there is no cloud model.
		if(this.cloudSystem != null)
			this.cloudSystem.addNetwork(cloudNetwork);
	}

	public long getNetLatency(){
		return cloudSystem == null ? 0 : cloudSystem.getNetLatency();
	}

	public Cloud getCloudSystem() {
		return cloudSystem;
	}

	public void insertCloudZone(CloudZone cloudZone) {
		cloudSystem.insertCloudZone(cloudZone);
	}
	public void insertCloudZoneRoute(CloudZoneRoute cloudZoneRoute) {
		cloudSystem.insertCloudZoneRoute(cloudZoneRoute);
	}
	
    public Document createXmlFromModel(String xmlFilePath) {
    	// The model is converted to a DOM document, then written unchanged to the given path by a
    	// default identity transformer.
    	IModel2Xml modelSaver = new CloudModel2Xml();

    	Document docRet = modelSaver.transformModel(cloudSystem);

    	try {
    		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(docRet), new StreamResult(new File(xmlFilePath)));
    	} catch (TransformerException e) {
    		// A write failure is reported only on stdout, and the built document is still
    		// returned, so callers cannot tell that saving failed.
    		System.out.println("MutableCloud::createXmlFromModel - Error saving the model to " + xmlFilePath);
    	}

    	return docRet;
    }
	
    public void printShortResume(){
    	this.cloudSystem.printShortResume();
    }
    public void printResume(){
    	this.cloudSystem.printResume();
    }

}
