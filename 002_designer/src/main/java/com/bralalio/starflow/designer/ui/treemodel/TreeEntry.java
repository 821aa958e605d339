/*
 * Base for every tree node: it holds name, id, parent and one listener, and turns changes into
 * DeltaEvents sent to that listener. Subclass constructors create their child list, set the parent
 * and call the parent's addChild, so the parent's listener hears of the new node. A node starts
 * with NullDeltaListener until addListener replaces it.
 */
package com.bralalio.starflow.designer.ui.treemodel;

import java.io.Serializable;

import org.eclipse.core.runtime.IAdaptable;

/**
 * 实现树的模型中各个节点的公有属性，它位于所有树的节点的顶端。
 *
 */
public class TreeEntry implements Serializable,IAdaptable{
	public static String WFMC_TYPE_PACKAGE="WfPackage";
	public static String WFMC_TYPE_PROCESS="WfWorkflowProcess";
	public static String WFMC_TYPE_ACTIVITY="WfActivity";
	public static String WFMC_TYPE_TRANSITION="WfTransition";
	public static String WFMC_TYPE_PARTICIPANT="WfParticipant";
	public static String WFMC_TYPE_APPLICATION="WfApplication";
	public static String WFMC_TYPE_ACTION="WfAction";
	public static String WFMC_TYPE_FIELD="WfField";
	protected String name; //节点名
	protected String id;  //节点id
	TreeEntry parent; //父节点
	protected IDeltaListener listener; //监听器
	
	public TreeEntry(){
		listener=NullDeltaListener.getSoleInstance();
	}
	
	public TreeEntry(String name,String id){
		this();
		this.name=name;
		this.id=id;
	}

	public String getId() {
		return id;
	}

	/**
	 * Changing the id, like changing the name, is reported as an add event carrying this node.
	 */
	public void setId(String id) {
		this.id = id;
		fireAdd(this);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		fireAdd(this);
	}
	public String getTitle(){
		return name;
	}
	/**
	 * Returns null for every key.
	 */
	public Object getAdapter(Class key){
		return null;
	}

	public TreeEntry getParent() {
		return parent;
	}

	public void setParent(TreeEntry parent) {
		this.parent = parent;
	}

	protected void fireAdd(Object obj){
		listener.add(new DeltaEvent(obj));
	}
	protected void fireRemove(Object obj){
		listener.remove(new DeltaEvent(obj));
	}
	/**
	 * Only one listener is kept; a new one replaces the old.
	 */
	public void addListener(IDeltaListener listener){
		this.listener=listener;
	}
	/**
	 * Resets to the shared NullDeltaListener only when the argument equals the current listener;
	 * otherwise nothing changes.
	 */
	public void removeListener(IDeltaListener listener){
		if(this.listener.equals(listener)){
			this.listener=NullDeltaListener.getSoleInstance();
		}
	}
	public IDeltaListener getListener(){
		return this.listener;
	}
}
