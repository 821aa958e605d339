package com.bralalio.starflow.designer.model.wfmc;

import com.bralalio.resourceone.service.util.UtilXml;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;
import com.bralalio.starflow.designer.model.wfmc.element.WfWorkflowProcess;

import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base of every node of the XPDL 1.0 model: an element or attribute known by its XPDL name, with
 * a value, an owner, and its own way to read itself from and write itself into a DOM. Elements
 * are written in the XPDL namespace as the default namespace, so without a prefix.
 */
public abstract class WfElement implements Serializable {

    public static final String XPDL_NS = "http://www.wfmc.org/2002/XPDL1.0";

    protected String name;
    protected Object value = "";
    protected WfElement parent;
    /** A required node is written even when it is empty. */
    protected boolean required;

    protected WfElement(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The child element or attribute with that XPDL name; null for nodes without children. */
    public WfElement get(String xpdlName) {
        return null;
    }

    public void set(String xpdlName, Object value) {
        WfElement e = get(xpdlName);
        if (e != null) e.setValue(value);
    }

    public Object toValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value == null ? "" : value;
    }

    public String toString() {
        return value == null ? "" : value.toString();
    }

    public boolean isEmpty() {
        return toString().length() == 0;
    }

    /** Writes this node into parent (an element, or the document for the root). */
    public abstract void toXML(Node parent);

    /** Reads this node from the element that holds it. */
    public void fromXML(Element parent) {
        fromElement(UtilXml.firstChildElement(parent, name));
    }

    /** Reads this node from its own element; null means it is absent. */
    public void fromElement(Element own) {
    }

    /** Whether the element that holds this node has it. */
    public boolean isIn(Element parent) {
        return UtilXml.firstChildElement(parent, name) != null;
    }

    /** Turns ids read from the file into the elements they name; called once a package is read. */
    public void resolve() {
    }

    public WfWorkflowProcess getOwnerProcess() {
        for (WfElement e = this; e != null; e = e.parent) {
            if (e instanceof WfWorkflowProcess) return (WfWorkflowProcess) e;
        }
        return null;
    }

    public WfPackage getPackage() {
        for (WfElement e = this; e != null; e = e.parent) {
            if (e instanceof WfPackage) return (WfPackage) e;
        }
        return null;
    }

    protected Element newElement(Node parent) {
        return newElement(parent, name);
    }

    /** Appends a new XPDL element to parent; the root also gets the default namespace declaration. */
    protected static Element newElement(Node parent, String tag) {
        Document doc = parent instanceof Document ? (Document) parent : parent.getOwnerDocument();
        Element e = doc.createElementNS(XPDL_NS, tag);
        if (parent instanceof Document) e.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns", XPDL_NS);
        parent.appendChild(e);
        return e;
    }
}
