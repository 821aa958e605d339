package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;

/** TransitionRef of a split: the Id of a transition. */
public class WfTransitionRef extends WfComplexElement {

    public WfTransitionRef() {
        super("TransitionRef");
        attribute("Id", true);
    }
}
