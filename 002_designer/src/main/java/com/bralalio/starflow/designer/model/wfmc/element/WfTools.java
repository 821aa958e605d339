package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfCollection;
import com.bralalio.starflow.designer.model.wfmc.WfElement;

/** The Tool elements of an activity's Implementation; XPDL 1.0 has no element around them. */
public class WfTools extends WfCollection {

    public WfTools() {
        super("Tools", "Tool");
        transparent = true;
    }

    protected WfElement newMember() {
        return new WfTool(this, null);
    }
}
