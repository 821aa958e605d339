package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfCollection;
import com.bralalio.starflow.designer.model.wfmc.WfElement;

import org.w3c.dom.Element;

/**
 * TransitionRestrictions of an activity. It always holds at least one TransitionRestriction, which
 * the activity dialog edits; restrictions without a Join or Split type are not written.
 */
public class WfTransitionRestrictions extends WfCollection {

    public WfTransitionRestrictions() {
        super("TransitionRestrictions", "TransitionRestriction");
        add(newMember());
    }

    protected WfElement newMember() {
        return new WfTransitionRestriction();
    }

    public boolean isEmpty() {
        for (int i = 0; i < size(); i++) {
            if (!get(i).isEmpty()) return false;
        }
        return true;
    }

    public void fromXML(Element parent) {
        super.fromXML(parent);
        if (size() == 0) add(newMember());
    }
}
