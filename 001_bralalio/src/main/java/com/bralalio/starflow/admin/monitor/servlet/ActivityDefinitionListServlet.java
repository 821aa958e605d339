/*
 * Builds the activity-definition monitor page for one process. performTask reads the package and
 * process identifiers from the request and loads the package and process definitions through a
 * WmFactory. For each activity definition it gathers a small map of monitor figures through
 * getMonitorItems and getAvgCost. The definitions, the per-activity maps and the raw list are set
 * as request attributes, and the request is forwarded to ActivityDefinitionList.jsp. A WmException
 * is logged and wrapped in a ServletException, while servlet and I/O failures are logged and
 * rethrown unchanged.
 */
package com.bralalio.starflow.admin.monitor.servlet;

import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.sdk.WmActivityDefinition;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmPackageDefinition;
import com.bralalio.starflow.sdk.WmProcessDefinition;
import com.bralalio.starflow.sdk.WmStatistic;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ActivityDefinitionListServlet extends ServletBase {
  @Override
protected void performTask(HttpServletRequest request,
      HttpServletResponse response) throws ServletException,
      IOException {
    try {
        String packageId = request.getParameter("packageId");
        String packageVersion = request.getParameter("packageVersion");
        String processId = request.getParameter("processId");
        String processVersion = request.getParameter("processVersion");
        
        // Keyed by the WmActivityDefinition objects of the list that is also exposed as the
        // activityDefinitions attribute, so the JSP can walk that list and look up each entry's
        // figures.
        HashMap itemsHash = new HashMap();

        // The same factory is passed to getMonitorItems, so the statistics are read from the
        // package and version named in the request.
        WmFactory factory = WmFactory.getInstance(packageId, packageVersion);
        WmPackageDefinition packageDefinition = factory.getPackageDefinition();
        WmProcessDefinition processDefinition = factory.getProcessDefinition(processId, processVersion);
        List activityDefinitions = processDefinition.getActivityDefinitions();

        Iterator activityDefItr = activityDefinitions.iterator();
        while (activityDefItr.hasNext()) {
            WmActivityDefinition activityDefinition =
                (WmActivityDefinition) activityDefItr.next();
            HashMap items = getMonitorItems(factory, activityDefinition);
            itemsHash.put(activityDefinition, items);
        }
        request.setAttribute("packageDefinition", packageDefinition);
        request.setAttribute("processDefinition", processDefinition);
        request.setAttribute("itemsHash", itemsHash);
        request.setAttribute("activityDefinitions", activityDefinitions);
        this.forward(request, response,
                        "/application/workflow/monitor/ActivityDefinitionList.jsp");
            
    } catch (WmException e) {
        Debug.error(e);
        throw new ServletException(e);
    } catch (ServletException e) {
        Debug.error(e);
        throw e;
    } catch (IOException e) {
        Debug.error(e);
        throw e;
    }
}

    /**
     * Returns a one-entry map whose key ACTIVITY_DEF_AVG_COST holds the average cost string, and
     * the page reads the figure by that key.
     */
    private HashMap getMonitorItems(WmFactory factory,
            WmActivityDefinition activityDefinition) 
            throws WmException {
        HashMap items = new HashMap();
        String avgCost = getAvgCost(
            factory, 
            activityDefinition.getProcessId(), 
            activityDefinition.getActivityId());
        items.put("ACTIVITY_DEF_AVG_COST", avgCost);
        return items;
    }    
    
    private String getAvgCost(
            WmFactory factory,
            String processId,
            String activityId) 
            throws WmException {       

        // The middle argument is passed as null, so the lookup is made with the process id and
        // activity id only.
        WmStatistic wms = factory.getActivityStatistic(processId, null, activityId);
        return wms.getAvgCost();
    }

}
