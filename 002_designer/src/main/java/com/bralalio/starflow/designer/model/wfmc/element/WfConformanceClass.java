package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;

/** ConformanceClass of a package. */
public class WfConformanceClass extends WfComplexElement {

    public WfConformanceClass() {
        super("ConformanceClass");
        attribute("GraphConformance", new String[] { "", "FULL_BLOCKED", "LOOP_BLOCKED", "NON_BLOCKED" }, false);
    }
}
