/*
 * A collection of Responsible references. newMember passes a null process to each new
 * WfResponsible, so no parent is set when it is created.
 */
package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfCollection;
import com.bralalio.starflow.designer.model.wfmc.WfElement;

/** Responsibles: a list of Responsible. */
public class WfResponsibles extends WfCollection {

    public WfResponsibles() {
        super("Responsibles", "Responsible");
    }

    protected WfElement newMember() {
        return new WfResponsible(null);
    }
}
