/*
 * Holds one process field's display and input properties as strings, including flags kept as
 * "true"/"false" text.
 */
package com.bralalio.starflow.designer.ui.dialog.propertymodel;

public class WfFieldProperty {
		
	  public String id="";
	  public String name="";
	  public String code="";
	  public String type="";
	  public String referenceurl="";
	  public String customizedtype="";
	  public String hasidiom="false";
	  public String hasseparator="false";
	  public String separators="";
	  public String isrequired="false";
	  public String descript="";
	  public String sequence="";
//	  对应于ProcessVariables每一条Field的页名index，对应右边表格
	  public int selectrightind=0;
	  
	  public static String[] typearry=new String[]{
		"TEXT","INPUT_TEXT","INPUT_RADIO","INPUT_CHECKBOX",
		"INPUT_HIDDEN","TEXTAREA","SPAN","SELECT"
	  };
	  
	  /**
	   * Parallel to rightarrycode: the label at index i pairs with the code at index i. For
	   * example, index 2 gives "可读" and "2", and index 0 is empty in both arrays.
	   */
	  public static String[] rightarrych=new String[]{"","不可见","可读","可写"};
	  
	  public static String[] rightarrycode=new String[]{"","1","2","4"};
	  public WfFieldProperty(){
	    
	  }
}
