package com.bralalio.starflow.designer.model.wfmc;

import com.bralalio.resourceone.service.util.UtilXml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A choice among elements held elsewhere in the package (the Participant of a Performer, the
 * Activity a Transition comes from), written as the chosen element's Id: as an attribute, or as
 * the text of an element. The value is the element, or the id while it names none.
 */
public abstract class WfReference extends WfComplexChoice {

    /** The attribute the Id is written to; null to write it as the text of an element called name. */
    private String attribute;

    protected WfReference(String name, String attribute) {
        super(name, null);
        this.attribute = attribute;
        choosen = "";
    }

    /** The elements that may be chosen. */
    public abstract Object[] getChoices();

    public Object getChoosen() {
        resolve();
        return choosen;
    }

    public void setValue(Object value) {
        choosen = value == null ? "" : value;
    }

    /** The Id written to the file. */
    public String getRefId() {
        return choosen instanceof WfComplexElement ? ((WfComplexElement) choosen).getID() : choosen.toString();
    }

    public boolean isEmpty() {
        return getRefId().length() == 0;
    }

    public void toXML(Node parent) {
        if (!required && isEmpty()) return;
        if (attribute != null) {
            ((Element) parent).setAttribute(attribute, getRefId());
        } else {
            Element e = newElement(parent);
            e.appendChild(e.getOwnerDocument().createTextNode(getRefId()));
        }
    }

    public void fromXML(Element parent) {
        if (attribute == null) {
            fromElement(UtilXml.firstChildElement(parent, name));
        } else if (parent != null && parent.hasAttribute(attribute)) {
            choosen = parent.getAttribute(attribute);
        }
    }

    public void fromElement(Element own) {
        String id = UtilXml.elementValue(own);
        if (id != null) choosen = id.trim();
    }

    public boolean isIn(Element parent) {
        return attribute != null ? parent.hasAttribute(attribute) : UtilXml.firstChildElement(parent, name) != null;
    }

    public void resolve() {
        if (!(choosen instanceof String) || choosen.equals("")) return;
        Object[] candidates = getChoices();
        for (int i = 0; i < candidates.length; i++) {
            if (((WfComplexElement) candidates[i]).getID().equals(choosen)) {
                choosen = candidates[i];
                return;
            }
        }
    }

    /** The members of the collection called name in the first owner, then in the second; owners may be null. */
    protected static Object[] members(WfElement first, WfElement second, String name) {
        List list = new ArrayList();
        WfElement[] owners = { first, second };
        for (int i = 0; i < owners.length; i++) {
            WfCollection c = owners[i] == null ? null : (WfCollection) owners[i].get(name);
            if (c != null) list.addAll(c.toCollection());
        }
        return list.toArray();
    }
}
