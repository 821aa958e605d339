/*
 * Records one event of a workflow execution object with its type and creation time. Activity key
 * and name are returned only when the source is an activity, null otherwise; the process fields
 * come from the source itself or, for an activity, from its parent, and are read at each call, so
 * they follow later changes.
 */
package com.bralalio.starflow.engine.impl;

import com.bralalio.resourceone.service.util.UtilDateTime;
import com.bralalio.starflow.engine.WfActivity;
import com.bralalio.starflow.engine.WfEventAudit;
import com.bralalio.starflow.engine.WfExecutionObject;
import com.bralalio.starflow.engine.WfProcess;
import com.bralalio.starflow.engine.exception.WfException;

import java.sql.Timestamp;

/**
 * An event of a process or activity. The keys and names are read from the source when asked.
 */
public class WfEventAuditImpl implements WfEventAudit {

    private WfExecutionObject source;
    private String eventType;
    private Timestamp timeStamp;

    public WfEventAuditImpl(WfExecutionObject source, String eventType) {
        this.source = source;
        this.eventType = eventType;
        // Stamped once when the event object is built, not when it is read or delivered.
        this.timeStamp = UtilDateTime.nowTimestamp();
    }

    public WfExecutionObject source() throws WfException {
        return source;
    }

    public Timestamp timeStamp() throws WfException {
        return timeStamp;
    }

    public String eventType() throws WfException {
        return eventType;
    }

    public String activityKey() throws WfException {
        return source instanceof WfActivity ? source.getRuntimeId() : null;
    }

    public String activityName() throws WfException {
        return source instanceof WfActivity ? source.getName() : null;
    }

    public String processKey() throws WfException {
        return getProcess().getRuntimeId();
    }

    public String processName() throws WfException {
        return getProcess().getName();
    }

    public String processMgrName() throws WfException {
        return getProcess().getManager().getName();
    }

    public String processMgrVersion() throws WfException {
        return getProcess().getManager().getVersion();
    }

    private WfProcess getProcess() throws WfException {
        // Any source that is not a WfActivity is cast to WfProcess; another type throws
        // ClassCastException.
        return source instanceof WfActivity ? ((WfActivity) source).getParent() : (WfProcess) source;
    }
}
