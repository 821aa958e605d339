package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.resourceone.service.util.UtilXml;
import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;
import com.bralalio.starflow.designer.model.wfmc.WfElement;
import com.bralalio.starflow.designer.model.wfmc.WfFragment;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Activity of a process. Its type is 0 for a Route, 2 for an Implementation by tools (written
 * as No while it has none), 3 for a SubFlow and 1 for a BlockActivity, kept as read.
 */
public class WfActivity extends WfComplexElement {

    private int type;
    private WfTools tools = new WfTools();
    private WfSubFlow subflow = new WfSubFlow();
    private WfFragment block = new WfFragment("BlockActivity", false);

    public WfActivity(WfActivities owner, WfWorkflowProcess proc, int type) {
        super("Activity", owner != null ? (WfElement) owner : proc);
        this.type = type;
        attribute("Id", true);
        attribute("Name", false);
        text("Description");
        text("Limit");
        add(new Kind(), true);
        add(new WfPerformer());
        add(new WfStartMode());
        add(new WfFinishMode());
        text("Priority");
        raw("Deadline");
        raw("SimulationInformation");
        text("Icon");
        text("Documentation");
        add(new WfTransitionRestrictions());
        add(new WfExtendedAttributes());
        if (owner != null) set("Id", owner.nextId());
    }

    public int getType() {
        return type;
    }

    /** The tools of a type 2 activity, else null. */
    public WfTools getTools() {
        return type == 2 ? tools : null;
    }

    /** The subflow of a type 3 activity, else null. */
    public WfSubFlow getSubflow() {
        return type == 3 ? subflow : null;
    }

    /** The lane of a package made by the other editor: the ParticipantID extended attribute. */
    public String getParticipantID() {
        return extendedAttributes().getValue("ParticipantID");
    }

    public int getXOffset() {
        return offset("XOffset");
    }

    public int getYOffset() {
        return offset("YOffset");
    }

    public void setXOffset(int x) {
        extendedAttributes().setValue("XOffset", String.valueOf(x));
    }

    public void setYOffset(int y) {
        extendedAttributes().setValue("YOffset", String.valueOf(y));
    }

    private int offset(String name) {
        try {
            return Integer.parseInt(extendedAttributes().getValue(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private WfExtendedAttributes extendedAttributes() {
        return (WfExtendedAttributes) get("ExtendedAttributes");
    }

    /** The Route, Implementation or BlockActivity part, as the type says. */
    private class Kind extends WfComplexElement {

        Kind() {
            super("Implementation");
            add(tools);
            add(subflow, true);
            add(block);
        }

        public boolean isEmpty() {
            return false;
        }

        public void toXML(Node parent) {
            if (type == 0) {
                newElement(parent, "Route");
            } else if (type == 1) {
                block.toXML(parent);
            } else {
                Element impl = newElement(parent);
                if (type == 3) {
                    subflow.toXML(impl);
                } else if (tools.size() > 0) {
                    tools.toXML(impl);
                } else {
                    newElement(impl, "No");
                }
            }
        }

        public void fromXML(Element parent) {
            Element impl = UtilXml.firstChildElement(parent, name);
            if (UtilXml.firstChildElement(parent, "Route") != null) {
                type = 0;
            } else if (impl == null) {
                type = 1;
                block.fromXML(parent);
            } else if (UtilXml.firstChildElement(impl, "SubFlow") != null) {
                type = 3;
                subflow.fromXML(impl);
            } else {
                type = 2;
                tools.fromXML(impl);
            }
        }
    }
}
