/*
 * Models a ProcessHeader. It has a DurationUnit attribute that is blank or one of Y, M, D, h, m,
 * s, six text children from Created to ValidTo, and a TimeEstimation.
 */
package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;

/** ProcessHeader of a process. */
public class WfProcessHeader extends WfComplexElement {

    public WfProcessHeader() {
        super("ProcessHeader");
        attribute("DurationUnit", new String[] { "", "Y", "M", "D", "h", "m", "s" }, false);
        text("Created");
        text("Description");
        text("Priority");
        text("Limit");
        text("ValidFrom");
        text("ValidTo");
        add(new WfTimeEstimation());
    }
}
