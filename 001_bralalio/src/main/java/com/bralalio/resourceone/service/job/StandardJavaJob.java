package com.bralalio.resourceone.service.job;

import com.bralalio.resourceone.service.GenericServiceException;
import com.bralalio.resourceone.service.ModelService;
import com.bralalio.resourceone.service.ResultWaiter;
import com.bralalio.resourceone.service.ServiceDispatcher;
import com.bralalio.resourceone.service.engine.GenericEngine;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilDateTime;
import com.bralalio.resourceone.service.util.UtilMisc;

import java.util.Map;

/**
 * Runs one service synchronously through the engine named by the service. The outcome goes to an
 * optional ResultWaiter.
 */
public class StandardJavaJob extends AbstractJob {

    private static final String module = StandardJavaJob.class.getName();
    protected ServiceDispatcher dispatcher;
    protected ModelService modelService;
    protected Map context;
    protected ResultWaiter waiter;

    /**
     * Creates new StandardJavaJob
     */
    public StandardJavaJob(ServiceDispatcher dispatcher, ModelService modelService, Map context) {
        this(dispatcher, modelService, context, null);
    }

    /**
     * Creates a new StandardJavaJob with a Waiter object that receives the result.
     */
    public StandardJavaJob(ServiceDispatcher dispatcher, ModelService modelService, Map context, ResultWaiter waiter) {
        super(modelService.toString());
        this.dispatcher = dispatcher;
        this.modelService = modelService;
        this.context = context;
        this.waiter = waiter;
        // The run time is set to the creation time, so the job counts as due at once.
        this.runtime = UtilDateTime.nowMillis();
        Debug.debug("Created new StandardJavaJob for : " + this.modelService, module);
    }

    protected void finish() {
        // set the runtime to -1 so we know its been run
        runtime = -1;
    }

    /**
     * Defines the exec() method required by the AbstractJob
     * Runs the service defined by this class synchronously with the given context
     */
    public void exec() {
        Debug.debug("Executing job now : " + modelService, module);
        try {
            GenericEngine engine = dispatcher.getGenericEngine(modelService.getEngineName());
            engine.runSync(null, modelService, context);
            if (waiter != null) {
                // The waiter gets a one-entry map. This message string is the key and the model
                // service is the value; it is not the service's result.
                String consumedMessage="Finish activating a activity:";
                waiter.receiveResult(UtilMisc.toMap(consumedMessage, modelService));
            }
        } catch (GenericServiceException e) {
            // log the failure and hand it to the waiter
            Debug.warn(e, "Failed to exec java : " + modelService, module);
            // The waiter hears of each run once, either by receiveResult or receiveException. A
            // runtime exception escapes before finish(), so runtime is left unchanged.
            if (waiter != null) {
                waiter.receiveException(e);
            }
        }

        // finish the job
        finish();

    }
}
