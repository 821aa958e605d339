/*
 * Holds an action's id, name, code and description for a dialog, all starting as empty strings.
 */
package com.bralalio.starflow.designer.ui.dialog.propertymodel;

public class WfActionProperty {
	  public String id="";
	  public String name="";
	  public String code="";
	  public String description="";
	  
	  public WfActionProperty(){
	    
	  }
}
