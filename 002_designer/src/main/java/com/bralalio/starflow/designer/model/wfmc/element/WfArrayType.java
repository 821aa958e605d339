package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;
import com.bralalio.starflow.designer.model.wfmc.WfElement;

/** ArrayType of a data type; its element type is the choice called Type. */
public class WfArrayType extends WfComplexElement {

    public WfArrayType(WfDataTypes owner, WfPackage pkg) {
        super("ArrayType", owner != null ? (WfElement) owner : pkg);
        attribute("LowerIndex", true);
        attribute("UpperIndex", true);
        add(new WfDataTypes(), true);
    }
}
