package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.resourceone.service.util.UtilXml;
import com.bralalio.starflow.designer.model.wfmc.WfSimpleElement;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The expression of a Condition, written as the Condition's text (an Xpression child is also read). */
public class WfXpression extends WfSimpleElement {

    public WfXpression() {
        super("Xpression");
    }

    public void toXML(Node parent) {
        if (!isEmpty()) parent.appendChild(parent.getOwnerDocument().createTextNode(toString()));
    }

    public void fromXML(Element parent) {
        Element x = UtilXml.firstChildElement(parent, name);
        String text = UtilXml.elementValue(x != null ? x : parent);
        value = text == null ? "" : text.trim();
    }
}
