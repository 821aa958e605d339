package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexChoice;
import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;

/** StartMode of an activity; its value is the chosen WfEmpty, WfAutomatic or WfManual. */
public class WfStartMode extends WfComplexElement {

    public WfStartMode() {
        super("StartMode");
        add(new WfComplexChoice("StartMode", new Object[] { new WfEmpty(), new WfAutomatic(), new WfManual() }));
    }

    public Object toValue() {
        return get("StartMode").toValue();
    }
}
