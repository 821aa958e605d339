/*
 * Runs a tool activity by calling one application service for each tool defined on the activity,
 * then marks the activity complete. run loads the tool definitions and fetches an application
 * definition for each tool id. It also indexes the tools by id, so runServices can pair each
 * application with its tool's actual parameters and execution type. The overridden runAsyncService
 * and runSyncService load the class named by the service location. When that class implements
 * ActivityInstanceTool, they call it directly with the activity's runtime id, its state and a copy
 * of the context; any other class goes to the inherited service calls.
 */
package com.bralalio.starflow.engine.impl;

import com.bralalio.resourceone.service.GenericResultWaiter;
import com.bralalio.resourceone.service.ModelService;
import com.bralalio.resourceone.service.ResultWaiter;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilString;
import com.bralalio.starflow.engine.WfFactory;
import com.bralalio.starflow.engine.exception.WfException;
import com.bralalio.starflow.engine.impl.db.model.WfActivityToolVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityVO;
import com.bralalio.starflow.engine.impl.db.model.WfApplicationVO;
import com.bralalio.starflow.sdk.adapter.ActivityInstanceData;
import com.bralalio.starflow.sdk.adapter.ActivityInstanceTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Default Implementation for a Tool Activity
 */
public class WfActivityToolImplementation extends WfActivityAbstractImplementation
{
	private static final String module = WfActivityToolImplementation.class.getName();

	public WfActivityToolImplementation(WfActivityImpl activityImpl)
	{
		super(activityImpl);
	}

	/**
	 * Implement the Tool Activity
	 *
	 * Runs the applications of the activity's tools
	 */
	public void run() throws WfException {
		WfActivityVO activityVO = (WfActivityVO)getActivityImpl().getDefinitionObject();
		List toolVOs = WfFactory.getActivityToolVOs(activityVO.getPackageId(), activityVO.getPackageVersion(), activityVO.getProcessId(), activityVO.getProcessVersion(), activityVO.getActivityId());
		
		List appVOs = getApplicationVOs(toolVOs, activityVO.getPackageId(), activityVO.getPackageVersion(), activityVO.getProcessId(), activityVO.getProcessVersion());
		// Tools are keyed by tool id, but runServices looks them up by application id. This works
		// because getApplicationVOs fetches each application using the tool id.
		Map toolMap = getActivityToolMap(toolVOs);
		
		// Missing tools or applications only produce a warning. The activity is completed after
		// either branch.
		if (toolVOs == null || toolVOs.isEmpty() || appVOs == null || appVOs.isEmpty()) {
			Debug.warn("No tool definition for activity : " + activityImpl, module);
		} else {
			Debug.debug("Running " + appVOs.size() + " tool(s)...", module);
			runServices(appVOs, toolMap);
		}
		setComplete(true);
	}

	/**
	 * Runs services defined in activity tool.
	 * 
	 * @param appVOs
	 * @param toolVOMap
	 * @throws WfException
	 */
	private void runServices(List appVOs, Map toolVOMap) throws WfException {

		// Execute services for each tools
		for (Iterator iter = appVOs.iterator(); iter.hasNext();) {

			// Creates a new workflow service
			WfApplicationVO appVO = (WfApplicationVO) iter.next();
			ModelService appService = 
				WfFactory.createApplicationService(
						appVO.getPackageId(), appVO.getPackageVersion(), 
						appVO.getProcessId(), appVO.getProcessVersion(), 
						appVO.getApplicationId(),
						appVO.getExternalEngineName(), appVO.getExternalLocation(), appVO.getExternalNamespace(), appVO.getExternalXref());

			// Actual parameters
			WfActivityToolVO toolVO = (WfActivityToolVO) toolVOMap.get(appVO.getApplicationId());
			// toolVO is the tool whose id equals this application's id, and its comma-separated
			// actual parameters pick the keys to pass on.
			List actualParamKeys = UtilString.split(toolVO.getActualParameters(), ",");

			// Get the workflow's context & create a sub context
			List inParamNames = appService.getParamNames("IN", true);
			// The sub context holds only those parent context entries chosen by the actual
			// parameter keys and the service's IN parameter names.
			Map subContext = WfFactory.getActualContext(activityImpl.getContext(), inParamNames, actualParamKeys);

			// Run this service
			if( "WEX_ASYNCHR".equals(toolVO.getExecutionEnumId()) )
			{
				// An asynchronous tool adds nothing to the parent context, while a synchronous
				// tool's result map goes to setResult.
				runAsyncService(appService, subContext);
			}
			else {
				Map subResult = runSyncService(appService, subContext);
				setResult(subResult, appService);
			}
		}
	}

	protected ResultWaiter runAsyncService(ModelService modelService, Map context) throws WfException {
        Debug.debug("[WfActivityToolImplementation.runAsyncService] : Invoking the service : " + modelService + ", with context : " + context, module);
        
        // Set the context & activity implementation
        Map newContext = context != null ? new HashMap(context) : new HashMap();
        // The context is copied, so changes that a tool's exec makes to newContext do not reach
        // the caller's map.
        WfActivityImpl activityImpl = getActivityImpl();

        // Invoke the service (synchronously)
        ClassLoader cl = this.getClass().getClassLoader();
        Class c = null;
        try {
        	// The service location is treated as a fully qualified class name and loaded with this
        	// class's loader. A missing class becomes a WfException.
        	c = cl.loadClass(modelService.getLocation());
        } catch (ClassNotFoundException e) {
        	throw new WfException(e.getMessage(), e);
        }
        // The waiter is created before either path runs and is returned as it is. No value from
        // super.runAsyncService is returned.
        ResultWaiter waiter = new GenericResultWaiter(modelService.toString());
        if ((c != null) && ActivityInstanceTool.class.isAssignableFrom(c)) {
        	try {
        		// The tool class needs an accessible no-argument constructor. exec then runs on
        		// the calling thread, so this path finishes before the method returns even though
        		// it is the asynchronous call.
        		ActivityInstanceTool ait = (ActivityInstanceTool)c.newInstance();
        		ait.exec(new ActivityInstanceData(activityImpl.getRuntimeId(), activityImpl.getState()), newContext);
        	} catch (InstantiationException e) {
        		throw new WfException(e.getMessage(), e);
        	} catch (IllegalAccessException e) {
        		throw new WfException(e.getMessage(), e);
        	}
        } else {
        	// Classes that are not tools go to the inherited implementation with the original
        	// context, not the copy.
        	super.runAsyncService(modelService, context);
        }
        return waiter;
	}

	protected Map runSyncService(ModelService modelService, Map context) throws WfException {
		Debug.debug("[WfActivityToolImplementation.runSyncService] : Invoking the service : " + modelService + ", with context : " + context, module);

		// Set the context & activity implementation
		Map newContext = context != null ? new HashMap(context) : new HashMap();
		WfActivityImpl activityImpl = getActivityImpl();

		// Invoke the service (synchronously)
		ClassLoader cl = this.getClass().getClassLoader();
		Class c = null;
		try {
			c = cl.loadClass(modelService.getLocation());
		} catch (ClassNotFoundException e) {
			throw new WfException(e.getMessage(), e);
		}
		if ((c != null) && ActivityInstanceTool.class.isAssignableFrom(c)) {
			try {
				ActivityInstanceTool ait = (ActivityInstanceTool)c.newInstance();
				ait.exec(new ActivityInstanceData(activityImpl.getRuntimeId(), activityImpl.getState()), newContext);
				// A direct tool call returns an empty immutable map, so setResult receives no
				// output values for it.
				return Collections.EMPTY_MAP;
			} catch (InstantiationException e) {
				throw new WfException(e.getMessage(), e);
			} catch (IllegalAccessException e) {
				throw new WfException(e.getMessage(), e);
			}
		}
		return super.runSyncService(modelService, context);
	}

	private Map getActivityToolMap(List toolVOs) {
		Map toolVOMap = new HashMap();
		if (toolVOs != null) {
			for (Iterator iter = toolVOs.iterator(); iter.hasNext();) {
				WfActivityToolVO toolVO = (WfActivityToolVO) iter.next();
				// If two tools share an id, only the last one is kept in the map.
				toolVOMap.put(toolVO.getToolId(), toolVO);
			}
		}
		return toolVOMap;
	}

	private List getApplicationVOs(List activityToolVOs, String packageId, String packageVersion, String processId, String processVersion) throws WfException {
		// Null or empty input returns the shared immutable empty list, which run treats as having
		// no tool definition.
		if (activityToolVOs == null || activityToolVOs.isEmpty())	return Collections.EMPTY_LIST; 
		List appVOs = new ArrayList();
		for (Iterator iter = activityToolVOs.iterator(); iter.hasNext();) {
			WfActivityToolVO activityToolVO = (WfActivityToolVO)iter.next();
			// One application is fetched per tool, in tool order, using the tool id within the
			// activity's package and process.
			appVOs.add(
					WfFactory.getApplicationVO(packageId, packageVersion, processId, processVersion, activityToolVO.getToolId())
					);
		}
		return appVOs;
	}
}
