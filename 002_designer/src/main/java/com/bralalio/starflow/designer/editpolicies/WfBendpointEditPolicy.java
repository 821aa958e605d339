/*
 * Turns bendpoint requests on a connection into create, move and delete commands over the
 * connection's model. Create and move convert the pointer location into the connection figure's
 * relative coordinates and record its offsets from both anchor reference points, so the command
 * can place the bendpoint relative to the two ends. Delete passes only the location and the index.
 */
package com.bralalio.starflow.designer.editpolicies;

import com.bralalio.starflow.designer.model.command.CreateBendpointCommand;
import com.bralalio.starflow.designer.model.command.DeleteBendpointCommand;
import com.bralalio.starflow.designer.model.command.MoveBendpointCommand;
import com.bralalio.starflow.designer.model.view.AbstractConnectionModel;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.BendpointEditPolicy;
import org.eclipse.gef.requests.BendpointRequest;

/**
 * The edit policy for a bendpoint connection
 * 
 * 
 */
public class WfBendpointEditPolicy extends BendpointEditPolicy {

	protected Command getCreateBendpointCommand(BendpointRequest request) {
		CreateBendpointCommand command = new CreateBendpointCommand();

		Point loc = request.getLocation();
		Connection conn = getConnection();
		// translateToRelative changes loc in place, so the location given to the command is
		// already in relative coordinates.
		conn.translateToRelative(loc);
		command.setLocation(loc);

		// Both reference points are converted into the same coordinates as loc, so the two
		// differences compare like with like.
		Point ref1 = getConnection().getSourceAnchor().getReferencePoint();
		Point ref2 = getConnection().getTargetAnchor().getReferencePoint();
		conn.translateToRelative(ref1);
		conn.translateToRelative(ref2);
		// getDifference gives loc minus each reference point as a Dimension, for example loc
		// (120,80) against a source reference of (100,50) gives (20,30).
		command.setRelativeDimensions(loc.getDifference(ref1), loc
				.getDifference(ref2));
		command.setConnection((AbstractConnectionModel) request.getSource().getModel());
		// The index is the bendpoint's position in the connection's bendpoint sequence, as given
		// by the request.
		command.setIndex(request.getIndex());

		return command;
	}

	protected Command getMoveBendpointCommand(BendpointRequest request) {
		MoveBendpointCommand command = new MoveBendpointCommand();

		Point loc = request.getLocation();
		Connection conn = getConnection();
		conn.translateToRelative(loc);
		command.setLocation(loc);

		Point ref1 = getConnection().getSourceAnchor().getReferencePoint();
		Point ref2 = getConnection().getTargetAnchor().getReferencePoint();
		conn.translateToRelative(ref1);
		conn.translateToRelative(ref2);
		command.setRelativeDimensions(loc.getDifference(ref1), loc
				.getDifference(ref2));
		command.setConnection((AbstractConnectionModel) request.getSource().getModel());
		command.setIndex(request.getIndex());

		return command;
	}

	protected Command getDeleteBendpointCommand(BendpointRequest request) {
		DeleteBendpointCommand command = new DeleteBendpointCommand();
		// Unlike create and move, this location is passed on as the request gives it, with no
		// relative conversion.
		command.setLocation(request.getLocation());
		command.setConnection((AbstractConnectionModel) request.getSource().getModel());
		command.setIndex(request.getIndex());
		return command;
	}

}
