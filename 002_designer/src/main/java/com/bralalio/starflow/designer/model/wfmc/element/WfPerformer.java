package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfReference;

/** Performer of an activity: a participant of its process or, failing that, of its package. */
public class WfPerformer extends WfReference {

    public WfPerformer() {
        super("Performer", null);
    }

    public Object[] getChoices() {
        return members(getOwnerProcess(), getPackage(), "Participants");
    }
}
