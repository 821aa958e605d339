/*
 * Activity model with no additions; it keeps the inherited 70 by 40 size.
 */
package com.bralalio.starflow.designer.model.view;

public class WfGenericActivityModel extends WfActivityModel {
	
	public WfGenericActivityModel () {
	}
	

}
