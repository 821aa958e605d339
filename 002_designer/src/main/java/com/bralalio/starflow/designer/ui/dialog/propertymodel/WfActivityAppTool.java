/*
 * Per-activity application settings: name, type, description, and lists of actual-parameter and
 * extended-attribute elements.
 */
package com.bralalio.starflow.designer.ui.dialog.propertymodel;

import java.util.ArrayList;
import java.util.List;

public class WfActivityAppTool {
	public String appname="";
	public String apptype="";
	//	ActualParameter的jdom Element
	public List actualparaLs=new ArrayList();
	public String description="";
	//	ExtendedAttribute的jdom Element
	public List exattLs=new ArrayList();
	
	/**
	 * These three fields are static, so every instance shares them until one is replaced.
	 */
	public static List appLs=new ArrayList();
	public static Object[] typeLs=new Object[]{};
	public static List formalparameterLs=new ArrayList();
	
	public WfActivityAppTool(){
	}
}
