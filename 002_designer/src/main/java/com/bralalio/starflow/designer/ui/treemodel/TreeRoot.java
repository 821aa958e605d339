/*
 * Top of the tree: it has no parent and holds TreePackages nodes, firing an add event for each
 * one.
 */
package com.bralalio.starflow.designer.ui.treemodel;

import java.util.ArrayList;
import java.util.List;

public class TreeRoot extends TreeEntry{
	List root=new ArrayList();

	public List getRoot() {
		return root;
	}

	public void setRoot(List root) {
		this.root = root;
	}
	public void addChild(Object obj){
		if(obj instanceof TreePackages){
			root.add((TreePackages)obj);
			this.fireAdd(obj);
		}
	}
	/**
	 * Returns the same list object as getRoot.
	 */
	public List getTreePackages(){
		return this.root;
	}
}
