package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfCollection;
import com.bralalio.starflow.designer.model.wfmc.WfElement;

/** ExtendedAttributes of a package, process, activity, transition, participant, application or tool. */
public class WfExtendedAttributes extends WfCollection {

    public WfExtendedAttributes() {
        super("ExtendedAttributes", "ExtendedAttribute");
    }

    protected WfElement newMember() {
        return new WfExtendedAttribute(this);
    }

    /** The first extended attribute with that Name, or null. */
    public WfExtendedAttribute getExtendedAttribute(String name) {
        for (int i = 0; i < size(); i++) {
            if (get(i).get("Name").toString().equals(name)) return (WfExtendedAttribute) get(i);
        }
        return null;
    }

    /** The Value of the named extended attribute, "" when there is none. */
    String getValue(String name) {
        WfExtendedAttribute ea = getExtendedAttribute(name);
        return ea == null ? "" : ea.get("Value").toString();
    }

    /** Sets the Value of the named extended attribute, adding it when missing. */
    void setValue(String name, String value) {
        WfExtendedAttribute ea = getExtendedAttribute(name);
        if (ea == null) {
            ea = new WfExtendedAttribute(this);
            ea.set("Name", name);
            add(ea);
        }
        ea.set("Value", value);
    }
}
