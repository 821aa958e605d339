/*
 * Models a TimeEstimation with three text children, WaitingTime, WorkingTime and Duration, added
 * in that order.
 */
package com.bralalio.starflow.designer.model.wfmc.element;

import com.bralalio.starflow.designer.model.wfmc.WfComplexElement;

/** TimeEstimation of a process header. */
public class WfTimeEstimation extends WfComplexElement {

    public WfTimeEstimation() {
        super("TimeEstimation");
        text("WaitingTime");
        text("WorkingTime");
        text("Duration");
    }
}
