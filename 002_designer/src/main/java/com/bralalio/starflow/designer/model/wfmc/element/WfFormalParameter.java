/*
 * Models one FormalParameter. Its parent is its FormalParameters list when one is given, otherwise
 * the package. It carries Id and Index, a Mode limited to IN, OUT or INOUT, a DataType added with
 * a true flag, and a Description text.
 */
package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;
import com.bralalio.starflow.designer.model.wfmc.WfElement;

/** FormalParameter of a process or application. */
public class WfFormalParameter extends WfComplexElement {

    public WfFormalParameter(WfFormalParameters owner, WfPackage pkg) {
        super("FormalParameter", owner != null ? (WfElement) owner : pkg);
        attribute("Id", true);
        attribute("Index", false);
        attribute("Mode", new String[] { "IN", "OUT", "INOUT" }, false);
        add(new WfDataType(), true);
        text("Description");
    }
}
