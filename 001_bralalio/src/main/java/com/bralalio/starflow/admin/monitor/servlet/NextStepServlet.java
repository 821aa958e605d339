/*
 * Lists the activity definitions that a filter built with WAT_NO selects for one process, together
 * with the candidate persons for each. performTask opens a JDBC connection from a JNDI data source
 * and loads the process definition through a WmFactory. It asks ParticipantUtilManage for the
 * candidates of each activity's participants and collects them in a map keyed by activity id. It
 * then forwards to NextStep4Transition.jsp, and the finally block closes the connection whatever
 * the outcome. Every exception is logged, and those that are neither servlet nor I/O exceptions
 * are wrapped in ServletException.
 */
package com.bralalio.starflow.admin.monitor.servlet;

import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.admin.util.ParticipantUtilManage;
import com.bralalio.starflow.sdk.WmActivityDefinition;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmProcessDefinition;
import com.bralalio.starflow.sdk.filter.ActivityDefinitionFilter;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class NextStepServlet extends ServletBase {
    public static final String module = NextStepServlet.class.getName();

    protected void performTask(HttpServletRequest request,
                               HttpServletResponse response) throws ServletException,
            IOException {
        // conn is declared outside the try so that finally can reach it, and it stays null if
        // getConnection fails, in which case finally skips the close.
        Connection conn = null;
        try {
            String packageId = request.getParameter("packageId");
            String packageVersion = request.getParameter("packageVersion");
            String processId = request.getParameter("processId");
            String processVersion = request.getParameter("processVersion");

            // One connection serves every getCandidatePersons call in the loop below, one call per
            // activity definition.
            conn = getConnection("java:comp/env/StarFlow/DataSource");
            Map participantsMap = new HashMap();
            WmFactory factory = WmFactory.getInstance(packageId, packageVersion);
            // The return value is not used, but a WmException thrown here ends the request before
            // the process definition is loaded.
            factory.getPackageDefinition();
            WmProcessDefinition processDefinition = factory.getProcessDefinition(processId, processVersion);
            ActivityDefinitionFilter actfilter = new ActivityDefinitionFilter("WAT_NO");
            // The second argument is null, so only actfilter narrows the list.
            List activityDefinitions = processDefinition.getActivityDefinitionsUniversal(actfilter,null);
            Debug.error("activityDefinitions="+activityDefinitions, module);
            Iterator activityDefItr = activityDefinitions.iterator();
            while (activityDefItr.hasNext()) {
                WmActivityDefinition nextActivityDefinition =
                    (WmActivityDefinition) activityDefItr.next();
                //获取活动定义参与者信息
                List participants =
                    ParticipantUtilManage.getCandidatePersons(conn,
                            nextActivityDefinition.getParticipants());
                // Keyed by activity id string, so two definitions sharing an id would leave only
                // the later one's candidates in the map.
                participantsMap.put(nextActivityDefinition.getActivityId(), participants);
            }
            Debug.error("participants="+participantsMap, module);
            request.setAttribute("participantsMap", participantsMap);
            request.setAttribute("activityDefinitions", activityDefinitions);
            this.forward(request, response,
                            "/application/workflow/monitor/NextStep4Transition.jsp");

        } catch (WmException e) {
            Debug.error(e.getMessage(), module);
            throw new ServletException(e.getMessage(), e);
        } catch (ServletException e) {
            Debug.error(e.getMessage(), module);
            throw e;
        } catch (IOException e) {
            Debug.error(e.getMessage(), module);
            throw e;
        }catch(Exception e){
        	Debug.error(e.getMessage(), module);
        	throw new ServletException(e.getMessage(), e);
        } finally {
            try {
                // The isClosed check skips a connection that is already closed, and a SQLException
                // from close is only logged, so it cannot replace an exception already
                // propagating.
                if (conn != null && !conn.isClosed())
                    conn.close();
            } catch (SQLException e) {
                Debug.error(e.getMessage(), module);
            }
        }
    }
}
