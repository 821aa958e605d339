package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;

/** EnumerationValue of an EnumerationType; toString gives its Name. */
public class WfEnumerationValue extends WfComplexElement {

    public WfEnumerationValue() {
        super("EnumerationValue");
        attribute("Name", true);
    }
}
