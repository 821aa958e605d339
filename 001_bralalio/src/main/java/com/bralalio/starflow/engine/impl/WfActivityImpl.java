package com.bralalio.starflow.engine.impl;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.transaction.TransactionException;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilMisc;
import com.bralalio.starflow.engine.WeDelegateManager;
import com.bralalio.starflow.engine.WeState;
import com.bralalio.starflow.engine.WfActivity;
import com.bralalio.starflow.engine.WfAssignment;
import com.bralalio.starflow.engine.WfDynamicParticipants;
import com.bralalio.starflow.engine.WfFactory;
import com.bralalio.starflow.engine.WfProcess;
import com.bralalio.starflow.engine.WfResource;
import com.bralalio.starflow.engine.WfState;
import com.bralalio.starflow.engine.exception.AlreadyRunning;
import com.bralalio.starflow.engine.exception.CannotComplete;
import com.bralalio.starflow.engine.exception.CannotStart;
import com.bralalio.starflow.engine.exception.WfException;
import com.bralalio.starflow.engine.impl.db.dao.WePartyAssignmentDAO;
import com.bralalio.starflow.engine.impl.db.model.WeDelegateVO;
import com.bralalio.starflow.engine.impl.db.model.WeEffortVO;
import com.bralalio.starflow.engine.impl.db.model.WePartyAssignmentVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityVO;
import com.bralalio.starflow.engine.impl.db.model.WfTransitionVO;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 活动实例。The activity shares the runtime data (context) of its process. activate() creates the
 * assignments and starts the activity by its start mode and type; complete() checks the
 * assignments and routes back to the process.
 */
public class WfActivityImpl extends WfExecutionObjectImpl implements WfActivity {

    private static final String module = WfActivityImpl.class.getName();

    private String parentWorkEffortId;

    /**
     * Creates the activity record, links it to the process context and records the previous work
     * effort in "__previousEffortId" and in the ';'-separated chain "__previousEffortIds".
     */
    public WfActivityImpl(WfActivityVO activityVO, WfTransitionVO in, String parentWorkEffortId, String prevWorkEffortId, String appDataUuid, String userLoginUuid) throws WfException {
        super(activityVO, in, parentWorkEffortId, prevWorkEffortId, appDataUuid, userLoginUuid);
        this.parentWorkEffortId = parentWorkEffortId;
        setContextId(getParent().getContextId());
        if (prevWorkEffortId != null) {
            Map context = getContext();
            String ids = (String) context.get("__previousEffortIds");
            context.put("__previousEffortId", prevWorkEffortId);
            context.put("__previousEffortIds", ids == null ? prevWorkEffortId : ids + ";" + prevWorkEffortId);
            setContext(context);
        }
    }

    public WfActivityImpl(String workEffortId) throws WfException {
        super(workEffortId);
    }

    public String executionObjectType() {
        return "WfActivity";
    }

    public WfProcess getParent() throws WfException {
        if (parentWorkEffortId == null) {
            parentWorkEffortId = ((WeEffortVO) getRuntimeObject()).getWorkEffortParentId();
        }
        return WfFactory.getWfProcess(parentWorkEffortId);
    }

    /**
     * Participants: the dynamic assignments of this activity in the context, else the final
     * participants of the definition.
     */
    public List getParticipants() throws WfException {
        WfDynamicParticipants dynamicParticipants = (WfDynamicParticipants) getContextValue("__dynamicAssignments");
        List participants = dynamicParticipants != null ? dynamicParticipants.getAssignments(activityId) : null;
        return participants != null ? participants : WfFactory.getFinalParticipants((WfActivityVO) getDefinitionObject());
    }

    /**
     * A manual start waits (CannotStart) until the assignments are accepted; WmWorkItem.accept
     * activates again. Route activities, and tool or sub flow activities whose implementation
     * says so, complete at once unless their finish mode is manual; others wait for their
     * assignments.
     */
    public void activate() throws WfException, CannotStart, AlreadyRunning {
        if (WfState.STATE_RUNNING.equals(getState())) throw new AlreadyRunning("Activity is already running: " + this);
        WfActivityVO activityVO = (WfActivityVO) getDefinitionObject();
        // Under the lock of WfAssignmentImpl.accept/complete: a work item taken up while its
        // siblings are still being created waits until all exist and the activity runs.
        synchronized (WfAssignmentImpl.class) {
            if (howManyAssignments() == 0) {
                Iterator iter = getParticipants().iterator();
                while (iter.hasNext()) {
                    createAssignments((WfResource) iter.next());
                }
            }
            if ("WAM_MANUAL".equals(activityVO.getStartModeEnumId()) && !checkAssignments(false)) {
                throw new CannotStart("Waiting for manual start: " + this);
            }
            changeState(WfState.STATE_RUNNING);
            updateActualStartDate();
        }

        String type = activityVO.getActivityTypeEnumId();
        WfActivityAbstractImplementation implementation = null;
        if ("WAT_TOOL".equals(type)) {
            implementation = new WfActivityToolImplementation(this);
        } else if ("WAT_SUBFLOW".equals(type)) {
            implementation = new WfActivitySubFlowImplementation(this);
        }
        boolean done = "WAT_ROUTE".equals(type);
        if (implementation != null) {
            implementation.run();
            done = implementation.isComplete();
        }
        Debug.debug("Activated " + type + " activity, done = " + done + " : " + this, module);
        if (done && !"WAM_MANUAL".equals(activityVO.getFinishModeEnumId())) {
            Iterator iter = getLiveAssignmentsIterator();
            while (iter.hasNext()) {
                ((WfAssignment) iter.next()).changeState(WeState.CAL_COMPLETED);
            }
            complete();
        }
    }

    /**
     * The resource's assignment; when it has valid delegatees for this process, else for the whole
     * package, theirs instead, with the resource recorded as delegant.
     */
    private void createAssignments(WfResource resource) throws WfException {
        WfActivityVO activityVO = (WfActivityVO) getDefinitionObject();
        WeDelegateManager delegateManager = WeDelegateManager.getInstance(activityVO.getPackageId());
        List delegateVOs = delegateManager.getValidDelegatees(activityVO.getProcessId(), resource);
        if (delegateVOs.isEmpty()) delegateVOs = delegateManager.getValidDelegatees(resource);
        if (delegateVOs.isEmpty()) WfFactory.createWfAssignment(this, resource);
        Iterator iter = delegateVOs.iterator();
        while (iter.hasNext()) {
            WeDelegateVO delegateVO = (WeDelegateVO) iter.next();
            WfResource delegatee = WfFactory.createWfResource(delegateVO.getDelegateeId(), delegateVO.getDelegateeName(), delegateVO.getDelegateeRoleTypeId());
            WfFactory.createWfAssignment(this, delegatee, resource);
        }
    }

    /**
     * Aborts as WfExecutionObjectImpl does; the live assignments become CAL_ABORTED.
     */
    public void abort(boolean parentCascaded) throws WfException {
        super.abort(parentCascaded);
        endLiveAssignments(WeState.CAL_ABORTED);
    }

    /**
     * Terminates as WfExecutionObjectImpl does; the live assignments become CAL_TERMINATED.
     */
    public void terminate(boolean parentCascaded) throws WfException {
        super.terminate(parentCascaded);
        endLiveAssignments(WeState.CAL_TERMINATED);
    }

    private void endLiveAssignments(String state) throws WfException {
        Iterator iter = getLiveAssignmentsIterator();
        while (iter.hasNext()) {
            ((WfAssignment) iter.next()).changeState(state);
        }
    }

    public void complete() throws WfException, CannotComplete {
        finish();
        getParent().activityComplete(this);
    }

    /**
     * Completes as complete() does, then lets the process jump to the activity named in
     * "__dynamicActivities".
     */
    public void complete(int actStartType) throws WfException, CannotComplete {
        finish();
        getParent().activityComplete(this, actStartType);
    }

    // Synchronized so that two assignments completing at once close the activity only once.
    private synchronized void finish() throws WfException, CannotComplete {
        if (WfState.isClosed(getState())) throw new CannotComplete("Activity is already closed: " + this);
        if (!checkAssignments(true)) throw new CannotComplete("Assignments are not completed: " + this);
        // The context is shared, so only a non-empty result is handed to the process again.
        Map result = getResult();
        if (!result.isEmpty()) getParent().receiveResults(this, result);
        changeState(WfState.STATE_COMPLETED);
    }

    /**
     * With acceptAll/completeAll every assignment must be accepted/completed, otherwise one is
     * enough. An activity without assignments passes.
     */
    private boolean checkAssignments(boolean completing) throws WfException {
        WfActivityVO activityVO = (WfActivityVO) getDefinitionObject();
        boolean all = UtilMisc.toBoolean(completing ? activityVO.getCompleteAllAssignments() : activityVO.getAcceptAllAssignments(), false);
        List assignmentVOs = getAssignmentVOs();
        boolean found = assignmentVOs.isEmpty();
        Iterator iter = assignmentVOs.iterator();
        while (iter.hasNext()) {
            String state = ((WePartyAssignmentVO) iter.next()).getCurrentState();
            if (completing ? WeState.isValidCompleteAllState(state) : WeState.isValidAcceptAllState(state)) {
                found = true;
            } else if (all) {
                return false;
            }
        }
        return found;
    }

    /**
     * The results go into the shared context.
     */
    public void setResult(Map result) throws WfException {
        if (result == null || result.isEmpty()) return;
        Map context = getContext();
        context.putAll(result);
        setContext(context);
    }

    /**
     * The context values named in the process's result signature.
     */
    public Map getResult() throws WfException {
        Map resultSignature = getParent().getManager().getResultSignature();
        Map context = getContext();
        Map result = new HashMap();
        if (resultSignature != null) {
            Iterator iter = resultSignature.keySet().iterator();
            while (iter.hasNext()) {
                Object key = iter.next();
                if (context.containsKey(key)) result.put(key, context.get(key));
            }
        }
        return result;
    }

    public int howManyLiveAssignments() throws WfException {
        return getLiveSequenceAssignments(0).size();
    }

    public int howManyAssignments() throws WfException {
        return getAssignmentVOs().size();
    }

    public Iterator getLiveAssignmentsIterator() throws WfException {
        return getLiveSequenceAssignments(0).iterator();
    }

    public Iterator getAssignmentsIterator() throws WfException {
        return getSequenceAssignments(0).iterator();
    }

    public List getLiveSequenceAssignments(int maxNumber) throws WfException {
        return getAssignments(maxNumber, true);
    }

    public List getSequenceAssignments(int maxNumber) throws WfException {
        return getAssignments(maxNumber, false);
    }

    public boolean isMemberOfLiveAssignment(WfAssignment assignment) throws WfException {
        return getLiveSequenceAssignments(0).contains(assignment);
    }

    public boolean isMemberOfAssignment(WfAssignment assignment) throws WfException {
        return getSequenceAssignments(0).contains(assignment);
    }

    /**
     * The assignments in order of creation, at most maxNumber of them when it is above 0; live
     * ones are in state SENT, ACCEPTED or WAITING.
     */
    private List getAssignments(int maxNumber, boolean liveOnly) throws WfException {
        List assignments = new ArrayList();
        Iterator iter = getAssignmentVOs().iterator();
        while (iter.hasNext() && (maxNumber <= 0 || assignments.size() < maxNumber)) {
            WePartyAssignmentVO vo = (WePartyAssignmentVO) iter.next();
            if (!liveOnly || WeState.isLive(vo.getCurrentState())) {
                WfResource resource = WfFactory.createWfResource(vo.getPartyId(), vo.getPartyName(), vo.getRoleTypeId());
                assignments.add(WfFactory.getWfAssignment(this, resource));
            }
        }
        return assignments;
    }

    private List getAssignmentVOs() throws WfException {
        Connection conn = null;
        boolean beganTransaction = false;
        try {
            WePartyAssignmentDAO partyAssignmentDAO = new WePartyAssignmentDAO();
            partyAssignmentDAO.setWorkEffortId(workEffortId);
            partyAssignmentDAO.addOrderBy("fromDate", true);

            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(partyAssignmentDAO);
            List assignmentVOs = fact.find(new WePartyAssignmentVO());
            TransactionUtil.commit(beganTransaction);
            return assignmentVOs;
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
}
