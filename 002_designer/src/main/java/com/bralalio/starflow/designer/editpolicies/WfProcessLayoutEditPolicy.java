/*
 * Handles layout requests inside a process, where activities are placed by coordinates. A move
 * becomes a ChangeActivityLocationCommand that keeps only the new rectangle's location. A create
 * puts the new activity model at the drop point and wraps it with the process container in a
 * CreateActivityCommand.
 */
package com.bralalio.starflow.designer.editpolicies;

import com.bralalio.starflow.designer.model.command.ChangeActivityLocationCommand;
import com.bralalio.starflow.designer.model.command.CreateActivityCommand;
import com.bralalio.starflow.designer.model.container.WfProcessContainer;
import com.bralalio.starflow.designer.model.view.WfActivityModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

/**
 * The edit policy for a process
 * 
 */
public class WfProcessLayoutEditPolicy extends XYLayoutEditPolicy {

	protected Command createChangeConstraintCommand(EditPart child,
			Object constraint) {
		ChangeActivityLocationCommand ret = new ChangeActivityLocationCommand();
		ret.setWfprocessContain((WfProcessContainer) getHost().getModel());
		ret.setModel((WfActivityModel) child.getModel());
		// Only the top-left corner of the constraint is kept, so any size in the rectangle has no
		// effect.
		ret.setLocation(((Rectangle) constraint).getLocation());

		return ret;
	}

	protected Command getCreateCommand(CreateRequest request) {

		CreateActivityCommand cc = new CreateActivityCommand();
		Rectangle box = (Rectangle) getConstraintFor(request);
		WfActivityModel child = (WfActivityModel) request.getNewObject();
		// The location is set on the new model here, so the command receives an already positioned
		// activity.
		child.setLocation(box.getLocation());

		cc.setWfprocessContain((WfProcessContainer) getHost().getModel());
		cc.setWfactivitymodel(child);

		return cc;
	}

	/**
	 * A null return means no executable command, so dependant deletion is not offered.
	 */
	protected Command getDeleteDependantCommand(Request request) {
		return null;
	}

	/**
	 * Likewise, activities dragged in from another container cannot be added.
	 */
	protected Command createAddCommand(EditPart child, Object constraint) {
		return null;
	}

}
