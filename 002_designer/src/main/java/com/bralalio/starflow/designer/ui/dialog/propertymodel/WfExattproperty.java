/*
 * One extended attribute, held as a name, a simple value and a complex value string.
 */
package com.bralalio.starflow.designer.ui.dialog.propertymodel;

public class WfExattproperty {
	public String extname="";
	public String extvalue="";
	public String extcomplexvalue="";
	  public WfExattproperty(){
		  
	  }
}
