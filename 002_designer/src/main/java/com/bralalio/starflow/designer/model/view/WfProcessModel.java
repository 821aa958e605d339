/*
 * Diagram model for a whole process: label text, a bounding rectangle starting at 50,50 with size
 * 100 by 80, and links to its WfWorkflowProcess, WfProcessContainer and TreeProcess. The text and
 * constraint setters fire P_TEXT and P_CONSTRAINT so the view updates. The property accessors
 * recognize only P_TEXT; other keys read as null or unset, and writes to them are ignored.
 */
package com.bralalio.starflow.designer.model.view;

import com.bralalio.starflow.designer.figures.WfProcessFigure;
import com.bralalio.starflow.designer.model.container.WfProcessContainer;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;
import com.bralalio.starflow.designer.ui.treemodel.TreeProcess;

import org.eclipse.draw2d.geometry.Rectangle;

public class WfProcessModel extends AbstractModel {

	public static final String P_TEXT = "_text";
	public static final String P_CONSTRAINT = "_constraint";
	
	private WfProcessFigure figure;
	private String text = "";

	private TreeProcess treeprocess = null;
	private WfWorkflowProcess wfwprocess;
	
	private Rectangle constraint = new Rectangle();

	public WfProcessModel() {
		this.constraint.setLocation(50, 50);
		this.constraint.setSize(100, 80);
		this.wfwprocess = null;
	}
	
	public Rectangle getConstraint() {
		return constraint;
	}

	public void setConstraint(Rectangle constraint) {
		this.constraint = constraint;
		this.firePropertyChange(P_CONSTRAINT, null, this.constraint);
	}
	public Object getPropertyValue(Object propName) {
		if (propName.equals(P_TEXT))
			return this.text;
		else
			return null;
	}
	public boolean isPropertySet(Object propName) {
		if (propName.equals(P_TEXT))
			return true;
		else
			return false;
	}

	/**
	 * Casts the value to String, so a non-String value for P_TEXT throws ClassCastException.
	 */
	public void setPropertyValue(Object prop, Object value) {
		if (prop.equals(P_TEXT))
			setText((String) value);
	}

	/**
	 * Builds a fresh figure from the current text on each call; the field set by setFigure is not
	 * what this returns.
	 */
	public WfProcessFigure getFigure() {
		return new WfProcessFigure(this.text);
	}
	
	public void setFigure (WfProcessFigure figure){
		this.figure = figure;
	}

	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
		firePropertyChange(P_TEXT, null, this.text);
	}

	public WfWorkflowProcess getWfwprocess() {
		return wfwprocess;
	}

	public void setWfwprocess(WfWorkflowProcess wfwprocess) {
		this.wfwprocess = wfwprocess;
	}
	
	private WfProcessContainer wfpcon = null;

	public WfProcessContainer getWfpcon() {
		return wfpcon;
	}

	public void setWfpcon(WfProcessContainer wfpcon) {
		this.wfpcon = wfpcon;
	}

	public TreeProcess getTreeprocess() {
		return treeprocess;
	}

	public void setTreeprocess(TreeProcess treeprocess) {
		this.treeprocess = treeprocess;
	}
}
