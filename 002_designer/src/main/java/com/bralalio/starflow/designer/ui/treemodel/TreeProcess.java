/*
 * Process node under TreeProcesses that creates its child list and registers itself when built.
 */
package com.bralalio.starflow.designer.ui.treemodel;

import java.util.ArrayList;
import java.util.List;

public class TreeProcess extends TreeEntry {
	private List activitys;
	public TreeProcess(TreeProcesses parent){
		this.init(parent);
	}
	public TreeProcess(String name, String id, TreeProcesses parent) {
		super(name, id);
		this.init(parent);
	}
	private void init(TreeProcesses parent){
		this.activitys=new ArrayList();
		this.parent=parent;
		parent.addChild(this);
	}
	/**
	 * Accepts only TreeActivitys group nodes, not single TreeActivity objects; others are ignored
	 * and fire no event.
	 */
	public void addChild(Object obj){
		if(obj instanceof TreeActivitys){
			this.activitys.add((TreeActivitys)obj);
			this.fireAdd(obj);
		}
	}

	public List getActivitys() {
		return activitys;
	}

	public void setActivitys(List activitys) {
		this.activitys = activitys;
	}


}
