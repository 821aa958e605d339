/*
 * Holds the transitions of a process. It builds each new one owned by this list and looks a
 * transition up by its Id.
 */
package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfCollection;
import com.bralalio.starflow.designer.model.wfmc.WfElement;

/** Transitions: the transitions of a process. */
public class WfTransitions extends WfCollection {

    public WfTransitions() {
        super("Transitions", "Transition");
    }

    protected WfElement newMember() {
        return new WfTransition(this);
    }

    public WfTransition getTransition(String id) {
        return (WfTransition) getById(id);
    }

    String nextId() {
        WfWorkflowProcess proc = getOwnerProcess();
        // The prefix is the process Id plus "_Tra", for example "P1_Tra". Without an owning
        // process it is just "_Tra"; newId completes the Id.
        return newId((proc == null ? "" : proc.getID()) + "_Tra");
    }
}
