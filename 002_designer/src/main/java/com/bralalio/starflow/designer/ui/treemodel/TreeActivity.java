/*
 * Leaf node of the tree model that registers itself with its TreeActivitys parent when built.
 */
package com.bralalio.starflow.designer.ui.treemodel;

public class TreeActivity extends TreeEntry {
	TreeActivitys parent;
	public int treetype;
	public TreeActivity(TreeActivitys parent){
		this.init(parent);
	}
	public TreeActivity(String name, String id, TreeActivitys parent) {
		super(name, id);
		this.init(parent);
	}
	/**
	 * Registering makes the parent fire an add event. The named constructor sets name and id
	 * before this runs.
	 */
	private void init(TreeActivitys parent){
		this.parent=parent;
		parent.addChild(this);
	}
}
