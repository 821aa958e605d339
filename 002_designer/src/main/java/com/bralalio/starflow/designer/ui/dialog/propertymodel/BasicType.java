/*
 * Basic data type described only by a type name string, empty by default.
 */
package com.bralalio.starflow.designer.ui.dialog.propertymodel;

public class BasicType implements DataType{
	public String type="";
	public BasicType(){
		
	}
}
