/*
 * Diagram model for one workflow process: it holds the process model passed to the constructor and
 * a list of activity models. Adding an activity fires P_WORKFLOWACTIVITY with the activity as the
 * new value, and removing fires it as the old value, which tells listeners which way the change
 * went.
 */
package com.bralalio.starflow.designer.model.container;

import com.bralalio.starflow.designer.model.view.AbstractModel;
import com.bralalio.starflow.designer.model.view.WfActivityModel;
import com.bralalio.starflow.designer.model.view.WfProcessModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One WfProcess Model 
 * 
 */
public class WfProcessContainer extends AbstractModel {

	public static final String P_WORKFLOWACTIVITY = "WfWorkflowActivity"; //$NON-NLS-1$

	private WfProcessModel wfprocessmodel = null;

	/**
	 * Returned live by getWfactivitymodels; direct changes to it bypass the events.
	 */
	private List wfactivitymodels = new ArrayList();

	public WfProcessContainer(WfProcessModel wfprocessmodel) {
		super();
		this.wfprocessmodel = wfprocessmodel;
	}

	public void addWfactivitymodel(WfActivityModel wfactivitymodel) {
		wfactivitymodels.add(wfactivitymodel);
		firePropertyChange(P_WORKFLOWACTIVITY, null, wfactivitymodel);
	}

	public List getWfactivitymodels() {
		return wfactivitymodels;
	}

	public void removeWfactivitymodel(WfActivityModel wfactivitymodel) {
		this.wfactivitymodels.remove(wfactivitymodel);
		// The event fires even if the activity was not in the list.
		firePropertyChange(P_WORKFLOWACTIVITY, wfactivitymodel, null);
	}

	public WfProcessModel getWfprocessmodel() {
		return wfprocessmodel;
	}

}
