package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfCollection;
import com.bralalio.starflow.designer.model.wfmc.WfElement;

/** EnumerationType: a list of EnumerationValue. */
public class WfEnumerationType extends WfCollection {

    public WfEnumerationType() {
        super("EnumerationType", "EnumerationValue");
    }

    protected WfElement newMember() {
        return new WfEnumerationValue();
    }
}
