/*
 * Holds an activity's join and split type strings plus its transition list.
 */
package com.bralalio.starflow.designer.ui.dialog.propertymodel;

import java.util.ArrayList;
import java.util.List;

public class WfActivityCondition {
	public String jointype="";
	public String splittype="";
	public List transitionLs=new ArrayList();
	
	/**
	 * Both arrays stay null until something assigns them.
	 */
	public Object [] joinLs;
	public Object [] splitLs;
	
	public WfActivityCondition (){
	}
}
