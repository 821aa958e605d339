package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;
import com.bralalio.starflow.designer.model.wfmc.WfReference;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** SubFlow of an activity; Id names the called process, WorkflowProcess is that process itself. */
public class WfSubFlow extends WfComplexElement {

    public WfSubFlow() {
        super("SubFlow");
        attribute("Id", true);
        attribute("Execution", new String[] { "", "ASYNCHR", "SYNCHR" }, false);
        add(new ProcessOfId());
        add(new WfActualParameters());
    }

    /** The process named by the Id attribute; choosing one sets the Id. Not written itself. */
    private class ProcessOfId extends WfReference {

        ProcessOfId() {
            super("WorkflowProcess", null);
        }

        public Object[] getChoices() {
            return members(getPackage(), null, "WorkflowProcesses");
        }

        public Object getChoosen() {
            choosen = WfSubFlow.this.get("Id").toString();
            return super.getChoosen();
        }

        public void setValue(Object value) {
            super.setValue(value);
            WfSubFlow.this.get("Id").setValue(getRefId());
        }

        public boolean isEmpty() {
            return true;
        }

        public void toXML(Node parent) {
        }

        public void fromXML(Element parent) {
        }
    }
}
