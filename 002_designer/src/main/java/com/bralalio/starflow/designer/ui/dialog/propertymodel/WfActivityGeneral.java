/*
 * Holds an activity's general properties for a dialog, with lists for start mode, finish mode,
 * performer and participant choices. It converts a mode between its stored name, its display label
 * and a model object.
 */
package com.bralalio.starflow.designer.ui.dialog.propertymodel;

import com.bralalio.starflow.designer.model.wfmc.element.WfAutomatic;
import com.bralalio.starflow.designer.model.wfmc.element.WfEmpty;
import com.bralalio.starflow.designer.model.wfmc.element.WfManual;

import java.util.ArrayList;
import java.util.List;

public class WfActivityGeneral{
	public String id="";
	public String name="";
	public String type="";
	public String performer="";
	public String startmodel="";
	public String finishMode="";
	public String priority="";
	public String limit="";
	public String description="";
	public String customizedtype="";
	public String sequence="";

	public List startmodelLs=new ArrayList();
	public List finishmodeLs=new ArrayList();
	public List performerLs=new ArrayList();
	public List participantLs=new ArrayList();

	  public WfActivityGeneral(){
	     
	  }
	  
	  /**
	   * Maps a stored mode name to its display label. Any other value gives an empty string, and a
	   * null argument throws NullPointerException because equals is called on it.
	   */
	  public String modelstrConvert(String type){
		  if(type.equals("Automatic")){
			  return "自动";
		  }else if(type.equals("Manual")){
			  return "手工";
		  }
		  else{
			  return "";
		  }
	  }
	  /**
	   * Inverse of modelstrConvert, producing a new model object on each call. For example,
	   * "Automatic" becomes "自动" there and a WfAutomatic here. An unknown name becomes "" there
	   * and a WfEmpty here.
	   */
	  public Object modelobjectConvert(String type){
		  if(type.equals("自动")){
			  return new WfAutomatic();
		  }else if(type.equals("手工")){
			  return new WfManual();
		  }
		  else{
			  return new WfEmpty();
		  }
	  }
}
