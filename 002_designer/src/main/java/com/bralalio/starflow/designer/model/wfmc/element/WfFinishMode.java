package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexChoice;
import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;

/** FinishMode of an activity; its value is the chosen WfEmpty, WfAutomatic or WfManual. */
public class WfFinishMode extends WfComplexElement {

    public WfFinishMode() {
        super("FinishMode");
        add(new WfComplexChoice("FinishMode", new Object[] { new WfEmpty(), new WfAutomatic(), new WfManual() }));
    }

    public Object toValue() {
        return get("FinishMode").toValue();
    }
}
