/*
 * Holds three String identifiers, a process work effort, a target activity and a transition, each
 * with a plain getter and setter; all start null.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class WeTransBoxVO extends ValueObject
{
    // Field

    private String processWorkEffortId;
    /**
     * toActivityId and transitionId are set independently, so nothing ties the transition to the
     * activity it names.
     */
    private String toActivityId;
    private String transitionId;

    // Constructor

    public WeTransBoxVO()
    {
    }

    // Method
    public String getProcessWorkEffortId()
    {
        return processWorkEffortId;
    }

    public void setProcessWorkEffortId(String _processWorkEffortId)
    {
        processWorkEffortId = _processWorkEffortId;
    }

    public String getToActivityId()
    {
        return toActivityId;
    }

    public void setToActivityId(String _toActivityId)
    {
        toActivityId = _toActivityId;
    }

    public String getTransitionId()
    {
        return transitionId;
    }

    public void setTransitionId(String _transitionId)
    {
        transitionId = _transitionId;
    }

}
