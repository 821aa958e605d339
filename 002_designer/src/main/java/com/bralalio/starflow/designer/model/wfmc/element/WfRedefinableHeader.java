/*
 * Models a RedefinableHeader. It has a PublicationStatus of blank, UNDER_REVISION, RELEASED or
 * UNDER_TEST, the text children Author, Version, Codepage and Countrykey, and a Responsibles list.
 */
package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;

/** RedefinableHeader of a package or process. */
public class WfRedefinableHeader extends WfComplexElement {

    public WfRedefinableHeader() {
        super("RedefinableHeader");
        attribute("PublicationStatus", new String[] { "", "UNDER_REVISION", "RELEASED", "UNDER_TEST" }, false);
        text("Author");
        text("Version");
        text("Codepage");
        text("Countrykey");
        add(new WfResponsibles());
    }
}
