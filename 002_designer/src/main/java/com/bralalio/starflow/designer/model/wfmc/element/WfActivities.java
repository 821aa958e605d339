package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfCollection;
import com.bralalio.starflow.designer.model.wfmc.WfElement;

/** Activities: the activities of a process. */
public class WfActivities extends WfCollection {

    public WfActivities() {
        super("Activities", "Activity");
    }

    protected WfElement newMember() {
        return new WfActivity(this, null, 2);
    }

    public WfActivity getActivity(String id) {
        return (WfActivity) getById(id);
    }

    String nextId() {
        WfWorkflowProcess proc = getOwnerProcess();
        return newId((proc == null ? "" : proc.getID()) + "_Act");
    }
}
