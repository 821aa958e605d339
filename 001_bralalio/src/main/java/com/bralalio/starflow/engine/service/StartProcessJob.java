/*
 * Starts a workflow process as a job, either at a named activity or at its default start, and
 * reports the outcome to an optional ResultWaiter. The constructor records the creation time in
 * the inherited runtime field. exec sets that field to -1 once the start attempt ends, whether the
 * start succeeded or an exception was handed to the waiter.
 */
package com.bralalio.starflow.engine.service;

import com.bralalio.resourceone.service.ResultWaiter;
import com.bralalio.resourceone.service.job.AbstractJob;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilDateTime;
import com.bralalio.starflow.engine.WfProcess;
import com.bralalio.starflow.engine.exception.AlreadyRunning;
import com.bralalio.starflow.engine.exception.CannotStart;
import com.bralalio.starflow.engine.exception.WfException;

import java.util.Collections;

public class StartProcessJob  extends AbstractJob{
 private static final String  module = StartProcessJob.class.getName();
	
	protected ResultWaiter waiter;
	
	protected WfProcess process;
	protected String startActivityId;
	
    public StartProcessJob(WfProcess process, ResultWaiter waiter, String startActivityId){
        super(process.toString());
        this.process = process;
        this.waiter = waiter;
        this.startActivityId = startActivityId;
        // set the runtime "current time"
        this.runtime = UtilDateTime.nowMillis();
    }   

    protected void finish()
    {
        // flag job is complete
        runtime = -1;
    }
	
    public void exec(){
    	try{
    		// A null startActivityId selects the no-argument start. WorkflowEngine passes null
    		// when its context carried no __startActivityId.
    		if(startActivityId != null)
    			process.start(startActivityId);
    		else
    			process.start();
    		// A successful start carries no data, so the waiter receives an empty map.
    		if(waiter != null)
    			waiter.receiveResult(Collections.EMPTY_MAP);
    	}catch(CannotStart csex){
    	    Debug.error(csex, csex.getMessage(), module);
            if (waiter != null)
            {
                waiter.receiveException(csex);
            }
    	}catch(AlreadyRunning are){
            Debug.error(are, are.getMessage(), module);
            if (waiter != null)
            {
                waiter.receiveException(are);
            }    		
    	}catch(WfException ex){
            Debug.error(ex, ex.getMessage(), module);
            if (waiter != null)
            {
                waiter.receiveException(ex);
            }
        }catch(Throwable th){
        	// Anything else is forwarded to the waiter and the job is finished before rethrowing.
        	Debug.error(th, th.getMessage(), module);
        	if (waiter != null)
        	{
        	    // Errors and other throwables that are not Exceptions are wrapped in a new
        	    // Exception, because receiveException is given an Exception. The rethrow skips the
        	    // finish call at the end of exec, so finish is called here first.
        	    waiter.receiveException(th instanceof Exception ? (Exception) th : new Exception(th));
        	}
        	finish();
        	throw th;
        }
        // finish and mark the job as done
        finish();
    }   
}
