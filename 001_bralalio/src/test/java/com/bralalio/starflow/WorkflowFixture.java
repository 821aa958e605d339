package com.bralalio.starflow;

import com.bralalio.resourceone.service.DispatchContext;
import com.bralalio.resourceone.service.GenericDispatcher;
import com.bralalio.resourceone.service.transaction.TransactionFactory;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.UtilMisc;
import com.bralalio.starflow.admin.xpdl.XpdlParser;
import com.bralalio.starflow.sdk.WmActivityInstance;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmParticipant;
import com.bralalio.starflow.sdk.WmProcessInstance;
import com.bralalio.starflow.sdk.WmWorkItem;
import com.bralalio.starflow.sdk.condition.ProcessInstanceCondition;
import com.bralalio.starflow.sdk.condition.WorkItemCondition;

import java.io.File;
import java.sql.Connection;
import java.util.Iterator;
import java.util.Map;

import junit.framework.TestCase;

/**
 * The sample package cn.gov.tobacco.docmanage 1.0.1 in a database of the test class, loaded once,
 * and the sdk joined to it as a calling application does. Activities are activated by jobs in
 * other threads, so work items are waited for.
 */
public abstract class WorkflowFixture extends TestCase {

    static final String DRAFTER = "323e274c-f76fd816c8-fb7bf43fd4793156b1c53297a6a8a3b6";
    static final String DRAFTER2 = "323e274c-f76fd6ea8c-fb7bf43fd4793156b1c53297a6a8a3b6";
    static final String LEADER = "6";
    static final String ZHANGSAN = "7b9e7591-f77aa729ef-fb7bf43fd4793156b1c53297a6a8a3b6";
    static final String LISI = "7b9e7591-f77ab377d6-fb7bf43fd4793156b1c53297a6a8a3b6";
    static final String SIGNER = "117a86d8-f74bed7a41-7e384562bc07384f97e60bef481df372";
    static final String AUDITOR = "5";
    static final String ORG1 = "3f39e75-f751ea8731-d9519a8eeb7514770b4d5731cd770813";
    static final String ORG2 = "3f39e75-f751ea8944-d9519a8eeb7514770b4d5731cd770813";

    static final String SAMPLE = "com/bralalio/starflow/test/cn/gov/tobacco/docmanage/cn.gov.tobacco.docmanage.xml";

    protected WmFactory factory;

    protected void setUp() throws Exception {
        System.setProperty("resourceOneHome", new File("target/resourceone-home").getAbsolutePath());
        System.setProperty(TransactionFactory.URL_PROPERTY, "jdbc:h2:mem:" + getClass().getName() + ";MODE=DB2;BUILTIN_ALIAS_OVERRIDE=TRUE");
        TransactionFactory.init();
        if (WmFactory.getPackageDefinitions().isEmpty()) {
            Connection conn = TransactionUtil.getConnection();
            try {
                XpdlParser.parseAndStore(conn, getClass().getClassLoader().getResource(SAMPLE), true, true);
            } finally {
                TransactionUtil.closeConnection(conn);
            }
        }
        WmFactory.init(new GenericDispatcher(new DispatchContext("wf.test", null, null, null)), "cn.gov.tobacco.docmanage", "1.0.1");
        factory = WmFactory.getInstance();
    }

    /**
     * Starts DispatchManage for the drafter with the data, the drafter doing P2P; the application
     * data uuid finds the process and its work items.
     */
    protected WmProcessInstance start(String appDataUuid, Map context) throws Exception {
        WmProcessInstance created = factory.createProcessInstance("DispatchManage", "单元测试流程", DRAFTER, context);
        created.setAppDataUuid(appDataUuid);
        created.setDynamicAssignment("P2P", new WmParticipant(DRAFTER, WmParticipant.HUMAN));
        created.start();
        ProcessInstanceCondition condition = new ProcessInstanceCondition();
        condition.setAppDataUuids(appDataUuid);
        return (WmProcessInstance) factory.getProcessInstances(condition).get(0);
    }

    /** The party's accepted work item on the activity in the process or its sub flows, once its activity runs. */
    protected WmWorkItem item(WmProcessInstance process, String partyId, String activityId) throws Exception {
        return item(process, partyId, activityId, "CAL_ACCEPTED");
    }

    /**
     * The party's work item in the state on the activity in the process or its sub flows; an
     * accepted one once its activity runs, since accepting a sent item activates it in a job.
     */
    protected WmWorkItem item(WmProcessInstance process, String partyId, String activityId, String state) throws Exception {
        WorkItemCondition condition = new WorkItemCondition();
        condition.setPartyId(partyId);
        condition.setAppDataUuid(process.getAppDataUuid());
        condition.setCurrentStates(UtilMisc.toList(state));
        for (int i = 0; i < 200; i++) {
            Iterator iter = factory.getWorkItems(condition).iterator();
            while (iter.hasNext()) {
                WmWorkItem item = (WmWorkItem) iter.next();
                if (activityId.equals(item.getWorkflowActivityId()) && (!"CAL_ACCEPTED".equals(state)
                        || "WF_RUNNING".equals(item.getActivityInstance().getCurrentState()))) return item;
            }
            Thread.sleep(50);
        }
        fail("No work item of " + partyId + " on " + activityId);
        return null;
    }

    /** Waits until the process has an instance of the activity in the state. */
    protected void waitFor(WmProcessInstance process, String activityId, String state) throws Exception {
        for (int i = 0; i < 200; i++) {
            Iterator iter = process.getActivityInstances(state).iterator();
            while (iter.hasNext()) {
                if (activityId.equals(((WmActivityInstance) iter.next()).getWorkflowActivityId())) return;
            }
            Thread.sleep(50);
        }
        fail(activityId + " is not " + state);
    }
}
