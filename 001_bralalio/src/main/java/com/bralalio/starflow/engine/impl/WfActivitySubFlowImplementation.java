/*
 * Runs a sub-flow activity by starting another workflow process as a service, either once per
 * participant of the current activity or once for all of them. run looks up the sub-flow
 * definition. createSubContext then builds one parameter map from the parent context, and
 * runService adds participant data and start assignments from createSubFlowAssignments before each
 * asynchronous start. createSubFlowAssignments reads the sub-process's start activities through
 * getSubFlowStartActivityVOs, which uses its own transaction. Last, the initiator taken from the
 * parent context gets an assignment on this activity, and the execution type decides whether the
 * activity completes at once or the initiator is left waiting.
 */
package com.bralalio.starflow.engine.impl;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.ModelService;
import com.bralalio.resourceone.service.UserLogin;
import com.bralalio.resourceone.service.transaction.TransactionException;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilMisc;
import com.bralalio.resourceone.service.util.UtilString;
import com.bralalio.starflow.engine.ResourceUtil;
import com.bralalio.starflow.engine.WeState;
import com.bralalio.starflow.engine.WfAssignment;
import com.bralalio.starflow.engine.WfDynamicParticipants;
import com.bralalio.starflow.engine.WfFactory;
import com.bralalio.starflow.engine.WfResource;
import com.bralalio.starflow.engine.exception.WfException;
import com.bralalio.starflow.engine.impl.db.dao.WfActivityDAO;
import com.bralalio.starflow.engine.impl.db.model.WfActivitySubFlowVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityVO;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Default Implementation for a Sub Flow Activity
 */
public class WfActivitySubFlowImplementation extends WfActivityAbstractImplementation
{
	private static final String module = WfActivitySubFlowImplementation.class.getName();

	public WfActivitySubFlowImplementation(WfActivityImpl activityImpl)
	{
		super(activityImpl);
	}

	/**
	 * Implement the Sub Flow Action
	 *
	 * Start submit context to subflow
	 */
	public void run() throws WfException
	{
		// The definition object is cast to WfActivityVO, so any other type stored there makes run
		// throw a ClassCastException.
		WfActivityVO activityVO = (WfActivityVO) activityImpl.getDefinitionObject();
		WfActivitySubFlowVO activitySubFlowVO = WfFactory.getActivitySubFlowVO(activityVO);

		// Without a sub-flow definition the activity is marked complete, and no service, sub
		// context or initiator assignment is created.
		if(activitySubFlowVO == null)
		{
			Debug.warn("No sub flow definition for activity : " + activityImpl, module);
			setComplete(true);
			return;
		}

		runServices(activityVO, activitySubFlowVO);
	}

	private void runServices(WfActivityVO activityVO, WfActivitySubFlowVO activitySubFlowVO) throws WfException
	{
		// Create the ModelService
		ModelService subflowService = WfFactory.createWorkflowService(activitySubFlowVO.getPackageId(), activitySubFlowVO.getPackageVersion(), activitySubFlowVO.getSubFlowProcessId(), activitySubFlowVO.getSubFlowProcessVersion());

		Map context = activityImpl.getContext();
		
		// The initiator comes from the "__previousParticipantId" context entry and is wrapped as a
		// "Human" resource. It later becomes the sub-flow's login user and its waiting parent
		// participant.
		String initiatorId = (String) context.get("__previousParticipantId");
		WfResource initiator = WfFactory.createWfResource(initiatorId, null, "Human");

		// Create the sub context
		Map subContext = createSubContext(context, subflowService, activitySubFlowVO, initiator);

		// Run the subflow for each running participant of the activity
		List thisParticipants = activityImpl.getParticipants();
		// toBoolean gets true as its fallback here. In that branch each participant starts its own
		// instance: participants [p1, p2] start two instances, with [p1] and [p2]. The other
		// branch starts one instance with [p1, p2]. Both branches reuse the same subContext map.
		if(UtilMisc.toBoolean(activityVO.getSubFlowMultipleInstance(), true))
		{
			for(Iterator iter = thisParticipants.iterator(); iter.hasNext();)
			{
				WfResource thisParticipant = (WfResource) iter.next();
				runService(subflowService, subContext, activitySubFlowVO, UtilMisc.toList(thisParticipant));
			}
		}
		else
		{
			// Only run one service instance anyway
			runService(subflowService, subContext, activitySubFlowVO, thisParticipants);
		}

		// if the execution type is synchronous, the initiator remains waiting
		if("WEX_ASYNCHR".equals(activitySubFlowVO.getExecutionEnumId()))
		{
			// create an assignment for the initiator without changing its state
			createInitiatorAssignment(initiator, null);
			// For an asynchronous sub-flow, the initiator's assignment is created first and then
			// the parent activity is completed at once.
			setComplete(true);
		}
		else
		{
			// In this branch the activity is not marked complete. The initiator's new assignment
			// is put in the "CAL_WAITING" state and the activity stays open.
			createInitiatorAssignment(initiator, "CAL_WAITING");
		}
	}

	private void runService(ModelService subflowService, Map subContext, WfActivitySubFlowVO activitySubFlowVO, List thisParticipants) throws WfException
	{
		// Prepare the participant assignments
		WfDynamicParticipants dynamicParticipants = createSubFlowAssignments(thisParticipants, activitySubFlowVO);

		// Sets the parent context
		subContext.put("__parentParticipants", thisParticipants);
		// Both keys are written into the shared subContext map. In the per-participant loop, each
		// call overwrites the values from the previous call before starting its own instance.
		subContext.put("__dynamicAssignments", dynamicParticipants);

		// The sub-flow is always started through runAsyncService, whatever its execution type. The
		// execution type only changes the initiator handling in runServices.
		runAsyncService(subflowService, subContext);
	}

	private Map createSubContext(Map context, ModelService subflowService, WfActivitySubFlowVO activitySubFlowVO, WfResource initiator) throws WfException
	{
		// Local variables
		Map subContext;
		List actualParamKeys;
		Map actualContext;

		subContext = new HashMap();

		// Get the actual parameters
		actualParamKeys = new ArrayList(UtilString.split(activitySubFlowVO.getActualParameters(), ","));
		// The split result is copied into an ArrayList so that this extra key can be appended
		// whatever list split returns. For example, actual parameters "a,b" give the keys [a, b,
		// __previousEffortId], which getActualContext matches against the sub-flow's IN parameter
		// names.
		actualParamKeys.add("__previousEffortId");
		actualContext = WfFactory.getActualContext(activityImpl.getContext(), subflowService.getParamNames("IN", true), actualParamKeys);
		subContext.putAll(actualContext);

		// Set parent information in the sub context
		subContext.put("__parentWaitingParticipant", initiator);
		// The waiting initiator resource and this activity's runtime id are stored under the
		// parent keys of the sub context.
		subContext.put("__parentEffortId", activityImpl.getRuntimeId());

		// Set login information
		subContext.put("__userLogin", new UserLogin(initiator.getResourceId(), initiator.getResourceName()));
		
		// Set Customized Assignment Type
		subContext.put("__nextAssignmentCustomizedType", context.get("__nextAssignmentCustomizedType"));
		
		// Set TimeLimits Information
		subContext.put("__nextAssignmentTimeLimit", context.get("__nextAssignmentTimeLimit"));
		
		// Set the Application Data Info
		subContext.put("__appDataUuid", context.get("__appDataUuid"));

		// The pass-through entries are copied with context.get. A key missing from the parent
		// context is therefore stored in the sub context with a null value, which HashMap allows.
		return subContext;
	}
	
	/**
	 * Create assignments for a sub flow
	 * @param parentParticipants
	 * 				running assignments of activity which initiate the sub flow
	 * @return dynamic participants map
	 * @throws WfException
	 */
	private WfDynamicParticipants createSubFlowAssignments(List parentParticipants, WfActivitySubFlowVO activitySubFlowVO) throws WfException
	{
		WfDynamicParticipants dynamicParticipants = WfFactory.createDynamicAssignment();
		Debug.debug("WfActivitySubFlowImplementation#createSubFlowAssignments : dynamicParticipants = " + dynamicParticipants);
		
		// For each starting activities, get the final participants
		List startActivityVOs = getSubFlowStartActivityVOs(activitySubFlowVO);
		Debug.debug("WfActivitySubFlowImplementation#createSubFlowAssignments : startActivityVOs = " + startActivityVOs);
		// With no start activities the loop below does nothing, and an empty dynamic participants
		// object is returned after a warning.
		if(startActivityVOs.isEmpty()) Debug.warn("No starting activity in process definition. Add <ExtendedAttribute Name=\"CanStart\" Value=\"Y\"/> to activity extension definition.");
		
		for(Iterator iter = startActivityVOs.iterator(); iter.hasNext();)
		{
			WfActivityVO startActivityVO = (WfActivityVO) iter.next();
			// Final participants
			List thisFinalParticipants = ResourceUtil.getFinalResources(parentParticipants);
			Debug.debug("WfActivitySubFlowImplementation#createSubFlowAssignments : thisFinalParticipants = " + thisFinalParticipants);

			List subFinalParticipants = WfFactory.getFinalParticipants(startActivityVO);
			Debug.debug("WfActivitySubFlowImplementation#createSubFlowAssignments : subFinalParticipants = " + subFinalParticipants);
			
			// Only resources that are final participants on both sides are kept. For example,
			// parent finals [u1, u2] and start-activity finals [u2, u3] give [u2] as the
			// assignments for that start activity.
			List finalParticipants = ResourceUtil.intersection(thisFinalParticipants, subFinalParticipants);
			Debug.debug("WfActivitySubFlowImplementation#createSubFlowAssignments : finalParticipants = " + finalParticipants);
			
			// Assignments are keyed by start-activity id, with one entry for each start activity
			// found.
			dynamicParticipants.setAssignments(startActivityVO.getActivityId(), finalParticipants);
		}

		return dynamicParticipants;
	}

	/**
	 * Create a new assignment for the initiator of the subflow
	 * @param initiator
	 * @param state
	 * @throws WfException
	 */
	private void createInitiatorAssignment(WfResource initiator, String state) throws WfException
	{
		// When no initiator resource exists, no assignment is made for it.
		if(initiator == null) return;

		WfAssignment assignment = WfFactory.createWfAssignment(activityImpl, initiator);
		
		// The state change happens only when WeState.isValid accepts the given state. The
		// asynchronous branch passes null here.
		if(WeState.isValid(state))
		{
			assignment.changeState(state);
		}
	}

	private List getSubFlowStartActivityVOs(WfActivitySubFlowVO activitySubFlowVO) throws WfException
	{
		// Local Variables
		Connection conn = null;
		DAOFactory fact = null;
		boolean beganTransaction = false;
		List startActivityVOs = new ArrayList();
		
		// Get the starting activities
		List activityVOs = Collections.EMPTY_LIST;
		try
		{	
			// The flag returned by begin is passed unchanged to commit and rollback.
			beganTransaction = TransactionUtil.begin();
			conn = TransactionUtil.getConnection();
			fact = new DAOFactory(conn);
			
			WfActivityDAO activityDAO = new WfActivityDAO();
			// The DAO is set to the sub-flow's package and process ids and versions. find is then
			// called with an empty WfActivityVO.
			activityDAO.setPackageId(activitySubFlowVO.getPackageId());
			activityDAO.setPackageVersion(activitySubFlowVO.getPackageVersion());
			activityDAO.setProcessId(activitySubFlowVO.getSubFlowProcessId());
			activityDAO.setProcessVersion(activitySubFlowVO.getSubFlowProcessVersion());
			fact.setDAO(activityDAO);
			activityVOs = fact.find(new WfActivityVO());
			
			TransactionUtil.commit(beganTransaction);
		}
		catch(DAOException e)
		{
			// Both kinds of failure roll back and are wrapped in a WfException with the same
			// message. The finally block closes the connection on every path.
			TransactionUtil.rollback(beganTransaction);
			throw new WfException("Failed to get sub flow's start activity definitions.", e);
		} 
		catch (TransactionException e) 
		{
			TransactionUtil.rollback(beganTransaction);
			throw new WfException("Failed to get sub flow's start activity definitions.", e);
		}
		finally {TransactionUtil.closeConnection(conn);}
		
		// Select starting activities
		for(Iterator iter = activityVOs.iterator(); iter.hasNext();)
		{
			WfActivityVO activityVO = (WfActivityVO) iter.next();
			// An activity is kept only when its CanStart value converts to true, with false passed
			// as the fallback.
			if(UtilMisc.toBoolean(activityVO.getCanStart(), false)) startActivityVOs.add(activityVO);
		}
		
		return startActivityVOs;
	}
}
