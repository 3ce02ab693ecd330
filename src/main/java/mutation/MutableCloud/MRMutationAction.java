package mutation.MutableCloud;

import metamorphicRelation.expression.Characteristic;
import metamorphicRelation.expression.cloud.CloudComponents;

/**
 * What a metamorphic relation asks of the model: raise or lower a characteristic of a component
 */
public class MRMutationAction {
	EnumMRAction eAction;
	CloudComponents eComponent;
	Characteristic characteristic;
	
	public MRMutationAction(EnumMRAction eAction, CloudComponents eComponent, Characteristic characteristic){
		this.eAction = eAction;
		this.eComponent = eComponent;
		this.characteristic = characteristic;
	}
	public EnumMRAction getAction(){
		return eAction;
	}
	public CloudComponents getComponent(){
		return eComponent;
	}
	public Characteristic getCharacteristic(){
		return characteristic;
	}
}
