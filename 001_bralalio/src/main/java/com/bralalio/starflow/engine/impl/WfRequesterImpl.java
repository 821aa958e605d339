package com.bralalio.starflow.engine.impl;

import com.bralalio.resourceone.service.ResultWaiter;
import com.bralalio.starflow.engine.WfEventAudit;
import com.bralalio.starflow.engine.WfExecutionObject;
import com.bralalio.starflow.engine.WfProcess;
import com.bralalio.starflow.engine.WfRequester;
import com.bralalio.starflow.engine.exception.InvalidPerformer;
import com.bralalio.starflow.engine.exception.WfException;

import java.util.HashMap;
import java.util.Map;

/**
 * Requester kept in memory by its process: the waiter of each registered process gets the
 * process result on completion.
 */
public class WfRequesterImpl implements WfRequester {

    private Map performers = new HashMap();

    /**
     * The stored process context is the manager's initial context with the given context over it.
     */
    public void registerProcess(WfProcess process, Map context, ResultWaiter waiter) throws WfException {
        if (process == null) throw new WfException("Process cannot be null");
        if (context == null) throw new WfException("Context cannot be null");
        performers.put(process, waiter);
        Map processContext = new HashMap(process.getManager().getInitialContext());
        processContext.putAll(context);
        process.setContext(processContext);
    }

    public void receiveEvent(WfEventAudit event) throws WfException, InvalidPerformer {
        WfExecutionObject source = event.source();
        if (!(source instanceof WfProcess) || !performers.containsKey(source)) {
            throw new InvalidPerformer("Not a process of this requester: " + source);
        }
        ResultWaiter waiter = (ResultWaiter) performers.remove(source);
        if (waiter != null) {
            waiter.receiveResult(((WfProcess) source).getResult());
        }
    }
}
