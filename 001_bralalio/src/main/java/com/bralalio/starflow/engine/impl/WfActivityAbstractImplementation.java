/*
 * Base for the code that carries out an activity's work: a subclass implements run(), may start
 * services through runSyncService or runAsyncService, hands their OUT values to the activity with
 * setResult, and calls setComplete(true) when the activity may close after run returns. Both
 * service paths take the engine named by the service from the activity's dispatcher, pass the
 * parent process's service loader, and rethrow service failures as WfException.
 */
package com.bralalio.starflow.engine.impl;

import com.bralalio.resourceone.service.GenericResultWaiter;
import com.bralalio.resourceone.service.GenericServiceException;
import com.bralalio.resourceone.service.ModelService;
import com.bralalio.resourceone.service.ResultWaiter;
import com.bralalio.resourceone.service.engine.GenericEngine;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.engine.exception.WfException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Base of the activity implementations (tool, sub flow). run() does the work; setComplete(true)
 * tells WfActivityImpl that the activity may complete right after it.
 */
public abstract class WfActivityAbstractImplementation {

    private static final String module = WfActivityAbstractImplementation.class.getName();

    protected WfActivityImpl activityImpl;
    /**
     * Stays false unless a subclass sets it, so by default WfActivityImpl.activate leaves the
     * activity running after run().
     */
    private boolean complete = false;

    public WfActivityAbstractImplementation(WfActivityImpl activityImpl) {
        this.activityImpl = activityImpl;
    }

    /**
     * Called by WfActivityImpl.activate once the activity is running; isComplete is read right
     * after this returns.
     */
    public abstract void run() throws WfException;

    protected WfActivityImpl getActivityImpl() {
        return activityImpl;
    }

    protected void setComplete(boolean complete) {
        this.complete = complete;
    }

    protected boolean isComplete() {
        return complete;
    }

    /**
     * Runs the service on its engine, under the service loader of the activity's process.
     */
    protected ResultWaiter runAsyncService(ModelService modelService, Map context) throws WfException {
        Debug.debug("Running service asynchronously: " + modelService, module);
        GenericResultWaiter waiter = new GenericResultWaiter(modelService.toString());
        try {
            // Returns before the service finishes; the caller reads the result later from the
            // returned waiter.
            getEngine(modelService).runAsync(getServiceLoader(), modelService, context, waiter, false);
        } catch (GenericServiceException e) {
            throw new WfException("Service failed: " + modelService, e);
        }
        return waiter;
    }

    protected Map runSyncService(ModelService modelService, Map context) throws WfException {
        Debug.debug("Running service: " + modelService, module);
        try {
            return getEngine(modelService).runSync(getServiceLoader(), modelService, context);
        } catch (GenericServiceException e) {
            throw new WfException("Service failed: " + modelService, e);
        }
    }

    /**
     * Hands the OUT (and INOUT) parameters found in the result to the activity.
     */
    protected void setResult(Map result, ModelService modelService) throws WfException {
        // A service that returns no map leaves the activity's context unchanged.
        if (result == null) return;
        Map outResult = new HashMap();
        // Only OUT names present in the result are copied, so an OUT value the service did not
        // return leaves the context entry as it was. Example: result {a:1, x:2} with OUT names {a,
        // b} hands {a:1} to the activity.
        Iterator iter = modelService.getParamNames("OUT", true).iterator();
        while (iter.hasNext()) {
            Object name = iter.next();
            if (result.containsKey(name)) outResult.put(name, result.get(name));
        }
        activityImpl.setResult(outResult);
    }

    private GenericEngine getEngine(ModelService modelService) throws WfException {
        try {
            return activityImpl.getDispatcher().getGenericEngine(modelService.getEngineName());
        } catch (GenericServiceException e) {
            throw new WfException(e.getMessage(), e);
        }
    }

    private String getServiceLoader() throws WfException {
        // Requires the parent process to be a WfExecutionObjectImpl; any other WfProcess type
        // throws ClassCastException here.
        return ((WfExecutionObjectImpl) activityImpl.getParent()).getServiceLoader();
    }
}
