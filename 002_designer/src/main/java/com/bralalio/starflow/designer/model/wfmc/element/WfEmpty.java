package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfElement;

import org.w3c.dom.Node;

/** No choice made (StartMode, FinishMode, Application): written as nothing, shown as "". */
public class WfEmpty extends WfElement {

    public WfEmpty() {
        super("");
    }

    public void toXML(Node parent) {
    }
}
