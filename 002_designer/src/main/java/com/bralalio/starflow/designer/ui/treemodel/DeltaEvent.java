/*
 * Event carrying the tree node a change applies to; receiver returns that object as stored.
 */
package com.bralalio.starflow.designer.ui.treemodel;

/**
 * TreeEntry发生变化的事件类，用来存储变化事件的元数据
 * 
 *
 */
public class DeltaEvent {
	protected Object actedUpon; //变化信息应用的主体
	
	public DeltaEvent(Object obj){
		actedUpon=obj;
	}
	
	public Object receiver(){
		return actedUpon;
	}
}
