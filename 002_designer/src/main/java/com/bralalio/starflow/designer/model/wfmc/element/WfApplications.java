package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfCollection;
import com.bralalio.starflow.designer.model.wfmc.WfElement;

/** Applications: a list of Application. */
public class WfApplications extends WfCollection {

    public WfApplications() {
        super("Applications", "Application");
    }

    protected WfElement newMember() {
        return new WfApplication(this, null);
    }
}
