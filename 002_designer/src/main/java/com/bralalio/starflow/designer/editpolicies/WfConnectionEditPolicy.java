/*
 * Answers a delete request on a transition with a DeleteConnectionCommand on that connection's
 * model.
 */
package com.bralalio.starflow.designer.editpolicies;

import com.bralalio.starflow.designer.model.command.DeleteConnectionCommand;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ConnectionEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

/**
 * Deletes a transition.
 */
public class WfConnectionEditPolicy extends ConnectionEditPolicy {

	protected Command getDeleteCommand(GroupRequest request) {
		DeleteConnectionCommand command = new DeleteConnectionCommand();
		// The host is the connection's edit part; its model is the connection to remove.
		command.setConnectionModel(getHost().getModel());
		return command;
	}
}
