/*
 * Shows the activity instances of one process instance. performTask reads the package, process and
 * parentWorkEffortId parameters and uses a WmFactory for that package to load four things: the
 * package definition, the process definition, the process instance named by parentWorkEffortId,
 * and the activity instances under it. It sets all four as request attributes and forwards to
 * ActivityInstanceList.jsp. Errors are logged under the module name, and a WmException is wrapped
 * in a ServletException that keeps its message.
 */
package com.bralalio.starflow.admin.monitor.servlet;

import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmPackageDefinition;
import com.bralalio.starflow.sdk.WmProcessDefinition;
import com.bralalio.starflow.sdk.WmProcessInstance;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ActivityInstanceListServlet extends ServletBase {
    /**
     * The fully qualified class name, passed as the log category to each Debug.error call below.
     */
    public static final String module = ActivityInstanceListServlet.class.getName();

    protected void performTask(HttpServletRequest request,
                               HttpServletResponse response) throws ServletException,
            IOException {
        try {
            String packageId = request.getParameter("packageId");
            String packageVersion = request.getParameter("packageVersion");
            String processId = request.getParameter("processId");
            String processVersion = request.getParameter("processVersion");
            String parentWorkEffortId = request.getParameter("parentWorkEffortId");

            WmFactory factory = WmFactory.getInstance(packageId, packageVersion);
            WmPackageDefinition packageDefinition = factory.getPackageDefinition();
            WmProcessDefinition processDefinition = factory.getProcessDefinition(processId, processVersion);
            // parentWorkEffortId names the process instance, and the same id is the parent when
            // the activity instances are listed on the next line.
            WmProcessInstance processInstance = factory.getProcessInstance(parentWorkEffortId);
            List activityInstances = factory.getActivityInstances(parentWorkEffortId);

            request.setAttribute("activityInstances", activityInstances);
            request.setAttribute("packageDefinition", packageDefinition);
            request.setAttribute("processDefinition", processDefinition);
            request.setAttribute("processInstance", processInstance);
            this.forward(request, response,
                    "/application/workflow/monitor/ActivityInstanceList.jsp");

        } catch (WmException e) {
            Debug.error(e.getMessage(), module);
            throw new ServletException(e.getMessage(), e);
        } catch (ServletException e) {
            Debug.error(e.getMessage(), module);
            throw e;
        } catch (IOException e) {
            Debug.error(e.getMessage(), module);
            throw e;
        }
    }
}
