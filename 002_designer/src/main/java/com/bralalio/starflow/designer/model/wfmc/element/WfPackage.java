package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;
import com.bralalio.starflow.designer.model.wfmc.WfXMLInterface;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Package, the root. A new one has XPDLVersion 1.0 and the current time as Created. Script,
 * ExternalPackages, TypeDeclarations and DataFields are kept as read.
 */
public class WfPackage extends WfComplexElement {

    private transient WfXMLInterface xmlInterface;

    public WfPackage(WfXMLInterface xmlInterface) {
        super("Package");
        this.xmlInterface = xmlInterface;
        required = true;
        attribute("Id", true);
        attribute("Name", false);
        add(new WfPackageHeader(), true);
        add(new WfRedefinableHeader());
        add(new WfConformanceClass());
        raw("Script");
        raw("ExternalPackages");
        raw("TypeDeclarations");
        add(new WfParticipants());
        add(new WfApplications());
        raw("DataFields");
        add(new WfWorkflowProcesses());
        add(new WfExtendedAttributes());
        get("PackageHeader").set("XPDLVersion", "1.0");
        get("PackageHeader").set("Created", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    }

    public WfXMLInterface getXMLInterface() {
        return xmlInterface;
    }

    /** Whether the package was made by the other editor (extended attribute MadeBy), whose activity offsets are relative to lanes. */
    public boolean isMadeByJaWE() {
        return ((WfExtendedAttributes) get("ExtendedAttributes")).getValue("MadeBy").trim().equalsIgnoreCase("JaWE");
    }
}
