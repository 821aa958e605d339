package com.bralalio.resourceone.service;

import com.bralalio.resourceone.service.engine.GenericEngine;
import com.bralalio.resourceone.service.job.JobManager;

/**
 * An application's handle on the shared ServiceDispatcher: its name (the service loader name
 * stored with processes and jobs) and its service definitions.
 */
public interface LocalDispatcher {

    public String getName();

    public DispatchContext getDispatchContext();

    public GenericEngine getGenericEngine(String engineName) throws GenericServiceException;

    public JobManager getJobManager();

    /** Removes this dispatcher from the ServiceDispatcher; the last one stops the job poller. */
    public void deregister();
}
