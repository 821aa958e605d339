/*
 * Wraps the activation of one workflow activity as a job. The constructor stamps the creation time
 * into the inherited runtime field. exec calls activate, reports success or a WfException to an
 * optional ResultWaiter, then sets runtime to -1.
 */
package com.bralalio.starflow.engine.service;

import com.bralalio.resourceone.service.ResultWaiter;
import com.bralalio.resourceone.service.job.AbstractJob;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilDateTime;
import com.bralalio.resourceone.service.util.UtilMisc;
import com.bralalio.starflow.engine.WfActivity;
import com.bralalio.starflow.engine.exception.WfException;

public class ActivateActivityJob extends AbstractJob{
    private static final String  module = ActivateActivityJob.class.getName();
	
	protected ResultWaiter waiter;
	
	protected WfActivity activity;
	
    public ActivateActivityJob(WfActivity activity)
    {
    	this(activity, null);
    }
    
    public ActivateActivityJob(WfActivity activity, ResultWaiter waiter)
    {
        // The activity's string form is the job name passed to AbstractJob.
        super(activity.toString());
        this.activity = activity;
        this.waiter = waiter;
        
        // set the runtime "current time"
        this.runtime = UtilDateTime.nowMillis();
        
        Debug.debug("Created new ActivateActivityJob for activity : " +activity, module);
    }   

    protected void finish()
    {
        // flag job is complete
        runtime = -1;
    }
	
    public void exec()
    {
        try{
            Debug.debug("Executing job now : "+activity, module);
        	activity.activate();
        	// With no waiter, as from the one-argument constructor, nothing is reported. On
        	// success the waiter gets a one-entry map whose value is the activity.
        	if(waiter != null)
        		waiter.receiveResult(UtilMisc.toMap("Finish activating a activity:", activity));
        }catch(WfException e){
            Debug.warn(e, "Start activity failed : "+activity, module);
            if (waiter != null)
            {
                waiter.receiveException(e);
            }
        }
        // finish and mark the job as done
        finish();
    }   
}
