package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;

/** TransitionRestriction of an activity; an InlineBlock is kept as read. */
public class WfTransitionRestriction extends WfComplexElement {

    public WfTransitionRestriction() {
        super("TransitionRestriction");
        raw("InlineBlock");
        add(new WfJoin());
        add(new WfSplit());
    }
}
