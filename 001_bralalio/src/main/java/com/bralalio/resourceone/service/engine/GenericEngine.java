package com.bralalio.resourceone.service.engine;

import com.bralalio.resourceone.service.GenericServiceException;
import com.bralalio.resourceone.service.ModelService;
import com.bralalio.resourceone.service.ResultWaiter;

import java.util.Map;

/**
 * A service engine; localName is the name of the local dispatcher the service runs for. Engines
 * are named in service-engine.xml and made with a ServiceDispatcher argument.
 */
public interface GenericEngine {

    public Map runSync(String localName, ModelService modelService, Map context) throws GenericServiceException;

    public void runSyncIgnore(String localName, ModelService modelService, Map context) throws GenericServiceException;

    public void runAsync(String localName, ModelService modelService, Map context, ResultWaiter waiter, boolean persist) throws GenericServiceException;

    public void runAsyncIgnore(String localName, ModelService modelService, Map context, boolean persist) throws GenericServiceException;
}
