package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;

/** Split of a transition restriction, with the transitions it orders. */
public class WfSplit extends WfComplexElement {

    public WfSplit() {
        super("Split");
        attribute("Type", new String[] { "", "AND", "XOR" }, false);
        add(new WfTransitionRefs());
    }
}
