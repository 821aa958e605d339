/*
 * Runs a service by reflection on the calling thread, or hands it to the dispatcher's job manager
 * as a StandardJavaJob. The Ignore variants delegate to runSync and runAsync, dropping the result
 * or passing no waiter. Every failure reaches the caller as a GenericServiceException.
 */
package com.bralalio.resourceone.service.engine;

import com.bralalio.resourceone.service.GenericServiceException;
import com.bralalio.resourceone.service.ModelService;
import com.bralalio.resourceone.service.ResultWaiter;
import com.bralalio.resourceone.service.ServiceDispatcher;
import com.bralalio.resourceone.service.job.JobException;
import com.bralalio.resourceone.service.job.StandardJavaJob;
import com.bralalio.resourceone.service.util.ObjectType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * The "java" engine: a service is the static method invoke of class location, taking the context
 * Map and returning the result Map.
 */
public class StandardJavaEngine implements GenericEngine {

    /**
     * Used only by the asynchronous path, which takes the dispatcher's job manager and passes the
     * dispatcher into each job.
     */
    protected ServiceDispatcher dispatcher;

    public StandardJavaEngine(ServiceDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public Map runSync(String localName, ModelService modelService, Map context) throws GenericServiceException {
        try {
            Method method = ObjectType.loadClass(modelService.getLocation()).getMethod(modelService.getInvoke(), new Class[] {Map.class});
            // The null target works only for a static method. A missing class or method, an
            // instance method or a non-Map return ends in the generic catch below.
            return (Map) method.invoke(null, new Object[] {context});
        } catch (InvocationTargetException e) {
            // This catch sits before the generic one so that the service's own exception, not the
            // reflection wrapper, becomes the cause.
            throw new GenericServiceException("Service failed: " + modelService, e.getTargetException());
        } catch (Exception e) {
            throw new GenericServiceException("Cannot invoke service: " + modelService, e);
        }
    }

    public void runSyncIgnore(String localName, ModelService modelService, Map context) throws GenericServiceException {
        runSync(localName, modelService, context);
    }

    /** Queues a StandardJavaJob; persist is not used. */
    public void runAsync(String localName, ModelService modelService, Map context, ResultWaiter waiter, boolean persist) throws GenericServiceException {
        try {
            dispatcher.getJobManager().runJob(new StandardJavaJob(dispatcher, modelService, context, waiter));
        } catch (JobException e) {
            throw new GenericServiceException(e.getMessage(), e);
        }
    }

    public void runAsyncIgnore(String localName, ModelService modelService, Map context, boolean persist) throws GenericServiceException {
        // A null waiter is passed, so nobody receives the result.
        runAsync(localName, modelService, context, null, persist);
    }
}
