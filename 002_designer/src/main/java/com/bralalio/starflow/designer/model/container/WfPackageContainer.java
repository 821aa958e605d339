/*
 * Diagram model for one package: it keeps a list of workflow process entries and the WfPackage
 * they belong to. Adding or removing an entry fires P_WORKFLOWPROCESS with null old and new
 * values, so listeners must re-read the list. Replacing the package fires P_PACKAGE carrying the
 * new package. The tree selection is stored without any event.
 */
package com.bralalio.starflow.designer.model.container;

import com.bralalio.starflow.designer.model.view.AbstractModel;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.ui.treemodel.TreePackage;

import java.util.ArrayList;
import java.util.List;

/**
 * WF Package Model 
 * 
 */
public class WfPackageContainer extends AbstractModel {

	public static final String P_WORKFLOWPROCESS = "WfWorkflowProcess"; //$NON-NLS-1$
	public static final String P_PACKAGE = "wfPackage"; //$NON-NLS-1$

	/**
	 * Returned live by getWorkflowProcesses; changes made through that reference fire no event.
	 */
	private List workflowProcesses = new ArrayList();

	private WfPackage wfPackage = null;
	
	private TreePackage treepackage=null;

	public void addWorkflowProcess(Object o) {
		workflowProcesses.add(o);
		firePropertyChange(P_WORKFLOWPROCESS, null, null);
	}

	public List getWorkflowProcesses() {
		return workflowProcesses;
	}

	public void removeWorkflowProcess(Object o) {
		workflowProcesses.remove(o);
		firePropertyChange(P_WORKFLOWPROCESS, null, null);
	}

	public WfPackage getWfPackage() {
		return wfPackage;
	}

	/**
	 * Fires with a null old value, so listeners get only the new package.
	 */
	public void updatePackageModelWfPackage(WfPackage wfPackage) {
		this.wfPackage = wfPackage;
		firePropertyChange(P_PACKAGE, null, wfPackage);
	}
//	存放Tree中选中的Package元素信息
	public TreePackage getTreepackage() {
		return treepackage;
	}

	/**
	 * Unlike the other setters this fires no property change.
	 */
	public void setTreepackage(TreePackage treepackage) {
		this.treepackage = treepackage;
	}
}
