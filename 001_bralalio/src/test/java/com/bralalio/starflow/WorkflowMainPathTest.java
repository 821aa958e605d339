package com.bralalio.starflow;

import com.bralalio.resourceone.service.DispatchContext;
import com.bralalio.resourceone.service.GenericDispatcher;
import com.bralalio.resourceone.service.transaction.TransactionFactory;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.starflow.admin.xpdl.XpdlParser;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmParticipant;
import com.bralalio.starflow.sdk.WmProcessInstance;
import com.bralalio.starflow.sdk.WmWorkItem;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

/**
 * WF-2 … WF-11: the sample DispatchManage process through the sdk, from start to completion.
 * Activities are activated by jobs in other threads, so work items are waited for.
 */
public class WorkflowMainPathTest extends TestCase {

    private static final String DRAFTER = "323e274c-f76fd816c8-fb7bf43fd4793156b1c53297a6a8a3b6";
    private static final String LEADER = "6";
    private static final String ZHANGSAN = "7b9e7591-f77aa729ef-fb7bf43fd4793156b1c53297a6a8a3b6";
    private static final String LISI = "7b9e7591-f77ab377d6-fb7bf43fd4793156b1c53297a6a8a3b6";
    private static final String SIGNER = "117a86d8-f74bed7a41-7e384562bc07384f97e60bef481df372";
    private static final String AUDITOR = "5";
    private static final String ORG1 = "3f39e75-f751ea8731-d9519a8eeb7514770b4d5731cd770813";
    private static final String ORG2 = "3f39e75-f751ea8944-d9519a8eeb7514770b4d5731cd770813";

    private WmFactory factory;

    protected void setUp() throws Exception {
        System.setProperty("resourceOneHome", new File("target/resourceone-home").getAbsolutePath());
        System.setProperty(TransactionFactory.URL_PROPERTY, "jdbc:h2:mem:wfmainpath;MODE=Oracle");
        TransactionFactory.init();
        Connection conn = TransactionUtil.getConnection();
        try {
            XpdlParser.parseAndStore(conn, getClass().getClassLoader().getResource(
                    "com/bralalio/starflow/test/cn/gov/tobacco/docmanage/cn.gov.tobacco.docmanage.xml"), true, true);
        } finally {
            TransactionUtil.closeConnection(conn);
        }
        WmFactory.init(new GenericDispatcher(new DispatchContext("wf.test", null, null, null)), "cn.gov.tobacco.docmanage", "1.0.1");
        factory = WmFactory.getInstance("cn.gov.tobacco.docmanage", "1.0.1");
    }

    public void testDispatchWithCounterSign() throws Exception {
        Map context = new HashMap();
        context.put("doctitle", "单元测试公文");
        context.put("myName", "Tester");
        context.put("title", "Mr.");
        context.put("approved", "N");
        WmProcessInstance created = factory.createProcessInstance("DispatchManage", "单元测试流程", DRAFTER, context);
        created.setDynamicAssignment("P2P", new WmParticipant(DRAFTER, "Human"));
        created.start();

        // P2P -> Approve; "approved" is N, so the BeanShell condition (XOR split) goes back to P2P
        WmWorkItem item = item(DRAFTER, "P2P");
        WmProcessInstance process = item.getProcessInstance();
        assertEquals("单元测试公文", process.getContext("doctitle"));
        item.getActivityInstance().setDynamicTransition("DispatchManage_Tra1");
        item.complete();
        WmWorkItem approve = item(LEADER, "Approve");
        assertEquals("P2P", approve.getPreviousActivityInstance().getWorkflowActivityId());
        approve.complete();

        // P2P -> CounterSign: one sub flow per org unit, each returning to the parent
        item = item(DRAFTER, "P2P");
        item.getActivityInstance().setDynamicTransition("DispatchManage_Tra26");
        List orgs = new ArrayList();
        orgs.add(new WmParticipant(ORG1, "OrganizationalUnit"));
        orgs.add(new WmParticipant(ORG2, "OrganizationalUnit"));
        process.setDynamicAssignments("CounterSign", orgs);
        item.complete();
        counterSign(ZHANGSAN);
        counterSign(LISI);
        // the sub flow's OUT parameter reaches the parent when the child completes
        for (int i = 0; i < 200 && !LISI.equals(process.getContext("outParamTest1")); i++) Thread.sleep(50);
        assertEquals(LISI, process.getContext("outParamTest1"));

        // Forward -> Distribute (route, AND split) -> Sign and the tool Archive -> Audit (AND join)
        item(DRAFTER, "Forward").complete();
        WmWorkItem sign = item(SIGNER, "Sign");
        for (int i = 0; i < 200 && process.getContext("welcomeMessage1") == null; i++) Thread.sleep(50);
        assertEquals("Mrs.", process.getContext("title"));
        sign.complete();
        item(AUDITOR, "Audit").complete();
        assertEquals("WF_COMPLETED", factory.getProcessInstance(process.getWorkEffortId()).getCurrentState());
    }

    private void counterSign(String person) throws Exception {
        WmWorkItem item = item(person, "CounterSign.P2P");
        item.getActivityInstance().setDynamicTransition("CounterSign_Tra58");
        item.complete();
        item = item(person, "CounterSign_Act1");
        item.setContext("outParamTest1", person);
        item.complete();
    }

    /** The accepted work item of the party on the activity, once its activation job has run. */
    private WmWorkItem item(String partyId, String activityId) throws Exception {
        for (int i = 0; i < 200; i++) {
            Iterator iter = factory.getWorkItems(partyId, "CAL_ACCEPTED").iterator();
            while (iter.hasNext()) {
                WmWorkItem item = (WmWorkItem) iter.next();
                if (activityId.equals(item.getWorkflowActivityId())) return item;
            }
            Thread.sleep(50);
        }
        fail("No work item of " + partyId + " on " + activityId);
        return null;
    }
}
