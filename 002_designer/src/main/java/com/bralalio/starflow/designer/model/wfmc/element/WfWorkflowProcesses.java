/*
 * Holds the processes of a package. Each new member is a WfWorkflowProcess owned by this list.
 */
package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfCollection;
import com.bralalio.starflow.designer.model.wfmc.WfElement;

/** WorkflowProcesses: the processes of a package. */
public class WfWorkflowProcesses extends WfCollection {

    public WfWorkflowProcesses() {
        super("WorkflowProcesses", "WorkflowProcess");
    }

    protected WfElement newMember() {
        return new WfWorkflowProcess(this, null);
    }

    String nextId() {
        WfPackage pkg = getPackage();
        // New process Ids start with the package Id and "_Wor", or with just "_Wor" when no
        // package is found.
        return newId((pkg == null ? "" : pkg.getID()) + "_Wor");
    }
}
