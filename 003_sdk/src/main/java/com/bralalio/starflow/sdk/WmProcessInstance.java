/*
 * Wraps one workflow process instance, backed by its stored work-effort record (effortVO), for SDK
 * callers. An instance built from a process definition collects start-up values in initContext,
 * and start() then runs the workflow service synchronously with that map. Once the record has a
 * work effort id, context reads and writes go to the engine process looked up by that id. Dynamic
 * assignments and transitions are kept in whichever context applies and written back after each
 * change. Notes, owner and app data are read through DAOs, each inside its own begin,
 * getConnection, commit-or-rollback and close sequence. The parent and owner are cached lazily
 * under a lock on this object.
 */
package com.bralalio.starflow.sdk;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.GenericServiceException;
import com.bralalio.resourceone.service.LocalDispatcher;
import com.bralalio.resourceone.service.ModelService;
import com.bralalio.resourceone.service.UserLogin;
import com.bralalio.resourceone.service.engine.GenericEngine;
import com.bralalio.resourceone.service.transaction.TransactionException;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilMisc;
import com.bralalio.starflow.Messages;
import com.bralalio.starflow.engine.NoteUtil;
import com.bralalio.starflow.engine.ResourceUtil;
import com.bralalio.starflow.engine.WfActivity;
import com.bralalio.starflow.engine.WfDynamicParticipants;
import com.bralalio.starflow.engine.WfDynamicTransitions;
import com.bralalio.starflow.engine.WfFactory;
import com.bralalio.starflow.engine.WfResource;
import com.bralalio.starflow.engine.WfState;
import com.bralalio.starflow.engine.exception.WfException;
import com.bralalio.starflow.engine.impl.db.dao.WeAppDataDAO;
import com.bralalio.starflow.engine.impl.db.dao.WeEffortNoteDataSearchDAO;
import com.bralalio.starflow.engine.impl.db.dao.WeNoteDAO;
import com.bralalio.starflow.engine.impl.db.dao.WeNoteDataDAO;
import com.bralalio.starflow.engine.impl.db.dao.WePartyAssignmentDAO;
import com.bralalio.starflow.engine.impl.db.model.WeAppDataVO;
import com.bralalio.starflow.engine.impl.db.model.WeEffortVO;
import com.bralalio.starflow.engine.impl.db.model.WeNoteDataVO;
import com.bralalio.starflow.engine.impl.db.model.WeNoteVO;
import com.bralalio.starflow.engine.impl.db.model.WePartyAssignmentVO;
import com.bralalio.starflow.sdk.condition.NoteCondition;
import com.bralalio.starflow.sdk.extension.AppData;
import com.bralalio.starflow.sdk.filter.UniversalFilter;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only effortVO plus lazily filled caches, so two objects with the same work effort id
 * compare equal even if their caches differ.
 */
public class WmProcessInstance implements Serializable
{

    /**
     * Logger category passed to Debug.error so log lines name this class.
     */
    private static final String module = WmProcessInstance.class.getName();

    /**
     * Public state codes; getCurrentState returns the stored state string, and
     * getActivityInstances takes a state string as its filter.
     */
    public static final String STATE_RUNNING = "WF_RUNNING";

    public static final String STATE_NOT_STARTED = "WF_NOT_STARTED";

    public static final String STATE_SUSPENDED = "WF_SUSPENDED";

    public static final String STATE_COMPLETED = "WF_COMPLETED";

    public static final String STATE_TERMINATED = "WF_TERMINATED";

    public static final String STATE_ABORTED = "WF_ABORTED";

    /**
     * Values handed to the workflow service at start. Only the definition constructor builds this
     * map; with the record constructor it stays null, so start, setAppDataUuid and
     * setAppDataUuidKey need an instance built from a definition.
     */
    protected Map initContext;

    protected LocalDispatcher localDispatcher;

    /**
     * Never null: the record constructor rejects null and the definition constructor creates a
     * fresh record holding only the package and process ids and versions.
     */
    protected WeEffortVO effortVO;

    /**
     * Cached result of getParent; it stays null when there is no parent, so that lookup runs again
     * on every call.
     */
    protected WmProcessInstance parentProcessInstance;

    /**
     * Cached result of getProcessOwner; it stays null when no owner assignment exists, so the
     * query repeats on later calls.
     */
    WmParticipant owner;

    /**
     * Cached hashCode; 0 means not yet computed.
     */
    private int hash = 0;


    /**
     * Wraps an existing record, such as one loaded from the store; initContext is left null here.
     */
    protected WmProcessInstance(LocalDispatcher localDispatcher,
            WeEffortVO effortVO)
    {
        super();

        // Rejects a null record up front, because every accessor and every engine lookup reads
        // through effortVO.
        if (effortVO == null)
        {
            throw new IllegalArgumentException("effortVO = " + effortVO);
        }

        this.effortVO = effortVO;
        this.localDispatcher = localDispatcher;
    }


    /**
     * Prepares an instance that has not started yet: the record carries only the definition
     * coordinates, and the work effort id stays null until the engine creates the process.
     */
    protected WmProcessInstance(LocalDispatcher localDispatcher,
            String packageId, String packageVersion, String processId,
            String processVersion, String workEffortName, String userUuid,
            Map context)
    {
        super();

        this.localDispatcher = localDispatcher;

        effortVO = new WeEffortVO();
        effortVO.setWorkflowPackageId(packageId);
        effortVO.setWorkflowPackageVersion(packageVersion);
        effortVO.setWorkflowProcessId(processId);
        effortVO.setWorkflowProcessVersion(processVersion);

        // Copies the caller's map so the keys added below do not change it; context must not be
        // null, or the HashMap copy constructor throws.
        initContext = new HashMap(context);
        if (workEffortName != null)
        {
            initContext.put("__workEffortName", workEffortName);
        }
        if (userUuid != null)
        {
            // The name falls back to the localized unknown text when the resource lookup returns
            // null or throws; a lookup failure is logged as a warning and does not stop
            // construction.
            String userName = Messages.getString("Common.UNKNOWN");
            try
            {
                WfResource userResource = ResourceUtil.getResource(userUuid,
                        "Human");
                if (userResource != null)
                {
                    userName = userResource.getResourceName();
                }
            }
            catch (WfException e)
            {
                Debug.warn("Failed to get user name through uuid.");
            }

            // The engine receives the login as a UserLogin built from the uuid and the resolved
            // name, under the "__userLogin" key.
            initContext.put("__userLogin", new UserLogin(userUuid, userName));
        }
    }


    /**
     * Same as start(null, null): no next-assignment type and no time limit are added to
     * initContext.
     */
    public void start() throws WmException
    {
        start(null);
    }


    public void start(String nextCustomizedType) throws WmException
    {
        start(nextCustomizedType, null);
    }

    /**
     * Adds the optional next-assignment settings to initContext, builds the workflow service from
     * the four package and process coordinates, and runs it synchronously on the dispatcher's
     * "workflow" engine. Both failure kinds are logged and rethrown as WmException with the cause
     * attached.
     */
    public void start(String nextCustomizedType, Double nextTimeLimit)
            throws WmException
    {
        try
        {
            // A null, empty or whitespace-only type is ignored; for example "  " trims to length 0
            // and leaves initContext without the key.
            if (nextCustomizedType != null && nextCustomizedType.trim().length() > 0)
            {
                initContext.put("__nextAssignmentCustomizedType",
                        nextCustomizedType);
            }
            if (nextTimeLimit != null)
            {
                initContext.put("__nextAssignmentTimeLimit", nextTimeLimit);
            }
            GenericEngine engine = localDispatcher
                    .getGenericEngine("workflow");
            ModelService service = WfFactory.createWorkflowService(
                    getWorkflowPackageId(), getWorkflowPackageVersion(),
                    getWorkflowProcessId(), getWorkflowProcessVersion());
            // Runs synchronously, so when this returns the service call has finished or thrown;
            // effortVO is not refreshed here, so getWorkEffortId on this object may still be null
            // afterwards.
            engine.runSync(localDispatcher.getName(), service, initContext);
        }
        catch (WfException e)
        {
            Debug.error(e, e.getMessage(), module);
            throw new WmException("Failed to create workflow model service.", e);
        }
        catch (GenericServiceException e)
        {
            Debug.error(e, e.getMessage(), module);
            throw new WmException("Failed to run workflow service.", e);
        }
    }


    public void schedule(String serviceTime, String serviceEndTime,
            String serviceFrequency, String serviceInterval,
            String serviceCount) throws WmException
    {
        throw new UnsupportedOperationException();
    }


    public void suspended() throws WmException
    {
        throw new UnsupportedOperationException();
    }


    public void resume() throws WmException
    {
        throw new UnsupportedOperationException();
    }


    /**
     * Looks up the engine process by work effort id and delegates abort to it, passing the cascade
     * flag as is; engine failures are logged and wrapped.
     */
    public void abort(boolean parentCascaded) throws WmException
    {
        try
        {
            WfFactory.getWfProcess(getWorkEffortId())
                    .abort(parentCascaded);
        }
        catch (WfException e)
        {
            Debug.error(e, "Faield to abort process : " + this, module);
            throw new WmException("Faield to abort process : " + this, e);
        }
    }


    /**
     * Same lookup and wrapping as abort, but delegates terminate.
     */
    public void terminate(boolean parentCascaded) throws WmException
    {
        try
        {
            WfFactory.getWfProcess(getWorkEffortId())
                    .terminate(parentCascaded);
        }
        catch (WfException e)
        {
            Debug.error(e, "Faield to terminate process : " + this, module);
            throw new WmException("Faield to terminate process : " + this, e);
        }
    }


    public void forward(WmActivityInstance activityInstance) throws WmException
    {
        throw new UnsupportedOperationException();
    }


    /**
     * Builds "[ProcessInstance:" + formatted package + "/" + formatted process + "/" + work effort
     * id + "/" + current state + "]", reading only from effortVO.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer("[ProcessInstance:");
        sb.append(UtilMisc.getWfFormatName(getWorkflowPackageId(),
                getWorkflowPackageVersion())).append("/");
        sb.append(UtilMisc.getWfFormatName(getWorkflowProcessId(),
                getWorkflowProcessVersion())).append("/");
        sb.append(getWorkEffortId()).append("/");
        sb.append(getCurrentState()).append("]");

        return sb.toString();
    }

    /**
     * Returns true if the work effort ids match.
     * 
     * @param obj Reference to the object to be compared to.
     */
    public boolean equals(Object obj)
    {
        // Compares work effort ids only; the id of this object is the argument to equals, so the
        // other instance must have a non-null id.
        boolean equals = false;

        if (obj != null && obj instanceof WmProcessInstance)
        {
            WmProcessInstance processInstance = (WmProcessInstance) obj;
            equals = processInstance.getWorkEffortId().equals(getWorkEffortId());
        }

        return equals;
    }

    /**
     * Returns a value based on the work effort id hash code.
     */
    public int hashCode()
    {
        // Worked example: result = 37 * 17 + id.hashCode() = 629 + id.hashCode(). If that sum is
        // 0, the cache never holds and the value is recomputed each call, with the same result.
        int h = hash;
        if (h == 0)
        {
            int result = 17;
            result = 37 * result + getWorkEffortId().hashCode();
            h = result;
            hash = h;
        }
        return h;
    }


    /**
     * Resolves the definition through the WmFactory for this package and version, using the stored
     * process id and version.
     */
    public WmProcessDefinition getDefinition() throws WmException
    {
        return WmFactory.getInstance(getWorkflowPackageId(),
                getWorkflowPackageVersion()).getProcessDefinition(
                getWorkflowProcessId(), getWorkflowProcessVersion());
    }


    /**
     * The parent id on this record names an activity instance; the parent process is the process
     * that owns that activity. The check is repeated inside the lock so two threads do not both
     * run the lookup.
     */
    public WmProcessInstance getParent() throws WmException
    {
        if (parentProcessInstance == null)
        {
            synchronized (this)
            {
                if (parentProcessInstance == null)
                {
                    String workEffortParentId = getWorkEffortParentId();
                    if (workEffortParentId != null)
                    {
                        WmActivityInstance activityInstance = WmFactory
                                .getInstance(effortVO.getWorkflowPackageId(),
                                        effortVO.getWorkflowPackageVersion())
                                .getActivityInstance(workEffortParentId);

                        parentProcessInstance = activityInstance.getParent();
                    }
                }
            }
        }

        return parentProcessInstance;
    }


    /**
     * Alias of getParentActivity.
     */
    public WmActivityInstance getWorkEffortParent() throws WmException
    {
        return getParentActivity();
    }


    /**
     * Passes the parent id to the activity lookup even when it is null; what the factory returns
     * then depends on WmFactory.
     */
    public WmActivityInstance getParentActivity() throws WmException
    {
        return WmFactory.getInstance(getWorkflowPackageId(),
                getWorkflowPackageVersion()).getActivityInstance(
                getWorkEffortParentId());
    }


    /**
     * Gets the parent work item of a subflow.
     */
    public WmWorkItem getParentWorkItem() throws WmException
    {
        // Reads the parent participants from this process's live context, so the process must
        // exist in the engine; only the first listed resource is used to find the work item.
        List participants = (List) getContext("__parentParticipants");
        if (participants != null && !participants.isEmpty())
        {
            WfResource resource = (WfResource) participants.get(0);

            // Returns null when the participant list is missing or empty, when there is no parent
            // id, or when the lookup throws WfException, which is logged.
            if (getWorkEffortParentId() != null)
            {
                try
                {
                    return WmFactory.getInstance(getWorkflowPackageId(),
                            getWorkflowPackageVersion()).getWorkItem(
                            getWorkEffortParentId(), resource.getResourceId());
                }
                catch (WfException e)
                {
                    Debug.error(e);
                }
            }
        }

        return null;
    }

    /**
     * Fetches the whole live context from the engine on each call and picks one key; it does not
     * consult initContext.
     */
    public Object getContext(String key) throws WmException
    {
        return getContext().get(key);
    }


    public Map getContext() throws WmException
    {
        try
        {
            // Each call looks up the engine process by work effort id, so the instance must have
            // been created in the engine.
            return WfFactory
                    .getWfProcess(getWorkEffortId()).getContext();
        }
        catch (WfException e)
        {
            throw new WmException("Failed to get context of : " + this, e);
        }
    }


    /**
     * Writes one key straight into the engine process's context.
     */
    public void setContext(String key, Object value) throws WmException
    {
        try
        {
            WfFactory.getWfProcess(getWorkEffortId())
                    .setContextValue(key, value);
        }
        catch (WfException e)
        {
            throw new WmException("Failed to set context of : " + this, e);
        }
    }


    /**
     * Hands the whole map to the engine process's setContext.
     */
    public void setContext(Map context) throws WmException
    {
        try
        {
            WfFactory.getWfProcess(getWorkEffortId())
                    .setContext(context);
        }
        catch (WfException e)
        {
            throw new WmException("Failed to set context of : " + this, e);
        }
    }


    /**
     * Before the process exists the rules go into initContext so start passes them on; afterwards
     * the live context is fetched, changed and written back with setContext.
     */
    public void setDynamicAssignments(String activityId, List participants)
            throws WmException
    {
        Map context = getWorkEffortId() != null ? getContext() : initContext;
        // Holds a single activity id, so each call replaces whatever id an earlier call stored
        // here.
        context.put("__dynamicActivities", activityId);

        WfDynamicParticipants dynamicParticipants = (WfDynamicParticipants) context
                .get("__dynamicAssignments");
        // Creates the holder on first use and stores it in the context, so later calls and
        // getDynamicAssignments find the same object.
        if (dynamicParticipants == null)
        {
            dynamicParticipants = WfFactory.createDynamicAssignment();
            context.put("__dynamicAssignments", dynamicParticipants);
        }

        List resources = new ArrayList();
        try
        {
            if (participants != null)
            {
                Iterator iter = participants.iterator();
                while (iter.hasNext())
                {
                    // Every participant is turned into an engine resource from its id, name and
                    // type, with the final flag set to true; a null list stores an empty resource
                    // list for the activity.
                    WmParticipant participant = (WmParticipant) iter.next();
                    WfResource resource = WfFactory
                            .createWfResource(participant.getParticipantId(),
                                    participant.getParticipantName(),
                                    participant.getParticipantType(), true);

                    resources.add(resource);
                }
            }

            dynamicParticipants.setAssignments(activityId, resources);
        }
        catch (WfException e)
        {
            Debug.error(e, e.getMessage(), module);
            throw new WmException("Failed to set dynamic assignments.", e);
        }

        // Only a started process needs the write-back; before start the changed initContext object
        // is itself what start will send.
        if (getWorkEffortId() != null)
        {
            try
            {
                WfFactory.getWfProcess(getWorkEffortId())
                        .setContext(context);
            }
            catch (WfException e)
            {
                throw new WmException("Failed to serialize context of : "
                        + this, e);
            }
        }
    }


    /**
     * Wraps the single participant in a one-element list and delegates to setDynamicAssignments.
     */
    public void setDynamicAssignment(String activityId,
            WmParticipant participant) throws WmException
    {
        setDynamicAssignments(activityId, UtilMisc.toList(participant));
    }


    /**
     * Returns an empty list when no assignment holder exists in the context; otherwise each stored
     * resource is wrapped as a WmParticipant in the holder's order.
     */
    public List getDynamicAssignments(String activityId) throws WmException
    {
        Map context = getWorkEffortId() != null ? getContext() : initContext;
        WfDynamicParticipants dynamicParticipants = (WfDynamicParticipants) context
                .get("__dynamicAssignments");
        List participants = new ArrayList();

        if (dynamicParticipants != null)
        {
            List resources = Collections.EMPTY_LIST;
            try
            {
                resources = dynamicParticipants.getAssignments(activityId);
            }
            catch (WfException e)
            {
                throw new WmException(e.getMessage(), e);
            }

            Iterator iter = resources.iterator();
            while (iter.hasNext())
            {
                WfResource resource = (WfResource) iter.next();

                participants.add(new WmParticipant(resource));
            }
        }

        return participants;
    }


    /**
     * Does nothing when no holder exists; otherwise removes the activity's entries and, for a
     * started process, writes the context back.
     */
    public void removeDynamicAssignments(String activityId) throws WmException
    {
        Map context = getWorkEffortId() != null ? getContext() : initContext;
        WfDynamicParticipants dynamicParticipants = (WfDynamicParticipants) context
                .get("__dynamicAssignments");
        if (dynamicParticipants == null)
        {
            return;
        }

        try
        {
            dynamicParticipants.removeAssignments(activityId);
        }
        catch (WfException e)
        {
            Debug.error(e, e.getMessage(), module);
            throw new WmException("Failed to remove dynamic assignments.", e);
        }

        if (getWorkEffortId() != null)
        {
            try
            {
                WfFactory.getWfProcess(getWorkEffortId())
                        .setContext(context);
            }
            catch (WfException e)
            {
                throw new WmException("Failed to serialize context of : "
                        + this, e);
            }
        }
    }


    /**
     * Same context choice, lazy creation and write-back as setDynamicAssignments, applied to the
     * "__dynamicTransitions" holder.
     */
    public void setDynamicTransitions(String activityId, List transitionIds)
            throws WmException
    {
        Map context = getWorkEffortId() != null ? getContext() : initContext;

        WfDynamicTransitions dynamicTransitions = (WfDynamicTransitions) context
                .get("__dynamicTransitions");
        if (dynamicTransitions == null)
        {
            dynamicTransitions = WfFactory.createDynamicTransition();
            context.put("__dynamicTransitions", dynamicTransitions);
        }

        try
        {
            dynamicTransitions.setTransitions(activityId, transitionIds);
        }
        catch (WfException e)
        {
            Debug.error(e, e.getMessage(), module);
            throw new WmException("Failed to set dynamic transition.", e);
        }

        if (getWorkEffortId() != null)
        {
            try
            {
                WfFactory.getWfProcess(getWorkEffortId())
                        .setContext(context);
            }
            catch (WfException e)
            {
                throw new WmException("Failed to serialize context of : "
                        + this, e);
            }
        }
    }


    public void setDynamicTransition(String activityId, String transitionId)
            throws WmException
    {
        setDynamicTransitions(activityId, UtilMisc.toList(transitionId));
    }


    /**
     * Turns each stored transition id into a transition definition looked up by this instance's
     * process id; returns an empty list when no holder exists.
     */
    public List getDynamicTransitions(String activityId) throws WmException
    {
        Map context = getWorkEffortId() != null ? getContext() : initContext;

        WfDynamicTransitions dynamicTransitions = (WfDynamicTransitions) context
                .get("__dynamicTransitions");

        List transitions = new ArrayList();
        if (dynamicTransitions != null)
        {
            List transitionIds = Collections.EMPTY_LIST;
            try
            {
                transitionIds = dynamicTransitions.getTransitions(activityId);
            }
            catch (WfException e)
            {
                throw new WmException(e.getMessage(), e);
            }

            WmFactory factory = WmFactory.getInstance();
            Iterator iter = transitionIds.iterator();
            while (iter.hasNext())
            {
                String transitionId = (String) iter.next();

                transitions.add(factory.getTransitionDefinition(
                        getWorkflowProcessId(), transitionId));
            }
        }

        return transitions;
    }


    /**
     * Mirrors removeDynamicAssignments for the transition holder.
     */
    public void removeDynamicTransitions(String activityId) throws WmException
    {
        Map context = getWorkEffortId() != null ? getContext() : initContext;
        WfDynamicTransitions dynamicTransitions = (WfDynamicTransitions) context
                .get("__dynamicTransitions");
        if (dynamicTransitions == null)
        {
            return;
        }

        try
        {
            dynamicTransitions.removeTransitions(activityId);
        }
        catch (WfException e)
        {
            Debug.error(e, e.getMessage(), module);
            throw new WmException("Failed to remove dynamic transitions.", e);
        }

        if (getWorkEffortId() != null)
        {
            try
            {
                WfFactory.getWfProcess(getWorkEffortId())
                        .setContext(context);
            }
            catch (WfException e)
            {
                throw new WmException("Failed to serialize context of : "
                        + this, e);
            }
        }
    }


    /**
     * Walks the engine process's sequence steps and wraps each one as an activity instance through
     * the WmFactory of this package and version. A null state keeps every step; otherwise only
     * steps whose state string equals it exactly.
     */
    public List getActivityInstances(String state) throws WmException
    {
        List activityInstances = new ArrayList();

        try
        {
            List steps = WfFactory.getWfProcess(getWorkEffortId())
                    .getSequenceSteps(0);

            Iterator iter = steps.iterator();
            while (iter.hasNext())
            {
                WfActivity activity = (WfActivity) iter.next();
                if (state != null
                        && !state.equals(activity
                                .getState()))
                {
                    continue;
                }

                activityInstances.add(WmFactory.getInstance(
                        effortVO.getWorkflowPackageId(),
                        effortVO.getWorkflowPackageVersion()).getActivityInstance(
                        activity.getRuntimeId()));
            }
        }
        catch (WfException e)
        {
            Debug.error(e, "Failed to get activity instances.", module);
            throw new WmException("Failed to get activity instances.", e);
        }

        return activityInstances;
    }


    /**
     * Lists every activity instance, then lets WmFactory filter and sort the list with the given
     * filter and comparator.
     */
    public List getActivityInstancesUniversal(UniversalFilter filter,
            Comparator c) throws WmException
    {
        return WmFactory.filterAndSort(getActivityInstances(null), filter, c);
    }


    /**
     * All notes for this process: no activity or field restriction.
     */
    public List getNotes() throws WmException
    {
        return getNotes(null, null);
    }

    public List getAllNotes() throws WmException
    {
        return getNotes();
    }


    /**
     * Loads every note, then filters and sorts it through WmFactory.
     */
    public List getNotesUniversal(UniversalFilter filter, Comparator c)
            throws WmException
    {
        return WmFactory.filterAndSort(getNotes(), filter, c);
    }


    /**
     * Builds a search keyed on this process's work effort id as the parent, with optional activity
     * and field restrictions, and runs it through getNotes(DAO).
     */
    public List getNotes(String activityId, String fieldId) throws WmException
    {
        WeEffortNoteDataSearchDAO processNoteSearchDAO = new WeEffortNoteDataSearchDAO();
        processNoteSearchDAO.setWorkEffortParentId(getWorkEffortId());
        processNoteSearchDAO.setWorkflowActivityId(activityId);
        processNoteSearchDAO.setFieldId(fieldId);

        return getNotes(processNoteSearchDAO);
    }


    /**
     * Runs the same search as getNotes(activityId, fieldId) but keeps only the first note of each
     * party, in the order the search returns them. For example, notes by parties A, B, A give two
     * results: the first A note and the B note.
     */
    public List getNotesDistinctParticipant(String activityId, String fieldId)
            throws WmException
    {
        List notes = new ArrayList();

        WeEffortNoteDataSearchDAO processNoteSearchDAO = new WeEffortNoteDataSearchDAO();
        processNoteSearchDAO.setWorkEffortParentId(getWorkEffortId());
        processNoteSearchDAO.setWorkflowActivityId(activityId);
        processNoteSearchDAO.setFieldId(fieldId);

        Connection conn = null;
        boolean beganTransaction = false;
        try
        {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();

            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(processNoteSearchDAO);
            List noteVOs = fact.find(new WeNoteVO());
            // Sized to the number of notes found, since at most one entry per note is ever added.
            Set distinctPartyUuids = new HashSet(noteVOs.size());

            WeNoteDataDAO noteDataDAO = new WeNoteDataDAO();
            // The same factory is switched to the note-data DAO, so the note search has to finish
            // before the loop reuses the factory.
            fact.setDAO(noteDataDAO);

            Iterator iter = noteVOs.iterator();
            while (iter.hasNext())
            {
                WeNoteVO noteVO = (WeNoteVO) iter.next();
                if (distinctPartyUuids.contains(noteVO.getPartyId()))
                {
                    continue;
                }

                // The note-data DAO is reused, and each pass resets its note id before the
                // primary-key lookup.
                noteDataDAO.setNoteId(noteVO.getNoteId());

                WeNoteDataVO noteDataVO = (WeNoteDataVO) fact
                        .findByPrimaryKey(new WeNoteDataVO());
                notes.add(new WmNote(noteVO, noteDataVO,
                        getWorkflowPackageId(), getWorkflowPackageVersion(),
                        getWorkflowProcessId(), getWorkflowProcessVersion()));

                // The party is recorded only after its note is added, so a failed data lookup
                // leaves the party free to match a later note.
                distinctPartyUuids.add(noteVO.getPartyId());
            }

            TransactionUtil.commit(beganTransaction);
        }
        catch (TransactionException e)
        {
            // Both failure kinds roll back with the flag returned by begin, log and rethrow; the
            // finally block closes the connection on every path.
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, "Failed to get process owner.", module);
            throw new WmException("Failed to get process owner.", e);
        }
        catch (DAOException e)
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, "Failed to get process owner.", module);
            throw new WmException("Failed to get process owner.", e);
        }
        finally
        {
            TransactionUtil.closeConnection(conn);
        }

        return notes;
    }


    /**
     * Formats the same notes that getNotes(activityId, fieldId) returns, using WmWorkItem's text
     * form.
     */
    public String getNotesText(String activityId, String fieldId)
            throws WmException
    {
        return WmWorkItem.toNotesText(getNotes(activityId, fieldId));
    }


    public String getNotesInfo(String activityId, String fieldId)
            throws WmException
    {
        // Joins each note's info with a newline between entries and no trailing newline; two notes
        // "x" and "y" give "x\ny", and no notes give "".
        StringBuffer notesInfo = new StringBuffer();

        List notes = getNotes(activityId, fieldId);

        Iterator iter = notes.iterator();
        while (iter.hasNext())
        {
            WmNote note = (WmNote) iter.next();
            notesInfo.append(note.getNoteInfo());

            if (iter.hasNext())
            {
                notesInfo.append("\n");
            }
        }

        return notesInfo.toString();
    }


    /**
     * Sets this process's work effort id on the caller's condition before taking its DAO, so the
     * given condition object is changed by the call.
     */
    public List getNotes(NoteCondition condition) throws WmException
    {
        condition.setProcessWorkEffortId(getWorkEffortId());

        return getNotes(condition.getDAO());
    }

    /**
     * Records a note against this process's work effort id for the given field. The party is
     * wrapped as a Human resource with a null name, and that resource's id and name are what the
     * note stores.
     */
    public void takeNote(String noteInfo, Timestamp noteDateTime,
            String fieldId, String partyId) throws WmException
    {
        try{
            try
            {
                // create user resource
                WfResource party = WfFactory.createWfResource(partyId, null, "Human");
                NoteUtil.takeNote(noteInfo, noteDateTime, getWorkEffortId(), fieldId, party.getResourceId(), party.getResourceName(), null, null);
            }
            catch (WfException we)
            {
                throw new WmException("Cannot take note of workflow", we);
            }
        }finally{
            
        }
    }

    /**
     * Fetches the owner first, then looks for a note on this process under field "__OwnerNote"
     * from that owner. Only the first matching note is used, and null is returned when none is
     * found.
     */
    public WmNote getProcessOwnerNote() throws WmException
    {
        WmNote note = null;
        WmParticipant owner = getProcessOwner();
        Connection conn = null;
        boolean beganTransaction = false;
        try
        {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();

            WeNoteDAO noteDAO = new WeNoteDAO();
            noteDAO.setWorkEffortId(getWorkEffortId());
            noteDAO.setFieldId("__OwnerNote");
            noteDAO.setPartyId(owner.getParticipantId());
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(noteDAO);
            List noteVOs = fact.find(new WeNoteVO());

            WeNoteDataDAO noteDataDAO = new WeNoteDataDAO();
            fact.setDAO(noteDataDAO);

            Iterator iter = noteVOs.iterator();
            if (iter.hasNext())
            {
                WeNoteVO noteVO = (WeNoteVO) iter.next();

                // Loads the note body by the note id of the first match, inside the same
                // transaction as the note search.
                noteDataDAO.setNoteId(noteVO.getNoteId());

                WeNoteDataVO noteDataVO = (WeNoteDataVO) fact
                        .findByPrimaryKey(new WeNoteDataVO());
                note = new WmNote(noteVO, noteDataVO,
                        getWorkflowPackageId(), getWorkflowPackageVersion(),
                        getWorkflowProcessId(), getWorkflowProcessVersion());
            }

            TransactionUtil.commit(beganTransaction);
        }
        catch (TransactionException e)
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, "Failed to get notes.", module);
            throw new WmException("Failed to get notes.", e);
        }
        catch (DAOException e)
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, "Failed to get notes.", module);
            throw new WmException("Failed to get notes.", e);
        }
        finally
        {
            TransactionUtil.closeConnection(conn);
        }

        return note;
    }

    /**
     * Finds the party holding the "Owner" role on this work effort and wraps it as a Human
     * participant. The null check is repeated inside the lock so concurrent callers run the query
     * once.
     */
    public WmParticipant getProcessOwner() throws WmException
    {
        if (owner == null)
        {
            synchronized (this)
            {
                if (owner == null)
                {
                    WePartyAssignmentDAO assignmentDAO = new WePartyAssignmentDAO();
                    assignmentDAO.setWorkEffortId(getWorkEffortId());
                    assignmentDAO.setRoleTypeId("Owner");
                    Connection conn = null;
                    boolean beganTransaction = false;
                    try
                    {
                        beganTransaction = TransactionUtil.begin();
                        conn = TransactionUtil.getConnection();

                        DAOFactory fact = new DAOFactory(conn);
                        fact.setDAO(assignmentDAO);
                        List assignmentVOs = fact
                                .find(new WePartyAssignmentVO());
                        // With several owner assignments only the first one returned is used; with
                        // none, owner stays null and null is returned.
                        if (assignmentVOs != null && !assignmentVOs.isEmpty())
                        {
                            WePartyAssignmentVO assignmentVO = (WePartyAssignmentVO) assignmentVOs
                                    .get(0);

                            owner = new WmParticipant(assignmentVO.getPartyId(),
                                    assignmentVO.getPartyName(),
                                    "Human");
                        }

                        TransactionUtil.commit(beganTransaction);
                    }
                    catch (TransactionException e)
                    {
                        TransactionUtil.rollback(beganTransaction);
                        Debug.error(e, "Failed to get process owner.", module);
                        throw new WmException("Failed to get process owner.", e);
                    }
                    catch (DAOException e)
                    {
                        TransactionUtil.rollback(beganTransaction);
                        Debug.error(e, "Failed to get process owner.", module);
                        throw new WmException("Failed to get process owner.", e);
                    }
                    finally
                    {
                        TransactionUtil.closeConnection(conn);
                    }
                }
            }
        }

        return owner;
    }


    /**
     * Copies the value stored in initContext under the given key into "__appDataUuid"; a missing
     * key stores null there.
     */
    public void setAppDataUuidKey(String key)
    {
        setAppDataUuid((String) initContext.get(key));
    }


    /**
     * Only writes initContext, so it only affects a process not yet started through start.
     */
    public void setAppDataUuid(String uuid)
    {
        initContext.put("__appDataUuid", uuid);
    }


    /**
     * Inserts the app data when no row exists for its key, and updates it otherwise, inside one
     * transaction.
     */
    public void setAppData(AppData data) throws WmException
    {
        WeAppDataDAO appDataDAO = new WeAppDataDAO();
        appDataDAO.setValueObject(data.getAppDataVO());
        Connection conn = null;
        boolean beganTransaction = false;

        try
        {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            // The DAO also gets the connection directly, because create and update below are
            // called on the DAO itself rather than through the factory.
            appDataDAO.setConnection(conn);
            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(appDataDAO);
            // When no row is found the record is new: its uuid goes into initContext under
            // "__appDataUuid" before the insert.
            if (fact.findByPrimaryKey(new WeAppDataVO()) == null)
            {
                setAppDataUuid(data.getAppDataUuid());
                appDataDAO.create();
            }
            else
            {
                // Existing rows are updated through update(true).
                appDataDAO.update(true);
            }

            TransactionUtil.commit(beganTransaction);
        }
        catch (TransactionException e)
        {
            Debug.error(e, "Failed to create app data.", module);
            TransactionUtil.rollback(beganTransaction);
            throw new WmException("Failed to create app data.", e);
        }
        catch (DAOException e)
        {
            Debug.error(e, "Failed to create app data.", module);
            TransactionUtil.rollback(beganTransaction);
            throw new WmException("Failed to create app data.", e);
        }
        finally
        {
            TransactionUtil.closeConnection(conn);
        }
    }


    /**
     * Looks up the row by the app data uuid stored on effortVO, not by the value in initContext. A
     * missing row still yields an AppData, wrapping a null value object.
     */
    public AppData getAppData() throws WmException
    {
        WeAppDataDAO appDataDAO = new WeAppDataDAO();
        appDataDAO.setAppDataUuid(getAppDataUuid());

        WeAppDataVO appDataVO = null;
        Connection conn = null;
        boolean beganTransaction = false;
        try
        {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();

            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(appDataDAO);
            appDataVO = (WeAppDataVO) fact.findByPrimaryKey(new WeAppDataVO());

            TransactionUtil.commit(beganTransaction);
        }
        catch (TransactionException e)
        {
            Debug.error(e, "Failed to get app data.", module);
            TransactionUtil.rollback(beganTransaction);
            throw new WmException("Failed to get app data.", e);
        }
        catch (DAOException e)
        {
            Debug.error(e, "Failed to get app data.", module);
            TransactionUtil.rollback(beganTransaction);
            throw new WmException("Failed to get app data.", e);
        }
        finally
        {
            TransactionUtil.closeConnection(conn);
        }

        return new AppData(appDataVO);
    }


    /**
     * Any failure while listing activities makes this return false; otherwise it returns true at
     * the first activity that reports a subflow instance.
     */
    public boolean hasSubFlowInstance()
    {
        List activityInstances;
        try
        {
            activityInstances = getActivityInstancesUniversal(null, null);
        }
        catch (WmException e)
        {
            return false;
        }

        Iterator iter = activityInstances.iterator();
        while (iter.hasNext())
        {
            WmActivityInstance activityInstance = (WmActivityInstance) iter
                    .next();
            if (activityInstance.hasSubFlowInstance())
            {
                return true;
            }
        }

        return false;
    }


    /**
     * This accessor and those below read straight from effortVO; nothing in this class reloads
     * that record, so they show it as it was loaded or built.
     */
    public Timestamp getActualCompletionDate()
    {
        return effortVO.getActualCompletionDate();
    }


    protected Double getActualMilliSeconds()
    {
        return effortVO.getActualMilliSeconds();
    }


    public Timestamp getActualStartDate()
    {
        return effortVO.getActualStartDate();
    }


    protected String getCreatedByUserLogin()
    {
        return effortVO.getCreatedByUserLogin();
    }


    public Timestamp getCreatedDate()
    {
        return effortVO.getCreatedDate();
    }


    public String getCurrentState()
    {
        return effortVO.getCurrentState();
    }


    /**
     * Maps the stored state code to its description through WfState.
     */
    public String getCurrentStateDesc()
    {
        return WfState.getStateDesc(getCurrentState());
    }


    public String getDescription()
    {
        return effortVO.getDescription();
    }


    protected Timestamp getEstimatedCompletionDate()
    {
        return effortVO.getEstimatedCompletionDate();
    }


    protected Double getEstimatedMilliSeconds()
    {
        return effortVO.getEstimatedMilliSeconds();
    }


    protected Timestamp getEstimatedStartDate()
    {
        return effortVO.getEstimatedStartDate();
    }


    protected String getFacilityId()
    {
        return effortVO.getFacilityId();
    }


    protected String getFixedAssetId()
    {
        return effortVO.getFixedAssetId();
    }


    protected String getInfoUrl()
    {
        return effortVO.getInfoUrl();
    }


    protected String getLastModifiedByUserLogin()
    {
        return effortVO.getLastModifiedByUserLogin();
    }


    protected Timestamp getLastModifiedDate()
    {
        return effortVO.getLastModifiedDate();
    }


    public Timestamp getLastStateUpdate()
    {
        return effortVO.getLastStateUpdate();
    }


    protected String getLocationDesc()
    {
        return effortVO.getLocationDesc();
    }


    protected String getMoneyUomId()
    {
        return effortVO.getMoneyUomId();
    }


    protected String getNoteId()
    {
        return effortVO.getNoteId();
    }


    protected Integer getPercentComplete()
    {
        return effortVO.getPercentComplete();
    }


    protected Integer getPriority()
    {
        return effortVO.getPriority();
    }


    protected Integer getQuantityProduced()
    {
        return effortVO.getQuantityProduced();
    }


    protected Integer getQuantityRejected()
    {
        return effortVO.getQuantityRejected();
    }


    protected Integer getQuantityToProduce()
    {
        return effortVO.getQuantityToProduce();
    }


    protected String getRecurrenceInfoId()
    {
        return effortVO.getRecurrenceInfoId();
    }


    protected Integer getRevisionNumber()
    {
        return effortVO.getRevisionNumber();
    }


    protected String getRuntimeDataId()
    {
        return effortVO.getRuntimeDataId();
    }


    protected String getScopeEnumId()
    {
        return effortVO.getScopeEnumId();
    }


    protected String getServiceLoaderName()
    {
        return effortVO.getServiceLoaderName();
    }


    protected String getSourceReferenceId()
    {
        return effortVO.getSourceReferenceId();
    }


    protected String getSpecialTerms()
    {
        return effortVO.getSpecialTerms();
    }


    protected Integer getTimeTransparency()
    {
        return effortVO.getTimeTransparency();
    }


    protected Double getTotalMilliSecondsAllowed()
    {
        return effortVO.getTotalMilliSecondsAllowed();
    }


    protected Double getTotalMoneyAllowed()
    {
        return effortVO.getTotalMoneyAllowed();
    }


    protected String getUniversalId()
    {
        return effortVO.getUniversalId();
    }


    /**
     * Null for an instance built from a definition, which is what makes the dynamic assignment and
     * transition methods fall back to initContext.
     */
    public String getWorkEffortId()
    {
        return effortVO.getWorkEffortId();
    }


    public String getWorkEffortName()
    {
        return effortVO.getWorkEffortName();
    }


    public String getWorkEffortParentId()
    {
        return effortVO.getWorkEffortParentId();
    }


    protected String getWorkEffortPurposeTypeId()
    {
        return effortVO.getWorkEffortPurposeTypeId();
    }


    public String getWorkflowPackageId()
    {
        return effortVO.getWorkflowPackageId();
    }


    public String getWorkflowPackageVersion()
    {
        return effortVO.getWorkflowPackageVersion();
    }


    public String getWorkflowProcessId()
    {
        return effortVO.getWorkflowProcessId();
    }


    public String getWorkflowProcessVersion()
    {
        return effortVO.getWorkflowProcessVersion();
    }


    public String getAppDataUuid()
    {
        return effortVO.getAppDataUuid();
    }

    /**
     * Returns the held record itself, so changes made by the caller show up in every accessor
     * here.
     */
    public WeEffortVO getEffortVO()
    {
        return effortVO;
    }

    /**
     * Runs the given note search and, for each note found, loads its data row by note id, all on
     * one connection and in one transaction. Each pair becomes a WmNote tagged with this
     * instance's package and process coordinates, in search order.
     */
    protected List getNotes(DAO dao) throws WmException
    {
        List notes = new ArrayList();

        Connection conn = null;
        boolean beganTransaction = false;
        try
        {
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();

            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(dao);
            List noteVOs = fact.find(new WeNoteVO());

            // The factory switches to the note-data DAO only after the search list has been
            // fetched; the loop then reuses that DAO, changing only its note id.
            WeNoteDataDAO noteDataDAO = new WeNoteDataDAO();
            fact.setDAO(noteDataDAO);

            Iterator iter = noteVOs.iterator();
            while (iter.hasNext())
            {
                WeNoteVO noteVO = (WeNoteVO) iter.next();

                noteDataDAO.setNoteId(noteVO.getNoteId());

                WeNoteDataVO noteDataVO = (WeNoteDataVO) fact
                        .findByPrimaryKey(new WeNoteDataVO());
                notes.add(new WmNote(noteVO, noteDataVO,
                        getWorkflowPackageId(), getWorkflowPackageVersion(),
                        getWorkflowProcessId(), getWorkflowProcessVersion()));
            }

            TransactionUtil.commit(beganTransaction);
        }
        catch (TransactionException e)
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, "Failed to get notes.", module);
            throw new WmException("Failed to get notes.", e);
        }
        catch (DAOException e)
        {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e, "Failed to get notes.", module);
            throw new WmException("Failed to get notes.", e);
        }
        finally
        {
            TransactionUtil.closeConnection(conn);
        }

        return notes;
    }

    /**
     * Deletes the engine process found by work effort id; any exception, checked or not, is logged
     * and rethrown as WmException carrying the original message.
     */
    public void delete() throws WmException
    {
        try
        {
            WfFactory.getWfProcess(getWorkEffortId()).delete();
        }
        catch (Exception e)
        {
            Debug.error(e, "Failed to delete processInstace : " + this, module);
            throw new WmException(e.getMessage());
        }
    }


    /**
     * Gathers the subflow instances one level down: for each subflow activity in the definition,
     * every instance of that activity in this process contributes its own subflow instances. The
     * result keeps definition order, then instance order.
     */
    public List getSubFlowInstances() throws WmException
    {
        List subFlowInstances = new ArrayList();

        // 获得顶级子流程节点定义
        List subFlowActivityDefinitions = getDefinition()
                .getSubFlowActivityDefinitions();
        Iterator iter1 = subFlowActivityDefinitions.iterator();
        while (iter1.hasNext())
        {
            WmActivityDefinition subFlowActivityDefinition = (WmActivityDefinition) iter1
                    .next();

            List subFlowActivityInstances = subFlowActivityDefinition
                    .getInstancesOf(getWorkEffortId());
            Iterator iter2 = subFlowActivityInstances.iterator();
            while (iter2.hasNext())
            {
                WmActivityInstance subFlowActivityInstance = (WmActivityInstance) iter2
                        .next();
                subFlowInstances.addAll(subFlowActivityInstance
                        .getSubFlowInstances());
            }
        }

        return subFlowInstances;
    }
    /**
     * True when a definition can be resolved for this instance's package and process; a null
     * result or any exception, which is logged, gives false.
     */
    public boolean isValid(){
        try{
            return getDefinition()==null?false:true;
        }catch(Exception e){
            Debug.warn(e);
            return false;
        } 
    }

}
