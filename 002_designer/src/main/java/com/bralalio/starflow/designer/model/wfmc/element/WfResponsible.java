package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfReference;

/** Responsible of a RedefinableHeader: a participant, shown by its name. */
public class WfResponsible extends WfReference {

    public WfResponsible(WfWorkflowProcess proc) {
        super("Responsible", null);
        parent = proc;
    }

    public Object[] getChoices() {
        return members(getOwnerProcess(), getPackage(), "Participants");
    }
}
