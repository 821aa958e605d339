/*
 * Subflow settings for an activity: actual parameters, target subflow id and execution string.
 */
package com.bralalio.starflow.designer.ui.dialog.propertymodel;

import java.util.ArrayList;
import java.util.List;

public class WfActivitySubflowProperty {
	public List actparaLs=new ArrayList();
	public String subflowid="";
	public String excution="";
	
	/**
	 * Static, so both choice lists are shared by all instances.
	 */
	public static  List excutionLs=new ArrayList();
	public static  List processactparaLs=new ArrayList();
	  
	
	public WfActivitySubflowProperty(){
		
	}
}
