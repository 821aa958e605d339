/*
 * Builds a status picture of one running workflow process instance on top of GraphTemplate. The
 * constructor loads the instance and its process definition through WmFactory and collects the IDs
 * of the transitions that its activity instances were entered through. construct() then walks the
 * definition depth-first from the default start activity. It adds one Activity per activity
 * definition and one Transition per transition definition. Each is coloured by state: an activity
 * takes its last instance's state or WF_NOT_STARTED, and a transition is PASSED when its ID was
 * collected. drawnObjectMap, keyed by definition objects, is shared across the walk so nodes are
 * reused and recursion stops at already-drawn transitions.
 */
package com.bralalio.starflow.admin.monitor;

import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilDateTime;
import com.bralalio.resourceone.service.util.UtilString;
import com.bralalio.starflow.admin.monitor.graph.Activity;
import com.bralalio.starflow.admin.monitor.graph.Transition;
import com.bralalio.starflow.admin.monitor.graph.TransitionView;
import com.bralalio.starflow.sdk.WmActivityDefinition;
import com.bralalio.starflow.sdk.WmActivityInstance;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmProcessDefinition;
import com.bralalio.starflow.sdk.WmProcessInstance;
import com.bralalio.starflow.sdk.WmTransitionDefinition;

import java.awt.Graphics2D;
import java.awt.Point;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *
 * 这个类主要用于获取流程实例的图形状态
 * 
 */
public class ProcessStatusGraph extends GraphTemplate
{
	public ProcessStatusGraph(String pkgId, String pkgVer, String workEffortId)
		throws WmException
	{
		// The list must exist before the loop below fills it and before getTransitionState reads
		// it.
		instantiatedTransitionIds = new ArrayList();

		this.packageId = pkgId;
		this.packageVersion = pkgVer;
		this.workEffortId = workEffortId;
		WmFactory wmFactory = WmFactory.getInstance(pkgId, pkgVer);
		processInstance = wmFactory.getProcessInstance(workEffortId);
		processDefinition = processInstance.getDefinition();

		List activityInstances = processInstance.getActivityInstancesUniversal(null, null);
		Iterator iter = activityInstances.iterator();
		
		while(iter.hasNext())
		{
			WmActivityInstance activityInstance = (WmActivityInstance)iter.next();
			// Adds each non-null entering-transition ID once, so several instances that entered
			// through the same transition leave one entry.
			if(!instantiatedTransitionIds.contains(activityInstance.getInTransitionId())
				&& activityInstance.getInTransitionId() != null)
			{
				instantiatedTransitionIds.add(activityInstance.getInTransitionId());
			}
		}
	}

	public void createGraph(OutputStream out) throws WmException
	{
		super.createGraph(out);
	}

	
	/**
	 * Overrides the GraphTemplate hook; a WmException from the walk is logged rather than thrown,
	 * so a partial graph may remain. A null definition or a missing start activity leaves the
	 * graph empty.
	 */
	protected void construct()
	{
		try
		{
			if (processDefinition != null)// this is the process ROOT node
			{
				WmActivityDefinition fromActivityDefinition = processDefinition.getDefaultStartActivityDefinition();
				if (fromActivityDefinition != null)
					construct(fromActivityDefinition);
			}
		}
		catch (WmException e)
		{
			Debug.error(e, "Failed to construct graph.", module);
		}
	}

	/**
	 * Stamps the current date and time at (5, 20), near the top-left corner.
	 */
	protected void paint(Graphics2D g2)
	{
		int x = 5;
		int y = 20;
		g2.drawString(UtilDateTime.toDateTimeString(UtilDateTime.nowTimestamp()), x, y);
	}

	/**
	 * Recursive step that draws every outgoing transition of fromActivityDefinition and then
	 * descends into that transition's target activity.
	 */
	private void construct(WmActivityDefinition fromActivityDefinition) throws WmException
	{
		List nextTransitions = fromActivityDefinition.getNextTransitionDefinitions();
		Iterator iter = nextTransitions.iterator();
		
		while(iter.hasNext())
		{
			WmTransitionDefinition transitionDefinition = (WmTransitionDefinition)iter.next();
			// A transition already in the map is skipped; this is what ends the recursion on loops
			// in the process definition.
			if(drawnObjectMap.containsKey(transitionDefinition))
				continue;
					
			WmActivityDefinition toActivityDefinition = transitionDefinition.getToActivityDefinition();
			Activity a1 = null, a2 = null;
			
			if(drawnObjectMap.containsKey(fromActivityDefinition))
			{
				a1 = (Activity) drawnObjectMap.get(fromActivityDefinition);
			}
			else
			{
				a1 = addActivity(fromActivityDefinition.getObjectName(), fromActivityDefinition.getActivityXY());
				a1.setState(getActivityState(fromActivityDefinition));
			}
			
			if(drawnObjectMap.containsKey(toActivityDefinition))
			{
				a2 = (Activity) drawnObjectMap.get(toActivityDefinition);
			}
			else
			{
				a2 = addActivity(toActivityDefinition.getObjectName(), toActivityDefinition.getActivityXY());
				a2.setState(getActivityState(toActivityDefinition));
			}
			
			// The edge joins the port views of the two activities, reused or new.
			Transition t = addTransition(null, null, null, getPortView(a1), getPortView(a2));
			t.setState(getTransitionState(transitionDefinition));
			
			addTransitionBreakPoints(transitionDefinition, t);
			
			// The transition is registered before recursing, so a cycle leading back here meets it
			// at the skip check above.
			drawnObjectMap.put(fromActivityDefinition, a1);
			drawnObjectMap.put(toActivityDefinition, a2);
			drawnObjectMap.put(transitionDefinition, t);
	
			construct(toActivityDefinition);
		}
	}
	
	private void addTransitionBreakPoints(WmTransitionDefinition transitionDefinition, Transition t)
	{
		GraphModelProvider modelProvider = getModelProvider();
		TransitionView tv = (TransitionView) modelProvider.getView(t);
		String breakPointStr = transitionDefinition.getBreakPoint();
		// The break point string is parsed as a map from index to "x;y". For example, the entry
		// "1" -> "120;80" inserts Point(120, 80) at index 1 of the transition view. A null map
		// means there is nothing to add.
		Map pointMap = UtilString.strToMap(breakPointStr, false);
		
		if(pointMap == null)
			return;
		Iterator iter = pointMap.keySet().iterator();
		
		while(iter.hasNext())
		{
			String indexStr = (String)iter.next();
			String pointStr = (String)pointMap.get(indexStr);
			try
			{
				int index = Integer.parseInt(indexStr);
				Point pt = new Point(Integer.parseInt(pointStr.substring(0, pointStr.indexOf(";"))),
					Integer.parseInt(pointStr.substring(pointStr.indexOf(";") + 1)));
				tv.addPointProgramatically(pt, index);
			}
			catch(NumberFormatException e)
			{
				Debug.warn(e, "Invalid break point of transition : " + transitionDefinition, module);
			}
		}
	}
	
	/**
	 * Any lookup failure is logged and reported as WF_NOT_STARTED, the same state as an activity
	 * that has no instance.
	 */
	private String getActivityState(WmActivityDefinition activityDefinition)
	{
		try
		{
			WmActivityInstance activityInstance = activityDefinition.getLastInstanceOf(workEffortId);
			if(activityInstance == null)
				return "WF_NOT_STARTED";
			else
				return activityInstance.getCurrentState();
		}
		catch (WmException e)
		{
			Debug.error(e, "Failed to get last activity instance of : " + activityDefinition, module);
			return "WF_NOT_STARTED";
		}
	}
	
	private String getTransitionState(WmTransitionDefinition transitionDefinition)
	{
		// A transition counts as PASSED only if some activity instance of this process was entered
		// through it.
		if(instantiatedTransitionIds.contains(transitionDefinition.getTransitionId()))
			return "PASSED";
		else
			return "NOT_PASSED";
	}

	/**
	 * Shared by the recursive construct calls; maps definition objects to the Activity or
	 * Transition drawn for them.
	 */
	protected Map drawnObjectMap = new HashMap();
	protected String packageId;
	protected String packageVersion;
	protected String workEffortId;
	protected WmProcessInstance processInstance;
	protected WmProcessDefinition processDefinition;
	protected List instantiatedTransitionIds;

	private static final String module = ProcessStatusGraph.class.getName();
}
