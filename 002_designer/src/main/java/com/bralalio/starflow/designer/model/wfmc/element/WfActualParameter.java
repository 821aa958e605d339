package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfSimpleElement;

/** ActualParameter of a tool or subflow: an expression, usually a data field or parameter id. */
public class WfActualParameter extends WfSimpleElement {

    public WfActualParameter(WfWorkflowProcess proc) {
        super("ActualParameter");
        parent = proc;
    }
}
