package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;

/** Automatic: a choice of StartMode and FinishMode; toString gives "Automatic". */
public class WfAutomatic extends WfComplexElement {

    public WfAutomatic() {
        super("Automatic");
    }
}
