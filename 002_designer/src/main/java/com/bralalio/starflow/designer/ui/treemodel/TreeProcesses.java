/*
 * Groups a package's processes. It registers with its TreePackage when built and fires add or
 * remove events as TreeProcess children change.
 */
package com.bralalio.starflow.designer.ui.treemodel;

import java.util.ArrayList;
import java.util.List;

public class TreeProcesses extends TreeEntry {
	private List processes;
	public TreeProcesses(TreePackage parent){
		this.init(parent);
	}
	public TreeProcesses(String name, String id, TreePackage parent) {
		super(name, id);
		init(parent);
	}
	private void init(TreePackage parent){
		this.processes=new ArrayList();
		this.parent=parent;
		parent.addChild(this);
	}
	public void addChild(Object obj){
		if(obj instanceof TreeProcess){
			processes.add((TreeProcess)obj);
			this.fireAdd(obj);
		}
	}
	/**
	 * Non-TreeProcess objects are ignored. For a TreeProcess, the remove event fires even if the
	 * list did not hold it.
	 */
	public void removeChild(Object obj){
		if(obj instanceof TreeProcess){
			processes.remove((TreeProcess)obj);
			this.fireRemove(obj);
		}
	}
	public List getProcesses() {
		return processes;
	}

	public void setProcesses(List processes) {
		this.processes = processes;
	}
	
}
