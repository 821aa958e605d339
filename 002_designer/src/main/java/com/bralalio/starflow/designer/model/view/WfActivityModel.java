/*
 * Diagram model for an activity node with a 70 by 40 size, a movable location, label text, and
 * links to its WfActivity and TreeActivity. The location and text setters fire A_LOCATION and
 * P_TEXT with null old values so views redraw; the links change without events.
 */
package com.bralalio.starflow.designer.model.view;

import com.bralalio.starflow.designer.model.wfmc.element.WfActivity;
import com.bralalio.starflow.designer.ui.treemodel.TreeActivity;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;

public class WfActivityModel extends WfProcessElementModel{

	public final static String A_LOCATION = "wfactivity_location";
	public static final String P_TEXT = "_text";
	private WfActivity wfactivity = null;  //对应模型驱动树中的活动节点

	/**
	 * Subclasses redeclare this field and override getDimension to report a different size.
	 */
	private final Dimension dimension = new Dimension(70, 40); // 初始大小
	private Point location = new Point(); // 初始位

	private TreeActivity treeactivity = null;
	private String text = "";

	public Dimension getDimension() {
		return this.dimension;

	}

	public Point getLocation() {

		return this.location;
	}

	/**
	 * Stores the given Point itself, so later edits to that object fire no event.
	 */
	public void setLocation(Point location) {
		this.location = location;
		this.firePropertyChange(A_LOCATION, null, location);
	}

	public WfActivity getWfactivity() {
		return wfactivity;
	}

	public void setWfactivity(WfActivity wfactivity) {
		this.wfactivity = wfactivity;
	}

	public TreeActivity getTreeactivity() {
		return treeactivity;
	}

	public void setTreeactivity(TreeActivity treeactivity) {
		this.treeactivity = treeactivity;
	}

	public String getText() {
		return this.text;
	}
	
	public void setText(String text) {
		this.text = text;
		firePropertyChange(P_TEXT, null, text);
	}


	
}
