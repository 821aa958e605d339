/*
 * Ties a name and a DispatchContext to the JVM-wide ServiceDispatcher, which it fetches once in
 * init. Engine and job manager requests are delegated to that dispatcher, and deregister removes
 * the name from it again.
 */
package com.bralalio.resourceone.service;

import com.bralalio.resourceone.service.engine.GenericEngine;
import com.bralalio.resourceone.service.job.JobManager;

/**
 * Local dispatcher over the ServiceDispatcher of this JVM.
 */
public class GenericDispatcher implements LocalDispatcher {

    protected String name;
    protected DispatchContext ctx;
    protected ServiceDispatcher dispatcher;

    /**
     * Leaves every field null until a subclass calls init.
     */
    public GenericDispatcher() {
    }

    public GenericDispatcher(DispatchContext ctx) {
        // The dispatcher takes its name from the context, so the two always agree.
        init(ctx.getName(), ctx, true);
    }

    /** Binds the name and context; with register set the context is registered under the name. */
    protected void init(String name, DispatchContext ctx, boolean register) {
        this.name = name;
        this.ctx = ctx;
        // Captured once: if this dispatcher is deregistered and the singleton is reset, this
        // object keeps the old instance.
        this.dispatcher = ServiceDispatcher.getInstance();
        // Registering a name that is already taken replaces the context held under it.
        if (register) dispatcher.register(name, ctx);
    }

    public String getName() {
        return name;
    }

    public DispatchContext getDispatchContext() {
        return ctx;
    }

    public GenericEngine getGenericEngine(String engineName) throws GenericServiceException {
        return dispatcher.getGenericEngine(engineName);
    }

    public JobManager getJobManager() {
        return dispatcher.getJobManager();
    }

    public void deregister() {
        dispatcher.deregister(name);
    }
}
