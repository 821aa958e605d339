/*
 * A collection of FormalParameter elements. newMember supplies each new entry as a
 * WfFormalParameter owned by this list, with a null package argument.
 */
package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfCollection;
import com.bralalio.starflow.designer.model.wfmc.WfElement;

/** FormalParameters: a list of FormalParameter. */
public class WfFormalParameters extends WfCollection {

    public WfFormalParameters() {
        super("FormalParameters", "FormalParameter");
    }

    protected WfElement newMember() {
        return new WfFormalParameter(this, null);
    }
}
