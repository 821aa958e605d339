/*
 * Models a ParticipantType whose Type attribute takes one of six values, RESOURCE_SET through
 * SYSTEM, declared with a true flag.
 */
package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;

/** ParticipantType of a participant. */
public class WfParticipantType extends WfComplexElement {

    public WfParticipantType() {
        super("ParticipantType");
        attribute("Type", new String[] { "RESOURCE_SET", "RESOURCE", "ROLE", "ORGANIZATIONAL_UNIT", "HUMAN", "SYSTEM" }, true);
    }
}
