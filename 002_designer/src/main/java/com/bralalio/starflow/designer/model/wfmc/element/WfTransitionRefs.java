/*
 * A collection of TransitionRef elements. newMember creates each entry as a plain WfTransitionRef
 * with no owner passed in.
 */
package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfCollection;
import com.bralalio.starflow.designer.model.wfmc.WfElement;

/** TransitionRefs: a list of TransitionRef. */
public class WfTransitionRefs extends WfCollection {

    public WfTransitionRefs() {
        super("TransitionRefs", "TransitionRef");
    }

    protected WfElement newMember() {
        return new WfTransitionRef();
    }
}
