/*
 * Checks, before an activity dialog opens, whether any participant exists. It counts both the
 * participants of the activity's owning process and those of that process's package.
 */
package com.bralalio.starflow.designer.ui.dialog.beforecheck;

import com.bralalio.starflow.designer.model.wfmc.element.WfActivity;
import com.bralalio.starflow.designer.model.wfmc.element.WfParticipants;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;

public class OpenActivityBeforeValidate {
	WfActivity wfactivity;

	public OpenActivityBeforeValidate(WfActivity wfactivity) {
		this.wfactivity = wfactivity;
	}

	public boolean hasWfParticipant() {
		boolean flag = true;
		WfWorkflowProcess parent = wfactivity.getOwnerProcess();
		WfParticipants pars = (WfParticipants) parent.get("Participants");
		WfParticipants pkgpars = (WfParticipants) parent.getPackage().get("Participants");
		// Example: 0 process participants plus 2 package participants gives 2 > 0, so the result
		// is true. The Participants entries must exist and be WfParticipants, or the cast and size
		// calls fail.
		if (pars.size() + pkgpars.size() > 0) {
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}
}
