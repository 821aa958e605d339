/*
 * Models the ExternalReference element with three attributes, xref, location and namespace,
 * declared in that order; only location is flagged true.
 */
package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;

/** ExternalReference of an application, participant or data type. */
public class WfExternalReference extends WfComplexElement {

    public WfExternalReference() {
        super("ExternalReference");
        attribute("xref", false);
        attribute("location", true);
        attribute("namespace", false);
    }
}
