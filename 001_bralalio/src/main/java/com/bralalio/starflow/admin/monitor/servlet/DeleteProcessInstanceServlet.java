/*
 * Deletes one process instance, records an audit entry and returns to the process instance list.
 * performTask takes the logged-in user from the context and finds the instance by
 * parentWorkEffortId through a WmFactory for the package, then deletes it. Next it passes an
 * action label, the client address joined with the user id, and the instance name and id to
 * PlatformAuditUtil.record. Finally it redirects to ProcessInstanceListServlet with the package
 * and process parameters. An EntityException or WmException produces HTTP 500 after logging.
 */
package com.bralalio.starflow.admin.monitor.servlet;

import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.sdk.framework.Context;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.admin.util.PlatformAuditUtil;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmProcessInstance;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DeleteProcessInstanceServlet extends ServletBase {

    public static final String module = DeleteProcessInstanceServlet.class.getName();

    /**
     * Deletes a process instance.
     */
    @Override
    protected void performTask(HttpServletRequest request,
                               HttpServletResponse response) throws ServletException,
            IOException {
        try {
            Context ctx = Context.getInstance();
            // user is kept for the audit actor string: remote address A and user id u1 give the
            // actor A:u1.
            UserInfo user = ctx.getCurrentLoginInfo();
            ctx.getCurrentPerson().getPrimaryOrg().getOrgUuid();

            //获取参数
            String packageId = request.getParameter("packageId");
            String packageVersion = request.getParameter("packageVersion");
            String processId = request.getParameter("processId");
            String processVersion = request.getParameter("processVersion");
            String parentWorkEffortId = request.getParameter("parentWorkEffortId");

            WmFactory factory = WmFactory.getInstance(packageId, packageVersion);
            WmProcessInstance processInstance = factory.getProcessInstance(parentWorkEffortId);
            // The delete runs before the audit record, and the name and id written to the audit
            // are read afterwards from this same processInstance object.
            processInstance.delete();

            PlatformAuditUtil.record("删除流程实例", request.getRemoteAddr()+":"+user.getUserID(), "实例名称："+processInstance.getWorkEffortName()+"；实例ID"+processInstance.getWorkEffortId());

            StringBuffer url = new StringBuffer();
            url.append(request.getContextPath());
            url.append("/servlet/ProcessInstanceListServlet");
            // No parentWorkEffortId is appended, so the target list is scoped by package and
            // process alone.
            url.append("?packageId=").append(packageId);
            url.append("&packageVersion=").append(packageVersion);
            url.append("&processId=").append(processId);
            url.append("&processVersion=").append(processVersion);

            response.sendRedirect(url.toString());

        } catch (EntityException e) {
            Debug.error(e.getMessage(), module);
            // Both catch blocks answer 500 without rethrowing, so whether the delete already took
            // effect depends on where the failure happened.
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        } catch (WmException e) {
            Debug.error(e.getMessage(), module);
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        } 
    }
}
