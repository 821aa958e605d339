/*
 * Keeps a workflow process or activity instance as a persisted work effort row and exposes its
 * name, priority, state, context data and service loader through that row. One constructor builds
 * a new instance from a definition record and inserts the row; the other reattaches to an existing
 * row by its id. No row data is cached: each getter reloads it through getRuntimeObject, and each
 * setter opens its own transaction, writes only the work effort id plus the changed columns, and
 * commits. The identity fields set at construction key both the definition lookup and the row, so
 * they must be set before any other call.
 */
package com.bralalio.starflow.engine.impl;

import bsh.EvalError;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.resourceone.service.DispatchContext;
import com.bralalio.resourceone.service.ServiceDispatcher;
import com.bralalio.resourceone.service.db.dao.RuntimeDataDAO;
import com.bralalio.resourceone.service.db.model.RuntimeDataVO;
import com.bralalio.resourceone.service.serialize.ObjectSerializer;
import com.bralalio.resourceone.service.serialize.SerializeException;
import com.bralalio.resourceone.service.transaction.TransactionException;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.BshUtil;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.ObjectType;
import com.bralalio.resourceone.service.util.UtilDateTime;
import com.bralalio.starflow.engine.WfExecutionObject;
import com.bralalio.starflow.engine.WfState;
import com.bralalio.starflow.engine.WfTransitionCondition;
import com.bralalio.starflow.engine.exception.AlreadySuspended;
import com.bralalio.starflow.engine.exception.CannotResume;
import com.bralalio.starflow.engine.exception.CannotStart;
import com.bralalio.starflow.engine.exception.CannotStop;
import com.bralalio.starflow.engine.exception.CannotSuspend;
import com.bralalio.starflow.engine.exception.EvaluationException;
import com.bralalio.starflow.engine.exception.HistoryNotAvailable;
import com.bralalio.starflow.engine.exception.InvalidData;
import com.bralalio.starflow.engine.exception.InvalidState;
import com.bralalio.starflow.engine.exception.NotRunning;
import com.bralalio.starflow.engine.exception.NotSuspended;
import com.bralalio.starflow.engine.exception.TransitionNotAllowed;
import com.bralalio.starflow.engine.exception.UpdateNotAllowed;
import com.bralalio.starflow.engine.exception.WfException;
import com.bralalio.starflow.engine.impl.db.dao.WeEffortDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActivityDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfProcessDAO;
import com.bralalio.starflow.engine.impl.db.model.WeEffortVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityVO;
import com.bralalio.starflow.engine.impl.db.model.WfProcessVO;
import com.bralalio.starflow.engine.impl.db.model.WfTransitionVO;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class WfExecutionObjectImpl implements WfExecutionObject {

    /**
     * Class name used as the logging category for every Debug call in this class.
     */
    private static final String module = WfExecutionObjectImpl.class.getName();

    /**
     * Package, process and activity ids and versions form the definition key that
     * getDefinitionObject looks up; activityId is null for a process instance.
     */
    protected String packageId = null;
    protected String packageVersion = null;
    protected String processId = null;
    protected String processVersion = null;
    protected String activityId = null;
    /**
     * Set only for activities created with an incoming transition, and copied into the row as the
     * in-transition id.
     */
    protected String transitionId = null;
    /**
     * Primary key of the persisted work effort row; every row read and write is keyed by it.
     */
    protected String workEffortId = null;
    /**
     * Either "WORK_FLOW" or "ACTIVITY"; equals uses it to pick which fields to compare.
     */
    protected String workEffortTypeId = null;
    protected List history = null;

    /**
     * Copies the definition key from a process or activity record before calling createRuntime,
     * because createRuntime reads the definition through these fields and stores them in the new
     * row. If vo is neither type, the fields and the type id stay null.
     */
    public WfExecutionObjectImpl(ValueObject vo, WfTransitionVO in, String parentWorkEffortId, String prevWorkEffortId, String appDataUuid,String userLoginUuid) throws WfException {
        if (vo instanceof WfProcessVO) {
            WfProcessVO processVO = (WfProcessVO)vo;
            this.packageId = processVO.getPackageId();
            this.packageVersion = processVO.getPackageVersion();
            this.processId = processVO.getProcessId();
            this.processVersion = processVO.getProcessVersion();
            this.workEffortTypeId = "WORK_FLOW";
        } else if (vo instanceof WfActivityVO) {
            WfActivityVO activityVO = (WfActivityVO)vo;

            this.packageId = activityVO.getPackageId();
            this.packageVersion = activityVO.getPackageVersion();
            this.processId = activityVO.getProcessId();
            this.processVersion = activityVO.getProcessVersion();
            this.activityId = activityVO.getActivityId();
            this.workEffortTypeId = "ACTIVITY";

            if (in != null) {
                this.transitionId = in.getTransitionId();
            }
        }

        // Inserts the work effort row and assigns workEffortId; until this returns, no row-backed
        // method can be used.
        createRuntime(parentWorkEffortId, prevWorkEffortId, appDataUuid,userLoginUuid);
    }

    /**
     * Reattaches to an existing row: workEffortId must be assigned first because getRuntimeObject
     * looks the row up by it, and the definition key is then rebuilt from the stored columns.
     */
    public WfExecutionObjectImpl(String workEffortId) throws WfException {
        this.workEffortId = workEffortId;
        WeEffortVO vo = (WeEffortVO)getRuntimeObject();

        this.packageId = vo.getWorkflowPackageId();
        this.packageVersion = vo.getWorkflowPackageVersion();
        this.processId = vo.getWorkflowProcessId();
        this.processVersion = vo.getWorkflowProcessVersion();
        this.activityId = vo.getWorkflowActivityId();
        this.transitionId = vo.getInTransitionId();
        // A row with an activity id is treated as an activity, otherwise as a whole workflow.
        this.workEffortTypeId = this.activityId != null ? "ACTIVITY" : "WORK_FLOW";

        Debug.debug(" Package ID: " + this.packageId + " V: " + this.packageVersion, module);
        Debug.debug(" Process ID: " + this.processId + " V: " + this.processVersion, module);
        Debug.debug(" Activity ID: " + this.activityId, module);
    }

    /**
     * Loads the definition to copy its name, description and priority into a new row in state
     * WF_NOT_STARTED, then inserts it in one transaction. Name and description default to empty
     * and priority to 0 when the definition is of neither type. A DAO or transaction failure rolls
     * back and is rethrown as WfException.
     */
    private void createRuntime(String parentWorkEffortId, String prevWorkEffortId, String appDataUuid,String userLoginUuid)throws WfException{
        String objectName = "";
        String description = "";
        Integer objectPriority = new Integer(0);
        ValueObject definitionObject = getDefinitionObject();
        if(definitionObject instanceof WfActivityVO){
            WfActivityVO activityVO = (WfActivityVO)definitionObject;
            objectName = activityVO.getObjectName();
            description = activityVO.getDescription();
            objectPriority = activityVO.getObjectPriority();
        }else if(definitionObject instanceof WfProcessVO){
            WfProcessVO processVO = (WfProcessVO)definitionObject;
            objectName = processVO.getObjectName();
            objectPriority = processVO.getObjectPriority();
            description = processVO.getDescription();
        }

        Connection conn = null;
        boolean beganTransaction = false;
        try {
            WeEffortDAO effortDAO = new WeEffortDAO();
            effortDAO.setWorkEffortTypeId(workEffortTypeId);
            effortDAO.setWorkEffortParentId(parentWorkEffortId);
            effortDAO.setWorkEffortPrevId(prevWorkEffortId);
            effortDAO.setWorkflowPackageId(packageId);
            effortDAO.setWorkflowPackageVersion(packageVersion);
            effortDAO.setWorkflowProcessId(processId);
            effortDAO.setWorkflowProcessVersion(processVersion);
            effortDAO.setWorkEffortName(objectName);
            effortDAO.setDescription(description);
            effortDAO.setCreatedDate(UtilDateTime.nowTimestamp());

            effortDAO.setCreatedByUserLogin(userLoginUuid);

            effortDAO.setPriority(objectPriority);
            effortDAO.setCurrentState("WF_NOT_STARTED");
            effortDAO.setAppDataUuid(appDataUuid);

            // Only activity rows get the activity id, the in-transition id and a source reference
            // inherited from the parent work effort; the reference is copied only when the parent
            // exists and has one.
            if (this.activityId != null) {
                effortDAO.setWorkflowActivityId(activityId);
                effortDAO.setInTransitionId(this.transitionId);
                if(parentWorkEffortId!=null){
                    WeEffortVO parentWorkEffort = getWorkEffort(parentWorkEffortId);
                    if(parentWorkEffort!=null&&parentWorkEffort.getSourceReferenceId()!=null){
                        effortDAO.setSourceReferenceId(parentWorkEffort.getSourceReferenceId());
                    }
                }
            }

            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();

            effortDAO.setConnection(conn);
            effortDAO.create();

            TransactionUtil.commit(beganTransaction);

            // The generated id is read back from the DAO after the commit, so getRuntimeId in the
            // log line below already returns the new id.
            this.workEffortId = effortDAO.getWorkEffortId();

            String objectId = this.activityId != null ? activityId : processId;
            Debug.info("Created new runtime object [" + objectId + "] (Workeffort: " + this.getRuntimeId() + ")", module);
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }

    /**
     * Reloads the row on each call, so it reflects updates made by any other instance bound to the
     * same work effort id.
     */
    public String getName() throws WfException {
        WeEffortVO vo = (WeEffortVO) getRuntimeObject();
        return vo.getWorkEffortName();
    }

    /**
     * Writes only the name column for this row's id; the flag passed to commit and rollback is the
     * value begin returned.
     */
    public void setName(String newValue) throws WfException {
        WeEffortVO vo = (WeEffortVO) getRuntimeObject();
        Connection conn = null;
        boolean beganTransaction = false;
        try {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();

            WeEffortDAO effortDAO = new WeEffortDAO(conn);
            effortDAO.setWorkEffortId(vo.getWorkEffortId());
            effortDAO.setWorkEffortName(newValue);
            effortDAO.update(true);
            TransactionUtil.commit(beganTransaction);
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }

    /**
     * Stores the int boxed as Integer in the priority column, using the same single-column update
     * pattern as setName.
     */
    public void setPriority(int newValue) throws WfException {
        WeEffortVO vo = (WeEffortVO)getRuntimeObject();
        Connection conn = null;
        boolean beganTransaction = false;

        try {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();

            WeEffortDAO effortDAO = new WeEffortDAO(conn);
            effortDAO.setWorkEffortId(vo.getWorkEffortId());
            effortDAO.setPriority(new Integer(newValue));
            effortDAO.update(true);

            TransactionUtil.commit(beganTransaction);
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }

    /**
     * A row without a stored priority reports 0.
     */
    public int getPriority() throws WfException {
        WeEffortVO effortVO = (WeEffortVO)getRuntimeObject();
        if (effortVO.getPriority() != null) return effortVO.getPriority().intValue();
        else return 0;
    }

    /**
     * A null stored state is reported as an error rather than returned, so callers can rely on a
     * non-null state id.
     */
    public String getState() throws WfException {
        WeEffortVO effortVO = (WeEffortVO)getRuntimeObject();
        String stateId = effortVO.getCurrentState();
        if (stateId == null) throw new WfException("Stored state is not a valid type.");
        Debug.debug("Current state ID: " + stateId + " (of " + this.toString() + ")", module);
        return stateId;
    }

    /**
     * Computes the states reachable from the current one by removing entries from the full list of
     * six. Worked example: from WF_RUNNING it returns WF_SUSPENDED, WF_COMPLETED, WF_TERMINATED
     * and WF_ABORTED; from WF_NOT_STARTED or WF_SUSPENDED only WF_RUNNING remains; a closed state
     * gives an empty list.
     */
    public List getValidStates() throws WfException {
        String[] statesArray = {"WF_RUNNING","WF_NOT_STARTED","WF_SUSPENDED","WF_COMPLETED","WF_TERMINATED","WF_ABORTED"};
        // Wrapped in an ArrayList because the list from Arrays.asList is fixed size and its remove
        // calls would throw.
        List possibleStates = new ArrayList(Arrays.asList(statesArray));
        String currentState = this.getState();
        if (WfState.isClosed(currentState)) {
            return new ArrayList(); //can't change once we are in closed state
        } else if (WfState.isOpen(currentState)) {
            if (currentState.equals("WF_RUNNING")) {
                possibleStates.remove("WF_RUNNING");
                possibleStates.remove("WF_NOT_STARTED");
                return possibleStates;
            } else if (currentState.equals("WF_NOT_STARTED")) {
                possibleStates.remove("WF_NOT_STARTED");
                possibleStates.remove("WF_SUSPENDED");
                possibleStates.remove("WF_COMPLETED");
                possibleStates.remove("WF_TERMINATED");
                possibleStates.remove("WF_ABORTED");
                return possibleStates;
            } else if (currentState.equals("WF_SUSPENDED")) {
                possibleStates.remove("WF_SUSPENDED");
                possibleStates.remove("WF_NOT_STARTED");
                possibleStates.remove("WF_COMPLETED");
                possibleStates.remove("WF_TERMINATED");
                possibleStates.remove("WF_ABORTED");
                return possibleStates;
            }
        } else {
           // A state that WfState reports as neither open nor closed is treated as an error.
           throw new WfException("Currently in an unknown state.");
        }
        // Reached when the state is open but not one of the three open ids checked above.
        return new ArrayList();
    }

    /**
     * History is not supported: this and the other history methods throw
     * UnsupportedOperationException.
     */
    public int howManyHistory() throws WfException, HistoryNotAvailable {
        throw new UnsupportedOperationException();
    }

    /**
     * Requires the current state to be WF_RUNNING, then that WF_ABORTED is a valid next state;
     * from WF_RUNNING the second check passes, since getValidStates keeps WF_ABORTED there. Each
     * check reloads the row.
     */
    public void abort(boolean parentCascaded) throws WfException {
        String state = "WF_ABORTED";
        if (!this.getState().equals("WF_RUNNING")) {
            throw new NotRunning();
        } else if (!this.getValidStates().contains(state)) {
            throw new CannotStop();
        } else {
            this.changeState(state);
        }
    }

    /**
     * Same checks as abort with WF_TERMINATED as the target; any other current state raises
     * NotRunning before the valid-state list is built.
     */
    public void terminate(boolean parentCascaded) throws WfException, NotRunning, CannotStop {
        String state = "WF_TERMINATED";
        if (!this.getState().equals("WF_RUNNING")) {
            throw new NotRunning();
        } else if (!this.getValidStates().contains(state)) {
            throw new CannotStop();
        } else {
            this.changeState(state);
        }
    }

    /**
     * Fixed category lists returned by this and the similar getters are fixed-size lists, so
     * callers cannot add or remove entries.
     */
    public List getWhileOpenType() throws WfException {
        String[] list = {"running", "not_running"};
        return Arrays.asList(list);
    }

    public List getWhyNotRunningType() throws WfException {
        String[] list = {"not_started", "suspended"};
        return Arrays.asList(list);
    }

    public String getRuntimeId() throws WfException {
        return this.workEffortId;
    }

    /**
     * An activity reports its activity id; a process, which has no activity id, reports its
     * process id.
     */
    public String getId() throws WfException {
        if (this.activityId != null) return this.activityId;
        return this.processId;
    }

    /**
     * Always false, since history is not kept.
     */
    public boolean isMemberOfHistory(WfExecutionObject member) throws WfException {
        return false;
    }

    /**
     * Replaces the whole stored context with the given map; a null map is rejected by
     * setSerializedData with InvalidData.
     */
    public void setContext(Map newValue) throws WfException, InvalidData, UpdateNotAllowed {
        setSerializedData(newValue);
    }

    /**
     * Reads the full context, adds or overwrites one key, then serializes and stores the whole map
     * again. With no stored context it starts from an empty map, so the first call creates the
     * data row.
     */
    public void setContextValue(String key, Object value) throws WfException, InvalidData, UpdateNotAllowed {
        Map newContext = (Map)getContext();
        newContext.put(key, value);
        setSerializedData(newContext);
    }

    /**
     * Points the row at an existing runtime data record by id without touching that record's
     * contents.
     */
    public void setContextId(String runtimeDataId) throws WfException, InvalidData, UpdateNotAllowed {
        WeEffortVO vo = (WeEffortVO)getRuntimeObject();
        Connection conn = null;
        boolean beganTransaction = false;
        try {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();

            WeEffortDAO effortDAO = new WeEffortDAO(conn);
            effortDAO.setWorkEffortId(vo.getWorkEffortId());
            effortDAO.setRuntimeDataId(runtimeDataId);
            effortDAO.update(true);

            TransactionUtil.commit(beganTransaction);
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }

    /**
     * Null means no context has been stored for this work effort yet.
     */
    public String getContextId() throws WfException {
        WeEffortVO vo = (WeEffortVO)getRuntimeObject();
        if (vo.getRuntimeDataId() == null) return null;
        return vo.getRuntimeDataId();
    }

    /**
     * Loads the runtime data row linked from the work effort and deserializes it into a map. With
     * no linked row it returns a new empty map that is not persisted, so changes to it are lost
     * unless passed to setContext.
     */
    public Map getContext() throws WfException {
        WeEffortVO effortVO = (WeEffortVO)getRuntimeObject();
        if (effortVO.getRuntimeDataId() == null) {
            return new HashMap();
        } else {
            Connection conn = null;
            boolean beganTransaction = false;
            try {
                beganTransaction = TransactionUtil.begin();
                conn = TransactionUtil.getConnection();

                DAOFactory fact = new DAOFactory(conn);
                RuntimeDataDAO runtimeDataDAO = new RuntimeDataDAO();
                fact.setDAO(runtimeDataDAO);
                runtimeDataDAO.setRuntimeDataId(effortVO.getRuntimeDataId());
                RuntimeDataVO runtimeDataVO = (RuntimeDataVO) fact.findByPrimaryKey(new RuntimeDataVO());

                TransactionUtil.commit(beganTransaction);
                // The commit comes before deserializing, so a SerializeException rolls back a
                // transaction whose work is already committed.
                return (Map) ObjectSerializer.deserialize(runtimeDataVO.getRuntimeInfo());
            } catch (DAOException e) {
                TransactionUtil.rollback(beganTransaction);
                throw new WfException(e.getMessage(), e);
            } catch (TransactionException e) {
                TransactionUtil.rollback(beganTransaction);
                throw new WfException(e.getMessage(), e);
            } catch (SerializeException e) {
                TransactionUtil.rollback(beganTransaction);
                throw new WfException("Failed to de-serialize runtime data.", e);
            } finally {
                TransactionUtil.closeConnection(conn);
            }
        }
    }

    /**
     * Looks up one key in a freshly loaded context; a missing key and a missing context both give
     * null.
     */
    public Object getContextValue(String key) throws WfException {
        Map context = this.getContext();
        if (context != null) {
            return context.get(key);
        }
        return null;
    }

    public List getWorkflowStateType() throws WfException {
        String[] list = {"open", "closed"};
        return Arrays.asList(list);
    }

    /**
     * Writes the description into the work effort row only; the definition record is not changed.
     */
    public void setDescription(String newValue) throws WfException {
        WeEffortVO effortVO = (WeEffortVO)getRuntimeObject();
        Connection conn = null;
        boolean beganTransaction = false;

        try {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();

            WeEffortDAO effortDAO = new WeEffortDAO(conn);
            effortDAO.setWorkEffortId(effortVO.getWorkEffortId());
            effortDAO.setDescription(newValue);
            effortDAO.update(true);

            TransactionUtil.commit(beganTransaction);
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }

    /**
     * Reads the description from the definition record, not from the work effort row that
     * setDescription writes, and returns null if the definition is of neither type.
     */
    public String getDescription() throws WfException {
        ValueObject definitionObject = getDefinitionObject();

        if(definitionObject instanceof WfActivityVO){
            WfActivityVO activityVO = (WfActivityVO)definitionObject;
            return activityVO.getDescription();

        }else if(definitionObject instanceof WfProcessVO){
            WfProcessVO processVO = (WfProcessVO)definitionObject;
            return processVO.getDescription();
        }
        return null;
    }

    /**
     * The last-state timestamp is set only by changeState, so a row that has never changed state
     * raises WfException here.
     */
    public Timestamp getLastStateTime() throws WfException {
        WeEffortVO effortVO = (WeEffortVO)getRuntimeObject();
        if (effortVO==null||effortVO.getLastStateUpdate() == null) {
            throw new WfException("No runtime object or state has never been set.");
        } else {
            return effortVO.getLastStateUpdate();
        }
    }

    public List getSequenceHistory(int maxNumber) throws WfException, HistoryNotAvailable {
        throw new UnsupportedOperationException();
    }

    public Iterator getHistoryIterator(String query, Map namesInQuery) throws WfException, HistoryNotAvailable {
        throw new UnsupportedOperationException();
    }

    /**
     * Only WF_SUSPENDED can resume. Otherwise the exception tells why: NotRunning for
     * WF_NOT_STARTED, CannotResume for any closed state, and NotSuspended for the rest, such as
     * WF_RUNNING. Each getState call reloads the row.
     */
    public void resume() throws WfException, CannotResume, NotRunning, NotSuspended {
        if (!this.getState().equals("WF_SUSPENDED")) {
            if (this.getState().equals("WF_NOT_STARTED")) {
                throw new NotRunning();
            } else if (WfState.isClosed(this.getState())) {
                throw new CannotResume();
            } else {
                throw new NotSuspended();
            }
        }
        changeState("WF_RUNNING");
    }

    public List getHowClosedType() throws WfException {
        String[] list = {"completed", "terminated", "aborted"};
        return Arrays.asList(list);
    }

    /**
     * Writes the new state and stamps the last-state time in one update. The state is stored as
     * given, without checking it against getValidStates; callers such as abort and terminate do
     * that check first.
     */
    public void changeState(String newState) throws WfException, InvalidState, TransitionNotAllowed {
        WeEffortVO effortVO = (WeEffortVO)getRuntimeObject();
        Connection conn = null;
        boolean beganTransaction = false;

        try {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();

            WeEffortDAO effortDAO = new WeEffortDAO(conn);
            effortDAO.setWorkEffortId(effortVO.getWorkEffortId());
            effortDAO.setCurrentState(newState);
            effortDAO.setLastStateUpdate(new java.sql.Timestamp(System.currentTimeMillis()));
            // On completion the completion date gets the same timestamp as the state change, so
            // the two columns match exactly.
            if("WF_COMPLETED".equals(newState)){
                effortDAO.setActualCompletionDate(effortDAO.getLastStateUpdate());
            }
            effortDAO.update(true);

            TransactionUtil.commit(beganTransaction);
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }

    /**
     * Delegates straight to changeState, so the state time stamp and the transaction handling are
     * the same as for any other state change.
     */
    public void suspend() throws WfException, CannotSuspend, NotRunning, AlreadySuspended {
        changeState("WF_SUSPENDED");
    }

    /**
     * Looks up the activity definition when activityId is set, else the process definition, using
     * the key fields held by this instance. The result can be of either type, and callers test it
     * with instanceof.
     */
    public ValueObject getDefinitionObject() throws WfException {
        ValueObject vo = null;
        Connection conn = null;
        boolean beganTransaction = false;

        try {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();

            DAOFactory fact = new DAOFactory(conn);

            if (this.activityId != null) {
                WfActivityDAO activityDAO = new WfActivityDAO();
                activityDAO.setPackageId(this.packageId);
                activityDAO.setPackageVersion(this.packageVersion);
                activityDAO.setProcessId(this.processId);
                activityDAO.setProcessVersion(this.processVersion);
                activityDAO.setActivityId(this.activityId);
                fact.setDAO(activityDAO);
                vo = (ValueObject) fact.findByPrimaryKey(new WfActivityVO());
            } else {
                WfProcessDAO processDAO = new WfProcessDAO();
                processDAO.setPackageId(this.packageId);
                processDAO.setPackageVersion(this.packageVersion);
                processDAO.setProcessId(this.processId);
                processDAO.setProcessVersion(this.processVersion);
                processDAO.setProcessId(this.processId);
                fact.setDAO(processDAO);
                vo = (ValueObject) fact.findByPrimaryKey(new WfProcessVO());
            }
            TransactionUtil.commit(beganTransaction);
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } finally {
            TransactionUtil.closeConnection(conn);
        }

        return vo;
    }

    /**
     * Reloads this instance's work effort row by workEffortId in its own transaction. Most public
     * methods call it first, so each of them costs at least one database read.
     */
    public ValueObject getRuntimeObject() throws WfException {
        WeEffortVO effortVO = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();

            DAOFactory fact = new DAOFactory(conn);
            WeEffortDAO effortDAO = new WeEffortDAO();
            effortDAO.setWorkEffortId(workEffortId);
            fact.setDAO(effortDAO);
            effortVO = (WeEffortVO)fact.findByPrimaryKey(new WeEffortVO());

            TransactionUtil.commit(beganTransaction);
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } finally {
            TransactionUtil.closeConnection(conn);
        }

        return (ValueObject) effortVO;
    }

    /**
     * Supplied by each concrete subclass to name its kind of execution object.
     */
    public abstract String executionObjectType();

    /**
     * Serializes the map and either creates a runtime data row and links it to the work effort, or
     * overwrites the linked row in place. A null map is rejected before any database access.
     */
    protected void setSerializedData(Map context) throws WfException, InvalidData {
        if (context == null){
            throw new InvalidData("New context is null.");
        }
        WeEffortVO effortVO = (WeEffortVO)getRuntimeObject();
        Connection conn = null;
        boolean beganTransaction = false;

        try {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();

            RuntimeDataDAO runtimeDataDAO = new RuntimeDataDAO(conn);
            runtimeDataDAO.setRuntimeInfo(ObjectSerializer.serialize(context));

            // The create and the link update share one transaction, so a failure rolls both back
            // and leaves no unlinked data row.
            if (effortVO.getRuntimeDataId() == null) { // new data
                runtimeDataDAO.create();

                WeEffortDAO effortDAO = new WeEffortDAO(conn);
                effortDAO.setWorkEffortId(effortVO.getWorkEffortId());
                effortDAO.setRuntimeDataId(runtimeDataDAO.getRuntimeDataId());
                effortDAO.update(true);
            } else {
                runtimeDataDAO.setRuntimeDataId(effortVO.getRuntimeDataId());
                runtimeDataDAO.update(true);
            }
            TransactionUtil.commit(beganTransaction);
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } catch (SerializeException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new InvalidData(e.getMessage(), e);
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new InvalidData(e.getMessage(), e);
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }

    /**
     * Both overloads delegate to ServiceDispatcher.getInstance; the loader name selects which
     * instance is returned.
     */
    public ServiceDispatcher getDispatcher() throws WfException {
        return ServiceDispatcher.getInstance();
    }

    public ServiceDispatcher getDispatcher(String loader) throws WfException {
        return ServiceDispatcher.getInstance(loader);
    }

    /**
     * Returns the loader name stored on the row and throws if none is set, so setServiceLoader
     * must run before evalConditionClass, which needs it to build a dispatch context.
     */
    protected String getServiceLoader() throws WfException {
        WeEffortVO vo = (WeEffortVO)getRuntimeObject();
        if (vo.getServiceLoaderName() == null) throw new WfException("No service loader name defined");
        return vo.getServiceLoaderName();
    }

    /**
     * Stores the loader name on the row and logs it only after the commit succeeds.
     */
    public void setServiceLoader(String loader) throws WfException {
        WeEffortVO effortVO = (WeEffortVO)getRuntimeObject();
        Connection conn = null;
        boolean beganTransaction = false;
        try {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();

            WeEffortDAO effortDAO = new WeEffortDAO(conn);
            effortDAO.setWorkEffortId(effortVO.getWorkEffortId());
            effortDAO.setServiceLoaderName(loader);
            effortDAO.update(true);

            TransactionUtil.commit(beganTransaction);
            Debug.info("EXECUTION OBJECT : Service loader set: " + loader, module);
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }

    /**
     * Same lookup as getRuntimeObject but for any work effort id; createRuntime uses it to read
     * the parent row.
     */
    private WeEffortVO getWorkEffort(String workEffortId) throws WfException {
        WeEffortVO effortVO = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();

            DAOFactory fact = new DAOFactory(conn);
            WeEffortDAO effortDAO = new WeEffortDAO();
            effortDAO.setWorkEffortId(workEffortId);
            fact.setDAO(effortDAO);
            effortVO = (WeEffortVO)fact.findByPrimaryKey(new WeEffortVO());

            TransactionUtil.commit(beganTransaction);
        }catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } finally {
            TransactionUtil.closeConnection(conn);
        }

        return effortVO;
    }

    /**
     * Instantiates the named class by reflection and asks it to evaluate the expression with the
     * context, the attributes and a dispatch context from this row's service loader. A class that
     * cannot be loaded, instantiated or accessed, or that does not implement
     * WfTransitionCondition, is logged and treated as false, while an EvaluationException is
     * rethrown as WfException.
     */
    protected boolean evalConditionClass(String className, String expression, Map context, Map attrs) throws WfException {
        Object conditionObject = null;
        try {
            conditionObject = ObjectType.getInstance(className);
        } catch (ClassNotFoundException e) {
            Debug.error(e, "Cannot load class " + className, module);
            return false;
        } catch (InstantiationException e) {
            Debug.error(e, "Cannot get instance of class " + className, module);
            return false;
        } catch (IllegalAccessException e) {
            Debug.error(e, "Cannot access class " + className, module);
            return false;
        }

        if (!ObjectType.instanceOf(conditionObject, "com.bralalio.starflow.engine.WfTransitionCondition")) {
            Debug.error("Class " + className + " is not an instance of TransitionCondition", module);
            return false;
        }

        WfTransitionCondition cond = (WfTransitionCondition)conditionObject;
        // Surrounding whitespace is trimmed before the expression reaches the condition; a null
        // expression is passed through as null.
        if (expression != null) expression = expression.trim();
        DispatchContext dctx = getDispatcher().getLocalContext(this.getServiceLoader());
        Boolean evaluation = null;

        try {
            evaluation = cond.evaluateCondition(context, attrs, expression, dctx);
        } catch (EvaluationException e) {
            throw new WfException("Problems evaluating condition", e);
        }
        return evaluation.booleanValue();
    }

    /**
     * Evaluates a BeanShell expression against the context and reduces the result to a boolean. A
     * null or empty expression counts as true, so a transition without a condition always passes.
     */
    protected boolean evalBshCondition(String expression, Map context) throws WfException {
        if (expression == null || expression.length() == 0) {
            Debug.debug("Null or empty expression, returning true.", module);
            return true;
        }
        Object o = null;

        try {
            o = BshUtil.eval(expression.trim(), context);
        } catch (EvalError e) {
            throw new WfException("Bsh evaluation error.", e);
        }

        // Worked examples: null gives false; the Number 0 or 0.0 gives false and 2 gives true;
        // Boolean.TRUE or the string "TRUE" gives true; "yes" gives false.
        if (o == null) return false;
        if (o instanceof Number) {
            Number n = (Number)o;
            if (n.doubleValue() == 0) {
                return false;
            } else {
                return true;
            }
        }
        return (o.toString().equalsIgnoreCase("true"));
    }

    /**
     * Lists the definition key and the work effort id; getState includes it in its debug line.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("[").append(this.getClass().getName()).append(":");
        buf.append("packageId = ").append(this.packageId).append(";");
        buf.append("packageVersion = ").append(this.packageVersion).append(";");
        buf.append("processId = ").append(this.processId).append(";");
        buf.append("processVersion = ").append(this.processVersion).append(";");
        buf.append("activityId = ").append(this.activityId).append(";");
        buf.append("workEffortId = ").append(this.workEffortId).append("]");
        return buf.toString();
    }

    /**
     * Sets the actual start date to the current time. getRuntimeObject sits inside the try here,
     * unlike in the other setters, so a failed row lookup is also reported as CannotStart.
     */
    protected void updateActualStartDate() throws WfException,CannotStart{
        Connection conn = null;
        boolean beganTransaction = false;
        try {
            WeEffortVO effortVO = (WeEffortVO)getRuntimeObject();
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            WeEffortDAO effortDAO = new WeEffortDAO(conn);
            effortDAO.setWorkEffortId(effortVO.getWorkEffortId());
            effortDAO.setActualStartDate(UtilDateTime.nowTimestamp());
            effortDAO.update(true);
            TransactionUtil.commit(beganTransaction);
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new CannotStart(e.getMessage(), e);
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new CannotStart(e.getMessage(), e);
        } catch (WfException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new CannotStart(e.getMessage(), e);
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }

    /**
     * Instances are equal when their definition key, type id and work effort id match; activities
     * must also match on activity id. A null field in this instance raises a NullPointerException
     * that the catch turns into false, and any type id other than the two known ones is never
     * equal, not even to itself.
     */
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof WfExecutionObjectImpl) {
            WfExecutionObjectImpl impl = (WfExecutionObjectImpl) obj;

            try {
                if ("WORK_FLOW".equals(this.workEffortTypeId)) {
                    return 
                        this.packageId.equals(impl.packageId) && 
                        this.packageVersion.equals(impl.packageVersion) &&
                        this.processId.equals(impl.processId) && 
                        this.processVersion.equals(impl.processVersion) && 
                        this.workEffortTypeId.equals(impl.workEffortTypeId) && 
                        this.workEffortId.equals(impl.workEffortId);
                }
                if ("ACTIVITY".equals(this.workEffortTypeId)) {
                    return 
                        this.packageId.equals(impl.packageId) && 
                        this.packageVersion.equals(impl.packageVersion) &&
                        this.processId.equals(impl.processId) && 
                        this.processVersion.equals(impl.processVersion) && 
                        this.workEffortTypeId.equals(impl.workEffortTypeId) && 
                        this.workEffortId.equals(impl.workEffortId) && 
                        this.activityId.equals(impl.activityId);
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        }

        return false;
    }
}
