/*
 * Completes a work item on behalf of a party and reroutes what follows it. It clears the activity
 * instance's dynamic transition and sets the process instance's dynamic assignments for the target
 * activity to the submitted participants. It then records a fixed note on the work item and
 * completes it, and finally redirects to the activity instance list of the parent work effort. The
 * assignments are set before complete() is called, so they are already in place when completion
 * runs.
 */
package com.bralalio.starflow.admin.monitor.servlet;

import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.sdk.WmActivityInstance;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmParticipant;
import com.bralalio.starflow.sdk.WmProcessInstance;
import com.bralalio.starflow.sdk.WmWorkItem;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 工作项完成。如：补送功能。
 */
public class WorkItemCompleteServlet extends ServletBase {
	/**
	 * Log category passed to every Debug call in this servlet.
	 */
	public static final String module = WorkItemCompleteServlet.class.getName();

	public void performTask(HttpServletRequest request,
			HttpServletResponse response) throws ServletException {

		// request
		String packageId = request.getParameter("packageId");
		String packageVersion = request.getParameter("packageVersion");
		String processId = request.getParameter("processId");
		String processVersion = request.getParameter("processVersion");
		String parentWorkEffortId = request.getParameter("parentWorkEffortId");
		String workEffortId = request.getParameter("workEffortId");
		String activityId = request.getParameter("activityId");
		String partyId = request.getParameter("partyId");
		// participantId may appear several times, and each value becomes one participant. If the
		// parameter is absent, the array is null and the result is an empty list.
		String[] participantIds = request.getParameterValues("participantId");
		WmWorkItem thisWorkItem = null;

		// main
		try {
			WmFactory factory = WmFactory.getInstance(packageId, packageVersion);
			Debug.debug("factory="+factory, module);
			// get activityInstance object
			WmActivityInstance thisActivityInstance = factory.getActivityInstance(workEffortId);
			// get processInstance object
			WmProcessInstance processInstance = thisActivityInstance.getParent();
			// get participant list
			List participantList = getParticipants(participantIds);
			// modify thisActivityInstance's dynamic transition
			thisActivityInstance.setDynamicTransition(null);
			// modify thisProcessInstance's dynamic assignments
			processInstance.setDynamicAssignments(activityId, participantList);

			// complete thisWorkItem
			thisWorkItem = factory.getWorkItem(workEffortId, partyId);

			// take note
			takeNote(thisWorkItem, partyId);

			thisWorkItem.complete(WmWorkItem.START_ACTIVITY_TYPE_RANDOM);
			Debug.debug("thisWorkItem.complete", module);

			// return
			String url = request.getContextPath() + "/servlet/ActivityInstanceListServlet?" +
				"packageId=" + packageId + "&" +
				"packageVersion=" + packageVersion + "&" +
				"processId=" + processId + "&" +
				"processVersion=" + processVersion + "&" + 
				"parentWorkEffortId=" + parentWorkEffortId;
			response.sendRedirect(url);
			Debug.debug("response.sendRedirect", module);
		} catch (Exception e) {
			Debug.error(e.getMessage(), module);
			throw new ServletException(e.getMessage(), e);
		}
	}

	/**
	 * A null array returns the shared immutable Collections.EMPTY_LIST. Otherwise each id becomes
	 * a "Human" WmParticipant, kept in request order with duplicates retained. For example, ids a,
	 * b, a give three participants.
	 */
	private List getParticipants(String[] participantUuids) {
		if (participantUuids == null) {
			return Collections.EMPTY_LIST;
		} else {
			List participants = new ArrayList();
			for (int i = 0; i < participantUuids.length; i++) {
				participants.add(new WmParticipant(participantUuids[i], "Human"));
			}
			return participants;
		}
	}

	/**
	 * Writes a fixed note text stamped with the current time and type "NormalNote", then sets the
	 * "workNote" context entry to an empty string.
	 */
	private void takeNote(WmWorkItem workItem, String userUuid) throws WmException {
    	String workNote = "未办理，已特送";
    	workItem.takeNote(workNote, new Timestamp(System.currentTimeMillis()), "NormalNote");
    	workItem.setContext("workNote", "");
	}

}
