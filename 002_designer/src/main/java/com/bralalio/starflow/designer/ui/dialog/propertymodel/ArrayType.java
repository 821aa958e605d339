/*
 * Array data type: the index bounds are held as strings, plus the element DataType.
 */
package com.bralalio.starflow.designer.ui.dialog.propertymodel;

public class ArrayType implements DataType{
	public String lowindex="";
	public String upperindex="";
	public DataType innertype;
}
