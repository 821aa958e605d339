package com.bralalio.starflow.designer.editpolicies;

import com.bralalio.starflow.designer.model.command.ChangeProcessConstraintCommand;
import com.bralalio.starflow.designer.model.command.CreateProcessCommand;
import com.bralalio.starflow.designer.model.view.WfProcessModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.FlowLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

/**
 * This is the Layout EditPolicy for a process package. It is responsible for
 * creating Commands to manipulate the Constraints of its child EditParts
 * (processes). It is also responsible for creating Commands to handle the
 * creation of new processes within the process package.
 * 
 */
public class WfPackageLayoutEditPolicy extends FlowLayoutEditPolicy {

	/**
	 * These null overrides mean children cannot be added from elsewhere, reordered or moved. Only
	 * creation and constraint changes produce commands.
	 */
	protected Command createAddCommand(EditPart child, Object constraint) {
		return null;
	}

	protected Command createChangeConstraintCommand(final EditPart child,
			final Object constraint) {
		ChangeProcessConstraintCommand cmd = new ChangeProcessConstraintCommand();
		cmd.setModel(child.getModel());
		// The constraint must be a Rectangle.
		cmd.setConstraint((Rectangle) constraint);
		return cmd;
	}

	protected Command getCreateCommand(CreateRequest request) {

		CreateProcessCommand cc = new CreateProcessCommand();
		// The new object must be a WfProcessModel, or the cast fails.
		WfProcessModel child = (WfProcessModel) request.getNewObject();
		cc.setWfPackageModel(getHost().getModel());
		cc.setWfProcessModel(child);
		return cc;
	}

	protected Command getDeleteDependantCommand(Request request) {
		return null;
	}

	protected Command createAddCommand(EditPart child, EditPart after) {
		return null;
	}

	protected Command createMoveChildCommand(EditPart child, EditPart after) {
		return null;
	}

	/**
	 * This layout supplies no per-child edit policy.
	 */
	protected EditPolicy createChildEditPolicy(EditPart child) {
		return null;
	}
	
	protected Command getMoveChildrenCommand(Request request) {
		return null;
	}

}
