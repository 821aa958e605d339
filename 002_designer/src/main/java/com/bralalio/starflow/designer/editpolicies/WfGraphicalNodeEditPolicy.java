/*
 * Builds the commands for drawing and reattaching connections between nodes. Creation runs in two
 * steps: when the connection tool starts on a host, a CreateConnectionCommand records the new
 * connection and the host's model as source and is stored on the request. When the tool completes,
 * that same command receives its target. Self connections take their source as target, and neither
 * of their ends can be reconnected.
 */
package com.bralalio.starflow.designer.editpolicies;

import com.bralalio.starflow.designer.model.command.CreateConnectionCommand;
import com.bralalio.starflow.designer.model.command.ReconnectConnectionCommand;
import com.bralalio.starflow.designer.model.view.SelfConnectionModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

/**
 * The edit policy for the connections
 * 
 */
public class WfGraphicalNodeEditPolicy extends GraphicalNodeEditPolicy {

	protected Command getConnectionCompleteCommand(
			CreateConnectionRequest request) {
		CreateConnectionCommand cmd = (CreateConnectionCommand) request
				.getStartCommand();
		// A self connection ignores the host where the drag ended and loops back to its own
		// source.
		if (cmd.getConnection() instanceof SelfConnectionModel)
			cmd.setTarget(cmd.getSource());
		else
			cmd.setTarget(getHost().getModel());
		return cmd;
	}


	protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
		CreateConnectionCommand cmd = new CreateConnectionCommand();
		cmd.setConnection(request.getNewObject());
		cmd.setSource(getHost().getModel());
		// Storing the command as the request's start command is what lets
		// getConnectionCompleteCommand retrieve and finish it.
		request.setStartCommand(cmd);
		return cmd;

	}

	/**
	 * @param request
	 *            ReconnectRequest
	 */
	protected Command getReconnectTargetCommand(ReconnectRequest request) {

		Object model = request.getConnectionEditPart().getModel();
		ReconnectConnectionCommand cmd=null;
		// For a self connection cmd stays null, and GEF treats a null command as not executable,
		// so the reconnect is refused.
		if(!(model instanceof SelfConnectionModel)){
				cmd = new ReconnectConnectionCommand();
	            cmd.setConnectionModel(request.getConnectionEditPart().getModel());
	            cmd.setNewTarget(getHost().getModel());
		}
		   return cmd;
	}


	protected Command getReconnectSourceCommand(ReconnectRequest request) {

		Object model = request.getConnectionEditPart().getModel();
		ReconnectConnectionCommand cmd=null;
		if(!(model instanceof SelfConnectionModel)){
				cmd = new ReconnectConnectionCommand();
	            cmd.setConnectionModel(model);
	            cmd.setNewSource(getHost().getModel());
		}
		   return cmd;
	}

}
