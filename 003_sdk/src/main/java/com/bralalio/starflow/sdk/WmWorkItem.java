/*
 * Wraps one party-assignment record and carries out workflow actions on it: accept, complete,
 * reassign, delegate, decline, withdraw, callback and delete, plus access to notes and to the
 * process context. Most actions look up the engine's WfAssignment by work effort id, party id and
 * role type id, call it, log any WfException and rethrow it as a WmException. Already-accepted,
 * completed, declined or withdrawn exceptions are only logged as warnings. An item whose role type
 * is "Owner" counts as not normal, and its work effort id is looked up as a process instance. That
 * changes how the process instance, the notes and the callback checks are resolved. Activity,
 * previous-activity and process definitions are cached lazily in fields, and direct record updates
 * run inside a TransactionUtil begin/commit/rollback with the connection closed in finally.
 */
package com.bralalio.starflow.sdk;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.resourceone.service.LocalDispatcher;
import com.bralalio.resourceone.service.job.Job;
import com.bralalio.resourceone.service.job.JobException;
import com.bralalio.resourceone.service.transaction.TransactionException;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilDateTime;
import com.bralalio.starflow.Messages;
import com.bralalio.starflow.engine.WeState;
import com.bralalio.starflow.engine.WfActivity;
import com.bralalio.starflow.engine.WfAssignment;
import com.bralalio.starflow.engine.WfFactory;
import com.bralalio.starflow.engine.WfProcess;
import com.bralalio.starflow.engine.WfResource;
import com.bralalio.starflow.engine.exception.AlreadyAccepted;
import com.bralalio.starflow.engine.exception.AlreadyCompleted;
import com.bralalio.starflow.engine.exception.AlreadyDeclined;
import com.bralalio.starflow.engine.exception.AlreadyWithdrawn;
import com.bralalio.starflow.engine.exception.WfException;
import com.bralalio.starflow.engine.impl.db.dao.WePartyAssignmentDAO;
import com.bralalio.starflow.engine.impl.db.model.WeEffortVO;
import com.bralalio.starflow.engine.impl.db.model.WeNoteNoteDataVO;
import com.bralalio.starflow.engine.impl.db.model.WePartyAssignmentVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityVO;
import com.bralalio.starflow.engine.service.ActivateActivityJob;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.collections.CollectionUtils;

/**
 * The workflow manager API for workflow work items.
 */
public class WmWorkItem implements Serializable {

	/**
	 * Logging category passed to every Debug call in this class.
	 */
	private final static String module = WmWorkItem.class.getName();

	/**
	 * Assignment state codes compared against getCurrentState(); CAL_SENT and CAL_ACCEPTED are the
	 * only initial states the callback checks act on, and CAL_ACCEPTED is also the state
	 * reactivate() writes.
	 */
	public final static String CAL_SENT = "CAL_SENT";

	public final static String CAL_ACCEPTED = "CAL_ACCEPTED";

	public final static String CAL_COMPLETED = "CAL_COMPLETED";

	public final static String CAL_WAITING = "CAL_WAITING";

	public final static String CAL_DELEGATED = "CAL_DELEGATED";

	public final static String CAL_TERMINATED = "CAL_TERMINATED";

	public final static String CAL_ABORTED = "CAL_ABORTED";

	public final static String CAL_DECLINED = "CAL_DECLINED";

	public final static String CAL_WITHDRAWN = "CAL_WITHDRAWN";

	/**
	 * Selects the branch in complete(int): RULE goes through complete(null), RANDOM passes the
	 * number on to WfAssignment.complete(int), and any other value, e.g. 3, throws WmException.
	 */
	public final static int START_ACTIVITY_TYPE_RULE = 0x01;
	public final static int START_ACTIVITY_TYPE_RANDOM = 0x02;

	public final static String CALLBACK_COMPLETE = "CALLBACK_COMPLETE";

	/**
	 * State written straight to the assignment record by delete(), bypassing the engine's state
	 * handling.
	 */
	public final static String CAL_DELETED = "CAL_DELETED";

	/**
	 * Supplies the job manager that runs ActivateActivityJob, and is handed to each
	 * WmProcessInstance built in getSubFlowInstance().
	 */
	protected LocalDispatcher localDispatcher;

	/**
	 * Backing record read by every getter; set once in the constructor and never null after it. No
	 * method here updates it, so state, customized type and time limit reflect the values loaded
	 * at construction even after this object's own writes.
	 */
	protected WePartyAssignmentVO partyAssignmentVO;

	/**
	 * Lazily filled by getPreviousActivityDefinition(); never cleared, so it keeps its first
	 * non-null value for the life of this object.
	 */
	protected WmActivityDefinition cachedPrevActivityDefinition;

	/**
	 * Lazily filled by getActivityDefinition() and read by most of the permission checks.
	 */
	protected WmActivityDefinition cachedActivityDefinition;

	/**
	 * Lazily filled by getProcessDefinition(); needed to resolve transition definitions and to
	 * build WmNote objects.
	 */
	protected WmProcessDefinition cachedProcessDefinition;

	/**
	 * Memoized hashCode; zero means not yet computed, so a hash that really is zero is recomputed
	 * on each call with the same result.
	 */
	private int hash = 0;

	/**
	 * Maps role type ids to localized descriptions, loaded once at class initialization and read
	 * only by getRoleTypeDesc(); ids outside the four keys get the generic unknown text.
	 */
	private static Map roleTypeMap = new HashMap();
	static {
		roleTypeMap.put("Human", Messages.getString("WmWorkItem.HUMAN"));
		roleTypeMap.put("OrganizationalUnit", Messages
				.getString("WmWorkItem.ORG"));
		roleTypeMap.put("Owner", Messages.getString("WmWorkItem.OWNER"));
		roleTypeMap.put("Role", Messages.getString("WmWorkItem.ROLE"));
	}

	/**
	 * Rejects a null record with IllegalArgumentException, so every getter can dereference
	 * partyAssignmentVO without a check; localDispatcher is stored without a check.
	 */
	protected WmWorkItem(LocalDispatcher localDispatcher,
			WePartyAssignmentVO partyAssignmentVO) throws WmException {
		if (partyAssignmentVO == null) {
			throw new IllegalArgumentException(
					new StringBuffer().append("partyAssignmentVO = ").append(
							partyAssignmentVO).toString());
		}
		this.partyAssignmentVO = partyAssignmentVO;
		this.localDispatcher = localDispatcher;
	}

	/**
	 * Accept this work item.
	 * <p>
	 * @throws WmException
	 */
	public void accept() throws WmException {
		// Declared outside the try so the AlreadyAccepted warning can print the assignment it came
		// from.
		WfAssignment assign = null;
		// accept assignment first
		try {
			// Accepting comes first; an AlreadyAccepted result is tolerated, so calling accept()
			// twice still goes on to the activation step below.
			assign = WfFactory.getWfAssignment(getWorkEffortId(),
					getPartyId(), getRoleTypeId());
			assign.accept();
		} catch (AlreadyAccepted e) {
			Debug.warn(e,
					new StringBuffer().append(
							"Already in ACCEPTED state : ").append(assign)
							.toString(), module);
		} catch (WfException e) {
			Debug.error(e, e.getMessage(), module);

			throw new WmException("Invoking error : WfAssignment.accept()", e);
		}

		// Second phase: the activity is activated only when its state is not WF_RUNNING (compared
		// case-insensitively), so accepting an item whose activity already runs starts no new job.
		try {
			// start if necessary
			WfActivity activity = WfFactory.getWfActivity(getWorkEffortId());
			if (!"WF_RUNNING"
					.equalsIgnoreCase(activity
							.getState())) {
				Job job = new ActivateActivityJob(activity);
				try {
					// If the job fails, the assignment stays accepted; nothing here reverts the
					// first phase.
					localDispatcher.getJobManager().runJob(job);
				} catch (JobException e) {
					Debug.error(e, e.getMessage(), module);

					throw new WmException(
							"Failed to run job : " + job, e);
				}
			}
		} catch (WfException e) {
			Debug.error(e, e.getMessage(), module);

			throw new WmException(
					"Failed to start activity, workEffortId = "
							+ getWorkEffortId(), e);
		}

	}

	/**
	 * Complete this work item.
	 * @param actStartType
	 * @throws WmException
	 */
	public void complete(int actStartType) throws WmException {
		// RULE takes the same path as complete() and complete(null), so no next-assignment context
		// is written.
		if (START_ACTIVITY_TYPE_RULE == actStartType) {
			complete(null);
		} else if (START_ACTIVITY_TYPE_RANDOM == actStartType) {
			WfAssignment assign = null;
			try {
				assign = WfFactory.getWfAssignment(getWorkEffortId(),
						getPartyId(), getRoleTypeId());
				// The RANDOM code itself is handed to the engine, e.g. complete(2) calls
				// assign.complete(2).
				assign.complete(actStartType);
			} catch (AlreadyCompleted e) {
				Debug.warn(e,
						new StringBuffer().append(
								"Already in COMPLETED state : ").append(
								assign).toString(), module);
			} catch (WfException e) {
				Debug.error(e, e.getMessage(), module);

				throw new WmException("Invoking error : WfAssignment.complete()", e);
			}
		} else {
			throw new WmException("Fail to complete workitem");
		}
	}
	
	/**
	 * Complete this work item.
	 * <p>
	 * @throws WmException
	 */
	public void complete() throws WmException {
		// Same as complete(START_ACTIVITY_TYPE_RULE): no customized type and no time limit for the
		// next work item.
		complete(null);
	}

	/**
	 * Complete this work item.
	 * <p>
	 * @param nextCustomizedType
	 *                用于指明完成本工作项之后需要产生的下一个工作项的业务类型（customized type）
	 *                <p>
	 *                该业务类型可为空值。
	 * <p>
	 * @throws WmException
	 */
	public void complete(String nextCustomizedType) throws WmException {
		// A null time limit means nothing is written for it in the process context.
		complete(nextCustomizedType, null);
	}

	/**
	 * Complete this work item.
	 * <p>
	 * @param nextCustomizedType
	 *                用于指明完成本工作项之后需要产生的下一个工作项的业务类型（customized type）
	 *                <p>
	 *                该业务类型可为空值。
	 * <p>
	 * @param nextTimeLimit
	 *                用于指定完成本工作项之后动态产生的下一个工作项的耗时限制。
	 * @throws WmException
	 */
	public void complete(String nextCustomizedType, Double nextTimeLimit)
			throws WmException {
		WfAssignment assign = null;
			// For an Owner item this is looked up by its own work effort id; otherwise it is the
			// parent of its activity instance.
			WmProcessInstance processInstance = this.getProcessInstance();

			// Blank values are skipped, e.g. " " stores nothing. A skipped value leaves any
			// earlier "__nextAssignmentCustomizedType" in the context in place rather than
			// clearing it.
			if (nextCustomizedType != null
					&& nextCustomizedType.trim().length() > 0) {
				processInstance.setContext(
						"__nextAssignmentCustomizedType", nextCustomizedType);
			}
			// Both context values are stored before the assignment completes, and they stay stored
			// if completion then fails.
			if (nextTimeLimit != null)
				processInstance.setContext("__nextAssignmentTimeLimit",
						nextTimeLimit);

			try {
				assign = WfFactory.getWfAssignment(getWorkEffortId(),
						getPartyId(), getRoleTypeId());
				// AlreadyCompleted is only logged, so completing twice returns normally.
				assign.complete();
			} catch (AlreadyCompleted e) {
				Debug.warn(e,
						new StringBuffer().append(
								"Already in COMPLETED state : ").append(
								assign).toString(), module);
			} catch (WfException e) {
				Debug.error(e, e.getMessage(), module);

				throw new WmException("Invoking error : WfAssignment.complete()", e);
			}
	}

	/**
	 * Reassign this work item to the given participant.
	 * <p>
	 * @throws WmException
	 */
	public void reassign(String newPartyId, String newPartyName)
			throws WmException {
		try {
			// The assignment is found by the current party and role; the new resource is always
			// created with role type "Human", whatever the current role type is.
			WfAssignment assign = WfFactory.getWfAssignment(
					getWorkEffortId(), getPartyId(), getRoleTypeId());
			WfResource newResource = WfFactory.createWfResource(newPartyId,
					newPartyName, "Human");
			assign.reassign(newResource);
		} catch (WfException e) {
			Debug.error(e, e.getMessage(), module);

			throw new WmException(
					"Invoking error : WfAssignment.reassign(...)", e);
		}
	}

	/**
	 * 重新打开工作项，将其状态置为已接受。
	 * @throws WmException
	 */
	public void reactivate() throws WmException {
		// Normal items act on their own activity's assignment.
		String workEffortId = getWorkEffortId();
		// An Owner item's work effort id names a process, so the first instance of the process's
		// default start activity is used instead. When no such instance exists, the process-level
		// id is kept.
		if (!isNormal()) {
			WmProcessDefinition processDefinition = this
					.getProcessDefinition();
			WmActivityDefinition defaultStartActivityDefinition = processDefinition
					.getDefaultStartActivityDefinition();
			List instances = defaultStartActivityDefinition
					.getInstancesOf(workEffortId);
			if (!instances.isEmpty()) {
				WmActivityInstance defaultStartActivityInstance = (WmActivityInstance) instances
						.get(0);
				workEffortId = defaultStartActivityInstance.getWorkEffortId();
			}
		}

		try {
			WfAssignment assign = WfFactory.getWfAssignment(workEffortId,
					getPartyId(), getRoleTypeId());
			// Sets the state to CAL_ACCEPTED directly through changeState, regardless of the
			// current state.
			assign.changeState(CAL_ACCEPTED);
		} catch (WfException e) {
			Debug.error(e, e.getMessage(), module);

			throw new WmException(
					"Invoking error : WfAssignment.changeState(CAL_ACCEPTED)",
					e);
		}
	}

	/**
	 * Delegate this work item to the given participant.
	 * 
	 * @param newPartyId
	 *                新的执行者ID
	 * @param newPartyName
	 *                新的执行者名称
	 * 
	 * @throws WmException
	 */
	public void delegate(String newPartyId, String newPartyName)
			throws WmException {
		try {
			// As in reassign(), the delegate is always created as a "Human" resource.
			WfAssignment assign = WfFactory.getWfAssignment(
					getWorkEffortId(), getPartyId(), getRoleTypeId());

			WfResource newResource = WfFactory.createWfResource(newPartyId,
					newPartyName, "Human");
			assign.delegate(newResource);

		} catch (WfException e) {
			Debug.error(e, e.getMessage(), module);

			throw new WmException(
					"Invoking error : WfAssignment.delegate(...)", e);
		}
	}

	/**
	 * 是否可以进行委托
	 * @return
	 */
	public boolean canDelegate() {
		// Each guard returns false on its own: Owner items, items not in CAL_ACCEPTED, a failing
		// activity lookup, an activity with no incoming transition, a missing or
		// route/subflow/tool definition, and an item that already has notes.
		if (!isNormal()) {
			return false;
		}
		if (!CAL_ACCEPTED.equals(getCurrentState())) {
			return false;
		}
		WmActivityInstance activityInstance = null;
		try {
			activityInstance = this.getActivityInstance();
		} catch (WmException e) {
			return false;
		}
		// A null in-transition id means no transition led into this activity instance, so
		// delegation is refused.
		if (activityInstance.getInTransitionId() == null) {
			return false;
		}
		WmActivityDefinition activityDefinition = null;
		try {
			activityDefinition = this.getActivityDefinition();
		} catch (WmException e1) {
			return false;
		}
		if (activityDefinition == null) {
			return false;
		} else if ("WAT_ROUTE".equals(activityDefinition
				.getActivityTypeEnumId())
				|| "WAT_SUBFLOW"
						.equals(activityDefinition.getActivityTypeEnumId())
				|| "WAT_TOOL".equals(activityDefinition
						.getActivityTypeEnumId())) {
			return false;
		} else {
			try {
				// Any recorded note blocks delegation; a failure while reading notes is treated
				// the same way.
				if (this.getNotes().size() > 0) {
					return false;
				}
			} catch (Exception e) {
				Debug.warn(e, "Failed to get notes.", module);
				return false;
			}
		}

		return true;
	}

	/**
	 * Decline this work item.
	 * <p>
	 * @throws WmException
	 */
	public void decline() throws WmException {
		WfAssignment assign = null;
		try {

			// AlreadyDeclined is only logged, so declining twice returns normally.
			assign = WfFactory.getWfAssignment(getWorkEffortId(),
					getPartyId(), getRoleTypeId());
			assign.decline();

		} catch (AlreadyDeclined e) {
			Debug
					.warn(e,
							new StringBuffer().append(
									"Already in DECLINED state : ").append(
									assign).toString(), module);
		} catch (WfException e) {
			Debug.error(e, e.getMessage(), module);

			throw new WmException("Invoking error : WfAssignment.decline()", e);
		}

	}

	/**
	 * Withdraw this work item.
	 * 
	 * @param reassign
	 *                如果为true，该workitem被完全撤回，所在活动实例恢复到执行前的状态。
	 *                如果为false，该workitem仅仅只是废止，所在活动实例继续等待其他执行者接受workitem。
	 * @throws WmException
	 */
	public void withdraw(boolean reassign) throws WmException {
		// The empty finally block adds no behaviour; all cleanup relies on the catch clauses
		// below.
		try {
			try {
				WfAssignment assign = WfFactory.getWfAssignment(
						getWorkEffortId(), getPartyId(), getRoleTypeId());

				// This assignment is always withdrawn. With reassign false that is the whole
				// effect, and the activity keeps its other assignments.
				assign.withdraw();

				if (reassign) {
					// Full withdrawal: every remaining live assignment of the activity is
					// withdrawn too, and then the activity is forced to WF_COMPLETED before the
					// previous activity is restarted.
					WfActivity activity = WfFactory
							.getWfActivity(getWorkEffortId());
					Iterator it = activity.getLiveAssignmentsIterator();
					while (it.hasNext()) {
						WfAssignment siblingAssign = (WfAssignment) it.next();
						siblingAssign.withdraw();
					}
					activity
							.changeState("WF_COMPLETED");

					WfActivityVO prevActivityVO = null;
					WeEffortVO activityEffortVO = (WeEffortVO) activity
							.getRuntimeObject();
					String inTransitionId = activityEffortVO
							.getInTransitionId();
					// The previous activity is found through the transition that led into this
					// activity, resolved in this item's package version and process definition.
					if (inTransitionId != null) {
						WmFactory factory = WmFactory.getInstance(
								partyAssignmentVO.getWorkflowPackageId(),
								partyAssignmentVO.getWorkflowPackageVersion());
						WmProcessDefinition processDefinition = this
								.getProcessDefinition();

						WmTransitionDefinition inTransitionDefinition = factory
								.getTransitionDefinition(processDefinition
										.getProcessId(), processDefinition
										.getProcessVersion(),
										inTransitionId);

						prevActivityVO = inTransitionDefinition
								.getFromActivityDefinition().getActivityVO();

					}

					// Without an incoming transition this throws after this assignment and its
					// siblings were withdrawn and the activity completed; those steps are not
					// undone here.
					if (prevActivityVO == null) {
						throw new WmException(
								"Failed to get prev activity def.");
					}

					// participant
					WfResource prevResource = WfFactory.createWfResource(
							(String) getContext("__previousParticipantId"),
							null, "Human");
					// The dynamic assignment is stored before the new activity instance is created
					// and activated below.
					this.getProcessInstance().setDynamicAssignment(
							prevActivityVO.getActivityId(),
							new WmParticipant(prevResource));

					WfProcess process = activity.getParent();
					WeEffortVO processEffortVO = (WeEffortVO) process
							.getRuntimeObject();
					// A new instance of the previous activity is created under the same process,
					// copying its app data uuid and creating user login, and then activated by a
					// job.
					WfActivity prevActivity = WfFactory
							.createWfActivity(prevActivityVO,
									null,
									processEffortVO.getWorkEffortId(),
									null,
									processEffortVO.getAppDataUuid(),
									processEffortVO.getCreatedByUserLogin());
					Job job = new ActivateActivityJob(prevActivity);

					localDispatcher.getJobManager().runJob(job);
				}

			} catch (AlreadyWithdrawn e) {
				// Caught from any withdraw call in the block, including sibling ones. It ends the
				// method quietly, and every step after the throwing call is skipped.
				Debug.warn(e, "Already in WITHDRAWN state.", module);
			} catch (WmException e) {
				// A WmException from the block is logged and rethrown as it is, not wrapped again.
				Debug.error(e, e.getMessage(), module);

				throw e;
			} catch (WfException e) {
				Debug.error(e, e.getMessage(), module);

				throw new WmException(e.getMessage(), e);
			} catch (JobException e) {
				Debug.error(e, e.getMessage(), module);

				throw new WmException(e.getMessage(), e);
			}
		} finally {
		}
	}

	/**
	 * 是否可以抽回
	 * @return
	 */
	public boolean canWithdraw() {
		// True only for a normal, CAL_ACCEPTED item whose previous activity exists, has finish
		// mode WAM_MANUAL, and is not a route, subflow or tool activity.
		if (!isNormal()) {
			return false;
		}
		if (!CAL_ACCEPTED.equals(getCurrentState())) {
			return false;
		}
		try {
			// Uses the transition-based, uncached lookup rather than
			// getPreviousActivityDefinition(), which reads "__previousEffortIds".
			WmActivityDefinition prevActivityDefinition = getPrevActivityDefinition();
			if (prevActivityDefinition == null) {
				return false;
			} else if (!"WAM_MANUAL"
					.equals(prevActivityDefinition.getFinishModeEnumId())) {
				return false;
			} else if ("WAT_ROUTE"
					.equals(prevActivityDefinition.getActivityTypeEnumId())
					|| "WAT_SUBFLOW"
							.equals(prevActivityDefinition
									.getActivityTypeEnumId())
					|| "WAT_TOOL"
							.equals(prevActivityDefinition
									.getActivityTypeEnumId())) {
				return false;
			}
		} catch (WmException e) {
			// Any lookup failure makes withdrawal not allowed instead of propagating.
			Debug.warn(e, e.getMessage(), module);
			return false;
		}
		return true;
	}

	/**
	 * 删除当前workitem，将现在的workitem的状态设置为CAL_DELETED。
	 * @throws WmException
	 */
	public void delete() throws WmException {
		// Writes the deleted state straight to the record keyed by work effort id and party id.
		// Role type is not part of that key, and the engine-level assignment is not touched.
		Connection conn = null;
		boolean beganTransaction = false;
		try {
			WePartyAssignmentDAO partyAssignmentDAO = new WePartyAssignmentDAO();
			partyAssignmentDAO.setWorkEffortId(this.getWorkEffortId());
			partyAssignmentDAO.setPartyId(this.getPartyId());
			partyAssignmentDAO.setCurrentState(CAL_DELETED);
			// The state update is stamped with the current time as the last state update.
			partyAssignmentDAO.setLastStateUpdate(UtilDateTime.nowTimestamp());

			// The flag returned by begin is handed to commit and rollback, so both act according
			// to what this call's begin reported.
			beganTransaction = TransactionUtil.begin();
			conn = TransactionUtil.getConnection();
			partyAssignmentDAO.setConnection(conn);
			partyAssignmentDAO.update(true);
			TransactionUtil.commit(beganTransaction);

		} catch (DAOException e) {
			TransactionUtil.rollback(beganTransaction);
			throw new WmException(e.getMessage(), e);
		} catch (TransactionException e) {
			TransactionUtil.rollback(beganTransaction);
			throw new WmException(e.getMessage(), e);
		} finally {
			// Runs on success and on failure; the in-memory record still reports the old state
			// afterwards.
			TransactionUtil.closeConnection(conn);
		}
	}

	/**
	 * 获得当前工作项对应的前一活动定义
	 * @return
	 * @throws WmException
	 */
	public WmActivityDefinition getPrevActivityDefinition() throws WmException {
		try {
			// Reads the incoming transition id from the activity's runtime record and returns the
			// transition's source activity definition.
			WfActivity activity = WfFactory
					.getWfActivity(getWorkEffortId());

			WeEffortVO activityEffortVO = (WeEffortVO) activity
					.getRuntimeObject();
			String inTransitionId = activityEffortVO.getInTransitionId();
			if (inTransitionId == null) {

				// No incoming transition means there is no previous activity definition.
				return null;
			}
			WmFactory factory = WmFactory.getInstance(
					partyAssignmentVO.getWorkflowPackageId(),
					partyAssignmentVO.getWorkflowPackageVersion());
			WmProcessDefinition processDefinition = this
					.getProcessDefinition();

			WmTransitionDefinition inTransitionDefinition = factory
					.getTransitionDefinition(processDefinition
							.getProcessId(), processDefinition
							.getProcessVersion(), inTransitionId);
			// A transition id that the process definition does not know also yields null rather
			// than an error.
			if (inTransitionDefinition == null) {
				return null;
			} else {
				return inTransitionDefinition.getFromActivityDefinition();
			}
		} catch (WmException e) {
			// Rethrown unchanged so it is not wrapped by the WfException branch.
			throw e;
		} catch (WfException e) {
			throw new WmException(e.getMessage(), e);
		}
	}

	/**
	 * 对该workitem执行回调。
	 * @param callBackComplete
	 * @throws WmException
	 */
	public void callback(String callBackComplete) throws WmException {
		// The callback is refused outright unless canCallback(String) allows it.
		if (!canCallback(callBackComplete)) {
			throw new WmException("Can NOT callback this workitem.");
		}
		try {
			// The work items that followed this one are the ones undone below.
			List nextWorkItems = this.getNextWorkItems();
			Debug.debug("nextWorkItems=" + nextWorkItems.size(), module);

			List nextActivityInstances = new ArrayList();
			for (Iterator iter = nextWorkItems.iterator(); iter.hasNext();) {
				WmWorkItem toWorkItem = (WmWorkItem) iter.next();
				WmActivityInstance actIns = toWorkItem
						.getActivityInstance();
				// Collects distinct activity instances; e.g. two next work items on one activity
				// instance give one entry, so that instance is deleted once.
				if (!nextActivityInstances.contains(actIns)) {
					nextActivityInstances.add(actIns);
				}
			}
			for (Iterator iter = nextActivityInstances.iterator(); iter
					.hasNext();) {
				WmActivityInstance actIns = (WmActivityInstance) iter
						.next();
				WmActivityDefinition activityDefinition = actIns
						.getDefinition();
				if ("WAT_SUBFLOW".equals(activityDefinition
						.getActivityTypeEnumId())) {
					// For a subflow activity, every subflow instance of the process holding that
					// activity is deleted, not only ones started by it.
					List subprocesses = actIns.getParent()
							.getSubFlowInstances();
					for (Iterator it = subprocesses.iterator(); it.hasNext();) {
						WmProcessInstance subprocess = (WmProcessInstance) it
								.next();
						if (subprocess != null) {
							subprocess.delete();
						}
					}
				}
				// Each next activity instance is deleted after its subflows are gone.
				actIns.delete(true);
			}

			// This item's assignment is set back to CAL_ACCEPTED first, and then its activity is
			// activated again.
			this.reactivate();

			// Start the activity again
			try {
				WfActivity act = WfFactory.getWfActivity(this.getActivityInstance()
						.getWorkEffortId());
				act.activate();
			} catch (WfException e) {
				Debug.error(e, e.getMessage(), module);

				throw new WmException(
						"Invoking error : WfActivity.activate()", e);
			}
		} catch (WmException e) {
			Debug.error(e, e.getMessage(), module);

			throw e;
		}
	}

	/**
	 * check if can do callback.
	 * @param callBackComplete
	 * @return
	 */
	public boolean canCallback(String callBackComplete) {
		// The process's initial assignment state decides which state the following work items must
		// still be in for a callback to be allowed.
		String initState = WeState.getInitState(this.getWorkflowPackageId(),
				this.getWorkflowPackageVersion(),
				this.getWorkflowProcessId(),
				this.getWorkflowProcessVersion());
		// An Owner item may call back only when there is no previous activity instance and every
		// work item on every non-route activity of the process is still in the initial state.
		if (!isNormal()) {
			try {
				if (this.getPreviousActivityInstance() != null) {
					return false;
				} else {

					List acts = this.getProcessInstance()
							.getActivityInstancesUniversal(null, null);
					List workitems = new ArrayList();
					for (Iterator it = acts.iterator(); it.hasNext();) {
						WmActivityInstance actins = (WmActivityInstance) it
								.next();
						if (!"WAT_ROUTE"
								.equals(actins.getDefinition()
										.getActivityTypeEnumId())) {
							workitems = actins.getWorkItemsUniversal(null,
									null);
							for (Iterator wit = workitems.iterator(); wit
									.hasNext();) {
								WmWorkItem wi = (WmWorkItem) wit.next();
								// Only CAL_ACCEPTED and CAL_SENT initial states are checked; with
								// any other initial state no item fails this test.
								if (CAL_ACCEPTED.equals(initState)) {
									if (!CAL_ACCEPTED.equals(wi
											.getCurrentState())) {
										return false;
									}
								} else if (CAL_SENT.equals(initState)) {
									if (!CAL_SENT.equals(wi
											.getCurrentState())) {
										return false;
									}
								} // do not support other 'initState' so far,
								// it is an abnormal situation.
							}
						}
					}
					// Reached also when the process has no activity instances at all.
					return true;
				}
			} catch (WmException e) {
				return false;
			}
		}

		WmActivityDefinition activityDefinition = null;
		try {
			activityDefinition = this.getActivityDefinition();
		} catch (WmException e1) {
			Debug.error(e1.getMessage(), module);
			return false;
		}
		// A normal item must have a definition that is not a route, subflow or tool activity.
		if (activityDefinition == null) {
			return false;
		} else if ("WAT_ROUTE".equals(activityDefinition
				.getActivityTypeEnumId())
				|| "WAT_SUBFLOW"
						.equals(activityDefinition.getActivityTypeEnumId())
				|| "WAT_TOOL".equals(activityDefinition
						.getActivityTypeEnumId())) {
			return false;
		}

		try {
			// 如果下一活动实例有自动活动则不能回调
			List nextActivityInstances = this.getActivityInstance()
					.getNextActivityInstances();
			// A following activity that finishes automatically, or whose definition is missing,
			// blocks the callback.
			for (Iterator iter = nextActivityInstances.iterator(); iter
					.hasNext();) {
				WmActivityInstance nextActivityInstance = (WmActivityInstance) iter
						.next();
				WmActivityDefinition nextActivityDefinition = nextActivityInstance
						.getDefinition();
				if (nextActivityDefinition == null) {
					return false;
				} else if ("WAM_AUTOMATIC"
						.equals(nextActivityDefinition
								.getFinishModeEnumId())) {
					return false;
				}
			}
		} catch (WmException e) {
			return false;
		}
		boolean hasNextWorkItem = false;
		boolean canCallback = true;
		try {
			// The result also requires at least one next work item; an empty list gives false even
			// though canCallback stays true.
			List nextWorkItems = this.getNextWorkItems();
			hasNextWorkItem = !nextWorkItems.isEmpty();
			for (Iterator iter = nextWorkItems.iterator(); iter.hasNext();) {
				WmWorkItem toWorkItem = (WmWorkItem) iter.next();
				WmActivityDefinition toActivityDefinition = toWorkItem
						.getActivityDefinition();
				// 下一活动是子流程时，子流程中有处于初始状态的工作项即可回调
				if ((toActivityDefinition != null && ("WAT_SUBFLOW"
						.equals(toActivityDefinition.getActivityTypeEnumId())))) {
					// For a subflow next item, the subflows of that item's process instance are
					// scanned. The first non-route work item found in the initial state allows the
					// callback at once, skipping all later checks.
					List subprocesses = toWorkItem.getProcessInstance()
							.getSubFlowInstances();
					for (Iterator it = subprocesses.iterator(); it.hasNext();) {
						List tempList = new ArrayList();
						WmProcessInstance subprocess = (WmProcessInstance) it
								.next();
						List activityInstances = subprocess
								.getActivityInstancesUniversal(null, null);
						for (Iterator actit = activityInstances.iterator(); actit
								.hasNext();) {
							WmActivityInstance actinstance = (WmActivityInstance) actit
									.next();
							List workitems = actinstance.getWorkItemsUniversal(
									null, null);
							for (Iterator itemit = workitems.iterator(); itemit
									.hasNext();) {
								WmWorkItem workItem = (WmWorkItem) itemit.next();
								if ("WAT_ROUTE"
										.equals(workItem.getActivityDefinition()
												.getActivityTypeEnumId())) {
		                            continue;
		                        } else {
			                		if (initState.equals(workItem.getCurrentState())) {
					                	tempList.add(workItem);
			                			// tempList is recreated for each subprocess, so size 1
			                			// means the first match; the return happens on the first
			                			// matching work item.
			                			if (tempList.size() == 1) {
					                        return true;
		                        		}
		                        	}
								}
							}
						}
					}
				}

				// With initial state CAL_ACCEPTED, a next item must still be accepted and must
				// have no notes. With CAL_SENT, it only has to be still sent.
				if (CAL_ACCEPTED.equals(initState)) {
					if (!CAL_ACCEPTED.equals(toWorkItem.getCurrentState())) {
						canCallback = false;
						break;
					}

					// 如果已办理，则不能回调
					try {
						List notes = toWorkItem.getNotes();
						if (notes.size() > 0) {
							canCallback = false;
							break;
						}
					} catch (Exception e) {
						Debug.warn(e, "Failed to get notes.", module);
						canCallback = false;
						break;
					}

				} else if (CAL_SENT.equals(initState)) {
					if (!CAL_SENT.equals(toWorkItem.getCurrentState())) {
						canCallback = false;
						break;
					}
				} // do not support other 'initState' so far, it is an abnormal
				// situation.
			}
		} catch (WmException e) {
			canCallback = false;
		}

		// Example: initial state CAL_ACCEPTED and two next items, both accepted with no notes,
		// gives true; if either one has a note, the result is false.
		return hasNextWorkItem && canCallback;
	}

	/**
	 * 撤回后续工作项（partyIds为null时撤回全部），全部撤回时重新创建并激活当前活动。
	 * @param partyIds
	 * @throws WmException
	 */
	public void callback(List partyIds) throws WmException {
		// Uses the stricter no-argument check: every next item must be accepted and still without
		// notes.
		if (!canCallback()) {
			throw new WmException("Can NOT callback this workitem.");
		}
		try {
			List nextWorkItems = this.getNextWorkItems();
			List nextPartyIds = new ArrayList(nextWorkItems.size());
			for (Iterator iter = nextWorkItems.iterator(); iter.hasNext();) {
				WmWorkItem toWorkItem = (WmWorkItem) iter.next();
				// A null list withdraws every next item; otherwise only items whose party id is
				// listed are withdrawn, each with withdraw(false).
				if (partyIds == null
						|| partyIds.contains(toWorkItem.getPartyId())) {
					toWorkItem.withdraw(false);
				}
				// Every next party id is collected, whether or not it was withdrawn, to decide
				// below whether everything was called back.
				nextPartyIds.add(toWorkItem.getPartyId());
			}

			// Compares as collections with equal counts, ignoring order. E.g. next parties [A, B]
			// with partyIds [B, A] counts as all; [A] or [A, C] withdraws only A and restarts
			// nothing.
			boolean callbackAll = partyIds == null
					|| CollectionUtils.isEqualCollection(partyIds, nextPartyIds);

			if (callbackAll) {
				
				// When all were called back, the current activity is restarted for this item's
				// party. A dynamic assignment is set, and then a new instance of the same activity
				// definition is created in the same process and activated by a job.
				WfActivity activity = WfFactory
						.getWfActivity(this.getWorkEffortId());
				WfActivityVO activityVO = this.getActivityDefinition()
						.getActivityVO();
				this.getProcessInstance().setDynamicAssignment(
						activityVO.getActivityId(), this.getParty());
				// 创建新的活动
				WfProcess process = activity.getParent();
				WeEffortVO processEffortVO = (WeEffortVO) process
						.getRuntimeObject();
				WfActivity newActivity = WfFactory.createWfActivity(activityVO,
						null,
						processEffortVO.getWorkEffortId(),
						null,
						processEffortVO.getAppDataUuid(),
						processEffortVO.getCreatedByUserLogin());
				// 激活新活动，产生新Assignment
				Job job = new ActivateActivityJob(newActivity);
				localDispatcher.getJobManager().runJob(job);
			}
		}
		catch (WmException e) {
			Debug.error(e, e.getMessage(), module);

			throw e;
		} catch (WfException e) {
			Debug.error(e, e.getMessage(), module);

			throw new WmException(e.getMessage(), e);
		} catch (JobException e) {
			Debug.error(e, e.getMessage(), module);

			throw new WmException(e.getMessage(), e);
		}
	}

	/**
	 * check if can do callback
	 * @return
	 */
	public boolean canCallback() {
		// Same structural checks as canCallback(String), but with no initial-state lookup. Every
		// next item must be in CAL_ACCEPTED with no notes, and there must be at least one.
		if (!isNormal()) {
			return false;
		}

		WmActivityDefinition activityDefinition = null;
		try {
			activityDefinition = this.getActivityDefinition();
		} catch (WmException e1) {
			return false;
		}
		if (activityDefinition == null) {
			return false;
		} else if ("WAT_ROUTE".equals(activityDefinition
				.getActivityTypeEnumId())
				|| "WAT_SUBFLOW"
						.equals(activityDefinition.getActivityTypeEnumId())
				|| "WAT_TOOL".equals(activityDefinition
						.getActivityTypeEnumId())) {
			return false;
		}
		try {
			// 如果下一活动实例有自动活动则不能回调
			List nextActivityInstances = this.getActivityInstance()
					.getNextActivityInstances();
			for (Iterator iter = nextActivityInstances.iterator(); iter
					.hasNext();) {
				WmActivityInstance nextActivityInstance = (WmActivityInstance) iter
						.next();
				WmActivityDefinition nextActivityDefinition = nextActivityInstance
						.getDefinition();
				if (nextActivityDefinition == null) {
					return false;
				} else if ("WAM_AUTOMATIC"
						.equals(nextActivityDefinition
								.getFinishModeEnumId())) {
					return false;
				}
			}
		} catch (WmException e) {
			return false;
		}
		boolean hasNextWorkItem = false;
		boolean canCallback = true;
		try {
			List nextWorkItems = this.getNextWorkItems();
			hasNextWorkItem = !nextWorkItems.isEmpty();
			for (Iterator iter = nextWorkItems.iterator(); iter.hasNext();) {
				WmWorkItem toWorkItem = (WmWorkItem) iter.next();

				// Any next item not in CAL_ACCEPTED, e.g. one still in CAL_SENT, blocks the
				// callback here.
				if (CAL_ACCEPTED.equals(toWorkItem.getCurrentState())) {
					// 如果已办理，则不能回调
					try {
						List notes = toWorkItem.getNotes();
						if (notes.size() > 0) {
							canCallback = false;
							break;
						}
					} catch (Exception e) {
						Debug.warn(e, "Failed to get notes.", module);
						canCallback = false;
						break;
					}

				} else {
					canCallback = false;
					break;
				}
			}
		} catch (WmException e) {
			canCallback = false;
		}

		return hasNextWorkItem && canCallback;
	}

	/**
	 * 获得该workitem的下一个工作项（可以是多条）
	 * @return
	 * @throws WmException
	 */
	public List getNextWorkItems() throws WmException {
		// Owner items have no next work items and get the shared immutable empty list.
		if (!isNormal()) {
			return Collections.EMPTY_LIST;
		}

		List nextActivityInstances = this.getActivityInstance()
				.getNextActivityInstances();
		List nextWorkItems = new ArrayList();
		for (Iterator iter = nextActivityInstances.iterator(); iter.hasNext();) {
			WmActivityInstance activityInstance = (WmActivityInstance) iter
					.next();
			// Work items of all following activity instances are concatenated in iteration order
			// without removing duplicates.
			nextWorkItems.addAll(activityInstance.getWorkItemsUniversal(null,
					null));
		}
		return nextWorkItems;
	}

	/**
	 * 是否为最后有效的workitem,也就是该workitem除过本身即其他workitem均为无效状态
	 * @return
	 */
	public boolean isLastLiveAssignment() {
		try {
			// True when the activity lists exactly one live sequence assignment for argument 0 and
			// this item's own stored state counts as live, e.g. two listed assignments give false.
			WfActivity activity = WfFactory.getWfActivity(
					this.getWorkEffortId());
			List assignments = activity.getLiveSequenceAssignments(
					0);
			return assignments.size() == 1 &&
					WeState.isLive(this.getCurrentState());
		} catch (WfException e) {
			Debug.error(e, e.getMessage(), module);
			// A lookup failure is logged and answered with true.
			return true;
		}
	}

	/**
	 * Format: [WorkItem:effortId/partyId/state/comments/fromDate]; null fields print as "null".
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer("[WorkItem:");
		sb.append(getWorkEffortId()).append("/");
		sb.append(getPartyId()).append("/");
		sb.append(getCurrentState()).append("/");
		sb.append(getComments()).append("/");
		sb.append(getFromDate()).append("]");
		return sb.toString();
	}
	/**
	 * 判断是否相同的依据，workefforId与partyId。
	 */
	public boolean equals(Object obj) {
		// Identity is work effort id plus party id only; role type, state and dates are ignored,
		// matching hashCode().
		if (obj == null) {
			return false;
		}
		if (obj instanceof WmWorkItem) {
			WmWorkItem workItem = (WmWorkItem) obj;
			return workItem.getWorkEffortId().equals(getWorkEffortId())
					&& workItem.getPartyId().equals(getPartyId());
		} else {
			return false;
		}
	}

	public int hashCode() {
		// Combines the two ids as 37 * (37 * 17 + effortHash) + partyHash and caches it, which
		// stays valid because the record's ids are not replaced here.
		int h = hash;
		if (h == 0) {
			int result = 17;
			result = 37 * result + getWorkEffortId().hashCode();
			result = 37 * result + getPartyId().hashCode();
			h = result;
			hash = h;
		}
		return h;
	}

	/**
	 * 取得当前工作项所在流程实例的上下文。
	 * @param key
	 * @return
	 * @throws WmException
	 */
	public Object getContext(String key) throws WmException {
		// Context lives on the process instance, so every work item of that process shares the
		// same values.
		return getProcessInstance().getContext(key);
	}

	/**
	 * 取得当前工作项所在流程实例的上下文。
	 * <p>
	 * @return
	 * @throws WmException
	 */
	public Map getContext() throws WmException {
		return getProcessInstance().getContext();
	}

	/**
	 * 设置工作项所在流程实例的上下文。
	 * @param key
	 * @throws WmException
	 */
	public void setContext(String key, Object value) throws WmException {
		getProcessInstance().setContext(key, value);
	}

	/**
	 * 设置工作项所在流程实例的上下文。
	 * <p>
	 * @param context
	 * @throws WmException
	 */
	public void setContext(Map context) throws WmException {
		getProcessInstance().setContext(context);
	}

	/**
	 * 获得本workitem的活动实例
	 * @return
	 * @throws WmException
	 */
	public WmActivityInstance getActivityInstance() throws WmException {
		// Resolved through the WmFactory for this item's package id and version on every call; the
		// instance is not cached.
		return WmFactory.getInstance(partyAssignmentVO.getWorkflowPackageId(),
				partyAssignmentVO.getWorkflowPackageVersion()).getActivityInstance(this.getWorkEffortId());
	}

	/**
	 * 获取前一活动对应的活动实例
	 * @return
	 * @throws WmException
	 */
	public WmActivityInstance getPreviousActivityInstance() throws WmException {
		try {
			// Reads "__previousEffortIds", a semicolon-separated list of work effort ids kept in
			// the activity's context; empty tokens are skipped by StringTokenizer.
			WfActivity activity = WfFactory
					.getWfActivity(getWorkEffortId());
			if (activity != null) {
				String previousEffortIds = (String) activity
						.getContextValue("__previousEffortIds");
				if (previousEffortIds != null) {
					List effortIds = new ArrayList();
					for (StringTokenizer st = new StringTokenizer(
							previousEffortIds, ";"); st.hasMoreTokens();) {
						effortIds.add(st.nextToken());
					}
					int n = effortIds.size();
					// Scans from the end and returns the last id that differs from this item's
					// own, e.g. "e1;e2;e7" with own id e7 gives the instance for e2.
					for (int i = n - 1; i >= 0; i--) {
						String effortId = (String) effortIds.get(i);
						if (!effortId.equals(this.getWorkEffortId())) {
							return WmFactory.getInstance(partyAssignmentVO.getWorkflowPackageId(),
									partyAssignmentVO.getWorkflowPackageVersion()).getActivityInstance(effortId);
						}
					}
					// Null also when every listed id equals this item's own id.
					return null;
				} else {
					return null;
				}
			} else {
				return null;
			}
		} catch (WfException e) {
			throw new WmException(
					"Failed to get prevous activity instance.", e);
		}
	}

	/**
	 * 获取前面各活动对应的活动实例（不含当前活动实例）。
	 * @return
	 * @throws WmException
	 */
	public List getPreviousActivityInstances() throws WmException {
		try {
			WfActivity activity = WfFactory.getWfActivity(getWorkEffortId());
			if (activity != null) {
				String previousEffortIds = (String) activity
						.getContextValue("__previousEffortIds");
				if (previousEffortIds != null) {
					List instances = new ArrayList();
					for (StringTokenizer st = new StringTokenizer(
							previousEffortIds, ";"); st.hasMoreTokens();) {
						// Keeps the stored order, drops this item's own id, and drops ids for
						// which no instance is found.
						WmActivityInstance instance = WmFactory.getInstance(
								partyAssignmentVO.getWorkflowPackageId(),
								partyAssignmentVO.getWorkflowPackageVersion())
								.getActivityInstance(st.nextToken());
						if (instance != null
								&& !instance.getWorkEffortId().equals(
										getWorkEffortId())) {
							instances.add(instance);
						}
					}
					return instances;
				} else {
					// Unlike getPreviousActivityInstance(), a missing "__previousEffortIds" is an
					// error here rather than a null.
					throw new WmException(
							new StringBuffer()
									.append(
											"No PREVIOUS_EFFORT_IDS stored in runtime context of : ")
									.append(activity).toString());
				}
			}
		} catch (WfException e) {
			throw new WmException(
					"Failed to get prevous activity instance.", e);
		}
		// Reached only when no WfActivity is found for this work effort id.
		return Collections.EMPTY_LIST;
	}

	/**
	 * Get the previous activity instance's definition,
	 * null if there is no previous activity instance.
	 * <p>
	 * @return
	 * @throws WmException
	 */
	public WmActivityDefinition getPreviousActivityDefinition()
			throws WmException {
		// Double-checked lazy load. A null result is not cached, so when there is no previous
		// instance the lookup repeats on every call.
		if (cachedPrevActivityDefinition == null) {
			synchronized (this) {
				if (cachedPrevActivityDefinition == null) {
					WmActivityInstance activityInstance = getPreviousActivityInstance();
					if (activityInstance != null) {
						cachedPrevActivityDefinition = activityInstance
								.getDefinition();
					}
				}
			}
		}
		return cachedPrevActivityDefinition;
	}

	/**
	 * 获得本workitem的执行/流程实例
	 * @return
	 * @throws WmException
	 */
	public WmProcessInstance getProcessInstance() throws WmException {
		// Owner items are looked up directly as a process by their work effort id, because they
		// have no activity instance of their own.
		if (isNormal())
			return getActivityInstance().getParent();
		else
			return WmFactory.getInstance(partyAssignmentVO.getWorkflowPackageId(),
					partyAssignmentVO.getWorkflowPackageVersion()).getProcessInstance(this.getWorkEffortId());
	}

	/**
	 * 本workitem是否是正常的，即角色类型不是Owner
	 * @return
	 */
	public boolean isNormal() {
		// Only the literal role type "Owner" makes an item not normal; a null role type counts as
		// normal.
		return !"Owner".equals(getRoleTypeId());
	}

	/**
	 * 该workitem是否是有效的
	 * @return
	 */
	public boolean isValid() {
		try {
			// Owner items need only a process definition; normal items need an activity definition
			// as well. Any exception is logged and yields false.
			if (isNormal() && this.getActivityDefinition() == null) {
				return false;
			} else if (this.getProcessDefinition() == null) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			Debug.warn(e);
		}
		return false;
	}

	/**
	 * Get the current activity instance's definition.
	 * @return
	 * @throws WmException
	 */
	public WmActivityDefinition getActivityDefinition() throws WmException {
		if (cachedActivityDefinition == null) {
			synchronized (this) {
				if (cachedActivityDefinition == null) {
					// The activity instance is resolved once for this debug message and again for
					// use on the first load.
					Debug.debug("getActivityInstance="
							+ this.getActivityInstance(), module);
					WmActivityInstance activityInstance = this.getActivityInstance();
					// If no activity instance is found, nothing is cached and null is returned.
					if (activityInstance != null) {
						cachedActivityDefinition = activityInstance.getDefinition();
					}
				}
			}
		}
		return cachedActivityDefinition;
	}

	/**
	 * Get the current process instance's definition.
	 * @return
	 * @throws WmException
	 */
	public WmProcessDefinition getProcessDefinition() throws WmException {
		if (cachedProcessDefinition == null) {
			synchronized (this) {
				if (cachedProcessDefinition == null) {
					// Goes through getProcessInstance(), so Owner items resolve the definition
					// through their process-level work effort id.
					WmProcessInstance processInstance = getProcessInstance();
					if (processInstance != null) {
						cachedProcessDefinition = processInstance
								.getDefinition();
					}
				}
			}
		}
		return cachedProcessDefinition;
	}

	/**
	 * Get the current process definition's package definition.
	 * @return
	 * @throws WmException
	 */
	public WmPackageDefinition getPackageDefinition() throws WmException {
		return getProcessDefinition().getPackageDefinition();
	}

	/**
	 * Get the note from the given performer field of this assignment.
	 * <p>
	 * @param fieldId
	 * @return
	 * @throws WmException
	 */
	public WmNote getNote(String fieldId) throws WmException {
		// Null for a null field id or an Owner item, and also when no assignment or no note exists
		// for that field.
		if (fieldId == null || !isNormal()) {
			return null;
		}
		try {
			WfAssignment assignment = WfFactory.getWfAssignment(
					this.getWorkEffortId(),
					getPartyId(), getRoleTypeId());
			if (assignment == null) {
				return null;
			}
			WeNoteNoteDataVO noteNoteDataVO = assignment.getNote(fieldId);
			if (noteNoteDataVO == null) {
				return null;
			}
			WmProcessDefinition processDefinition = getProcessDefinition();
			// The note is tagged with this item's package id and version and the process
			// definition's id and version.
			return new WmNote(noteNoteDataVO,
					partyAssignmentVO.getWorkflowPackageId(),
					partyAssignmentVO.getWorkflowPackageVersion(),
					processDefinition.getProcessId(),
					processDefinition.getProcessVersion());
		} catch (WfException e) {
			throw new WmException("Failed to take note.", e);
		}
	}

	/**
	 * Get the high level notes with the given activity definition id and
	 * performer field id.
	 * <p>
	 * @param activityId
	 * @param fieldId
	 * @return
	 * @throws WmException
	 */
	public List getNotes(String activityId, String fieldId)
			throws WmException {
		// Notes here are collected across the whole process instance, not only from this item.
		return getProcessInstance().getNotes(activityId, fieldId);
	}

	/**
	 * Get the high level notes's text with the given activity definition id and
	 * performer field id.
	 * <p>
	 * @param activityId
	 * @param fieldId
	 * @return
	 * @throws WmException
	 */
	public String getNotesText(String activityId, String fieldId)
			throws WmException {
		return getProcessInstance().getNotesText(activityId, fieldId);
	}

	/**
	 * Get the high level notes's info with the given activity definition id and
	 * performer field id.
	 * <p>
	 * @param activityId
	 * @param fieldId
	 * @return
	 * @throws WmException
	 */
	public String getNotesInfo(String activityId, String fieldId)
			throws WmException {
		return getProcessInstance().getNotesInfo(activityId, fieldId);
	}

	/**
	 * Get the notes from all performer fields of this assignment.
	 * <p>
	 * @return
	 * @throws WmException
	 */
	public List getNotes() throws WmException {
		List notes = new ArrayList();
		// Owner items always get an empty list. Normal items get one note per performer field that
		// has a note, in field order.
		if (isNormal()) {
			WmActivityDefinition activityDefinition = getActivityDefinition();
			List fields = activityDefinition.getPerformerFields();
			for (Iterator iter = fields.iterator(); iter.hasNext();) {
				WmField field = (WmField) iter.next();
				WmNote note = getNote(field.getFieldId());
				if (note != null) {
					notes.add(note);
				}
			}
		}
		return notes;
	}

	/**
	 * Get the notes text from all performer fields of this assignment.
	 * <p>
	 * @return
	 * @throws WmException
	 */
	public String getNotesText() throws WmException {
		return toNotesText(getNotes());
	}

	/**
	 * Get the notes of the given performer field in this process instance,
	 * excluding the notes of this work item.
	 * <p>
	 * @param fieldId
	 * @return
	 * @throws WmException
	 */
	public List getHistoryNotes(String fieldId) throws WmException {
		return getHistoryNotes(null, fieldId);
	}

	/**
	 * Get the notes of the given activity and performer field in this process
	 * instance, excluding the notes of this work item.
	 * <p>
	 * @param activityId
	 * @param fieldId
	 * @return
	 * @throws WmException
	 */
	public List getHistoryNotes(String activityId, String fieldId)
			throws WmException {
		List theseNotes = new ArrayList();
		// A null field id means all of this item's own notes; otherwise only its note for that
		// field.
		if (fieldId == null) {
			theseNotes = getNotes();
		} else {
			WmNote thisNote = getNote(fieldId);
			if (thisNote != null) {
				theseNotes.add(thisNote);
			}
		}
		List allNotes = getNotes(activityId, fieldId);

		List historyNotes = new ArrayList();
		// Removes this item's own notes by equality, e.g. process notes [n1, n2, n3] where this
		// item wrote n2 gives [n1, n3].
		for (Iterator iter = allNotes.iterator(); iter.hasNext();) {
			WmNote note = (WmNote) iter.next();
			if (theseNotes.contains(note)) {
				continue;
			} else {
				historyNotes.add(note);
			}
		}
		return historyNotes;
	}

	/**
	 * Get the history notes text of the given performer field.
	 * <p>
	 * @param fieldId
	 * @return
	 * @throws WmException
	 */
	public String getHistoryNotesText(String fieldId) throws WmException {
		return getHistoryNotesText(null, fieldId);
	}

	/**
	 * Get the history notes text of the given activity and performer field.
	 * <p>
	 * @param activityId
	 * @param fieldId
	 * @return
	 * @throws WmException
	 */
	public String getHistoryNotesText(String activityId, String fieldId)
			throws WmException {
		return toNotesText(getHistoryNotes(activityId, fieldId));
	}

	/**
	 * Convert the given notes to text, one note per line.
	 * <p>
	 * @param notes
	 * @return
	 */
	public static String toNotesText(List notes) {
		// Each note's friendly string is followed by a newline, including the last one; an empty
		// list gives "".
		StringBuffer sb = new StringBuffer();
		for (Iterator iter = notes.iterator(); iter.hasNext();) {
			WmNote note = (WmNote) iter.next();
			sb.append(note.toFriendlyString()).append("\n");
		}
		return sb.toString();
	}

	/**
	 * Take a note.
	 * <p>
	 * @param noteInfo
	 * @param noteDateTime
	 * @param fieldId
	 * @throws WmException
	 */
	public void takeNote(String noteInfo, Timestamp noteDateTime,
			String fieldId) throws WmException {
		try {
			WfAssignment assignment = WfFactory.getWfAssignment(
					this.getWorkEffortId(),
					getPartyId(), getRoleTypeId());

			// If the engine returns no assignment, the note is dropped without an error.
			if (assignment != null) {
				assignment.takeNote(noteInfo, noteDateTime, fieldId);
			}
		} catch (WfException e) {
			Debug.error(e, "Failed to take note.",module);

			throw new WmException("Failed to take note.", e);
		}
	}

	/**
	 * Remove a note.
	 * <p>
	 * @param fieldId
	 * @throws WmException
	 */
	public void removeNote(String fieldId) throws WmException {
		try {
			WfAssignment assignment = WfFactory.getWfAssignment(
					this.getWorkEffortId(),
					getPartyId(), getRoleTypeId());

			// As in takeNote(), a missing assignment makes this a silent no-op.
			if (assignment != null) {
				assignment.removeNote(fieldId);
			}
		} catch (WfException e) {
			Debug.error(e, "Failed to remove note.",module);

			throw new WmException("Failed to remove note.", e);
		}
	}

	/**
	 * 设置customizedType字段
	 * <p>
	 * @param customizedType
	 * @throws WmException
	 */
	public void setCustomizedType(String customizedType) throws WmException {
		// Updates only the customized type on the record keyed by work effort id and party id. The
		// record held by this object keeps the old value.
		WePartyAssignmentDAO assignmentDAO = new WePartyAssignmentDAO();
		assignmentDAO.setWorkEffortId(this.getWorkEffortId());
		assignmentDAO.setPartyId(this.getPartyId());
		assignmentDAO.setCustomizedType(customizedType);

		Connection conn = null;
		boolean beganTransaction = false;
		try {
			beganTransaction = TransactionUtil.begin();
			conn = TransactionUtil.getConnection();
			assignmentDAO.setConnection(conn);
			assignmentDAO.update(true);
			TransactionUtil.commit(beganTransaction);
		} catch (TransactionException e) {
			TransactionUtil.rollback(beganTransaction);
			throw new WmException("Failed to store customized type.", e);
		} catch (DAOException e) {
			TransactionUtil.rollback(beganTransaction);
			throw new WmException("Failed to store customized type.", e);
		} finally {
			TransactionUtil.closeConnection(conn);
		}
	}

	/**
	 * 设置timeLimit字段
	 * <p>
	 * @param timeLimit
	 * @throws WmException
	 */
	public void setTimeLimit(Double timeLimit) throws WmException {
		// Same update pattern as setCustomizedType(), writing only the time limit; getTimeLimit()
		// keeps returning the old value.
		WePartyAssignmentDAO assignmentDAO = new WePartyAssignmentDAO();
		assignmentDAO.setWorkEffortId(this.getWorkEffortId());
		assignmentDAO.setPartyId(this.getPartyId());
		assignmentDAO.setTimeLimit(timeLimit);

		Connection conn = null;
		boolean beganTransaction = false;
		try {
			beganTransaction = TransactionUtil.begin();
			conn = TransactionUtil.getConnection();
			assignmentDAO.setConnection(conn);
			assignmentDAO.update(true);
			TransactionUtil.commit(beganTransaction);
		} catch (TransactionException e) {
			TransactionUtil.rollback(beganTransaction);
			throw new WmException("Failed to store customized type.", e);
		} catch (DAOException e) {
			TransactionUtil.rollback(beganTransaction);
			throw new WmException("Failed to store customized type.", e);
		} finally {
			TransactionUtil.closeConnection(conn);
		}
	}

	/**
	 * Get this workitem's parent's participants.If this workitem has a subflow
	 * parent,then return the subflow's participants.Otherwise an empty list.
	 * <p>
	 * @return
	 */
	public List getParentParticipants() {
		List participants = new ArrayList();
		List resources = Collections.EMPTY_LIST;
		try {
			// "__parentParticipants" holds WfResource objects in the process context. A failed
			// context read is logged and treated as no participants.
			resources = (List) getContext("__parentParticipants");
		} catch (WmException e) {
			Debug.warn(e, e.getMessage(), module);
		}
		// A missing context entry also gives an empty list.
		if (resources != null) {
			for (Iterator iter = resources.iterator(); iter.hasNext();) {
				WfResource resource = (WfResource) iter.next();
				participants.add(new WmParticipant(resource));
			}
		}
		return participants;
	}

	/**
	 * Get this workitem's parent's participants's name.If this workitem has a
	 * subflow parent,then return the subflow's participants.Otherwise
	 * <code>null</code>.
	 * <p>
	 * @return
	 */
	public String getParentParticipantName() {
		List participants = getParentParticipants();
		// Only the first parent participant is used; null when there are none.
		WmParticipant participant = (WmParticipant) (participants.size() > 0 ? participants
				.get(0)
				: null);
		return participant != null ? participant.getParticipantName() : null;
	}

	/**
	 * Get this workitem's parent's participants's id.If this workitem has a
	 * subflow parent,then return the subflow's participants.Otherwise
	 * <code>null</code>.
	 * <p>
	 * @return
	 */
	public String getParentParticipantId() {
		List participants = getParentParticipants();
		WmParticipant participant = (WmParticipant) (participants.size() > 0 ? participants
				.get(0)
				: null);
		return participant != null ? participant.getParticipantId() : null;
	}

	/**
	 * Whether this activity can be stepped to the next.
	 * <p>
	 * @return
	 */
	public boolean canStepNext() {
		// Owner items can always step on. A normal item with no activity definition cannot, but a
		// failure while loading that definition is logged and allows stepping.
		if (!isNormal()) {
			return true;
		}
		List fields = Collections.EMPTY_LIST;
		List fieldsRequired = new ArrayList();
		try {
			WmActivityDefinition activityDefinition = getActivityDefinition();
			if (activityDefinition == null) {
				return false;
			}
			fields = activityDefinition.getPerformerFields();
		} catch (WmException e) {
			Debug.warn(e, e.getMessage(), module);
			return true;
		}
		for (Iterator iter = fields.iterator(); iter.hasNext();) {
			WmField field = (WmField) iter.next();
			if (field.isRequired()) {
				fieldsRequired.add(field);
			}
		}
		if (fieldsRequired.isEmpty()) {
			return true;
		}
		// Every required performer field must already have a note, e.g. required f1 and f2 with a
		// note only for f1 gives false. A failure while reading a note is logged and that field is
		// treated as satisfied.
		for (Iterator iter = fieldsRequired.iterator(); iter.hasNext();) {
			WmField field = (WmField) iter.next();
			try {
				if (getNote(field.getFieldId()) != null) {
					continue;
				} else {
					return false;
				}
			} catch (WmException e) {
				Debug.warn(e, e.getMessage(), module);
			}
		}
		return true;
	}

	/**
	 * 获得子流程的实例：该子流程实例上下文中的父流程执行者与当前工作项执行者匹配。
	 * @return
	 * @throws WmException
	 */
	public WmProcessInstance getSubFlowInstance() throws WmException {
		// Applies only to subflow activities; other activity types return null without a lookup.
		if (!"WAT_SUBFLOW".equals(getActivityDefinition()
				.getActivityTypeEnumId())) {
			return null;
		}

		// If subflow records cannot be fetched, the failure is logged and the scan runs over an
		// empty list, so the result is null.
		List effortVOs = Collections.EMPTY_LIST;
		try {
			effortVOs = WfFactory.getSubFlowEffortVOs(this.getWorkEffortId());
		} catch (WfException e) {
			Debug.error(e, "Failed to getSubFlowEffortVOs,", module);
		}
		// Returns the first subflow whose stored parent participants include this item's party id,
		// compared case-insensitively; a fresh WmProcessInstance is built for each candidate.
		for (Iterator iter1 = effortVOs.iterator(); iter1.hasNext();) {
			WeEffortVO effortVO = (WeEffortVO) iter1.next();
			WmProcessInstance processInstance = new WmProcessInstance(localDispatcher, effortVO);

			List participants = (List) processInstance.getContext("__parentParticipants");

			if (participants != null) {
				for (Iterator iter2 = participants.iterator(); iter2.hasNext();) {
					WfResource resource = (WfResource) iter2.next();
					try {
						if (!resource.getResourceId().equalsIgnoreCase(this.getPartyId())) {
							continue;
						} else {
							return processInstance;
						}
					} catch (WfException e) {
						Debug.warn(e, e.getMessage(), module);
					}
				}
			}
		}
		return null;
	}

	public String getCustomizedType() {
		return partyAssignmentVO.getCustomizedType();
	}

	public String getComments() {
		return partyAssignmentVO.getComments();
	}

	protected String getExpectationEnumId() {
		return partyAssignmentVO.getExpectationEnumId();
	}

	protected String getFacilityId() {
		return partyAssignmentVO.getFacilityId();
	}

	public Timestamp getFromDate() {
		return partyAssignmentVO.getFromDate();
	}

	protected String getMustRsvp() {
		return partyAssignmentVO.getMustRsvp();
	}

	public WmParticipant getParty() {
		// Built fresh on each call from the record's party id, name and role type.
		return new WmParticipant(getPartyId(), getPartyName(),
				getRoleTypeId());
	}

	public String getPartyId() {
		return partyAssignmentVO.getPartyId();
	}

	public String getPartyName() {
		return partyAssignmentVO.getPartyName();
	}

	public String getRoleTypeId() {
		return partyAssignmentVO.getRoleTypeId();
	}

	/**
	 * 取角色类型的描述
	 * @return 未知的角色类型返回Common.UNKNOWN对应的描述.
	 */
	public String getRoleTypeDesc() {
		// A null or unmapped role type falls back to the Common.UNKNOWN message.
		String desc = null;
		if (partyAssignmentVO.getRoleTypeId() != null) {
			desc = (String) roleTypeMap.get(
					partyAssignmentVO.getRoleTypeId());
		}
		return desc != null ? desc : Messages.getString(
				"Common.UNKNOWN");
	}

	public Timestamp getLastStateUpdate() {
		return partyAssignmentVO.getLastStateUpdate();
	}

	public String getCurrentState() {
		return partyAssignmentVO.getCurrentState();
	}

	public String getStateDesc() {
		return WeState.getStateDesc(partyAssignmentVO.getCurrentState());
	}

	public Timestamp getThruDate() {
		return partyAssignmentVO.getThruDate();
	}

	public String getWorkflowPackageId() {
		return partyAssignmentVO.getWorkflowPackageId();
	}

	public String getWorkflowPackageVersion() {
		return partyAssignmentVO.getWorkflowPackageVersion();
	}

	public String getWorkflowProcessId() {
		return partyAssignmentVO.getWorkflowProcessId();
	}

	public String getWorkflowProcessVersion() {
		return partyAssignmentVO.getWorkflowProcessVersion();
	}

	public String getWorkflowActivityId() {
		return partyAssignmentVO.getWorkflowActivityId();
	}

	public String getWorkEffortId() {
		return partyAssignmentVO.getWorkEffortId();
	}

	public String getAppDataUuid() {
		return partyAssignmentVO.getAppDataUuid();
	}

	public Double getTimeLimit() {
		return partyAssignmentVO.getTimeLimit();
	}

	public String getDelegantId() {
		return partyAssignmentVO.getDelegantId();
	}

	public String getDelegantName() {
		return partyAssignmentVO.getDelegantName();
	}

	/**
	 * 判断当前的工作项是否被代理过
	 * @return true 当前工作项被他人代理过 false 当前工作项没有被他人代理过
	 */
	public boolean hasDelegant() {
		// True whenever the record carries a delegant id, i.e. the item was delegated to its
		// current party.
		return getDelegantId() != null;
	}
}
