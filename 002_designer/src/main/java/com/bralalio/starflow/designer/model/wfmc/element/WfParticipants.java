/*
 * A collection of Participant elements. Each member that newMember creates is a WfParticipant
 * owned by this list.
 */
package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfCollection;
import com.bralalio.starflow.designer.model.wfmc.WfElement;

/** Participants: a list of Participant. */
public class WfParticipants extends WfCollection {

    public WfParticipants() {
        super("Participants", "Participant");
    }

    protected WfElement newMember() {
        return new WfParticipant(this);
    }
}
