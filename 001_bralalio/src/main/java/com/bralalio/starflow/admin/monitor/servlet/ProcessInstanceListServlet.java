/*
 * Handles a monitor request that lists the instances of one workflow process. It reads package,
 * process and filter parameters from the request and binds a WmFactory to the package id and
 * version. Through that factory it loads the package and process definitions and queries the
 * matching instances. It then forwards all three to a JSP as request attributes. A WmException
 * becomes an HTTP 500 response, while servlet and I/O failures raised by the forward are only
 * logged.
 */
package com.bralalio.starflow.admin.monitor.servlet;

import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmPackageDefinition;
import com.bralalio.starflow.sdk.WmProcessDefinition;
import com.bralalio.starflow.sdk.condition.ProcessInstanceCondition;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ProcessInstanceListServlet extends ServletBase {

	protected void performTask(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		String packageId = request.getParameter("packageId");
		String packageVersion = request.getParameter("packageVersion");
		String processId = request.getParameter("processId");
		String processVersion = request.getParameter("processVersion");
		String condition = request.getParameter("condition");
		
		try {
			WmFactory factory = WmFactory.getInstance(packageId, packageVersion);
			WmPackageDefinition packageDefinition = factory.getPackageDefinition();
			// The process is resolved inside the package version the factory was bound to, so the
			// same process id can give a different definition under another package version.
			WmProcessDefinition processDefinition = factory.getProcessDefinition(processId, processVersion);
			// All lookups run before any attribute is set, so a failure in any of them skips the
			// forward and no partial data reaches the JSP.
			List processInstances = getProcessInstanceList(factory, processId, processVersion, condition);
			request.setAttribute("packageDefinition", packageDefinition);
			request.setAttribute("processDefinition", processDefinition);
			request.setAttribute("processInstances", processInstances);
	        forward(request, response, "/application/workflow/monitor/ProcessInstanceList.jsp");
		} catch (WmException e) {
			Debug.error(e);
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		} catch (ServletException e) {
			Debug.error(e);
		} catch (IOException e) {
			Debug.error(e);
		}
	}
	
	/**
	 * Every query is ordered on actualStartDate with the flag false and filtered by process id and
	 * version. "LIVE" adds LIVE_STATES and "DONE" adds DEAD_STATES. Any other value, including a
	 * missing parameter (null), takes the last branch and applies no state filter. The match is
	 * case-sensitive, so "live" also returns all states.
	 */
	public List getProcessInstanceList(WmFactory factory, String processId,
			String processVersion, String condition) throws WmException {
		ProcessInstanceCondition cond = new ProcessInstanceCondition();
		cond.addOrderBy("actualStartDate", false);

		if ("LIVE".equals(condition)) {
			cond.setCurrentStates(ProcessInstanceCondition.LIVE_STATES);
			cond.setWorkflowProcessId(processId);
			cond.setWorkflowProcessVersion(processVersion);
			return factory.getProcessInstances(cond);
		} else if ("DONE".equals(condition)) {
			cond.setCurrentStates(ProcessInstanceCondition.DEAD_STATES);
			cond.setWorkflowProcessId(processId);
			cond.setWorkflowProcessVersion(processVersion);
			return factory.getProcessInstances(cond);
		} else {
			cond.setWorkflowProcessId(processId);
			cond.setWorkflowProcessVersion(processVersion);
			return factory.getProcessInstances(cond);
		}
	}

}
