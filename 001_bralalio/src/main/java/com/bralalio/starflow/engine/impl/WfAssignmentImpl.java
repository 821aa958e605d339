/*
 * Keeps the state of one party's assignment to one workflow activity in a party-assignment row,
 * found by the activity's runtime ID and the resource's ID. The object itself holds only the
 * activity and resource references, plus an optional original resource. Construction looks that
 * row up, inserts it only when `create` is true, then notifies. Each state method reads the stored
 * state, rejects a repeat, and writes the new state through `changeState`, which updates the row
 * and sends a notification. `accept` and both `complete` methods also move sibling live
 * assignments to other states, and `complete` then finishes the activity. Notes are read and
 * removed per work effort, party and field.
 */
package com.bralalio.starflow.engine.impl;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.transaction.TransactionException;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilDateTime;
import com.bralalio.resourceone.service.util.UtilMisc;
import com.bralalio.starflow.engine.MessengerUtil;
import com.bralalio.starflow.engine.NoteUtil;
import com.bralalio.starflow.engine.WeState;
import com.bralalio.starflow.engine.WfActivity;
import com.bralalio.starflow.engine.WfAssignment;
import com.bralalio.starflow.engine.WfFactory;
import com.bralalio.starflow.engine.WfResource;
import com.bralalio.starflow.engine.exception.AlreadyAccepted;
import com.bralalio.starflow.engine.exception.AlreadyCompleted;
import com.bralalio.starflow.engine.exception.AlreadyDeclined;
import com.bralalio.starflow.engine.exception.AlreadyDelegated;
import com.bralalio.starflow.engine.exception.AlreadyDeleted;
import com.bralalio.starflow.engine.exception.AlreadyWaiting;
import com.bralalio.starflow.engine.exception.AlreadyWithdrawn;
import com.bralalio.starflow.engine.exception.CannotComplete;
import com.bralalio.starflow.engine.exception.InvalidResource;
import com.bralalio.starflow.engine.exception.WfException;
import com.bralalio.starflow.engine.impl.db.dao.WeNoteDAO;
import com.bralalio.starflow.engine.impl.db.dao.WeNoteDataDAO;
import com.bralalio.starflow.engine.impl.db.dao.WePartyAssignmentDAO;
import com.bralalio.starflow.engine.impl.db.model.WeNoteDataVO;
import com.bralalio.starflow.engine.impl.db.model.WeNoteNoteDataVO;
import com.bralalio.starflow.engine.impl.db.model.WeNoteVO;
import com.bralalio.starflow.engine.impl.db.model.WePartyAssignmentVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityVO;
import com.bralalio.starflow.engine.impl.db.model.WfProcessVO;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WfAssignmentImpl implements WfAssignment {
    private static final String module =
            WfAssignmentImpl.class.getName();
    /**
     * Last fallback of `getTimeLimit`, used when neither the context, the activity definition nor
     * the process definition gives a limit.
     */
    private static final Double defaultTimeLimit = new Double(15);

    protected WfActivity activity;
    protected WfResource resource;
    /**
     * Null unless the four-argument constructor got one; `delegate` passes the current assignee
     * here so the new row records a delegant.
     */
    protected WfResource originalResource;

    /**
     * Passes no original resource, so a row created this way gets no delegant ID or name.
     */
    public WfAssignmentImpl(WfActivity activity, WfResource resource, boolean create) throws WfException {
        this(activity, resource, null, create);
    }

    public WfAssignmentImpl(WfActivity activity, WfResource resource, WfResource originalResource, boolean create) throws WfException {
        this.activity = activity;
        this.resource = resource;
        this.originalResource = originalResource;
        WfActivityVO activityVO = (WfActivityVO) activity.getDefinitionObject();
        // The initial state comes from `WeState` for the package and process ID and version of the
        // activity definition. That state is used only if `init` inserts a new row.
        init(create, WeState.getInitState(activityVO.getPackageId(), activityVO.getPackageVersion(), activityVO.getProcessId(), activityVO.getProcessVersion()));
        // This runs whenever `create` is true, even when `init` found an existing row and returned
        // without inserting.
        if (create) {
            MessengerUtil.assignmentNotify(this, activity.getContext());
        }
    }

    /**
     * Checks the IDs, then returns early if a row for this work effort and party already exists,
     * so a second construction never inserts a duplicate. It also returns early when `create` is
     * false. Otherwise it builds the row and inserts it in its own transaction.
     */
    private void init(boolean create, String state) throws WfException {
        // info from activity
        String workEffortId = activity.getRuntimeId();
        // info from resource
        String partyId = resource.getResourceId();
        String partyName = resource.getResourceName();
        String roleTypeId = resource.getResourceType();
        // A work effort ID is required. At least one of party ID and role type must be set, so a
        // role-only resource passes this check.
        if (workEffortId == null) throw new WfException("WorkEffort could not be found for assignment");
        if (partyId == null && roleTypeId == null) throw new WfException("Both party and role type IDs cannot be null");
        try {
            // A non-null result means this activity and party pair already has an assignment.
            if (getRuntimeObject() != null) {
                Debug.debug("[WfAssignment.createAssignment] : found existing assignment.", module);
                return;
            }
        } catch (WfException e) {
            Debug.debug("[WfAssignment.createAssignment] : no existing assignment.", module);
            throw new WfException("Failed to get WfAssignment VO.", e);
        }

        if (!create) {
            Debug.debug("[WfAssignment.createAssignment] : Need NOT create a new party assignment.", module);
            return;
        }

        // The same timestamp becomes both the from date and the last state update of the new row.
        Timestamp now = UtilDateTime.nowTimestamp();
        Map context = activity.getContext();
        WfActivityVO activityVO = (WfActivityVO) activity.getDefinitionObject();
        WePartyAssignmentDAO partyAssignmentDAO = new WePartyAssignmentDAO();
        partyAssignmentDAO.setWorkEffortId(workEffortId);
        partyAssignmentDAO.setWorkflowPackageId(activityVO.getPackageId());
        partyAssignmentDAO.setWorkflowPackageVersion(activityVO.getPackageVersion());
        partyAssignmentDAO.setWorkflowProcessId(activityVO.getProcessId());
        partyAssignmentDAO.setWorkflowProcessVersion(activityVO.getProcessVersion());
        partyAssignmentDAO.setWorkflowActivityId(activityVO.getActivityId());
        partyAssignmentDAO.setPartyId(partyId);
        partyAssignmentDAO.setPartyName(partyName);
        partyAssignmentDAO.setRoleTypeId(roleTypeId);
        partyAssignmentDAO.setFromDate(now);
        partyAssignmentDAO.setCurrentState(state);
        partyAssignmentDAO.setLastStateUpdate(now);
        partyAssignmentDAO.setComments(activity.getName());
        // See `getTimeLimit` for the order in which the limit is chosen.
        partyAssignmentDAO.setTimeLimit(getTimeLimit());
        // These context entries are cast to String, so a value of another type throws
        // `ClassCastException` here.
        partyAssignmentDAO.setCustomizedType((String) context.get("__nextAssignmentCustomizedType"));
        partyAssignmentDAO.setAppDataUuid((String) context.get("__appDataUuid"));
        // Only assignments created through delegate or for a standing delegatee carry an original
        // resource; its ID and name are kept as the delegant.
        if (originalResource != null) {
            partyAssignmentDAO.setDelegantId(originalResource.getResourceId());
            partyAssignmentDAO.setDelegantName(originalResource.getResourceName());
        }

        Connection conn = null;
        boolean transBegin = false;
        try {
            transBegin = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            partyAssignmentDAO.setConnection(conn);
            partyAssignmentDAO.create();
            TransactionUtil.commit(transBegin);
            Debug.debug("[WfAssignment.createAssignment] : created new party assignment.", module);
        } catch (DAOException e) {
            TransactionUtil.rollback(transBegin);
            throw new WfException(e.getMessage(), e);
        } catch (TransactionException e) {
            TransactionUtil.rollback(transBegin);
            throw new WfException(e.getMessage(), e);
        } finally {
            // Runs on success and on failure; `conn` is still null if `begin` threw before the
            // connection was taken.
            TransactionUtil.closeConnection(conn);
        }
    }

    /**
     * Takes the first non-null value in this order: the context value `__nextAssignmentTimeLimit`,
     * the activity definition's limit, then the parent process definition's limit. For example,
     * with no context value, a null activity limit and a process limit of 30, it returns 30. A
     * `WfException` while reading any of these is logged and the default of 15 is returned.
     */
    private Double getTimeLimit() {
        try {
            Double timeLimit = (Double) activity.getContextValue("__nextAssignmentTimeLimit");
            if (timeLimit != null) {
                return timeLimit;
            }

            WfActivityVO activityVO = (WfActivityVO) activity.getDefinitionObject();
            if (activityVO.getTimeLimit() != null) {
                return activityVO.getTimeLimit();
            }

            WfProcessVO processVO = (WfProcessVO) activity.getParent().getDefinitionObject();
            if (processVO.getTimeLimit() != null) {
                return processVO.getTimeLimit();
            }
        } catch (WfException e) {
            Debug.warn(e, "Failed to get time limit.", module);
        }
        return defaultTimeLimit;
    }

    public void accept() throws WfException, AlreadyAccepted {
        // Locks on the class object, not this instance, so accept and both complete methods of
        // every assignment in this JVM run one at a time.
        synchronized (WfAssignmentImpl.class){
            // The state is read from the database, so a second `accept` throws instead of
            // rewriting the row.
            if ("CAL_ACCEPTED".equals(getState())) throw new AlreadyAccepted();

            WfActivityVO activityVO = (WfActivityVO) activity.getDefinitionObject();
            // The flag defaults to false when it is absent. With the default, if A, B and C are
            // live and A accepts, B and C become `CAL_DELEGATED` and A becomes `CAL_ACCEPTED`.
            boolean acceptAllAssignments = UtilMisc.toBoolean(activityVO.getAcceptAllAssignments(), false);
            if (!acceptAllAssignments) {
                Iterator iter = activity.getLiveAssignmentsIterator();
                while (iter.hasNext()) {
                    WfAssignment assignment = (WfAssignment) iter.next();
                    // `equals` compares activity and resource, so this assignment's own entry is
                    // skipped even when the iterator returns a different instance.
                    if (!assignment.equals(this)) {
                        assignment.changeState("CAL_DELEGATED");
                    }
                }
            }
            changeState("CAL_ACCEPTED");
        }
    }

    /**
     * Siblings are marked `CAL_OVERDUE` unless `completeAllAssignments` is set, and waiting
     * assignments may then be closed. The class lock is released before the activity is completed,
     * so `activity.complete` runs outside it.
     */
    public void complete() throws WfException, AlreadyCompleted {
        synchronized (WfAssignmentImpl.class){
            if ("CAL_COMPLETED".equals(getState())) throw new AlreadyCompleted();

            WfActivityVO activityVO = (WfActivityVO) activity.getDefinitionObject();
            // As with `acceptAllAssignments`, a missing flag counts as false.
            boolean completeAllAssignments = UtilMisc.toBoolean(activityVO.getCompleteAllAssignments(), false);
            if (!completeAllAssignments) {
                Iterator iter = activity.getLiveAssignmentsIterator();
                while (iter.hasNext()) {
                    WfAssignment assignment = (WfAssignment) iter.next();
                    if (!assignment.equals(this)) {
                        assignment.changeState("CAL_OVERDUE");
                    }
                }
            }
            changeState("CAL_COMPLETED");
            // This runs after this assignment is already stored as completed, so its new state is
            // what the scan sees if the live iterator still returns it.
            completeWaitingAssignment();
        }
        try {
            // Recorded before completing the activity, so the finishing assignee's resource ID is
            // already in the context when `activity.complete` runs.
            activity.setContextValue("__previousParticipantId", getAssignee().getResourceId());
            activity.complete();
        } catch (CannotComplete e) {
            // the activity is left open; only logged
            Debug.warn("Cannot complete activity : " + activity, module);
        }
    }

    /**
     * Same steps as `complete()`, except that `actStartType` is passed to `activity.complete`;
     * this class does not interpret it.
     */
    public void complete(int actStartType) throws WfException, AlreadyCompleted {
        synchronized (WfAssignmentImpl.class) {
            if ("CAL_COMPLETED".equals(getState())) throw new AlreadyCompleted();
            WfActivityVO activityVO = (WfActivityVO) activity.getDefinitionObject();
            boolean completeAllAssignments = UtilMisc.toBoolean(activityVO.getCompleteAllAssignments(), false);
            if (!completeAllAssignments) {
                Iterator iter = activity.getLiveAssignmentsIterator();
                while (iter.hasNext()) {
                    WfAssignment assignment = (WfAssignment) iter.next();
                    if (!assignment.equals(this)) {
                        assignment.changeState("CAL_OVERDUE");
                    }
                }
            }
            changeState("CAL_COMPLETED");
            completeWaitingAssignment();
        }
        try {
            activity.setContextValue("__previousParticipantId", getAssignee().getResourceId());
            activity.complete(actStartType);
        } catch (CannotComplete e) {
            // the activity is left open; only logged
            Debug.warn("Cannot complete activity : " + activity, module);
        }
    }

    /**
     * Scans twice. The first pass classifies the live assignments; the second closes the waiting
     * ones, but only if no live assignment is in any other state. For example, states [WAITING,
     * WAITING] become [COMPLETED, COMPLETED], while [WAITING, ACCEPTED] change nothing. An empty
     * iterator leaves `foundWaiting` false, so nothing happens.
     */
    private void completeWaitingAssignment()
            throws WfException {
        boolean foundWaiting = false,
                foundOthers = false;

        Iterator iter = activity.getLiveAssignmentsIterator();
        while (iter.hasNext()) {
            WfAssignment assignment = (WfAssignment) iter.next();
            if ("CAL_WAITING".equals(assignment.getState())) {
                foundWaiting = true;
            } else {
                foundOthers = true;
            }
        }

        // only when every live assignment is waiting are they all completed
        if (foundWaiting && !foundOthers) {
            // A fresh iterator is needed because the first one is exhausted.
            Iterator iter2 = activity.getLiveAssignmentsIterator();
            while (iter2.hasNext()) {
                WfAssignment assignment = (WfAssignment) iter2.next();
                if ("CAL_WAITING".equals(assignment.getState())) {
                    assignment.changeState("CAL_COMPLETED");
                }
            }
        }
    }

    /**
     * Only a repeat of `CAL_DELEGATED` is rejected; an accepted or waiting assignment can still be
     * delegated. The new assignment gets the current assignee as its original resource, so its row
     * carries the delegant.
     */
    public void delegate(WfResource delegatee) throws WfException, AlreadyDelegated {
        if ("CAL_DELEGATED".equals(getState())) throw new AlreadyDelegated();

        try {
            // `changeState` commits on its own, so if creating the delegatee's assignment then
            // fails, this row stays delegated.
            changeState("CAL_DELEGATED");
            WfFactory.createWfAssignment(getActivity(), delegatee, getAssignee());
        } catch (WfException e) {
            throw new WfException(e.getMessage(), e);
        }
    }

    /**
     * Closes this assignment as completed and opens a new one for the reassignee with no delegant,
     * unlike `delegate`. A null reassignee is rejected before anything is written.
     */
    public void reassign(WfResource reassignee) throws WfException, InvalidResource, AlreadyCompleted {
        if ("CAL_COMPLETED".equals(getState())) throw new AlreadyCompleted();
        if (reassignee == null) throw new InvalidResource();

        boolean transBegin = false;
        try {
            // Both the state change and the creation run between this `begin` and `commit`, and a
            // `WfException` from either is rolled back with this flag.
            transBegin = TransactionUtil.begin();
            changeState("CAL_COMPLETED");
            WfFactory.createWfAssignment(getActivity(), reassignee);
            TransactionUtil.commit(transBegin);
        } catch (TransactionException e) {
            TransactionUtil.rollback(transBegin);
            throw new WfException(e.getMessage(), e);
        } catch (WfException e) {
            TransactionUtil.rollback(transBegin);
            throw new WfException(e.getMessage(), e);
        }
    }

    /**
     * Like `decline`, `delete` and `withdraw`, this only rejects a repeat of the same state. Any
     * other current state, `CAL_COMPLETED` included, is overwritten.
     */
    public void waiting() throws WfException, AlreadyWaiting {
        if ("CAL_WAITING".equals(getState())) throw new AlreadyWaiting();
        changeState("CAL_WAITING");
    }

    public void decline() throws WfException, AlreadyDeclined {
        if ("CAL_DECLINED".equals(getState())) throw new AlreadyDeclined();
        changeState("CAL_DECLINED");
    }

    /**
     * Only the state changes to `CAL_DELETED` and the row stays; `remove` is what deletes it.
     */
    public void delete() throws WfException, AlreadyDeleted {
        if ("CAL_DELETED".equals(getState())) throw new AlreadyDeleted();
        changeState("CAL_DELETED");
    }

    public void withdraw() throws WfException, AlreadyWithdrawn {
        if ("CAL_WITHDRAWN".equals(getState())) throw new AlreadyWithdrawn();
        changeState("CAL_WITHDRAWN");
    }

    /**
     * Deletes the row found by work effort and party ID. Unlike `changeState`, it sends no
     * notification.
     */
    public void remove() throws WfException {
        Connection conn = null;
        boolean transBegin = false;
        try {
            WePartyAssignmentDAO partyAssignmentDAO = new WePartyAssignmentDAO();
            partyAssignmentDAO.setWorkEffortId(activity.getRuntimeId());
            partyAssignmentDAO.setPartyId(resource.getResourceId());

            transBegin = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            partyAssignmentDAO.setConnection(conn);
            partyAssignmentDAO.delete();
            TransactionUtil.commit(transBegin);
        } catch (DAOException e) {
            TransactionUtil.rollback(transBegin);
            throw new WfException(e.getMessage(), e);
        } catch (TransactionException e) {
            TransactionUtil.rollback(transBegin);
            throw new WfException(e.getMessage(), e);
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }

    /**
     * Writes any state given, with no check of the transition. The row is found by work effort and
     * party ID. The same timestamp is used as the last state update and, for closing states, as
     * the thru date.
     */
    public void changeState(String newState) throws WfException {
        Connection conn = null;
        boolean transBegin = false;
        try {
            WePartyAssignmentDAO partyAssignmentDAO = new WePartyAssignmentDAO();
            partyAssignmentDAO.setWorkEffortId(activity.getRuntimeId());
            partyAssignmentDAO.setPartyId(resource.getResourceId());
            partyAssignmentDAO.setCurrentState(newState);
            partyAssignmentDAO.setLastStateUpdate(UtilDateTime.nowTimestamp());
            // The thru date is set only for states that `WeState.isValidCompleteAllState` accepts;
            // for other states this update does not set it.
            if (WeState.isValidCompleteAllState(newState)) {
                partyAssignmentDAO.setThruDate(partyAssignmentDAO.getLastStateUpdate());
            }

            transBegin = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            partyAssignmentDAO.setConnection(conn);
            partyAssignmentDAO.update(true);
            TransactionUtil.commit(transBegin);
        } catch (DAOException e) {
            TransactionUtil.rollback(transBegin);
            throw new WfException(e.getMessage(), e);
        } catch (TransactionException e) {
            TransactionUtil.rollback(transBegin);
            throw new WfException(e.getMessage(), e);
        } finally {
            TransactionUtil.closeConnection(conn);
        }

        // Reached only after a successful commit, because both catch blocks rethrow.
        MessengerUtil.assignmentNotify(this, activity.getContext());
    }

    /**
     * Reads the database on every call. If the lookup yields null, the dereference throws
     * `NullPointerException`.
     */
    public String getState() throws WfException {
        WePartyAssignmentVO assignmentVO = (WePartyAssignmentVO) getRuntimeObject();
        return assignmentVO.getCurrentState();
    }

    public WfActivity getActivity() throws WfException {
        return activity;
    }

    public WfResource getAssignee() throws WfException {
        return resource;
    }

    public void setResult(Map result) throws WfException {
        activity.setResult(result);
    }

    /**
     * Opens a short transaction for a single lookup by work effort and party ID. It returns
     * whatever `findByPrimaryKey` gives, so callers must handle a null result.
     */
    private WePartyAssignmentVO getRuntimeObject() throws WfException {
        WePartyAssignmentVO partyAssignmentVO = null;
        Connection conn = null;
        boolean transBegin = false;
        try {
            WePartyAssignmentDAO partyAssignmentDAO = new WePartyAssignmentDAO();
            partyAssignmentDAO.setWorkEffortId(activity.getRuntimeId());
            partyAssignmentDAO.setPartyId(resource.getResourceId());

            transBegin = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(partyAssignmentDAO);

            partyAssignmentVO = (WePartyAssignmentVO) fact.findByPrimaryKey(new WePartyAssignmentVO());
            TransactionUtil.commit(transBegin);
        } catch (DAOException e) {
            TransactionUtil.rollback(transBegin);
            throw new WfException(e.getMessage(), e);
        } catch (TransactionException e) {
            TransactionUtil.rollback(transBegin);
            throw new WfException(e.getMessage(), e);
        } finally {
            TransactionUtil.closeConnection(conn);
        }
        return partyAssignmentVO;
    }

    public void takeNote(String note, Timestamp noteDate, String fieldId, String partyName) throws WfException {
        String workEffortId = activity.getRuntimeId();
        WfActivityVO activityVO = (WfActivityVO) activity.getDefinitionObject();
        // A null `partyName` falls back to the resource's name. The activity definition's ID and
        // object name are stored with the note.
        NoteUtil.takeNote(note, noteDate, workEffortId, fieldId, resource.getResourceId(), partyName == null ? resource.getResourceName() : partyName, activityVO.getActivityId(), activityVO.getObjectName());
    }

    public void takeNote(String note, Timestamp noteDate, String fieldId) throws WfException {
        // Passes null so the note takes the resource's own name.
        takeNote(note, noteDate, fieldId, null);
    }

    public void removeNote(String fieldId) throws WfException {
        String workEffortId = activity.getRuntimeId();
        WeNoteDAO noteDAO = new WeNoteDAO();
        noteDAO.setWorkEffortId(workEffortId);
        noteDAO.setPartyId(resource.getResourceId());
        // With a null `fieldId`, no field criterion is set, so the batch delete is filtered only
        // by work effort and party.
        if (fieldId != null) {
            noteDAO.setFieldId(fieldId);
        }

        Connection conn = null;
        boolean transBegin = false;
        try {
            transBegin = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(noteDAO);
            fact.batchDelete();
            TransactionUtil.commit(transBegin);
        } catch (DAOException e) {
            TransactionUtil.rollback(transBegin);
            throw new WfException("Failed to get note data.", e);
        } catch (TransactionException e) {
            TransactionUtil.rollback(transBegin);
            throw new WfException("Failed to get note data.", e);
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }

    /**
     * Uses only the first note that matches work effort, party and field, then loads its data by
     * note ID on the same connection. It returns null when there is no note or no data; an empty
     * or null list counts as no note.
     */
    public WeNoteNoteDataVO getNote(String fieldId) throws WfException {
        String workEffortId = activity.getRuntimeId();
        WeNoteDAO noteDAO = new WeNoteDAO();
        noteDAO.setWorkEffortId(workEffortId);
        noteDAO.setPartyId(resource.getResourceId());
        noteDAO.setFieldId(fieldId);

        WeNoteNoteDataVO noteNoteDataVO = null;
        Connection conn = null;
        boolean transBegin = false;
        try {
            transBegin = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(noteDAO);

            List noteVOs = fact.find(new WeNoteVO());
            WeNoteVO noteVO = null;
            if (noteVOs != null && !noteVOs.isEmpty()) {
                noteVO = (WeNoteVO) noteVOs.iterator().next();
            }
            WeNoteDataVO noteDataVO = null;
            if (noteVO != null) {
                WeNoteDataDAO noteDataDAO = new WeNoteDataDAO();
                noteDataDAO.setNoteId(noteVO.getNoteId());
                fact.setDAO(noteDataDAO);
                noteDataVO = (WeNoteDataVO) fact.findByPrimaryKey(new WeNoteDataVO());
            }
            if (noteVO != null && noteDataVO != null) {
                noteNoteDataVO = new WeNoteNoteDataVO(noteVO, noteDataVO);
            }
            TransactionUtil.commit(transBegin);
        } catch (DAOException e) {
            TransactionUtil.rollback(transBegin);
            throw new WfException("Failed to get note data.", e);
        } catch (TransactionException e) {
            TransactionUtil.rollback(transBegin);
            throw new WfException("Failed to get note data.", e);
        } finally {
            TransactionUtil.closeConnection(conn);
        }
        return noteNoteDataVO;
    }

    /**
     * Two assignments are equal when both their activities and their resources are equal. Any
     * exception from those comparisons counts as not equal.
     */
    public boolean equals(Object o) {
        if (o == null || !(o instanceof WfAssignmentImpl)) return false;
        WfAssignmentImpl other = (WfAssignmentImpl) o;
        try {
            return activity.equals(other.activity) &&
                    resource.equals(other.resource);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Puts the activity and the resource on separate tab-indented lines after the header.
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append("[WfAssignmentImpl:\n\t").append(activity.toString()).append("\n\t").append(resource);
        return buff.toString();

    }
}
