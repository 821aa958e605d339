/*
 * Holds a transition's properties for a dialog and converts transition types between code names
 * and display labels.
 */
package com.bralalio.starflow.designer.ui.dialog.propertymodel;

import java.util.ArrayList;
import java.util.List;

public class WfTransitionProperty {
	
	  public String id="";
	  public String name="";
	  public String fromname="";
	  public String toname="";
	  public String type="";
	  public String express="";
	  public String desc="";
//	  对应的类型
	  public String[] typearry;
	  
	  public List exattLs=new ArrayList();
	  
	  /**
	   * Works in both directions by testing the four codes first, then the four labels.
	   * "OTHERWISE" gives "否则", and "否则" gives "OTHERWISE". Anything else yields an empty string,
	   * and null throws NullPointerException.
	   */
	  public static String typestrconvert(String type){
//		  该方法是类型List的UI和内部值code码的相互转换
		  if(type.equals("CONDITION")){
			  return "条件";
		  }else if(type.equals("OTHERWISE")){
			  return "否则";
		  }else if(type.equals("EXCEPTION")){
			  return "异常";
		  }else if(type.equals("DEFAULTEXCEPTION")){
			  return "默认异常";
		  }
		  else if(type.equals("条件")){
			  return "CONDITION";
		  }else if(type.equals("否则")){
			  return "OTHERWISE";
		  }else if(type.equals("异常")){
			  return "EXCEPTION";
		  }else if(type.equals("默认异常")){
			  return "DEFAULTEXCEPTION";
		  }
		  else{
			  return "";
		  }
	  }
	  
	  public WfTransitionProperty(){
	    
	  }
	  /**
	   * This is a non-static inner class, so creating one needs an enclosing WfTransitionProperty
	   * instance.
	   */
	  public class exattibute{
		  public String name="";
		  public String value="";
		  public String complexcontent="";
	  }
}
