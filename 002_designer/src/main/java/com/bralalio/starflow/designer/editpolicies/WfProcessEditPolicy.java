/*
 * Answers a delete request on a process with a DeleteProcessCommand that carries the host's model
 * and the model of its parent edit part.
 */
package com.bralalio.starflow.designer.editpolicies;

import com.bralalio.starflow.designer.model.command.DeleteProcessCommand;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

/**
 * responsible for creating Command to delete. 
 * 
 */
public class WfProcessEditPolicy extends ComponentEditPolicy {

	protected Command createDeleteCommand(GroupRequest request) {

		DeleteProcessCommand dpc = new DeleteProcessCommand();
		dpc.setWfPackageModel(getHost().getParent().getModel());
		dpc.setWfProcessModel(getHost().getModel());
		return dpc;

	}
}
