package com.bralalio.resourceone.service;

import com.bralalio.resourceone.service.config.ServiceConfigUtil;
import com.bralalio.resourceone.service.engine.GenericEngine;
import com.bralalio.resourceone.service.job.JobManager;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.ObjectType;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * The one service dispatcher of the JVM. It keeps the dispatch context of every local dispatcher
 * by its name (the service loader name stored with processes and jobs), the engines named in
 * service-engine.xml, created on first use, and the JobManager with its poller.
 */
public class ServiceDispatcher {

    private static final String module = ServiceDispatcher.class.getName();
    private static ServiceDispatcher instance;

    protected Map localContext = new HashMap();
    protected Map engines = new HashMap();
    protected JobManager jobManager;

    protected ServiceDispatcher() {
        jobManager = new JobManager(this);
    }

    public static synchronized ServiceDispatcher getInstance() {
        if (instance == null) instance = new ServiceDispatcher();
        return instance;
    }

    /** The dispatcher holding the context registered under that name, null when there is none. */
    public static ServiceDispatcher getInstance(String name) {
        ServiceDispatcher dispatcher = getInstance();
        return dispatcher.getLocalContext(name) != null ? dispatcher : null;
    }

    public synchronized void register(String name, DispatchContext context) {
        Debug.info("Registered dispatcher: " + name, module);
        localContext.put(name, context);
    }

    /** Removes the context; when none is left the job poller stops and the next getInstance starts afresh. */
    public synchronized void deregister(String name) {
        localContext.remove(name);
        Debug.info("Deregistered dispatcher: " + name, module);
        if (localContext.isEmpty()) {
            synchronized (ServiceDispatcher.class) {
                if (instance == this) instance = null;
            }
            jobManager.finalize();
        }
    }

    public synchronized DispatchContext getLocalContext(String name) {
        return (DispatchContext) localContext.get(name);
    }

    public JobManager getJobManager() {
        return jobManager;
    }

    /** The engine of that name, made from the class of its engine element, given this dispatcher. */
    public synchronized GenericEngine getGenericEngine(String engineName) throws GenericServiceException {
        GenericEngine engine = (GenericEngine) engines.get(engineName);
        if (engine == null) {
            try {
                Element element = ServiceConfigUtil.getElement("engine", engineName);
                if (element == null) throw new GenericServiceException("No service engine named " + engineName);
                Class engineClass = ObjectType.loadClass(element.getAttribute("class"));
                engine = (GenericEngine) engineClass.getConstructor(new Class[] {ServiceDispatcher.class}).newInstance(new Object[] {this});
            } catch (GenericServiceException e) {
                throw e;
            } catch (Exception e) {
                throw new GenericServiceException("Cannot create the service engine " + engineName, e);
            }
            engines.put(engineName, engine);
        }
        return engine;
    }
}
