/*
 * Models a Join element with one Type attribute: blank, AND or XOR.
 */
package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;

/** Join of a transition restriction. */
public class WfJoin extends WfComplexElement {

    public WfJoin() {
        super("Join");
        attribute("Type", new String[] { "", "AND", "XOR" }, false);
    }
}
