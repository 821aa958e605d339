package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;

/** DataType of a formal parameter; its value is the chosen type element. */
public class WfDataType extends WfComplexElement {

    public WfDataType() {
        super("DataType");
        add(new WfDataTypes(), true);
    }

    public Object toValue() {
        return get("Type").toValue();
    }
}
