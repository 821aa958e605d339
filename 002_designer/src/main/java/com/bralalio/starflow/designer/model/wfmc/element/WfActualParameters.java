package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfCollection;
import com.bralalio.starflow.designer.model.wfmc.WfElement;

/** ActualParameters: a list of ActualParameter. */
public class WfActualParameters extends WfCollection {

    public WfActualParameters() {
        super("ActualParameters", "ActualParameter");
    }

    protected WfElement newMember() {
        return new WfActualParameter(null);
    }
}
