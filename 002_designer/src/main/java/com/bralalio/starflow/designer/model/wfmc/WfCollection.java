package com.bralalio.starflow.designer.model.wfmc;

import com.bralalio.resourceone.service.util.UtilXml;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A list element (Activities, Participants...) whose members are all written. A transparent
 * collection has no element of its own: its members sit in the parent (the Tools of an
 * Implementation).
 */
public abstract class WfCollection extends WfElement {

    protected List elements = new ArrayList();
    protected String memberName;
    protected boolean transparent;

    protected WfCollection(String name, String memberName) {
        super(name);
        this.memberName = memberName;
    }

    /** A new member, used when reading. */
    protected abstract WfElement newMember();

    public WfElement get(int i) {
        return (WfElement) elements.get(i);
    }

    public int size() {
        return elements.size();
    }

    public void clear() {
        elements.clear();
    }

    public void add(WfElement e) {
        e.parent = this;
        e.required = true;
        elements.add(e);
    }

    public void remove(WfElement e) {
        elements.remove(e);
    }

    public Collection toCollection() {
        return new ArrayList(elements);
    }

    /** Adds the given elements not yet held when append is true, else removes them. */
    public void refreshCollection(Set elems, boolean append) {
        for (Iterator it = elems.iterator(); it.hasNext();) {
            WfElement e = (WfElement) it.next();
            // connections to the start or end node have no element: the commands pass null for them
            if (e == null) continue;
            if (!append) {
                remove(e);
            } else if (!elements.contains(e)) {
                add(e);
            }
        }
    }

    /** The first member whose Id is id, or null. */
    protected WfElement getById(String id) {
        for (int i = 0; i < elements.size(); i++) {
            WfElement e = (WfElement) elements.get(i);
            if (e instanceof WfComplexElement && ((WfComplexElement) e).getID().equals(id)) return e;
        }
        return null;
    }

    /** prefix followed by the first number from size() + 1 on that no member uses as Id. */
    protected String newId(String prefix) {
        for (int i = elements.size() + 1;; i++) {
            if (getById(prefix + i) == null) return prefix + i;
        }
    }

    public String toString() {
        return name;
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }

    public void toXML(Node parent) {
        if (!required && isEmpty()) return;
        Node target = transparent ? parent : newElement(parent);
        for (int i = 0; i < elements.size(); i++) {
            get(i).toXML(target);
        }
    }

    public void fromXML(Element parent) {
        elements.clear();
        List list = UtilXml.childElementList(transparent ? parent : UtilXml.firstChildElement(parent, name), memberName);
        for (int i = 0; i < list.size(); i++) {
            WfElement e = newMember();
            e.fromElement((Element) list.get(i));
            add(e);
        }
    }

    public boolean isIn(Element parent) {
        return UtilXml.firstChildElement(parent, transparent ? memberName : name) != null;
    }

    public void resolve() {
        for (int i = 0; i < elements.size(); i++) {
            get(i).resolve();
        }
    }
}
