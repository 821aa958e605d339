/*
 * The node type for XPDL elements with children. A subclass declares the attributes and child
 * elements in order through add, attribute, text and raw. Reading, writing and resolving walk that
 * child list in the same order. get and set find a child by its XPDL name.
 */
package com.bralalio.starflow.designer.model.wfmc;

import com.bralalio.resourceone.service.util.Debug;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An element with attributes and child elements, declared in XPDL order by the subclass. Optional
 * children are written only when they hold something.
 */
public class WfComplexElement extends WfElement {

    private static final String module = WfComplexElement.class.getName();

    /**
     * The list order is the order in which the children are written, so declarations must follow
     * the XPDL schema order.
     */
    protected List children = new ArrayList();

    public WfComplexElement(String name) {
        super(name);
    }

    protected WfComplexElement(String name, WfElement owner) {
        super(name);
        // The owner is set as parent before any child is added, so lookups such as getPackage
        // already work while the subclass builds its children.
        parent = owner;
    }

    protected WfElement add(WfElement child) {
        child.parent = this;
        children.add(child);
        return child;
    }

    protected WfElement add(WfElement child, boolean required) {
        child.required = required;
        return add(child);
    }

    protected WfElement attribute(String name, boolean required) {
        // Without choices the attribute holds free text, and a required one starts empty.
        return add(new WfAttribute(name, null, required));
    }

    protected WfElement attribute(String name, String[] choices, boolean required) {
        return add(new WfAttribute(name, choices, required));
    }

    protected WfElement text(String name) {
        return add(new WfSimpleElement(name));
    }

    protected WfElement text(String name, boolean required) {
        return add(new WfSimpleElement(name), required);
    }

    /** A child this model does not edit, kept as it was read. */
    protected WfElement raw(String name) {
        return add(new WfFragment(name, false));
    }

    public WfElement get(String xpdlName) {
        for (int i = 0; i < children.size(); i++) {
            WfElement e = (WfElement) children.get(i);
            // The search is linear and returns the first child with that name; later duplicates
            // are never reached.
            if (e.getName().equals(xpdlName)) return e;
        }
        return null;
    }

    public void set(String xpdlName, Object value) {
        WfElement e = get(xpdlName);
        if (e == null) {
            // An unknown name is only logged as a warning, and the value is dropped.
            Debug.warn(name + " has no " + xpdlName, module);
        } else {
            e.setValue(value);
        }
    }

    public String getID() {
        WfElement id = get("Id");
        // With no Id child the result is "", so getById never matches such an element on a real
        // Id.
        return id == null ? "" : id.toString();
    }

    /** The Name, else the Id, else the tag name (Automatic, Manual). */
    public String toString() {
        WfElement label = get("Name");
        // Example: with Name empty and Id "A1", the label is "A1". With neither child, the tag
        // name is used.
        if (label == null || label.isEmpty()) label = get("Id");
        return label == null ? name : label.toString();
    }

    /** An element without children is a marker and never empty. */
    public boolean isEmpty() {
        for (int i = 0; i < children.size(); i++) {
            if (!((WfElement) children.get(i)).isEmpty()) return false;
        }
        // Reaching this line means every child is empty. With at least one child the element is
        // empty; with none it counts as content.
        return children.size() > 0;
    }

    public void toXML(Node parent) {
        // An optional element whose children all lack content is left out completely.
        if (!required && isEmpty()) return;
        // The element is appended first, and then each child writes its attributes or sub-elements
        // into it.
        Element e = newElement(parent);
        for (int i = 0; i < children.size(); i++) {
            ((WfElement) children.get(i)).toXML(e);
        }
    }

    public void fromElement(Element own) {
        // When the element is absent, every child keeps the value it had before.
        if (own == null) return;
        for (int i = 0; i < children.size(); i++) {
            ((WfElement) children.get(i)).fromXML(own);
        }
    }

    public void resolve() {
        // Resolution goes down through every child, so ids held anywhere below this element are
        // resolved.
        for (int i = 0; i < children.size(); i++) {
            ((WfElement) children.get(i)).resolve();
        }
    }
}
