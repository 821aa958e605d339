/*
 * Maps each activity ID to a list of resources set at run time, held in a plain `HashMap` that
 * this class does not synchronize.
 */
package com.bralalio.starflow.engine.impl;

import com.bralalio.starflow.engine.WfDynamicParticipants;
import com.bralalio.starflow.engine.exception.WfException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WfDynamicParticipantsImpl implements WfDynamicParticipants {

    static final long serialVersionUID = 994270048467609092l;

    private Map activityAssignments = new HashMap();

    /**
     * Returns null for an activity with nothing set. The stored list is the caller's own
     * reference, so later changes to that list show through here.
     */
    public List getAssignments(String activityId) throws WfException {
        return (List) activityAssignments.get(activityId);
    }

    public void setAssignments(String activityId, List resources) throws WfException {
        // A later call for the same activity ID replaces the earlier list.
        activityAssignments.put(activityId, resources);
    }

    public void removeAssignments(String activityId) throws WfException {
        activityAssignments.remove(activityId);
    }

    public String toString() {
        return activityAssignments.toString();
    }

}
