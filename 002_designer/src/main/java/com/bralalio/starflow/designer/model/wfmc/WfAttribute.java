package com.bralalio.starflow.designer.model.wfmc;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An XML attribute, optionally enumerated. A required one starts at its first choice and is always
 * written; an optional one starts empty and is written only when set.
 */
public class WfAttribute extends WfElement {

    private String[] choices;

    public WfAttribute(String name, String[] choices, boolean required) {
        super(name);
        this.choices = choices;
        this.required = required;
        if (required && choices != null) value = choices[0];
    }

    /** The allowed values, a String[] at run time; null when the attribute is free text. */
    public Object[] getChoices() {
        return choices;
    }

    public Object getChoosen() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value == null ? "" : value.toString();
    }

    public void toXML(Node parent) {
        if (required || !isEmpty()) ((Element) parent).setAttribute(name, toString());
    }

    public void fromXML(Element parent) {
        if (parent != null && parent.hasAttribute(name)) value = parent.getAttribute(name);
    }

    public boolean isIn(Element parent) {
        return parent.hasAttribute(name);
    }
}
