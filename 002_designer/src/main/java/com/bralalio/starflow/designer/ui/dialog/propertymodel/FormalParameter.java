/*
 * One formal parameter as edited in the UI: id, index, model and desc strings, plus its DataType.
 */
package com.bralalio.starflow.designer.ui.dialog.propertymodel;

public class FormalParameter {
	public String id="";
	public String index="";
	public String model="";
	public String desc="";
	public DataType datatype;
	public FormalParameter(){
		
	}
}
