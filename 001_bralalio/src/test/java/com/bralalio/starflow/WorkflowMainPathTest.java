package com.bralalio.starflow;

import com.bralalio.resourceone.service.DispatchContext;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.UtilXml;
import com.bralalio.starflow.admin.xpdl.XpdlParser;
import com.bralalio.starflow.engine.WfTransitionCondition;
import com.bralalio.starflow.sdk.WmParticipant;
import com.bralalio.starflow.sdk.WmProcessInstance;
import com.bralalio.starflow.sdk.WmWorkItem;
import com.bralalio.starflow.sdk.example.NoticeMessenger;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Routing: the sample DispatchManage process routed from start to completion. */
public class WorkflowMainPathTest extends WorkflowFixture {

    /** The log of the notify tool, held so that its handler stays. */
    private static final Logger messengerLog = Logger.getLogger(NoticeMessenger.class.getName());

    public void testDispatchWithCounterSign() throws Exception {
        Map context = new HashMap();
        context.put("doctitle", "单元测试公文");
        context.put("docuuid", "main-1");
        context.put("approved", "N");
        final List notices = Collections.synchronizedList(new ArrayList());
        messengerLog.addHandler(new Handler() {
            public void publish(LogRecord record) {
                notices.add(record.getMessage());
            }
            public void flush() {
            }
            public void close() {
            }
        });
        WmProcessInstance process = start("main-1", context);
        assertEquals("单元测试公文", process.getContext("doctitle"));

        // P2P -> Approve; "approved" is N, so the BeanShell condition of the XOR split goes back to P2P
        WmWorkItem item = item(process, DRAFTER, "P2P");
        item.getActivityInstance().setDynamicTransition("DispatchManage_Tra1");
        item.complete();
        WmWorkItem approve = item(process, LEADER, "Approve");
        assertEquals("P2P", approve.getPreviousActivityInstance().getWorkflowActivityId());
        approve.complete();

        // P2P -> CounterSign: one sub flow per org unit; the activity completes when both have returned
        item = item(process, DRAFTER, "P2P");
        item.getActivityInstance().setDynamicTransition("DispatchManage_Tra26");
        List orgs = new ArrayList();
        orgs.add(new WmParticipant(ORG1, WmParticipant.ORG));
        orgs.add(new WmParticipant(ORG2, WmParticipant.ORG));
        process.setDynamicAssignments("CounterSign", orgs);
        item.complete();
        String counterSign = counterSign(process, ZHANGSAN).getProcessInstance().getWorkEffortParentId();
        waitForContext(process, "outParamTest1", ZHANGSAN);
        assertEquals("WF_RUNNING", factory.getActivityInstance(counterSign).getCurrentState());
        counterSign(process, LISI);
        waitForContext(process, "outParamTest1", LISI);

        // Forward -> Distribute (route, AND split) -> Sign and the tool Archive -> Audit (AND join)
        item(process, DRAFTER, "Forward").complete();
        WmWorkItem sign = item(process, SIGNER, "Sign");
        waitFor(process, "Archive", "WF_COMPLETED");
        assertEquals("归档-main-1", process.getContext("archiveNo"));
        assertTrue(factory.getActivityDefinition("DispatchManage", "Audit").getInstancesOf(process.getWorkEffortId()).isEmpty());
        sign.complete();
        WmWorkItem audit = item(process, AUDITOR, "Audit");
        assertTrue(notices.contains("Notice: " + AUDITOR + " " + audit.getWorkEffortId() + " CAL_ACCEPTED 单元测试公文"));
        audit.complete();
        assertEquals("WF_COMPLETED", factory.getProcessInstance(process.getWorkEffortId()).getCurrentState());
    }

    /** XOR split: the BeanShell condition is false, so the otherwise transition leads to Forward. */
    public void testApprovedTakesOtherwise() throws Exception {
        WmProcessInstance process = approve("main-2", new HashMap());
        assertEquals("Approve", item(process, DRAFTER, "Forward").getPreviousActivityInstance().getWorkflowActivityId());
    }

    /** AND split with both of its transitions chosen: Sign and Archive both start. */
    public void testTwoChosenTransitions() throws Exception {
        WmProcessInstance process = start("main-4", new HashMap());
        WmWorkItem item = item(process, DRAFTER, "P2P");
        item.getActivityInstance().setDynamicTransition("Dispatch_Tra13");
        item.complete();
        process.setDynamicTransitions("Distribute", Arrays.asList(new String[] {"DispatchManage_Tra20", "DispatchManage_Tra21"}));
        item(process, DRAFTER, "Forward").complete();
        item(process, SIGNER, "Sign");
        waitFor(process, "Archive", "WF_COMPLETED");
    }

    /** A condition class named in the transition's extended attributes decides instead of its BeanShell body. */
    public void testConditionClass() throws Exception {
        setConditionClass(Rejected.class.getName());
        try {
            WmProcessInstance process = approve("main-3", new HashMap());
            assertEquals("Approve", item(process, DRAFTER, "P2P").getPreviousActivityInstance().getWorkflowActivityId());
        } finally {
            setConditionClass(null);
        }
    }

    public static class Rejected implements WfTransitionCondition {
        public Boolean evaluateCondition(Map processContext, Map attributes, String body, DispatchContext dctx) {
            return Boolean.valueOf(!"N".equals(processContext.get("approved")));
        }
    }

    /** Starts a process and sends it from P2P to Approve, which the leader completes. */
    private WmProcessInstance approve(String appDataUuid, Map context) throws Exception {
        WmProcessInstance process = start(appDataUuid, context);
        WmWorkItem item = item(process, DRAFTER, "P2P");
        item.getActivityInstance().setDynamicTransition("DispatchManage_Tra1");
        item.complete();
        item(process, LEADER, "Approve").complete();
        return process;
    }

    /** Imports the sample package again, its Approve -> P2P transition naming the condition class. */
    private static void setConditionClass(String className) throws Exception {
        Document doc = UtilXml.readXmlDocument(WorkflowMainPathTest.class.getClassLoader().getResource(SAMPLE));
        NodeList transitions = doc.getElementsByTagNameNS("*", "Transition");
        for (int i = 0; className != null && i < transitions.getLength(); i++) {
            Element transition = (Element) transitions.item(i);
            if (!"DispatchManage_Tra11".equals(transition.getAttribute("Id"))) continue;
            Element attributes = UtilXml.firstChildElement(transition, "ExtendedAttributes");
            if (attributes == null) attributes = (Element) transition.appendChild(doc.createElementNS(transition.getNamespaceURI(), "ExtendedAttributes"));
            Element attribute = (Element) attributes.appendChild(doc.createElementNS(transition.getNamespaceURI(), "ExtendedAttribute"));
            attribute.setAttribute("Name", "conditionClassName");
            attribute.setAttribute("Value", className);
        }
        Connection conn = TransactionUtil.getConnection();
        try {
            XpdlParser.parseAndStore(conn, doc, true, false);
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }

    /**
     * The person's org unit drafts and checks the counter-sign in its sub flow. Its items are sent:
     * each is accepted first, and the check, sent to both org units, goes to the first to accept.
     */
    private WmWorkItem counterSign(WmProcessInstance process, String person) throws Exception {
        item(process, person, "CounterSign.P2P", "CAL_SENT").accept();
        WmWorkItem item = item(process, person, "CounterSign.P2P");
        item.getActivityInstance().setDynamicTransition("CounterSign_Tra58");
        item.complete();
        item(process, person, "CounterSign_Act1", "CAL_SENT").accept();
        item = item(process, person, "CounterSign_Act1");
        assertEquals("CAL_DELEGATED", factory.getWorkItem(item.getWorkEffortId(), ZHANGSAN.equals(person) ? LISI : ZHANGSAN).getCurrentState());
        item.setContext("outParamTest1", person);
        item.complete();
        return item;
    }

    /** The sub flow's OUT parameter reaches the parent when the sub flow completes. */
    private static void waitForContext(WmProcessInstance process, String key, String value) throws Exception {
        for (int i = 0; i < 200 && !value.equals(process.getContext(key)); i++) Thread.sleep(50);
        assertEquals(value, process.getContext(key));
    }
}
