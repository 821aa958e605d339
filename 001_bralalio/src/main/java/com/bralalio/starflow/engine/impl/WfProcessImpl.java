/*
 * Runs one workflow process instance. It starts the process at a chosen or default activity. Each
 * time an activity completes, it reads the outgoing transitions, narrows them by any dynamic
 * transition list in the process context, evaluates their conditions by split type and starts the
 * target activities, counting arrivals at AND joins through persisted trans-box rows. When no
 * transition is left, the process completes, notifies its requester and, for a synchronous
 * subflow, writes notes and result values back to the parent activity. Each database step runs in
 * its own TransactionUtil transaction, rolled back on DAO or transaction errors, with the
 * connection closed in a finally block.
 */
package com.bralalio.starflow.engine.impl;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.GenericResultWaiter;
import com.bralalio.resourceone.service.db.dao.ApplicationSandboxDAO;
import com.bralalio.resourceone.service.db.dao.JobSandboxDAO;
import com.bralalio.resourceone.service.db.dao.RuntimeDataDAO;
import com.bralalio.resourceone.service.db.model.RuntimeDataVO;
import com.bralalio.resourceone.service.job.Job;
import com.bralalio.resourceone.service.job.JobException;
import com.bralalio.resourceone.service.transaction.TransactionException;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilDateTime;
import com.bralalio.resourceone.service.util.UtilString;
import com.bralalio.starflow.NoteFormat;
import com.bralalio.starflow.engine.WfActivity;
import com.bralalio.starflow.engine.WfAssignment;
import com.bralalio.starflow.engine.WfDynamicTransitions;
import com.bralalio.starflow.engine.WfEventAudit;
import com.bralalio.starflow.engine.WfExtensionManager;
import com.bralalio.starflow.engine.WfFactory;
import com.bralalio.starflow.engine.WfProcess;
import com.bralalio.starflow.engine.WfProcessMgr;
import com.bralalio.starflow.engine.WfRequester;
import com.bralalio.starflow.engine.WfResource;
import com.bralalio.starflow.engine.WfState;
import com.bralalio.starflow.engine.exception.AlreadyRunning;
import com.bralalio.starflow.engine.exception.CannotChangeRequester;
import com.bralalio.starflow.engine.exception.CannotComplete;
import com.bralalio.starflow.engine.exception.CannotDelete;
import com.bralalio.starflow.engine.exception.CannotStart;
import com.bralalio.starflow.engine.exception.CannotStop;
import com.bralalio.starflow.engine.exception.InvalidData;
import com.bralalio.starflow.engine.exception.InvalidPerformer;
import com.bralalio.starflow.engine.exception.InvalidState;
import com.bralalio.starflow.engine.exception.NotRunning;
import com.bralalio.starflow.engine.exception.ResultNotAvailable;
import com.bralalio.starflow.engine.exception.WfException;
import com.bralalio.starflow.engine.impl.db.dao.WeAppDataDAO;
import com.bralalio.starflow.engine.impl.db.dao.WeEffortDAO;
import com.bralalio.starflow.engine.impl.db.dao.WeEffortNoteDataSearchDAO;
import com.bralalio.starflow.engine.impl.db.dao.WeNoteDAO;
import com.bralalio.starflow.engine.impl.db.dao.WeNoteDataDAO;
import com.bralalio.starflow.engine.impl.db.dao.WePartyAssignmentDAO;
import com.bralalio.starflow.engine.impl.db.dao.WeTransBoxDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActivityDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfTransitionDAO;
import com.bralalio.starflow.engine.impl.db.model.WeEffortVO;
import com.bralalio.starflow.engine.impl.db.model.WeNoteDataVO;
import com.bralalio.starflow.engine.impl.db.model.WeNoteNoteDataVO;
import com.bralalio.starflow.engine.impl.db.model.WeNoteVO;
import com.bralalio.starflow.engine.impl.db.model.WeTransBoxVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivitySubFlowVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityVO;
import com.bralalio.starflow.engine.impl.db.model.WfProcessVO;
import com.bralalio.starflow.engine.impl.db.model.WfTransitionVO;
import com.bralalio.starflow.engine.service.ActivateActivityJob;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of the WfProcess interface.
 * This is responsible for transitioning to, ie. performing various tasks within the
 * appropriate activity.
 */
public class WfProcessImpl extends WfExecutionObjectImpl implements WfProcess {
    /**
     * Logger category passed to every Debug call in this class.
     */
    private static final String module = WfProcessImpl.class.getName();
    /**
     * Requester notified in complete(). Both constructors leave it null, and setRequester accepts
     * a value only while it is still null, so it can be set at most once per instance.
     */
    private WfRequester requester;
    /**
     * Process manager, either the constructor argument or one rebuilt from the package and process
     * ids and versions. Its result signature decides which context keys getResult and
     * processComplete hand back.
     */
    private WfProcessMgr manager;

    /**
     * Creates a WfProcessImpl of the specified process manager.
     *
     * @param processVO        WfProcessVO instance
     * @param manager          WfProcessMgr instance
     * @param parentWorkEffortId      The parentWorkEffortId to set.
     * @param appDataUuid      The appDataUuid to set.
     * @param userLoginUuid    The userLoginUuid
     */
    public WfProcessImpl(WfProcessVO processVO, WfProcessMgr manager, String parentWorkEffortId, String appDataUuid, String userLoginUuid) throws WfException {
        // The superclass receives the process definition with no activity and no transition. The
        // parent work effort id, app data uuid and user login are passed through as given.
        super(processVO, null, parentWorkEffortId, null, appDataUuid, userLoginUuid);
        this.manager = manager;
        this.requester = null;
    }

    /**
     * Get a process instance by its unique (runtime) id
     *
     * @param workEffortId Standard Id for giving the identity of the workflow process.  This is the key attribute for all processes.
     * @throws WfException All exceptions thrown from interface are of this type.
     */
    public WfProcessImpl(String workEffortId) throws WfException {
        // This will throw an exception if it cannot find by work effort id
        super(workEffortId);

        // A work effort with a non-empty activityId is an activity rather than a process, so it is
        // rejected; a null or empty activityId is accepted as a process record.
        if (activityId != null && activityId.length() > 0) {
            throw new WfException("Execution object is not of type WfProcess. Try getParent()?");
        }

        // packageId, packageVersion, processId and processVersion are inherited fields read after
        // super(workEffortId) has run, so the manager can only be built at this point in the
        // constructor.
        this.manager = WfFactory.createWfProcessMgr(getDispatcher(),
                packageId,
                packageVersion,
                processId,
                processVersion);
        this.requester = null;
    }

    // METHODS FROM BASE INTERFACE

    public void setRequester(WfRequester newValue)
            throws WfException, CannotChangeRequester {
        // Once a requester is set, every later call throws CannotChangeRequester, even one passing
        // the same requester. Setting null while the field is empty leaves it empty, so a later
        // call can still set a real requester.
        if (requester != null) {
            throw new CannotChangeRequester();
        } else {
            this.requester = newValue;
        }
    }

    public List getLiveSequenceSteps(int maxNumber) throws WfException {
        // A positive maxNumber caps the result. With 5 live steps, maxNumber 3 returns the first 3
        // and maxNumber 10 returns all 5; zero or a negative value returns the whole list. The
        // sublist is copied into a new ArrayList so the caller does not get a view backed by the
        // temporary list.
        if (maxNumber > 0) {
            List liveSteps = getLiveSteps();
            return new ArrayList(liveSteps.subList(0, Math.min(maxNumber, liveSteps.size())));
        } else {
            return getLiveSteps();
        }
    }

    public List getSequenceSteps(int maxNumber) throws WfException {
        // Same capping as getLiveSequenceSteps, but over all child steps, open or closed, in the
        // order the work effort query returned them.
        if (maxNumber > 0) {
            List allSteps = getAllSteps();
            return new ArrayList(allSteps.subList(0, Math.min(maxNumber, allSteps.size())));
        } else {
            return getAllSteps();
        }
    }

    public void start() throws WfException, CannotStart, AlreadyRunning {
        start(null);
    }

    public void start(String activityId) throws WfException, CannotStart, AlreadyRunning {
        // The definition object supplies the default start activity and the package and process
        // keys used for the lookup.
        WfProcessVO processVO = (WfProcessVO) this.getDefinitionObject();

        // Only a process already in WF_RUNNING is rejected here; any other state, including a
        // completed one, passes this check.
        if (this.getState().equals("WF_RUNNING")) {
            throw new AlreadyRunning("Process is already running");
        }

        // Without an explicit activity id, the definition must name a default start activity, and
        // CannotStart is thrown before the state is touched.
        if ((activityId == null) && (processVO.getDefaultStartActivityId() == null)) {
            throw new CannotStart("Initial activity is not defined.");
        }

        changeState("WF_RUNNING");

        // An explicit activityId takes precedence over the definition default. start() passes
        // null, so it always uses the default.
        WfActivityVO startActivityVO = getStartActivityVO(activityId, processVO);
        if (startActivityVO == null) {
            throw new CannotStart("No initial activity available.");
        }

        // The actual start date is recorded only once a start activity has been found, and before
        // that activity is activated.
        this.updateActualStartDate();

        Debug.debug("[WfProcess.start] : Started the workflow process:" + this, module);

        // The first activity has no predecessor and no incoming transition, hence the two nulls.
        startActivity(null, startActivityVO, null);

    }

    /**
     * 取初始节点
     *
     * @param activityId
     * @param processVO
     * @return
     * @throws WfException
     */
    private WfActivityVO getStartActivityVO(String activityId, WfProcessVO processVO) throws WfException {
        // Looks up the activity definition by package id and version, process id and version, and
        // activity id, inside its own transaction. The caller treats a null result as no start
        // activity. DAO and transaction failures are rolled back and wrapped in WfException.
        WfActivityVO startActivityVO = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try {
            // The flag returned by begin() is handed back to commit or rollback, pairing each end
            // with this begin. Every transactional method in this class uses the same pattern.
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory((conn));

            WfActivityDAO activityDAO = new WfActivityDAO();
            activityDAO.setPackageId(processVO.getPackageId());
            activityDAO.setPackageVersion(processVO.getPackageVersion());
            activityDAO.setProcessId(processVO.getProcessId());
            activityDAO.setProcessVersion(processVO.getProcessVersion());

            fact.setDAO(activityDAO);

            // The two branches differ only in the activity id placed on the DAO key.
            if (activityId != null) {
                activityDAO.setActivityId(activityId);
                startActivityVO = (WfActivityVO) fact.findByPrimaryKey(new WfActivityVO());
            } else {
                activityDAO.setActivityId(processVO.getDefaultStartActivityId());
                startActivityVO = (WfActivityVO) fact.findByPrimaryKey(new WfActivityVO());
            }

            TransactionUtil.commit(beganTransaction);
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException("Failed to get initial activity.", e);
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException("Failed to get initial activity.", e);
        } finally {
            // The connection is closed on every path, including after an exception has been
            // wrapped and rethrown.
            TransactionUtil.closeConnection(conn);
        }
        return startActivityVO;
    }

    public WfProcessMgr getManager() throws WfException {
        return manager;
    }

    public WfRequester getRequester()
            throws WfException {
        return requester;
    }

    /**
     * Both iterators walk lists rebuilt from the database on each call, so two calls can see
     * different steps.
     */
    public Iterator getLiveStepsIterator() throws WfException {
        return getLiveSteps().iterator();
    }

    public Iterator getStepsIterator() throws WfException {
        return getAllSteps().iterator();
    }

    /**
     * Membership uses List.contains on freshly built activity objects, so it relies on
     * WfActivity.equals rather than object identity.
     */
    public boolean isMemberOfLiveStep(WfActivity member) throws WfException {
        return getLiveSteps().contains(member);
    }

    public boolean isMemberOfStep(WfActivity member) throws WfException {
        return getAllSteps().contains(member);
    }

    public Iterator getActivitiesInState(String state) throws WfException, InvalidState {

        // Only live steps are scanned, and states are compared by exact string equality. A state
        // that no live activity has yields an empty iterator, not InvalidState.
        ArrayList res = new ArrayList();

        Iterator i = getLiveStepsIterator();

        while (i.hasNext()) {
            WfActivity a = (WfActivity) i.next();

            if (a.getState().equals(state)) {
                res.add(a);
            }
        }

        return res.iterator();
    }

    public Map getResult() throws WfException, ResultNotAvailable {
        // Builds a new map holding only those context entries whose keys appear in the manager's
        // result signature. Signature keys missing from the context are left out, and a null
        // signature gives an empty map. Example: signature {a, b} with context {a=1, c=3} returns
        // {a=1}.
        Map resultSig = this.getManager().getResultSignature();

        Map results = new HashMap();

        Map context = getContext();

        if (resultSig != null) {
            Set resultKeys = resultSig.keySet();
            Iterator i = resultKeys.iterator();

            while (i.hasNext()) {
                Object key = i.next();

                if (context.containsKey(key)) {
                    results.put(key, context.get(key));
                }
            }
        }

        return results;
    }

    /**
     * Counts are taken by loading the full step list, so each call runs the work effort query
     * again.
     */
    public int howManyLiveSteps() throws WfException {
        return getLiveSteps().size();
    }

    public int howManySteps() throws WfException {
        return getAllSteps().size();
    }

    public synchronized void receiveResults(WfActivity activity, Map results) throws WfException, InvalidData {
        // Merges the results into the process context, replacing values under keys already
        // present, then stores the whole context through setSerializedData. The method is
        // synchronized on this instance.
        Map context = getContext();

        context.putAll(results);

        setSerializedData(context);
    }

    public synchronized void activityComplete(WfActivity activity) throws WfException {
        // Only an activity in state WF_COMPLETED may advance the process. The method is
        // synchronized on this process object, so completions delivered to the same instance pass
        // through queueNext one at a time.
        if (!activity.getState().equals("WF_COMPLETED")) {
            throw new WfException("Activity state is not completed");
        } else {
            Debug.debug("[WfProcess.activityComplete] : Activity complete: " + activity, module);
            queueNext(activity);
        }
    }

    public synchronized void activityComplete(WfActivity activity, int actStartType)
            throws WfException {
        if (!activity.getState().equals("WF_COMPLETED")) {
            throw new WfException("Activity state is not completed");
        } else {
            Debug.debug("[WfProcess.activityComplete] : Activity complete: " + activity, module);

            // The next activity id comes from the context entry __dynamicActivities instead of
            // from transition definitions, so that entry must be present; its toString() value is
            // used as the activity id.
            String toActivityID = getContext().get("__dynamicActivities").toString();
            Connection conn = null;
            //为activityvo赋值
            WfActivityVO toActivityVO = null;
            boolean beganTransaction = false;
            try {
                // The target activity is looked up under the package and process keys stored on
                // this process's runtime work effort rather than under those of the definition
                // object.
                WeEffortVO effortVO = (WeEffortVO) getRuntimeObject();

                WfActivityDAO activityDAO = new WfActivityDAO();
                activityDAO.setPackageId(effortVO.getWorkflowPackageId());
                activityDAO.setPackageVersion(effortVO.getWorkflowPackageVersion());
                activityDAO.setProcessId(effortVO.getWorkflowProcessId());
                activityDAO.setProcessVersion(effortVO.getWorkflowProcessVersion());
                activityDAO.setActivityId(toActivityID);
                // Begin transaction

                beganTransaction = TransactionUtil.begin();
                conn = TransactionUtil.getConnection();
                DAOFactory fact = new DAOFactory(conn);
                fact.setDAO(activityDAO);
                toActivityVO = (WfActivityVO)
                        fact.findByPrimaryKey(new WfActivityVO());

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
            // The target is started with no transition and without join handling, so an AND join
            // at the target does not count this arrival.
            startActivity(activity, toActivityVO, null);

        }
    }

    public String executionObjectType() {
        return ("WfProcess");
    }

    // UTILITY METHODS

    /**
     * Returns the next step in the process. If the activity join type is AND,
     * then it checks and makes sure that all other transitions have executed before
     * continuing; if not, it returns without doing any work.
     *
     * @param fromActivity
     * @throws WfException
     */
    private void queueNext(WfActivity fromActivity) throws WfException {

        // An empty list means no outgoing transition was defined, none survived dynamic filtering,
        // or getNextTransitions accepted none. In all of these cases the process completes.
        List nextTrans = getNextTransitions(fromActivity);
        if (nextTrans.size() > 0) {
            Iterator i = nextTrans.iterator();

            while (i.hasNext()) {
                WfTransitionVO transitionVO = ((WfTransitionVO) i.next());

                WfActivityVO toActivityVO = null;
                Connection conn = null;
                boolean beganTransaction = false;
                try {
                    // Each target activity is read in its own transaction, committed before that
                    // activity is started. A later failure therefore does not undo earlier lookups
                    // or activities already started in this loop.
                    WfActivityDAO activityDAO = new WfActivityDAO();
                    activityDAO.setPackageId(transitionVO.getPackageId());
                    activityDAO.setPackageVersion(transitionVO.getPackageVersion());
                    activityDAO.setProcessId(transitionVO.getProcessId());
                    activityDAO.setProcessVersion(transitionVO.getProcessVersion());
                    activityDAO.setActivityId(transitionVO.getToActivityId());
                    // Begin transaction

                    beganTransaction = TransactionUtil.begin();
                    conn = TransactionUtil.getConnection();
                    DAOFactory fact = new DAOFactory(conn);
                    fact.setDAO(activityDAO);
                    toActivityVO = (WfActivityVO)
                            fact.findByPrimaryKey(new WfActivityVO());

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


                // A null join type defaults to WJT_AND. Only WJT_XOR starts the target at once on
                // every arriving transition; every other value goes through joinTransition and
                // waits for all incoming transitions.
                String join = "WJT_AND";
                if (toActivityVO.getJoinTypeEnumId() != null) {
                    join = toActivityVO.getJoinTypeEnumId();
                }

                Debug.debug("[WfProcess.queueNext] : toActivity's join type:" + join, module);
                if ("WJT_XOR".equals(join)) {
                    startActivity(fromActivity, toActivityVO, transitionVO);
                } else {
                    // Any other join type is handled as an AND join
                    joinTransition(fromActivity, toActivityVO, transitionVO);
                }
            }
        } else {
            Debug.debug("[WfProcess.queueNext] : No transitions left to follow.", module);
            this.complete();
        }
    }

    private void joinTransition(WfActivity fromActivity, WfActivityVO toActivityVO, WfTransitionVO transitionVO)
            throws WfException {
        // Implements an AND join by counting. It reads every transition into the target and the
        // trans-box rows already recorded for this process and target; the current arrival is the
        // one not yet recorded. Example with 3 incoming transitions: the first two arrivals see 0
        // and 1 rows (0+1 and 1+1 are not 3) and each records a row. The third sees 2 rows, 2+1
        // equals 3, so it starts the activity and deletes those 2 rows.
        WeEffortVO effortVO = (WeEffortVO) getRuntimeObject();

        List followedTrans = new ArrayList();
        List toTransitions = new ArrayList();
        Connection conn = null;
        boolean beganTransaction = false;
        try {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory((conn));

            WfTransitionDAO transitionDAO = new WfTransitionDAO();
            transitionDAO.setPackageId(toActivityVO.getPackageId());
            transitionDAO.setPackageVersion(toActivityVO.getPackageVersion());
            transitionDAO.setProcessId(toActivityVO.getProcessId());
            transitionDAO.setProcessVersion(toActivityVO.getProcessVersion());
            transitionDAO.setToActivityId(toActivityVO.getActivityId());

            fact.setDAO(transitionDAO);
            // Incoming transitions come from the definition tables, keyed by package, process and
            // target activity id.
            toTransitions = fact.find(new WfTransitionVO());

            WeTransBoxDAO transBoxDAO = new WeTransBoxDAO();
            transBoxDAO.setProcessWorkEffortId(effortVO.getWorkEffortId());
            transBoxDAO.setToActivityId(toActivityVO.getActivityId());
            fact.setDAO(transBoxDAO);
            // Trans-box rows are keyed by the process work effort id, so separate instances of the
            // same definition keep separate counts.
            followedTrans = fact.find(new WeTransBoxVO());

            TransactionUtil.commit(beganTransaction);

            Debug.debug("[WfProcess.joinTransition] : toTransitions (" + toTransitions.size() + ")" +
                    " followed (" + (followedTrans.size() + 1) + ")", module);
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } finally {
            TransactionUtil.closeConnection(conn);
        }

        //All toTran are followed if all preceding transitions are followed (ie: toTransitions.size = followedTrans.size),
        //and that one was added (ie: + 1).
        if (toTransitions.size() == (followedTrans.size() + 1)) {
            Debug.debug("[WfProcess.joinTransition] : All transitions have followed.", module);

            // The activity is started before the recorded rows are removed, and the two happen in
            // separate transactions. The rows deleted are exactly those read above, one per
            // recorded transition id.
            startActivity(fromActivity, toActivityVO, transitionVO);

            // All toTrans are followed and we started this activity, clean up transBox
            beganTransaction = false;
            try {
                beganTransaction = TransactionUtil.begin();
                conn = TransactionUtil.getConnection();

                // Each delete is keyed by target activity, process work effort id and one recorded
                // transition id. The current transition never had a row, so nothing is deleted for
                // it.
                WeTransBoxDAO transBoxDAOToDelete = new WeTransBoxDAO(conn);
                transBoxDAOToDelete.setToActivityId(toActivityVO.getActivityId());
                transBoxDAOToDelete.setProcessWorkEffortId(effortVO.getWorkEffortId());
                Iterator iter = followedTrans.iterator();
                while (iter.hasNext()) {
                    WeTransBoxVO transBoxVO = (WeTransBoxVO) iter.next();
                    transBoxDAOToDelete.setTransitionId(transBoxVO.getTransitionId());
                    transBoxDAOToDelete.delete();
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

        } else {
            Debug.debug("[WfProcess.joinTransition] : Waiting for transitions to finish.", module);

            beganTransaction = false;
            try {
                beganTransaction = TransactionUtil.begin();
                conn = TransactionUtil.getConnection();

                // Records this arrival so that later arrivals count it. The row is keyed by target
                // activity, process work effort id and this transition's id.
                WeTransBoxDAO transBoxDAOToCreate = new WeTransBoxDAO(conn);
                transBoxDAOToCreate.setToActivityId(toActivityVO.getActivityId());
                transBoxDAOToCreate.setProcessWorkEffortId(effortVO.getWorkEffortId());
                transBoxDAOToCreate.setTransitionId(transitionVO.getTransitionId());
                transBoxDAOToCreate.create();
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
    }

    private void startActivity(WfActivity fromActivity, WfActivityVO toActivityVO, WfTransitionVO transitionVO)
            throws WfException {
        WeEffortVO effortVO = (WeEffortVO) getRuntimeObject();

        // Creates the runtime activity under this process's workEffortId, linked to the
        // predecessor's runtime id when there is one, and carrying the app data uuid and creating
        // user of this process's work effort.
        final WfActivity activity = WfFactory.createWfActivity(
                toActivityVO,
                transitionVO,
                workEffortId,
                (fromActivity != null) ? fromActivity.getRuntimeId() : null,
                effortVO.getAppDataUuid(), effortVO.getCreatedByUserLogin());

        Debug.debug("[WfProcess.startActivity] : Attempting to start activity (" + activity + ")", module);

        // The waiter is how the outcome of the activation job is read back once the job has been
        // handed to the job manager.
        GenericResultWaiter waiter =
                new GenericResultWaiter("Start activity:" + activity);


        try {
            Job activityJob =
                    new ActivateActivityJob(activity, waiter);
            // Activation runs as an ActivateActivityJob on the dispatcher's job manager; a
            // JobException raised while handing it over becomes a WfException.
            getDispatcher().getJobManager().runJob(activityJob);
        } catch (JobException e) {
            throw new WfException("Problems with job queue.", e);
        }

        // If all goes well this will not throw an exception
        if (waiter.status() == 0) {
            // A waiter status of 0 is treated as a failure, and its exception decides the outcome.
            // CannotStart is only logged, leaving the activity waiting for a manual start.
            // AlreadyRunning and any other exception are rethrown wrapped in WfException.
            Exception e = waiter.getException();
            if (e instanceof CannotStart) {
                Debug.debug("[WfProcess.startActivity] : Cannot start activity. Waiting for manual start.", module);
            } else if (e instanceof AlreadyRunning) {
                throw new WfException("Activity already running.", e);
            } else {
                throw new WfException("Activity unknown error.", e);
            }
        }
    }

    private List getNextTransitions(WfActivity fromActivity) throws WfException {

        // Reads every transition leaving the completed activity, narrows the list with
        // filterByDynamicTransitions, then applies the split type. With WST_XOR only the first
        // accepted transition in list order is kept; with WST_AND, the default when no split type
        // is set, every accepted transition is kept.
        WfActivityVO fromActivityVO = (WfActivityVO) fromActivity.getDefinitionObject();

        List transitionVOs = new ArrayList();
        List fromTransitionVOs = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try {
            WfTransitionDAO transitionDAO = new WfTransitionDAO();
            transitionDAO.setPackageId(fromActivityVO.getPackageId());
            transitionDAO.setPackageVersion(fromActivityVO.getPackageVersion());
            transitionDAO.setProcessId(fromActivityVO.getProcessId());
            transitionDAO.setProcessVersion(fromActivityVO.getProcessVersion());
            transitionDAO.setFromActivityId(fromActivityVO.getActivityId());
            // Begin transaction

            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(transitionDAO);
            fromTransitionVOs = fact.find(new WfTransitionVO());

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

        // The activity id is passed so that only the dynamic entries registered for this activity
        // apply.
        fromTransitionVOs = filterByDynamicTransitions(fromTransitionVOs, fromActivityVO.getActivityId());

        String split = "WST_AND";
        if (fromActivityVO.getSplitTypeEnumId() != null) {
            split = fromActivityVO.getSplitTypeEnumId();
        }

        boolean transitionOk = true;

        WfTransitionVO otherwiseTransitionVO = null;
        // check transitions
        Iterator fromIt = fromTransitionVOs.iterator();
        while (fromIt.hasNext()) {
            WfTransitionVO transitionVO = (WfTransitionVO) fromIt.next();

            // will handle otherwise transitions later
            if ("WTC_OTHERWISE".equals(transitionVO.getConditionTypeEnumId())) {
                // An otherwise transition is set aside without being evaluated. If there are
                // several, the last one seen is kept, and it is used only when an XOR split
                // accepted nothing.
                otherwiseTransitionVO = transitionVO;
                continue;
            }

            // evaluate condition
            String conditionBody = transitionVO.getConditionExpr();
            // Extended attributes are parsed from their string form into a map. A
            // conditionClassName entry takes precedence over the plain expression, which is then
            // handed to that class together with the context and the attribute map.
            Map extendedAttr = UtilString.strToMap(transitionVO.getExtendedAttributes(), true);
            if (extendedAttr != null && extendedAttr.get("conditionClassName") != null) {
                //Evaluate Condition. Invoke the appropriate condition class for evaluation...
                String conditionClassName = (String) extendedAttr.get("conditionClassName");
                transitionOk = evalConditionClass(conditionClassName, conditionBody, getContext(), extendedAttr);
            } else if (conditionBody != null) {
                // Without a condition class, a non-null expression is evaluated by
                // evalBshCondition against the process context.
                transitionOk = evalBshCondition(conditionBody, getContext());
            }


            if (transitionOk) {
                transitionVOs.add(transitionVO);
                // Example: conditions t1 false, t2 true and t3 true yield only [t2] under an XOR
                // split, because the loop stops at the first accepted transition, and [t2, t3]
                // under an AND split.
                if ("WST_XOR".equals(split)) {
                    break;
                }
            }
        }

        // The otherwise transition is a fallback only for an XOR split that accepted nothing. An
        // AND split never returns it, and without one the list stays empty, which makes queueNext
        // complete the process.
        if ("WST_XOR".equals(split) && (transitionVOs.size() == 0)) {
            if (otherwiseTransitionVO != null) {
                transitionVOs.add(otherwiseTransitionVO);
                Debug.debug("Used OTHERWISE Transition.", module);
            }
        }

        Debug.debug("[WfProcess.getNextTransitions] : Transitions: " + transitionVOs.size(), module);

        return transitionVOs;
    }

    /**
     * Select transitions marked as dynamic
     *
     * @param fromTransitionVOs
     * @return
     */
    private List filterByDynamicTransitions(List fromTransitionVOs, String activityId) throws WfException {
        // Null or empty input returns the shared immutable Collections.EMPTY_LIST, so callers may
        // only read it. Otherwise a new list is returned and the input is left unchanged. Example:
        // transitions t1, t2 and t3 with dynamic ids [t2] for this activity give [t2].
        if ((fromTransitionVOs == null) || (fromTransitionVOs.size() == 0)) {
            return Collections.EMPTY_LIST;
        } else {
            List filteredTransitionVOs = new ArrayList(fromTransitionVOs);

            Map context = this.getContext();

            WfDynamicTransitions dynamicTransitions = (WfDynamicTransitions) context.get("__dynamicTransitions");
            // A transition is kept only if its id is one of the ids listed for this activity. With
            // no entry or an empty list, all transitions pass unchanged.
            if (dynamicTransitions != null) {
                List transitions = dynamicTransitions.getTransitions(activityId);
                if (transitions != null && !transitions.isEmpty()) {
                    Iterator iterator = fromTransitionVOs.iterator();
                    while (iterator.hasNext()) {
                        WfTransitionVO transitionVO = (WfTransitionVO) iterator.next();
                        if (!transitions.contains(transitionVO.getTransitionId())) {
                            filteredTransitionVOs.remove(transitionVO);
                        }
                    }
                }
            }
            return filteredTransitionVOs;
        }
    }

    /**
     * Searches only live steps, comparing each activity's getId() with the key. When no open
     * activity matches, it throws WfException, so closed activities are never returned.
     */
    private WfActivity getActivity(String key) throws WfException {
        Iterator i = getLiveStepsIterator();
        while (i.hasNext()) {
            WfActivity a = (WfActivity) i.next();
            if (a.getId().equals(key)) {
                return a;
            }
        }
        throw new WfException("Activity not an active member of this process");
    }

    /** 取得已开启活动*/
    private List getLiveSteps() throws WfException {
        // Filters the result of getAllSteps, so every call runs a fresh query. An activity counts
        // as live when WfState.isOpen accepts its state.
        List liveSteps = new ArrayList();
        List steps = getAllSteps();

        Iterator iter = steps.iterator();
        while (iter.hasNext()) {
            WfActivity activity = (WfActivity) iter.next();
            if (WfState.isOpen(activity.getState())) {
                liveSteps.add(activity);
            }
        }

        Debug.debug("Found [" + liveSteps.size() + "] live assignment(s)", module);

        return liveSteps;
    }

    /** 取处理事件*/
    private List getAllSteps() throws WfException {
        // The steps are the child work efforts whose parent id is this process's runtime id. Each
        // is rebuilt as a WfActivity through WfFactory.getWfActivity after the transaction
        // commits, so callers get new objects in query order on every call.
        List effortVOs = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try {
            WeEffortDAO effortDAO = new WeEffortDAO();
            effortDAO.setWorkEffortParentId(getRuntimeId());
            // Begin transaction
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(effortDAO);
            effortVOs = fact.find(new WeEffortVO());
            TransactionUtil.commit(beganTransaction);
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } finally {
            TransactionUtil.closeConnection(conn);
        }
        List steps = new ArrayList();

        // A null query result yields an empty list rather than null.
        if (effortVOs != null) {
            Iterator iter = effortVOs.iterator();
            while (iter.hasNext()) {
                WeEffortVO effortVO = (WeEffortVO) iter.next();
                steps.add(WfFactory.getWfActivity(effortVO.getWorkEffortId()));
            }
        }

        return steps;
    }

    /**
     * Perform cleanup, maintenance duties after the process has completed.
     *
     * @throws WfException
     * @throws CannotComplete
     */
    public void complete() throws WfException, CannotComplete {

        // Marks the process WF_COMPLETED first, then sends an event audit to the requester if one
        // was set, and only then runs the subflow hand-back. An InvalidPerformer from the
        // requester is rethrown as WfException, and processComplete is then skipped.
        changeState("WF_COMPLETED");

        if (requester != null) {
            Debug.debug("[WfProcess.complete] : Workflow Complete. Calling back to requester.", module);

            WfEventAudit audit = WfFactory.createWfEventAudit(this, null);
            try {
                requester.receiveEvent(audit);
            } catch (InvalidPerformer e) {
                throw new WfException(e.getMessage(), e);
            }
        }

        processComplete();

    }

    /**
     * For subflows, assign the process to the parent activity...
     *
     * @throws WfException
     */
    private void processComplete() throws WfException {

        // Results are handed back only when this process's work effort has a non-blank parent id,
        // that parent activity is of type WAT_SUBFLOW, and a subflow definition exists for it.
        // Failing any of these checks returns without changing anything.
        WeEffortVO effortVO = (WeEffortVO) getRuntimeObject();

        String parentActivityWorkEffortId = effortVO.getWorkEffortParentId();
        if ((parentActivityWorkEffortId == null) || (parentActivityWorkEffortId.trim().length() == 0)) {
            return; // this process is not a subflow...nothing to do
        }

        final WfActivity parentActivity = WfFactory.getWfActivity(parentActivityWorkEffortId);
        WfActivityVO activityVO = (WfActivityVO) parentActivity.getDefinitionObject();
        if (!"WAT_SUBFLOW".equals(activityVO.getActivityTypeEnumId())) {
            return; // parent activity is not a subflow...nothing to do
        }

        WfActivitySubFlowVO activitySubFlowVO = WfFactory.getActivitySubFlowVO(activityVO);
        if (activitySubFlowVO == null) {
            return; // parent activity is not a subflow...nothing to do
        }

        // Only the WEX_SYNCHR execution mode writes back to the parent; any other mode leaves the
        // parent untouched.
        if ("WEX_SYNCHR".equals(activitySubFlowVO.getExecutionEnumId())) {
            Map context = this.getContext();

            // __parentParticipants holds WfResource objects. Without it, the notes and assignment
            // completion are skipped, but result values are still copied to the parent below.
            List participants = (List) context.get("__parentParticipants");
            if (participants != null) {
                // for subflow callback

                // get all participant's name as a string
                StringBuffer parentPartyName = new StringBuffer();
                // Participant names are joined with ';' and no trailing separator, so resources A
                // and B give "A;B". This string is shown in full-width parentheses after each note
                // author's party name.
                Iterator iter = participants.iterator();
                while (iter.hasNext()) {
                    WfResource resource = (WfResource) iter.next();
                    parentPartyName.append(resource.getResourceName());
                    if (iter.hasNext()) {
                        parentPartyName.append(";");
                    }
                }

                // set all notes
                List allNotes = getSubFlowAllNotes();
                // Raw note texts are joined one per line, friendly texts are built by
                // NoteFormat.toFriendlyString from text, author with participants, and note time,
                // and each party id is followed by ';', so p1 and p2 give "p1;p2;".
                StringBuffer allNotesTextOriginal = new StringBuffer();
                StringBuffer allNotesText = new StringBuffer();
                StringBuffer allPartyIds = new StringBuffer();
                iter = allNotes.iterator();
                while (iter.hasNext()) {
                    final WeNoteNoteDataVO dataVO = (WeNoteNoteDataVO) iter.next();
                    allNotesTextOriginal.append(dataVO.getNoteInfo()).append("\n");
                    allNotesText.append(
                            NoteFormat.
                            toFriendlyString(dataVO.getNoteInfo(), dataVO.getPartyName() + "（" + parentPartyName.toString() + "）"
                                , dataVO.getNoteDateTime())).append("\n");
                    allPartyIds.append(dataVO.getPartyId()).append(";");
                }

                // set last note
                WeNoteNoteDataVO lastNote = null;
                String lastNoteTextOriginal = null;
                String lastNoteText = null;
                String lastPartyId = null;

                // The extension attribute LastReturnActivityId, read under the activity key _NA_,
                // picks the last note: the first note whose workflow activity id matches it,
                // ignoring case. Without the attribute the first collected note is used; with no
                // match or no notes, lastNote stays null.
                String lastReturnActivityId = WfExtensionManager
                        .getInstance(packageId, packageVersion)
                        .getAttributeValue(processId, processVersion, "_NA_",
                        "LastReturnActivityId");
                if (lastReturnActivityId != null) {
                    Iterator iter2 = allNotes.iterator();
                    while (iter2.hasNext()) {
                        WeNoteNoteDataVO noteDataVO = (WeNoteNoteDataVO) iter2.next();
                        if (lastReturnActivityId.equalsIgnoreCase(noteDataVO.getWorkflowActivityId())) {
                            lastNote = noteDataVO;
                            break;
                        }
                    }
                } else if (!allNotes.isEmpty()) {
                    lastNote = (WeNoteNoteDataVO) allNotes.get(0);
                }
                // When no last note was chosen, its original text, friendly text and party id stay
                // null and are still passed to takeNote.
                if (lastNote != null) {
                    lastNoteTextOriginal = lastNote.getNoteInfo();
                    lastNoteText = NoteFormat.toFriendlyString(lastNote.getNoteInfo(),
                            lastNote.getPartyName() + "（" + parentPartyName.toString() + "）"
                            , lastNote.getNoteDateTime());
                    lastPartyId = lastNote.getPartyId();
                }

                // set return note for participants
                Timestamp returnDateTime = lastNote != null ? lastNote.getNoteDateTime() : UtilDateTime.nowTimestamp();
                // Each participant's assignment on the parent activity receives six notes under
                // fixed __SubFlow tags and is then completed.
                iter = participants.iterator();
                while (iter.hasNext()) {
                    WfResource resource = (WfResource) iter.next();
                    WfAssignment assignment = WfFactory.getWfAssignment(parentActivity, resource);
                    assignment.takeNote(allNotesTextOriginal.toString(), returnDateTime, "__SubFlowAllFieldsReturnOriginal");
                    assignment.takeNote(allNotesText.toString(), returnDateTime, "__SubFlowAllFieldsReturn");
                    assignment.takeNote(lastNoteTextOriginal, returnDateTime, "__SubFlowLastFieldReturnOriginal");
                    assignment.takeNote(lastNoteText, returnDateTime, "__SubFlowLastFieldReturn");
                    assignment.takeNote(allPartyIds.toString(), returnDateTime, "__SubFlowAllParticipantIds");
                    assignment.takeNote(lastPartyId, returnDateTime, "__SubFlowLastParticipantId");
                    assignment.complete();
                }
            }

            // callback the parent activity with result
            Map outContext = new HashMap(parentActivity.getContext());
            Map resultSignature = this.getManager().getResultSignature();
            Iterator iter = (resultSignature != null ? resultSignature.keySet() : Collections.EMPTY_SET).iterator();
            while (iter.hasNext()) {
                Object key = iter.next();
                if (context.containsKey(key)) {
                    outContext.put(key, context.get(key));
                }
            }
            parentActivity.setContext(outContext);

        } // else, asynchronous, do nothing. You have to check the result
    }

    /**
     * Takes the first note returned by getSubFlowAllNotes, reads the note row with that note id,
     * and returns that row's party id. It returns null when there are no notes or no row is found.
     */
    private String getSubFlowLastResourceId() throws WfException {
        final List allNotes = getSubFlowAllNotes();
        WeNoteDataVO noteDataVO = null;
        Iterator iter = allNotes.iterator();
        if (iter.hasNext()) {
            noteDataVO = (WeNoteDataVO) iter.next();
        }
        if (noteDataVO == null) {
            return null;
        }
        WeNoteVO lastNoteVO = null;

        Connection conn = null;
        boolean beganTransaction = false;
        try {
            WeNoteDAO noteDAO = new WeNoteDAO();
            noteDAO.setNoteId(noteDataVO.getNoteId());
            // Begin transaction
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(noteDAO);
            List noteVOs = fact.find(new WeNoteVO());
            if (noteVOs != null && !noteVOs.isEmpty()) {
                lastNoteVO = (WeNoteVO) noteVOs.get(0);
            }
            TransactionUtil.commit(beganTransaction);
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } finally {
            TransactionUtil.closeConnection(conn);
        }

        if (lastNoteVO == null) {
            return null;
        }
        return lastNoteVO.getPartyId();
    }

    /**
     * Collects notes for every step in one transaction. It runs one search per step by runtime
     * work effort id, in step order, then one primary-key lookup per note to copy the note text
     * onto it; a note with no data row does not get text copied.
     */
    private List getSubFlowAllNotes() throws WfException {
        List allSteps = getAllSteps();
        List allNotes = new ArrayList();

        Connection conn = null;
        boolean beganTransaction = false;
        try {
            WeEffortNoteDataSearchDAO noteDataSearchDAO = new WeEffortNoteDataSearchDAO();
            // Begin transaction
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);
            // One DAO and factory are reused for all the searches; only the work effort id changes
            // between them.
            fact.setDAO(noteDataSearchDAO);

            Iterator iter = allSteps.iterator();
            while (iter.hasNext()) {
                WfActivity step = (WfActivity) iter.next();
                noteDataSearchDAO.setWorkEffortId(step.getRuntimeId());
                List notes = fact.find(new WeNoteNoteDataVO());
                if (notes != null) {
                    allNotes.addAll(notes);
                }
            }
            // The factory is switched to the note-data DAO only after every step's notes have been
            // gathered.
            WeNoteDataDAO noteDataDAO = new WeNoteDataDAO();
            fact.setDAO(noteDataDAO);
            iter = allNotes.iterator();
            while (iter.hasNext()) {
                WeNoteNoteDataVO noteNoteDataVO = (WeNoteNoteDataVO) iter.next();
                noteDataDAO.setNoteId(noteNoteDataVO.getNoteId());
                WeNoteDataVO noteDataVO = (WeNoteDataVO) fact.findByPrimaryKey(new WeNoteDataVO());
                if (noteDataVO != null) {
                    noteNoteDataVO.setNoteInfo(noteDataVO.getNoteInfo());
                }
            }
            TransactionUtil.commit(beganTransaction);
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } finally {
            TransactionUtil.closeConnection(conn);
        }

        return allNotes;
    }


    /**
     * Terminates each live activity first, ignoring NotRunning and CannotStop so that activities
     * already closed do not stop the loop. It then runs the superclass terminate with the same two
     * exceptions ignored, so this method does not throw them.
     */
    public void terminate(boolean parentCascaded) throws WfException, NotRunning, CannotStop {

        try {
            /* Terminate all live submembers.  Trap exceptions for each member incase the member is closed already */
            Iterator iter = getLiveStepsIterator();

            while (iter.hasNext()) {
                WfActivity activity = (WfActivity) iter.next();
                try {
                    activity.terminate(parentCascaded);
                } catch (NotRunning e) {
                } catch (CannotStop e) {
                }
            }

            /* Then call the base object to perform all common op tasks */
            try {
                super.terminate(parentCascaded);
            } catch (NotRunning e) {
            } catch (CannotStop e) {
            }

            /* Now cascade the parent operation */
            if (parentCascaded) {
                // With parentCascaded, the parent activity's work effort id leads to the process
                // that owns it, which is terminated with the same flag. The cascade can therefore
                // climb through nested subflows, and a null parent id ends it.
                WeEffortVO effortVO = (WeEffortVO) this.getRuntimeObject();
                String parentActivityWorkEffortId = effortVO.getWorkEffortParentId();
                if (parentActivityWorkEffortId != null) {
                    WfActivity parentActivity = WfFactory.getWfActivity(parentActivityWorkEffortId);
                    WfProcess parentProcess = parentActivity.getParent();

                    try {
                        parentProcess.terminate(parentCascaded);
                    } catch (NotRunning e) {
                    } catch (CannotStop e) {
                    }
                }
            }
        } catch (WfException e) {
            throw e;
        }
    }

    /**
     * Follows the same order as terminate: live activities are aborted with NotRunning and
     * CannotStop ignored, then the superclass abort runs, then with parentCascaded the owning
     * parent process is aborted as well.
     */
    public void abort(boolean parentCascaded) throws WfException, CannotStop, NotRunning {

        try {
            /* Abort all live submembers.  Trap exceptions for each member incase the member is closed already.. */
            Iterator iter = getLiveStepsIterator();

            while (iter.hasNext()) {
                WfActivity activity = (WfActivity) iter.next();
                try {
                    activity.abort(parentCascaded);
                } catch (NotRunning e) {
                } catch (CannotStop e) {
                }
            }

            try {
                /* Now call the base method to do all our common pre-abort work */
                super.abort(parentCascaded);
            } catch (NotRunning e) {
            } catch (CannotStop e) {
            }

            /* Now cascade the parent operation */
            if (parentCascaded) {
                WeEffortVO effortVO = (WeEffortVO) this.getRuntimeObject();
                String parentActivityWorkEffortId = effortVO.getWorkEffortParentId();
                if (parentActivityWorkEffortId != null) {
                    WfActivity parentActivity = WfFactory.getWfActivity(parentActivityWorkEffortId);
                    WfProcess parentProcess = parentActivity.getParent();

                    try {
                        parentProcess.abort(parentCascaded);
                    } catch (NotRunning e) {
                    } catch (CannotStop e) {
                    }
                }
            }
        } catch (WfException e) {
            throw e;
        }
    }

    /* Delete the process */
    public void delete()
            throws WfException, CannotDelete {
        // Removes everything for this process in one transaction. Runtime data and its job and
        // application sandbox rows go first. Then each child work effort, and finally the process
        // itself, loses its app data, trans-box rows, party assignments, notes with note data, and
        // its effort row. Any DAO or transaction error is logged and rolls back the whole delete.
        WeEffortVO processInstace = (WeEffortVO) this.getRuntimeObject();

        Connection conn = null;
        boolean beganTransaction = false;
        try {
            // Begin transaction
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory fact = new DAOFactory(conn);

            //删除工作流运行动态数据
            RuntimeDataDAO runtimeDataDAO = new RuntimeDataDAO();
            // The runtime data row is read first because its id keys the sandbox deletes, which
            // run before that row itself is removed.
            fact.setDAO(runtimeDataDAO);
            runtimeDataDAO.setRuntimeDataId(processInstace.getRuntimeDataId());
            RuntimeDataVO runtimeDataVO =
                    (RuntimeDataVO) fact.findByPrimaryKey(new RuntimeDataVO());

            JobSandboxDAO jobSandboxDAO = new JobSandboxDAO();
            jobSandboxDAO.setConnection(conn);
            fact.setDAO(jobSandboxDAO);
            jobSandboxDAO.setRuntimeDataId(runtimeDataVO.getRuntimeDataId());
            fact.batchDelete();

            //删除工作流运行动态数据(工作流级别)对应的沙箱数据
            ApplicationSandboxDAO applicationSandboxDAO = new ApplicationSandboxDAO();
            applicationSandboxDAO.setConnection(conn);
            fact.setDAO(applicationSandboxDAO);
            applicationSandboxDAO.setRuntimeDataId(runtimeDataVO.getRuntimeDataId());
            fact.batchDelete();
            runtimeDataDAO.setConnection(conn);
            runtimeDataDAO.setRuntimeDataId(processInstace.getRuntimeDataId());
            runtimeDataDAO.delete();

            // Remove the child efforts and the process instance itself
            WeEffortDAO effortDAO = new WeEffortDAO();
            fact.setDAO(effortDAO);
            effortDAO.setWorkEffortParentId(processInstace.getWorkEffortId());
            List elist = fact.find(new WeEffortVO());
            // The process record is appended after its children, so child efforts are removed
            // before the process effort.
            elist.add(processInstace);
            Iterator eit = elist.iterator();
            while (eit.hasNext()) {
                WeEffortVO effortVO = (WeEffortVO) eit.next();
                // Remove run time app data from the database
                if (effortVO.getAppDataUuid() != null) {
                    WeAppDataDAO appDataDAO = new WeAppDataDAO();
                    appDataDAO.setConnection(conn);
                    appDataDAO.setAppDataUuid(effortVO.getAppDataUuid());
                    appDataDAO.delete();
                }

                WeTransBoxDAO transBoxDAO = new WeTransBoxDAO();
                fact.setDAO(transBoxDAO);
                transBoxDAO.setProcessWorkEffortId(effortVO.getWorkEffortId());
                fact.batchDelete();

                WePartyAssignmentDAO partyAssignmentDAO = new WePartyAssignmentDAO();
                partyAssignmentDAO.setWorkEffortId(effortVO.getWorkEffortId());
                fact.setDAO(partyAssignmentDAO);
                fact.batchDelete();

                WeNoteDAO noteDAO = new WeNoteDAO();
                fact.setDAO(noteDAO);
                noteDAO.setWorkEffortId(effortVO.getWorkEffortId());
                // Notes are listed before their batch delete so their ids are still known for
                // removing each note's data row afterwards.
                List notelist = fact.find(new WeNoteVO());
                fact.batchDelete();

                Iterator noteit = notelist.iterator();
                while (noteit.hasNext()) {
                    WeNoteVO notevo = (WeNoteVO) noteit.next();
                    // Remove note from the database
                    WeNoteDataDAO notedata = new WeNoteDataDAO();
                    notedata.setConnection(conn);
                    notedata.setNoteId(notevo.getNoteId());
                    notedata.delete();
                }

                // Remove effort from the database
                WeEffortDAO effort = new WeEffortDAO();
                // For each entry the effort row is removed last, after the records keyed by its
                // work effort id.
                effort.setConnection(conn);
                effort.setWorkEffortId(effortVO.getWorkEffortId());
                effort.delete();
            }

            TransactionUtil.commit(beganTransaction);
        } catch (DAOException e) {
            Debug.error(e.getMessage(), module);
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } catch (TransactionException e) {
            Debug.error(e.getMessage(), module);
            TransactionUtil.rollback(beganTransaction);
            throw new WfException(e.getMessage(), e);
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }
}
