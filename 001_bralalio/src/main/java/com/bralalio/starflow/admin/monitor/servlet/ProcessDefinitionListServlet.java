/*
 * Builds the process-definition monitor page for a package. performTask loads the package
 * definition and all its process definitions through a WmFactory. For each definition,
 * getMonitorItems gathers three figures into a map: total instances from getAllNum, live instances
 * from getLiveNum and average cost from getAvgCost. These maps are set on the request with the
 * definitions and forwarded to ProcessDefinitionList.jsp. A WmException is wrapped in a
 * ServletException, and other failures are logged and rethrown.
 */
package com.bralalio.starflow.admin.monitor.servlet;

import com.bralalio.j2ee.servlet.ServletBase;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmPackageDefinition;
import com.bralalio.starflow.sdk.WmProcessDefinition;
import com.bralalio.starflow.sdk.WmStatistic;
import com.bralalio.starflow.sdk.condition.ProcessInstanceCondition;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ProcessDefinitionListServlet extends ServletBase {
  @Override
protected void performTask(HttpServletRequest request,
      HttpServletResponse response) throws ServletException, IOException {
    try {
    
        String packageId = request.getParameter("packageId");
        String packageVersion = request.getParameter("packageVersion");
        // Maps each WmProcessDefinition from processDefinitions to its figures map, so the JSP can
        // look up figures while walking that list.
        HashMap itemsHash = new HashMap();

        WmFactory factory = WmFactory.getInstance(packageId, packageVersion);
        WmPackageDefinition packageDefinition = factory.getPackageDefinition();
        List processDefinitions = factory.getProcessDefinitions();

        Iterator processDefItr = processDefinitions.iterator();
        while (processDefItr.hasNext()) {
            WmProcessDefinition processDefinition =
                (WmProcessDefinition) processDefItr.next();
            HashMap items = getMonitorItems(factory, processDefinition);
            itemsHash.put(processDefinition, items);
        }
        request.setAttribute("packageDefinition", packageDefinition);
        request.setAttribute("itemsHash", itemsHash);
        request.setAttribute("processDefinitions", processDefinitions);
        this.forward(request, response,
                "/application/workflow/monitor/ProcessDefinitionList.jsp");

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
   * Returns PROCESS_DEF_ALL_NUM and PROCESS_DEF_LIVE_NUM as boxed Integers and
   * PROCESS_DEF_AVG_COST as a String; a definition with 5 instances, 2 of them in live states,
   * yields 5 and 2.
   */
  private HashMap getMonitorItems(WmFactory factory,
      WmProcessDefinition processDefinition) throws WmException {
    HashMap items = new HashMap();
    // The live count is narrowed to this definition's version, while the average cost below is
    // requested by process id alone.
    int liveNum = getLiveNum(factory, processDefinition.getProcessId(),
        processDefinition.getProcessVersion());
    int allNum = getAllNum(processDefinition);
    String avgCost = getAvgCost(factory, processDefinition.getProcessId());
    items.put("PROCESS_DEF_ALL_NUM", new Integer(allNum));
    items.put("PROCESS_DEF_LIVE_NUM", new Integer(liveNum));
    items.put("PROCESS_DEF_AVG_COST", avgCost);

    return items;
  }

  private int getLiveNum(WmFactory factory, String processId,
      String processVersion) throws WmException {
    // Only instances whose current state is in LIVE_STATES and whose process id and version both
    // match are counted.
    ProcessInstanceCondition condition = new ProcessInstanceCondition();
    condition.setCurrentStates(ProcessInstanceCondition.LIVE_STATES);
    condition.setWorkflowProcessId(processId);
    condition.setWorkflowProcessVersion(processVersion);
    List liveInstanceList = factory.getProcessInstances(condition);
    if (liveInstanceList.isEmpty()) { return 0; }

    return liveInstanceList.size();
  }

  private int getAllNum(WmProcessDefinition processDefinition)
      throws WmException {
    // No state filter is applied here, so every instance returned by the definition adds one to
    // the total.
    List allInstanceList = processDefinition.getInstances();
    if (allInstanceList.isEmpty()) { return 0; }

    return allInstanceList.size();
  }

  private String getAvgCost(WmFactory factory, String processId)
      throws WmException {
    // As in the activity statistics, the second argument is null and the lookup uses the process
    // id only.
    WmStatistic wms = factory.getProcessStatistic(processId, null);
    return wms.getAvgCost();
  }
}
