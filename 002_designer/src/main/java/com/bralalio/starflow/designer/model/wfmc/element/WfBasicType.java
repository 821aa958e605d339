package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;

/** BasicType of a data type. */
public class WfBasicType extends WfComplexElement {

    public WfBasicType() {
        super("BasicType");
        attribute("Type", new String[] { "STRING", "FLOAT", "INTEGER", "REFERENCE", "DATETIME", "BOOLEAN", "PERFORMER" }, true);
    }
}
