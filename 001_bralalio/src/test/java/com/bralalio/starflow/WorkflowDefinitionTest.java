/*
 * Reads the sample package through the sdk: its definitions, the leader's standing delegations,
 * how organisation participants resolve to persons, and average durations. testAverageDuration
 * runs two instances to completion with dispatch. It then rewrites their start and completion
 * dates by SQL through setDuration, so the averages come from fixed numbers of seconds rather than
 * from clock time. ids turns lists of resources or participants into their ids for comparison.
 */
package com.bralalio.starflow;

import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.UtilMisc;
import com.bralalio.starflow.engine.ResourceUtil;
import com.bralalio.starflow.engine.WfResource;
import com.bralalio.starflow.sdk.WmAction;
import com.bralalio.starflow.sdk.WmActivityDefinition;
import com.bralalio.starflow.sdk.WmDelegateManager;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmField;
import com.bralalio.starflow.sdk.WmPackageDefinition;
import com.bralalio.starflow.sdk.WmParticipant;
import com.bralalio.starflow.sdk.WmProcessDefinition;
import com.bralalio.starflow.sdk.WmProcessInstance;
import com.bralalio.starflow.sdk.WmWorkItem;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/** The definitions, their statistics, the standing delegations and the organisation through the sdk. */
public class WorkflowDefinitionTest extends WorkflowFixture {

    /** The package, its processes, activities, transitions and fields. */
    public void testBrowseDefinitions() throws Exception {
        assertEquals("公文管理", ((WmPackageDefinition) WmFactory.getPackageDefinitions().get(0)).getPackageName());
        // Counts as defined in the sample: 3 package fields, 2 processes, 8 activities in
        // DispatchManage.
        assertEquals(3, factory.getPackageDefinition().getFields().size());
        assertEquals(2, factory.getProcessDefinitions().size());
        WmProcessDefinition process = factory.getProcessDefinition("DispatchManage");
        assertEquals(8, process.getActivityDefinitions().size());
        assertEquals("P2P", process.getDefaultStartActivityDefinition().getActivityId());
        WmActivityDefinition counterSign = (WmActivityDefinition) process.getSubFlowActivityDefinitions().get(0);
        assertEquals("CounterSign", counterSign.getSubFlowDefinition().getProcessId());
        // The second participant of the CounterSign sub flow activity is ORG2 as an org, compared
        // through WmParticipant equality.
        assertEquals(new WmParticipant(ORG2, WmParticipant.ORG), counterSign.getParticipants().get(1));

        WmActivityDefinition p2p = factory.getActivityDefinition("DispatchManage", "P2P");
        assertEquals(new WmParticipant(DRAFTER2, WmParticipant.HUMAN), p2p.getParticipants().get(1));
        assertEquals("save", p2p.getActionIds().get(0));
        assertEquals("保存", ((WmAction) p2p.getActions().get(0)).getActionName());
        WmField opinion = p2p.getPerformerField("fieldId");
        assertEquals("拟稿意见", opinion.getDisplayName());
        // The drafter's opinion field is read-only at P2P: it has the read right but not the
        // read-write right.
        assertTrue(opinion.hasReadRight() && !opinion.hasReadWriteRight());
        // P2P has 3 outgoing transitions, out of 11 in the whole process.
        assertEquals(3, p2p.getNextTransitionDefinitions().size());
        assertEquals("P2P", factory.getTransitionDefinition("DispatchManage", "DispatchManage_Tra11").getToActivityDefinition().getActivityId());
        assertEquals(11, factory.getTransitionDefinitions("DispatchManage").size());
        assertEquals("意见", factory.getField("fieldId", "DispatchManage", "1.0").getFieldName());
    }

    /** Standing delegations: a delegation is valid within its dates; a new valid one replaces the valid one. */
    public void testDelegations() throws Exception {
        WmDelegateManager delegations = factory.getDelegateManager();
        long now = System.currentTimeMillis();
        // The first delegation ended a minute ago, so it is invalid; the second is valid until the
        // third, which starts one second ago, replaces it.
        delegations.setDelegatees(LEADER, UtilMisc.toList(DRAFTER2), new Timestamp(now - 120000), new Timestamp(now - 60000));
        delegations.setDelegatees(LEADER, UtilMisc.toList(DRAFTER), new Timestamp(now - 60000), new Timestamp(now + 60000));
        delegations.setDelegatees(LEADER, UtilMisc.toList(ZHANGSAN), new Timestamp(now - 1000), new Timestamp(now + 60000));
        // Trace: valid is only the last delegatee, invalid is only the expired one, and the total
        // is 2 because the replaced delegation is gone.
        assertEquals(UtilMisc.toList(ZHANGSAN), ids(delegations.getValidDelegatees(LEADER)));
        assertEquals(UtilMisc.toList(DRAFTER2), ids(delegations.getInvalidDelegatees(LEADER)));
        assertEquals(2, delegations.getAllDelegatees(LEADER).size());
        // These delegations are made without a process, so none are listed under DispatchManage.
        assertTrue(delegations.getAllDelegatees("DispatchManage", LEADER).isEmpty());
        // removeDelegatees(true, ...) returns and removes the valid delegatee, leaving only the
        // expired one.
        assertEquals(UtilMisc.toList(ZHANGSAN), ids(delegations.removeDelegatees(true, LEADER)));
        assertEquals(UtilMisc.toList(DRAFTER2), ids(delegations.getAllDelegatees(LEADER)));
    }

    /** The organisation: a role by id or code and an org unit resolve to persons; an org unit lists its units first. */
    public void testParticipantsResolveToPersons() throws Exception {
        // A role resolves to its persons when named by id (1) or by code (AUDITOR).
        assertEquals(UtilMisc.toList(LEADER), ids(new WmParticipant("1", WmParticipant.ROLE).getChildren()));
        assertEquals(UtilMisc.toList(AUDITOR), ids(new WmParticipant("AUDITOR", WmParticipant.ROLE).getChildren()));
        assertEquals(UtilMisc.toList(ZHANGSAN), ids(new WmParticipant(ORG1, WmParticipant.ORG).getChildren()));
        // The root unit lists its sub-units first, with ORG2 third.
        assertEquals(ORG2, ids(new WmParticipant("org-root", WmParticipant.ORG).getChildren()).get(2));
        // Followed recursively, the root unit yields 9 persons.
        assertEquals(9, ResourceUtil.getOrgPersonsRecursive("org-root").size());
    }

    /** The average duration of the completed instances of a process and of one of its activities. */
    public void testAverageDuration() throws Exception {
        // Trace: (3661 + 90062) / 2 = 46861.5 s, so the process average shows 13 h 1 min 1 s with
        // the half second dropped; Forward averages (60 + 121) / 2 = 90.5 s, shown as 1 min 30 s.
        dispatch("average-1", 3661, 60);
        dispatch("average-2", 90062, 121);
        assertEquals("13小时1分1秒", factory.getProcessStatistic("DispatchManage", null).getAvgCost());
        assertEquals("1分30秒", factory.getActivityStatistic("DispatchManage", null, "Forward").getAvgCost());
    }

    /** Runs a process by the shortest path to completion, then sets its and its Forward's duration in seconds. */
    private void dispatch(String appDataUuid, int processSeconds, int forwardSeconds) throws Exception {
        WmProcessInstance process = start(appDataUuid, new HashMap());
        WmWorkItem item = item(process, DRAFTER, "P2P");
        // Dispatch_Tra13 takes the shortest route: P2P, Forward, Sign, Audit, and then the process
        // is complete.
        item.getActivityInstance().setDynamicTransition("Dispatch_Tra13");
        item.complete();
        item(process, DRAFTER, "Forward").complete();
        item(process, SIGNER, "Sign").complete();
        item(process, AUDITOR, "Audit").complete();
        assertEquals("WF_COMPLETED", factory.getProcessInstance(process.getWorkEffortId()).getCurrentState());
        Connection conn = TransactionUtil.getConnection();
        try {
            // Each update must hit exactly one row, so the process has a single Forward instance.
            setDuration(conn, "WORK_EFFORT_ID = ?", process.getWorkEffortId(), processSeconds);
            setDuration(conn, "WORK_EFFORT_PARENT_ID = ? AND WORKFLOW_ACTIVITY_ID = 'Forward'", process.getWorkEffortId(), forwardSeconds);
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }

    private static void setDuration(Connection conn, String where, String id, int seconds) throws Exception {
        long start = System.currentTimeMillis();
        PreparedStatement ps = conn.prepareStatement("UPDATE WE_EFFORT SET ACTUAL_START_DATE = ?, ACTUAL_COMPLETION_DATE = ? WHERE " + where);
        ps.setTimestamp(1, new Timestamp(start));
        // Completion is start plus the seconds; the 1000L keeps the product in long arithmetic.
        ps.setTimestamp(2, new Timestamp(start + seconds * 1000L));
        // The id is parameter 3 because each where clause passed in has exactly one placeholder.
        ps.setString(3, id);
        assertEquals(1, ps.executeUpdate());
        ps.close();
    }

    private static List ids(List participants) throws Exception {
        List ids = new ArrayList();
        for (Iterator iter = participants.iterator(); iter.hasNext();) {
            Object p = iter.next();
            // Accepts both element types, since the resolved children and the delegation lists may
            // hold either resources or participants.
            ids.add(p instanceof WfResource ? ((WfResource) p).getResourceId() : ((WmParticipant) p).getParticipantId());
        }
        return ids;
    }
}
