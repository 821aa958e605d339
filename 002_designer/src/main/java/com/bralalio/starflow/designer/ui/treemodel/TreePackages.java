/*
 * Container node under TreeRoot holding TreePackage children. It registers with the root when
 * built and fires an add event per package.
 */
package com.bralalio.starflow.designer.ui.treemodel;

import java.util.ArrayList;
import java.util.List;

public class TreePackages extends TreeEntry {
    private List packages;
    public TreePackages(TreeRoot parent){
    	this.init(parent);
    }
	public TreePackages(String name, String id, TreeRoot parent) {
		super(name, id);
		this.init(parent);
	}
	private void init(TreeRoot parent){
		this.packages=new ArrayList();
		this.parent=parent;
		parent.addChild(this);
	}
	/**
	 * Objects that are not TreePackage are dropped without an event.
	 */
	public void addChild(Object obj){
		if(obj instanceof TreePackage)
		{
			packages.add((TreePackage)obj);
			this.fireAdd(obj);
		}
	}
	public List getPackages() {
		return packages;
	}
	public void setPackages(List packages) {
		this.packages = packages;
	}


}
