/*
 * Models one Participant owned by a participants list. It has Id and Name attributes, a
 * ParticipantType added with a true flag, a Description, an ExternalReference and
 * ExtendedAttributes.
 */
package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;

/** Participant of a package or process. */
public class WfParticipant extends WfComplexElement {

    public WfParticipant(WfParticipants owner) {
        super("Participant", owner);
        attribute("Id", true);
        attribute("Name", false);
        add(new WfParticipantType(), true);
        text("Description");
        add(new WfExternalReference());
        add(new WfExtendedAttributes());
    }
}
