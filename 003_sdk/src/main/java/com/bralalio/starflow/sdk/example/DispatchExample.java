package com.bralalio.starflow.sdk.example;

import com.bralalio.resourceone.service.WebAppDispatcher;
import com.bralalio.resourceone.service.transaction.TransactionFactory;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.UtilMisc;
import com.bralalio.starflow.admin.xpdl.XpdlParser;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmParticipant;
import com.bralalio.starflow.sdk.WmProcessInstance;
import com.bralalio.starflow.sdk.WmWorkItem;
import com.bralalio.starflow.sdk.condition.WorkItemCondition;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The client API as a calling application uses it, on the sample package: boot the engine as
 * StartWorkflowEngine does, load the package, start a document dispatch with its data, list the
 * drafter's work items, complete the draft with a chosen next step and performer, and read the
 * notes at that step. The README says how to run it.
 */
public class DispatchExample {

    private static final String DRAFTER = "323e274c-f76fd816c8-fb7bf43fd4793156b1c53297a6a8a3b6";
    private static final String LEADER = "6";

    public static void main(String[] args) throws Exception {
        TransactionFactory.init();
        WebAppDispatcher dispatcher = new WebAppDispatcher("starflow", null);
        Connection conn = TransactionUtil.getConnection();
        try {
            XpdlParser.parseAndStore(conn, DispatchExample.class.getClassLoader().getResource(
                    "com/bralalio/starflow/test/cn/gov/tobacco/docmanage/cn.gov.tobacco.docmanage.xml"), true, false);
        } finally {
            TransactionUtil.closeConnection(conn);
        }
        WmFactory.init(dispatcher, "cn.gov.tobacco.docmanage", "1.0.1");
        WmFactory factory = WmFactory.getInstance();

        // the document's uuid is the process's application data, by which its work items are found
        String docuuid = "doc-" + System.currentTimeMillis();
        Map data = new HashMap();
        data.put("doctitle", "关于召开年度工作会议的通知");
        data.put("docuuid", docuuid);
        WmProcessInstance process = factory.createProcessInstance("DispatchManage", "发文：年度工作会议", DRAFTER, data);
        process.setAppDataUuid(docuuid);
        process.setDynamicAssignment("P2P", new WmParticipant(DRAFTER, WmParticipant.HUMAN));
        process.start();

        WmWorkItem draft = waitForWorkItem(factory, DRAFTER, docuuid);
        for (Iterator iter = factory.getWorkItems(DRAFTER, "CAL_ACCEPTED").iterator(); iter.hasNext();) {
            System.out.println("Work item of the drafter: " + iter.next());
        }
        // send the draft to the leader for approval, with an opinion
        draft.takeNote("请领导审批。", null, "fieldId");
        draft.getActivityInstance().setDynamicTransition("DispatchManage_Tra1");
        draft.getProcessInstance().setDynamicAssignment("Approve", new WmParticipant(LEADER, WmParticipant.HUMAN));
        draft.complete();

        WmWorkItem approve = waitForWorkItem(factory, LEADER, docuuid);
        System.out.println(approve.getPartyName() + " now has: " + approve);
        System.out.println("Notes so far:\n" + approve.getHistoryNotesText("P2P", "fieldId"));
        dispatcher.deregister();
    }

    /** The party's accepted work item on the document, once the engine's job has created it. */
    private static WmWorkItem waitForWorkItem(WmFactory factory, String partyId, String docuuid) throws Exception {
        WorkItemCondition condition = new WorkItemCondition();
        condition.setPartyId(partyId);
        condition.setAppDataUuid(docuuid);
        condition.setCurrentStates(UtilMisc.toList("CAL_ACCEPTED"));
        for (int i = 0; i < 100; i++) {
            List items = factory.getWorkItems(condition);
            if (!items.isEmpty()) return (WmWorkItem) items.get(0);
            Thread.sleep(100);
        }
        throw new IllegalStateException("No work item of " + partyId);
    }
}
