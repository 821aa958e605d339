/*
 * Holds several alternative XPDL elements and one chosen element. Writing, resolving and emptiness
 * are all delegated to the chosen element. Reading picks the first choice whose element is present
 * in the parent.
 */
package com.bralalio.starflow.designer.model.wfmc;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A choice between elements (StartMode: Automatic or Manual); only the chosen one is written, in
 * place of the choice. The first choice is chosen at the start.
 */
public class WfComplexChoice extends WfElement {

    protected Object[] choices;
    protected Object choosen;

    public WfComplexChoice(String name, Object[] choices) {
        super(name);
        this.choices = choices;
        // Each choice gets this node as its parent, so that getOwnerProcess and getPackage can
        // walk up from it.
        for (int i = 0; choices != null && i < choices.length; i++) {
            ((WfElement) choices[i]).parent = this;
        }
        // With no choices, or an empty array, nothing is chosen.
        choosen = choices != null && choices.length > 0 ? choices[0] : null;
    }

    public Object[] getChoices() {
        return choices;
    }

    public Object getChoosen() {
        return choosen;
    }

    public Object toValue() {
        return getChoosen();
    }

    public void setValue(Object value) {
        choosen = value;
        // Any value is accepted; a value that is not a WfElement makes isEmpty true and makes
        // toXML write nothing.
        if (value instanceof WfElement) ((WfElement) value).parent = this;
    }

    public String toString() {
        Object c = getChoosen();
        return c == null ? "" : c.toString();
    }

    public boolean isEmpty() {
        return !(choosen instanceof WfElement) || ((WfElement) choosen).isEmpty();
    }

    public void toXML(Node parent) {
        // The chosen element is written directly into parent, and no element is created for the
        // choice itself.
        if (choosen instanceof WfElement) ((WfElement) choosen).toXML(parent);
    }

    public void fromXML(Element parent) {
        for (int i = 0; choices != null && i < choices.length; i++) {
            WfElement c = (WfElement) choices[i];
            // Example: for StartMode, if the parent holds Manual but not Automatic, Manual becomes
            // the choice and is read. If none of the choices is present, the current choice stays.
            if (parent != null && c.isIn(parent)) {
                choosen = c;
                c.fromXML(parent);
                return;
            }
        }
    }

    public void resolve() {
        if (choosen instanceof WfElement) ((WfElement) choosen).resolve();
    }
}
