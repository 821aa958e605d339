package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexChoice;
import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;
import com.bralalio.starflow.designer.model.wfmc.WfElement;

/** Application of a package or process; Choice holds its FormalParameters or ExternalReference. */
public class WfApplication extends WfComplexElement {

    public WfApplication(WfApplications owner, WfPackage pkg) {
        super("Application", owner != null ? (WfElement) owner : pkg);
        attribute("Id", true);
        attribute("Name", false);
        text("Description");
        add(new WfComplexChoice("Choice", new Object[] { new WfEmpty(), new WfFormalParameters(), new WfExternalReference() }));
        add(new WfExtendedAttributes());
    }
}
