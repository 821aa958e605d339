/*
 * Answers a delete request on an activity with a DeleteActivityCommand that carries the activity
 * model and the process container modelled by the host's parent edit part.
 */
package com.bralalio.starflow.designer.editpolicies;

import com.bralalio.starflow.designer.model.command.DeleteActivityCommand;
import com.bralalio.starflow.designer.model.container.WfProcessContainer;
import com.bralalio.starflow.designer.model.view.WfActivityModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

public class WfActivityEditPolicy extends ComponentEditPolicy {

	protected Command createDeleteCommand(GroupRequest request) {

		DeleteActivityCommand ret = new DeleteActivityCommand();
		// The cast requires the parent edit part's model to be a WfProcessContainer, otherwise a
		// ClassCastException is thrown.
		ret.setWfprocessContain((WfProcessContainer) getHost().getParent().getModel());
		ret.setWfactivitymodel((WfActivityModel) getHost().getModel());
		return ret;

	}

}
