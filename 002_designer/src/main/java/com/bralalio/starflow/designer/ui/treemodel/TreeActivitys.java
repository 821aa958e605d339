/*
 * Groups a process's activities. It attaches itself to its TreeProcess when built and keeps
 * TreeActivity children, firing add and remove events as they change.
 */
package com.bralalio.starflow.designer.ui.treemodel;

import java.util.ArrayList;
import java.util.List;

public class TreeActivitys extends TreeEntry {
	private List activitys;
	public TreeActivitys(TreeProcess parent){
		this.init(parent);
	}
	public TreeActivitys(String name, String id, TreeProcess parent) {
		super(name, id);
		init(parent);
	}
	private void init(TreeProcess parent){
		this.activitys=new ArrayList();
		this.parent=parent;
		parent.addChild(this);
	}
	/**
	 * Objects that are not TreeActivity are ignored and fire no event.
	 */
	public void addChild(Object obj){
		if(obj instanceof TreeActivity){
			activitys.add((TreeActivity)obj);
			this.fireAdd(obj);
		}
	}
	/**
	 * The remove event fires whether or not the list actually held the object.
	 */
	public void removeChild(Object obj){
		if(obj instanceof TreeActivity){
			activitys.remove((TreeActivity)obj);
			this.fireRemove(obj);
		}
	}
	/**
	 * Returns the live list; changes made through it fire no events.
	 */
	public List getActivitys() {
		return activitys;
	}

	public void setActivitys(List activitys) {
		this.activitys = activitys;
	}


}
