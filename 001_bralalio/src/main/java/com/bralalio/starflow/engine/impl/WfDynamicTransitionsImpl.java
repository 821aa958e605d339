/*
 * Maps each activity ID to a list of transition definition IDs set at run time, held in a plain
 * `HashMap` that this class does not synchronize.
 */
package com.bralalio.starflow.engine.impl;

import com.bralalio.starflow.engine.WfDynamicTransitions;
import com.bralalio.starflow.engine.exception.WfException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WfDynamicTransitionsImpl implements WfDynamicTransitions {

    static final long serialVersionUID = -1056133104411967124l;

    private Map activityTransitions = new HashMap();

    /**
     * Returns null for an activity with nothing set. The list is the same reference that was
     * stored, not a copy.
     */
    public List getTransitions(String activityId) throws WfException {
        return (List) activityTransitions.get(activityId);
    }

    public void setTransitions(String activityId, List transitionDefinitionIds) throws WfException {
        // A later call for the same activity ID replaces the earlier list.
        activityTransitions.put(activityId, transitionDefinitionIds);
    }

    public void removeTransitions(String activityId) throws WfException {
        activityTransitions.remove(activityId);
    }

}
