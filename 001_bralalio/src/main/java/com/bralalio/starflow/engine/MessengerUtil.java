/*
 * Sends assignment notifications to pluggable messenger classes. assignmentNotify looks up the
 * notify tools configured for the assignment's activity and resolves each tool to its application
 * definition. For each application it builds an application service and maps the workflow context
 * onto the service's IN parameters. It then loads the class named by the service location and
 * calls notify with the assignment's runtime id, assignee id and state. Checked failures are
 * logged rather than thrown.
 */
package com.bralalio.starflow.engine;

import com.bralalio.resourceone.service.ModelService;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilString;
import com.bralalio.starflow.engine.exception.WfException;
import com.bralalio.starflow.engine.impl.db.model.WfActivityVO;
import com.bralalio.starflow.engine.impl.db.model.WfApplicationVO;
import com.bralalio.starflow.engine.impl.db.model.WfAssignmentNotifyToolVO;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.adapter.WorkItemData;
import com.bralalio.starflow.sdk.adapter.WorkItemMessenger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MessengerUtil {

  public static void assignmentNotify(WfAssignment assignment, Map context) {
    try {
      WfActivity activity = assignment.getActivity();
      WfActivityVO activityVO = (WfActivityVO) activity.getDefinitionObject();
      List antVOs = WfFactory.getAssignmentNotifyToolVOs(activityVO.getPackageId(), activityVO.getPackageVersion(), activityVO.getProcessId(), activityVO.getProcessVersion(), activityVO.getActivityId());
      // appVOs holds one application per tool, in tool order. It is empty when no tools are
      // configured, and then the loop does nothing.
      List appVOs = getApplicationVOs(antVOs, activityVO.getPackageId(), activityVO.getPackageVersion(), activityVO.getProcessId(), activityVO.getProcessVersion());
      Map toolMap = getAssignmentNotifyToolMap(antVOs);
      Iterator iter = appVOs.iterator();
      while (iter.hasNext()) {
        WfApplicationVO appVO = (WfApplicationVO) iter.next();
        ModelService appService = WfFactory.createApplicationService(appVO.getPackageId(), appVO.getPackageVersion(), appVO.getProcessId(), appVO.getProcessVersion(), appVO.getApplicationId(), appVO.getExternalEngineName(), appVO.getExternalLocation(), appVO.getExternalNamespace(), appVO.getExternalXref());
        // The tool is found again by application id. This works because getApplicationVOs looked
        // each application up by the tool's toolId, and the map is keyed by toolId.
        WfAssignmentNotifyToolVO toolVO = (WfAssignmentNotifyToolVO) toolMap.get(appVO.getApplicationId());
        // Example: actual parameters "a,b" give the keys [a, b]. These keys go, with the IN
        // parameter names, to getActualContext, which builds the sub-context passed to the
        // messenger.
        List actualParamKeys = UtilString.split(toolVO.getActualParameters(), ",");
        List inParamNames = appService.getParamNames("IN", true);
        Map subContext = WfFactory.getActualContext(context, inParamNames, actualParamKeys);
        ClassLoader cl = MessengerUtil.class.getClassLoader();
        try {
          // The service location is taken as a class name. newInstance needs the class to have an
          // accessible no-argument constructor.
          Class c = cl.loadClass(appService.getLocation());
          WorkItemMessenger messenger = (WorkItemMessenger) c.newInstance();
          messenger.notify(new WorkItemData(activity.getRuntimeId(), assignment.getAssignee().getResourceId(), assignment.getState()), subContext);
        } catch (ClassNotFoundException e) {
          Debug.error(e, new StringBuffer().append("Failed to send notification of assignment : ").append(assignment).toString());
        } catch (InstantiationException e) {
          Debug.error(e, new StringBuffer().append("Failed to send notification of assignment : ").append(assignment).toString());
        } catch (IllegalAccessException e) {
          Debug.error(e, new StringBuffer().append("Failed to send notification of assignment : ").append(assignment).toString());
        } catch (WmException e) {
          Debug.error(e, new StringBuffer().append("Failed to send notification of assignment : ").append(assignment).toString());
        }
      }
    } catch (WfException e) {
      Debug.error(e, new StringBuffer().append("Failed to send notification of assignment : ").append(assignment).toString());
    }
  }

  private static List getApplicationVOs(List antVOs, String packageId, String packageVersion, String processId, String processVersion) throws WfException {
    // A null or empty tool list yields the shared empty list.
    if ((antVOs == null) || antVOs.isEmpty()) return Collections.EMPTY_LIST;
    List appVOs = new ArrayList();
    Iterator iter = antVOs.iterator();
    while (iter.hasNext()) {
      WfAssignmentNotifyToolVO antVO = (WfAssignmentNotifyToolVO) iter.next();
      appVOs.add(WfFactory.getApplicationVO(packageId, packageVersion, processId, processVersion, antVO.getToolId()));
    }
    return appVOs;
  }

  /**
   * Builds a toolId-to-tool map. If two tools share a toolId, the later one in the list wins.
   */
  private static Map getAssignmentNotifyToolMap(List toolVOs) {
    Map toolVOMap = new HashMap();
    if (toolVOs != null) {
      Iterator iter = toolVOs.iterator();
      while (iter.hasNext()) {
        WfAssignmentNotifyToolVO toolVO = (WfAssignmentNotifyToolVO) iter.next();
        toolVOMap.put(toolVO.getToolId(), toolVO);
      }
    }
    return toolVOMap;
  }
}
