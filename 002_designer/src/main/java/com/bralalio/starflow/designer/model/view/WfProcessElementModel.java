/*
 * Base for diagram nodes that keep incoming and outgoing connection lists; each add or remove
 * fires INPUTS or OUTPUTS with the connection as the new or old value, so views can refresh their
 * links.
 */
package com.bralalio.starflow.designer.model.view;

import java.util.ArrayList;
import java.util.List;

public class WfProcessElementModel extends AbstractModel{
	
	public static final String INPUTS = "inputs";
	public static final String OUTPUTS = "outputs";
	
	private List inputs;
	private List outputs;
	
	public WfProcessElementModel() {
		super();
		this.inputs = new ArrayList();
		this.outputs = new ArrayList();
	}

	public void addInput(AbstractConnectionModel input){
		this.inputs.add(input);
		firePropertyChange(INPUTS, null ,input);
	}
	
	public void addOutput(AbstractConnectionModel output){
		this.outputs.add(output);
		firePropertyChange(OUTPUTS, null ,output);
	}
	
	public List getIncomingTransitions(){
		return this.inputs;
	}
	
	public List getOutgoingTransitions(){
		return this.outputs;
	}
	
	/**
	 * Removes only the first equal entry, and still fires the event when the connection was not
	 * present.
	 */
	public void removeInput(AbstractConnectionModel input){
		this.inputs.remove(input);
		firePropertyChange(INPUTS, input ,null);
	}
	
	public void removeOutput(AbstractConnectionModel output){
		this.outputs.remove(output);
		firePropertyChange(OUTPUTS, output ,null);
	}
}
