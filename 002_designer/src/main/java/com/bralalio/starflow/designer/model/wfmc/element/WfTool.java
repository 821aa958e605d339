/*
 * Models one Tool of an activity. Its parent is the tools list, or the given process when that
 * list is null. It holds an Application reference plus a Type of blank, APPLICATION or PROCEDURE,
 * ActualParameters, a Description and ExtendedAttributes.
 */
package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;
import com.bralalio.starflow.designer.model.wfmc.WfElement;
import com.bralalio.starflow.designer.model.wfmc.WfReference;

/** Tool of an activity; Application is the called application, written as the Id attribute. */
public class WfTool extends WfComplexElement {

    public WfTool(WfTools owner, WfWorkflowProcess proc) {
        super("Tool", owner != null ? (WfElement) owner : proc);
        add(new WfReference("Application", "Id") {
            public Object[] getChoices() {
                // Passes the package first and the owning process second, the reverse of the order
                // the Performer reference uses for participants.
                return members(getPackage(), getOwnerProcess(), "Applications");
            }
        }, true);
        attribute("Type", new String[] { "", "APPLICATION", "PROCEDURE" }, false);
        add(new WfActualParameters());
        text("Description");
        add(new WfExtendedAttributes());
    }
}
