/*
 * Accepts work items whose current state WeState.isLive reports as live, the complement of an
 * undated DeadWorkItemFilter.
 */
package com.bralalio.starflow.sdk.filter;

import com.bralalio.starflow.engine.WeState;
import com.bralalio.starflow.sdk.WmWorkItem;

public class LiveWorkItemFilter implements UniversalFilter
{
    public boolean accept(Object obj)
    {
        WmWorkItem workItem = (WmWorkItem) obj;
        return WeState.isLive(workItem.getCurrentState());
    }

}
