/*
 * Data type given by reference, held as an xref string and a location string.
 */
package com.bralalio.starflow.designer.ui.dialog.propertymodel;

public class ExternalReference implements DataType{
	public String xref="";
	public String location="";
	public ExternalReference(){
		
	}
}
