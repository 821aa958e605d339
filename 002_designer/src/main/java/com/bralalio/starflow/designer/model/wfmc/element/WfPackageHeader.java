/*
 * Models a PackageHeader with seven text children. XPDLVersion, Vendor and Created are added with
 * a true flag; Description, Documentation, PriorityUnit and CostUnit are added without one.
 */
package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;

/** PackageHeader of a package. */
public class WfPackageHeader extends WfComplexElement {

    public WfPackageHeader() {
        super("PackageHeader");
        text("XPDLVersion", true);
        text("Vendor", true);
        text("Created", true);
        text("Description");
        text("Documentation");
        text("PriorityUnit");
        text("CostUnit");
    }
}
