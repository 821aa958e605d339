/*
 * Models one WorkflowProcess. Its parent is its processes list, or the package when that list is
 * null. The constructor adds the process header, redefinable header, formal parameters,
 * participants, applications, activities, transitions and extended attributes. DataFields and
 * ActivitySets are kept as raw entries.
 */
package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;
import com.bralalio.starflow.designer.model.wfmc.WfElement;

/** WorkflowProcess of a package; DataFields and ActivitySets are kept as read. */
public class WfWorkflowProcess extends WfComplexElement {

    public WfWorkflowProcess(WfWorkflowProcesses owner, WfPackage pkg) {
        super("WorkflowProcess", owner != null ? (WfElement) owner : pkg);
        attribute("Id", true);
        attribute("Name", false);
        attribute("AccessLevel", new String[] { "", "PUBLIC", "PRIVATE" }, false);
        add(new WfProcessHeader(), true);
        add(new WfRedefinableHeader());
        add(new WfFormalParameters());
        raw("DataFields");
        add(new WfParticipants());
        add(new WfApplications());
        raw("ActivitySets");
        add(new WfActivities());
        add(new WfTransitions());
        add(new WfExtendedAttributes());
        // Only a process created with an owning list gets an Id from that list's nextId.
        if (owner != null) set("Id", owner.nextId());
    }
}
