package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;

/** Manual: a choice of StartMode and FinishMode; toString gives "Manual". */
public class WfManual extends WfComplexElement {

    public WfManual() {
        super("Manual");
    }
}
