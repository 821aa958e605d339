package com.bralalio.starflow.designer.dnd;

import com.bralalio.starflow.designer.model.view.WfProcessModel;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;

import org.eclipse.gef.requests.CreationFactory;

/**
 * Creates the process models dropped from the package palette; the name is asked for when the
 * process is created.
 */
public class WfProcessModelFactory implements CreationFactory {

	public Object getNewObject() {
		return new WfProcessModel();
	}

	public Object getObjectType() {
		return WfWorkflowProcess.class;
	}
}
