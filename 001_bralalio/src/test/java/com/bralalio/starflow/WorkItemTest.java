/*
 * Drives the sample DispatchManage process through the sdk on WorkflowFixture's in-memory
 * database. It covers starting with context and application data, querying instances by condition,
 * completing items along chosen transitions, delegation, reassignment, decline, callback,
 * withdraw, abort, terminate and notes. Each test starts its own instance under its own
 * application data uuid. Items are found through the fixture's item, which polls because jobs on
 * other threads activate the activities. state re-reads an item through the factory to get its
 * stored state.
 */
package com.bralalio.starflow;

import com.bralalio.resourceone.service.util.UtilMisc;
import com.bralalio.starflow.engine.WfContextKeys;
import com.bralalio.starflow.sdk.WmDelegateManager;
import com.bralalio.starflow.sdk.WmNote;
import com.bralalio.starflow.sdk.WmParticipant;
import com.bralalio.starflow.sdk.WmProcessInstance;
import com.bralalio.starflow.sdk.WmWorkItem;
import com.bralalio.starflow.sdk.condition.ProcessInstanceCondition;
import com.bralalio.starflow.sdk.extension.AppData;
import com.bralalio.starflow.sdk.filter.DeadWorkItemFilter;
import com.bralalio.starflow.sdk.filter.LiveWorkItemFilter;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;

/** Starting and finding processes, working on their items, notes. */
public class WorkItemTest extends WorkflowFixture {

    /** A process started with data, application data and a dynamic transition, found by condition. */
    public void testStartWithDataAndQuery() throws Exception {
        // One second back, so the start-date window used below still contains a start within the
        // same second.
        Timestamp before = new Timestamp(System.currentTimeMillis() - 1000);
        AppData data = new AppData();
        data.setAppDataUuid("query-1");
        data.setStringEx1("公文甲");
        // a long third value keeps its first 512 characters
        data.setStringEx3(new String(new char[600]).replace('\0', 'x'));
        WmProcessInstance created = factory.createProcessInstance("DispatchManage", "查询", DRAFTER, UtilMisc.toMap("doctitle", "甲"));
        created.setAppData(data);
        // P2P is assigned to the drafter and its outgoing transition set to Dispatch_Tra13 before
        // start, so completing P2P leads the drafter to Forward.
        created.setDynamicAssignment("P2P", new WmParticipant(DRAFTER, WmParticipant.HUMAN));
        created.setDynamicTransition("P2P", "Dispatch_Tra13");
        created.start();
        ProcessInstanceCondition condition = new ProcessInstanceCondition();
        AppData query = new AppData();
        query.setStringEx1("公文甲");
        condition.setAppData(query);
        // Found only by the value in the first string field of the application data.
        WmProcessInstance process = (WmProcessInstance) factory.getProcessInstances(condition).get(0);
        assertEquals("甲", process.getContext("doctitle"));
        assertEquals("公文甲", process.getAppData().getStringEx1());
        // The 600-character value set above comes back cut to 512.
        assertEquals(512, process.getAppData().getStringEx3().length());
        assertTrue(factory.getProcessInstances("DispatchManage").contains(process));
        item(process, DRAFTER, "P2P").complete();
        item(process, DRAFTER, "Forward");

        condition = new ProcessInstanceCondition();
        condition.setCurrentStates(ProcessInstanceCondition.LIVE_STATES);
        // A window that ends at before excludes an instance started after it.
        condition.setActualStartDate(new Timestamp(before.getTime() - 60000), before);
        assertFalse(factory.getProcessInstances(condition).contains(process));
        condition.setActualStartDate(before, new Timestamp(System.currentTimeMillis() + 1000));
        // Owner and performer are both the drafter, who holds the Forward item, so the instance
        // matches.
        condition.setProcessOwnerUuids(DRAFTER);
        condition.setProcessPerformerUuid(DRAFTER);
        assertTrue(factory.getProcessInstances(condition).contains(process));
        // The leader has no item in this process, so the performer filter excludes it.
        condition.setProcessPerformerUuid(LEADER);
        assertFalse(factory.getProcessInstances(condition).contains(process));
        // After terminate the instance appears among the dead states.
        process.terminate(false);
        condition = new ProcessInstanceCondition();
        condition.setCurrentStates(ProcessInstanceCondition.DEAD_STATES);
        assertTrue(factory.getProcessInstances(condition).contains(process));
    }

    /** Work items: complete with a chosen transition and assignee, a next type and limit, or to a chosen activity; live and dead lists. */
    public void testComplete() throws Exception {
        WmProcessInstance process = start("items-1", new HashMap());
        WmWorkItem draft = item(process, DRAFTER, "P2P");
        LiveWorkItemFilter live = new LiveWorkItemFilter();
        assertTrue(factory.getWorkItemsUniversal(DRAFTER, live, null).contains(draft));
        // DispatchManage_Tra1 leads from P2P to Approve, as toApprove also relies on.
        draft.getActivityInstance().setDynamicTransition("DispatchManage_Tra1");
        // The Approve assignment is made on the process before P2P completes, so the new item goes
        // to the second drafter.
        process.setDynamicAssignment("Approve", new WmParticipant(DRAFTER2, WmParticipant.HUMAN));
        // The string becomes the next item's type and the number its time limit; both are checked
        // on the Approve item below.
        draft.complete("urgent", new Double(3));
        WmWorkItem approve = item(process, DRAFTER2, "Approve");
        assertEquals(new Double(3), approve.getTimeLimit());
        assertTrue(factory.getWorkItems(DRAFTER2, "CAL_ACCEPTED", "urgent").contains(approve));
        assertFalse(factory.getWorkItemsUniversal(DRAFTER, live, null).contains(draft));
        // The completed draft leaves the live list and shows up under the dead filter for today.
        assertTrue(factory.getWorkItemsUniversal(DRAFTER, new DeadWorkItemFilter(DeadWorkItemFilter.TODAY), null).contains(draft));

        // DYNAMIC_ACTIVITIES names Sign, and completing with START_ACTIVITY_TYPE_RANDOM starts
        // that activity instead of following a transition, so the signer gets Sign.
        process.setContext(WfContextKeys.DYNAMIC_ACTIVITIES, "Sign");
        approve.complete(WmWorkItem.START_ACTIVITY_TYPE_RANDOM);
        item(process, SIGNER, "Sign");
    }

    /** Work items: delegate one item, reassign, decline, reactivate and delete. */
    public void testDelegateReassignDeclineDelete() throws Exception {
        WmWorkItem item = item(start("items-2", new HashMap()), DRAFTER, "P2P");
        WmProcessInstance process = item.getProcessInstance();
        // The original item becomes CAL_DELEGATED, and the second drafter gets a new item that
        // records the drafter as delegant.
        item.delegate(DRAFTER2, null);
        WmWorkItem delegated = item(process, DRAFTER2, "P2P");
        assertEquals(DRAFTER, delegated.getDelegantId());
        assertEquals("CAL_DELEGATED", state(item));
        // Reassigning completes the delegated item and gives the new party a fresh accepted item
        // on P2P.
        delegated.reassign(ZHANGSAN, null);
        WmWorkItem reassigned = item(process, ZHANGSAN, "P2P");
        assertEquals("CAL_COMPLETED", state(delegated));
        reassigned.decline();
        assertEquals("CAL_DECLINED", state(reassigned));
        // Reactivating a declined item brings it back to CAL_ACCEPTED.
        reassigned.reactivate();
        assertEquals("CAL_ACCEPTED", state(reassigned));
        reassigned.delete();
        assertEquals("CAL_DELETED", state(reassigned));
    }

    /** A standing delegation of the leader sends his new Approve item to the delegatee, with the leader as delegant. */
    public void testStandingDelegation() throws Exception {
        WmDelegateManager delegations = factory.getDelegateManager();
        long now = System.currentTimeMillis();
        // The window runs from one second ago to ten minutes ahead (600000 ms), so the delegation
        // is valid throughout the test.
        delegations.setDelegatees(LEADER, UtilMisc.toList(DRAFTER2), new Timestamp(now - 1000), new Timestamp(now + 600000));
        try {
            WmProcessInstance process = start("items-4", new HashMap());
            toApprove(process);
            WmWorkItem approve = item(process, DRAFTER2, "Approve");
            assertEquals(LEADER, approve.getDelegantId());
            // The leader gets no item for that work effort; only the delegatee does.
            assertNull(factory.getWorkItem(approve.getWorkEffortId(), LEADER));
        } finally {
            // Removed in finally so later tests see the leader's own items again.
            delegations.removeDelegatees(true, LEADER);
        }
    }

    /** Work items: the next step is called back while nobody has noted on it; withdrawing returns to the previous performer. */
    public void testCallbackAndWithdraw() throws Exception {
        WmProcessInstance process = start("items-3", new HashMap());
        WmWorkItem draft = toApprove(process);
        WmWorkItem approve = item(process, LEADER, "Approve");
        // Re-read after completion so the item reflects its stored state before the callback.
        draft = factory.getWorkItem(draft.getWorkEffortId(), DRAFTER);
        // The cast selects the List overload of callback, passing no list.
        draft.callback((List) null);
        assertEquals("CAL_WITHDRAWN", state(approve));

        draft = toApprove(process);
        approve = item(process, LEADER, "Approve");
        // Once the next performer has taken a note, the earlier item can no longer call the step
        // back.
        approve.takeNote("阅", null, "fieldId");
        assertFalse(factory.getWorkItem(draft.getWorkEffortId(), DRAFTER).canCallback());
        // Withdrawing Approve ends it as CAL_WITHDRAWN and gives the drafter a new P2P item.
        approve.withdraw(true);
        assertEquals("CAL_WITHDRAWN", state(approve));
        item(process, DRAFTER, "P2P");
    }

    /** Process control: the shared context, abort with the live activities, delete. */
    public void testProcessControl() throws Exception {
        WmProcessInstance process = start("control-1", new HashMap());
        WmWorkItem draft = item(process, DRAFTER, "P2P");
        // A value set on the process context is read back through the work item.
        process.setContext("docvo", "v1");
        assertEquals("v1", draft.getContext("docvo"));
        // abort sets both the process and its live P2P activity to WF_ABORTED.
        process.abort(false);
        assertEquals("WF_ABORTED", factory.getProcessInstance(process.getWorkEffortId()).getCurrentState());
        assertEquals("WF_ABORTED", factory.getActivityInstance(draft.getWorkEffortId()).getCurrentState());
        // After delete, neither the process nor its work item can be found.
        process.delete();
        assertNull(factory.getProcessInstance(process.getWorkEffortId()));
        assertNull(factory.getWorkItem(draft.getWorkEffortId(), DRAFTER));
    }

    /** Abort and terminate end the live work items of the activities they stop. */
    public void testAbortAndTerminateEndWorkItems() throws Exception {
        WmWorkItem draft = item(start("control-2", new HashMap()), DRAFTER, "P2P");
        draft.getProcessInstance().abort(false);
        assertEquals("CAL_ABORTED", state(draft));
        draft = item(start("control-3", new HashMap()), DRAFTER, "P2P");
        draft.getProcessInstance().terminate(false);
        assertEquals("CAL_TERMINATED", state(draft));
        // A terminated item no longer appears in the drafter's live list.
        assertFalse(factory.getWorkItemsUniversal(DRAFTER, new LiveWorkItemFilter(), null).contains(draft));
    }

    /** Notes on a work item and on the process, and their friendly text. */
    public void testNotes() throws Exception {
        WmProcessInstance process = start("notes-1", new HashMap());
        WmWorkItem draft = item(process, DRAFTER, "P2P");
        // The note is stored under the field id fieldId and read back by that same id.
        draft.takeNote("请审批", null, "fieldId");
        WmNote note = draft.getNote("fieldId");
        // The friendly text starts with the note text, two spaces, and then the noter's name.
        assertTrue(note.toFriendlyString().startsWith("请审批  测试用户一 "));
        // With a single note, the notes text is exactly one friendly string followed by a newline.
        assertEquals(note.toFriendlyString() + "\n", draft.getNotesText());
        assertEquals("请审批", ((WmNote) process.getNotes("P2P", "fieldId").get(0)).getNoteInfo());
        Timestamp noted = Timestamp.valueOf("2026-01-02 03:04:05");
        // A note under __OwnerNote with an explicit time and noter is what getProcessOwnerNote
        // returns, with that exact time.
        process.takeNote("加急", noted, "__OwnerNote", DRAFTER);
        assertEquals("加急", process.getProcessOwnerNote().getNoteInfo());
        assertEquals(noted, process.getProcessOwnerNote().getNoteDateTime());
        draft.removeNote("fieldId");
        assertNull(draft.getNote("fieldId"));
    }

    /** Sends the drafter's P2P item to the leader's Approve; the drafter's item. */
    private WmWorkItem toApprove(WmProcessInstance process) throws Exception {
        // Returns the drafter's P2P item after completing it toward Approve.
        WmWorkItem draft = item(process, DRAFTER, "P2P");
        draft.getActivityInstance().setDynamicTransition("DispatchManage_Tra1");
        draft.complete();
        return draft;
    }

    private String state(WmWorkItem item) throws Exception {
        // Reads the state afresh through the factory by work effort and party, rather than from
        // the object passed in.
        return factory.getWorkItem(item.getWorkEffortId(), item.getPartyId()).getCurrentState();
    }
}
