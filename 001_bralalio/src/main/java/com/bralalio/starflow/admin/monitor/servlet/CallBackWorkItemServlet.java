/*
 * Runs a callback on a single work item and then returns to the activity instance list.
 * performTask reads the current login context and looks up the work item by workEffortId and
 * partyId through a WmFactory for the given package. It calls callback with CALLBACK_COMPLETE,
 * then redirects to ActivityInstanceListServlet with the package, process and parent work effort
 * parameters so that the list reloads. An EntityException or WmException is logged and answered
 * with HTTP 500 instead of being thrown.
 */
package com.bralalio.starflow.admin.monitor.servlet;

import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.sdk.framework.Context;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmWorkItem;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 回调
 */

public class CallBackWorkItemServlet extends ServletBase {

    public static final String module = CallBackWorkItemServlet.class.getName();

    /**
     * 运行回调
     */
    protected void performTask(HttpServletRequest request,
                               HttpServletResponse response) throws ServletException,
            IOException
    {
        try {
            // 获取参数

            Context ctx = Context.getInstance();
            // These context lookups run before any work item is touched, so if one of them throws
            // EntityException the request ends with a 500 and no callback is made.
            ctx.getCurrentLoginInfo();
            ctx.getCurrentPerson().getPrimaryOrg().getOrgUuid();

            String packageId = request.getParameter("packageId");
            String packageVersion = request.getParameter("packageVersion");
            String processId = request.getParameter("processId");
            String processVersion = request.getParameter("processVersion");
            String parentWorkEffortId = request.getParameter("parentWorkEffortId");
            String workEffortId = request.getParameter("workEffortId");
            String partyId = request.getParameter("partyId");

            WmFactory factory = WmFactory.getInstance(packageId, packageVersion);
            WmWorkItem workitem = factory.getWorkItem(workEffortId, partyId);
            // The before and after messages bracket the callback, so if callback throws, only the
            // before message appears in the log.
            Debug.error("workitem.callback.before", module);
            workitem.callback("CALLBACK_COMPLETE");
            Debug.error("workitem.callback.after", module);

            // The browser is sent a redirect instead of a forward, so reloading the page requests
            // the list again rather than repeating the callback. For example, context path /app
            // and packageId P1 start the URL as
            // /app/servlet/ActivityInstanceListServlet?packageId=P1.
            StringBuffer url = new StringBuffer();
            url.append(request.getContextPath());
            url.append("/servlet/ActivityInstanceListServlet");
            url.append("?packageId=").append(packageId);
            url.append("&packageVersion=").append(packageVersion);
            url.append("&processId=").append(processId);
            url.append("&processVersion=").append(processVersion);
            url.append("&parentWorkEffortId=").append(parentWorkEffortId);

            response.sendRedirect(url.toString());

        } catch (EntityException e) {
            Debug.error(e.getMessage(), module);
            // The exception is not rethrown: the client gets status 500 and the container sees the
            // request as handled.
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        } catch (WmException e) {
            Debug.error(e.getMessage(), module);
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

}
