package com.bralalio.starflow.designer.model.wfmc;

import com.bralalio.resourceone.service.util.UtilXml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** An element holding only text. */
public class WfSimpleElement extends WfElement {

    public WfSimpleElement(String name) {
        super(name);
    }

    public void setValue(Object value) {
        this.value = value == null ? "" : value.toString();
    }

    public void toXML(Node parent) {
        if (required || !isEmpty()) {
            Element e = newElement(parent);
            e.appendChild(e.getOwnerDocument().createTextNode(toString()));
        }
    }

    public void fromElement(Element own) {
        if (own == null) return;
        String text = UtilXml.elementValue(own);
        value = text == null ? "" : text;
    }
}
