package com.bralalio.starflow.engine;

import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.resourceone.service.ServiceDispatcher;
import com.bralalio.starflow.engine.exception.AlreadySuspended;
import com.bralalio.starflow.engine.exception.CannotResume;
import com.bralalio.starflow.engine.exception.CannotStop;
import com.bralalio.starflow.engine.exception.CannotSuspend;
import com.bralalio.starflow.engine.exception.HistoryNotAvailable;
import com.bralalio.starflow.engine.exception.InvalidData;
import com.bralalio.starflow.engine.exception.InvalidState;
import com.bralalio.starflow.engine.exception.NotRunning;
import com.bralalio.starflow.engine.exception.NotSuspended;
import com.bralalio.starflow.engine.exception.TransitionNotAllowed;
import com.bralalio.starflow.engine.exception.UpdateNotAllowed;
import com.bralalio.starflow.engine.exception.WfException;

import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This interface is generalization for triggering the actions and returning the
 * results as the action completes.
 * 
 */
public interface WfExecutionObject {
	/**
	 * access for the state types supported by the WfExecutionObject.
	 * 
	 * @return List The names of the possible states
	 * 
	 */
	public List getWorkflowStateType() throws WfException;

	/**
	 * access for the while types when a WfExecutionObject is open.
	 * 
	 * @return List The names of the possible open states
	 */
	public List getWhileOpenType() throws WfException;

	/**
	 * access for the while types when a WfExecutionObject is not running.
	 * 
	 * @return List The names of the possible not running states
	 */
	public List getWhyNotRunningType()
			throws WfException;

	/**
	 * access for the while types when a WfExecutionObject is closed.
	 * 
	 * @return List The names of the possible closed states
	 */
	public List getHowClosedType()
			throws WfException;

	/**
	 * access for the valid states from this state.
	 * 
	 * @return List The names of the possible states
	 */
	public List getValidStates()
			throws WfException;

	/**
	 * access for the current state of the WfExecutionObject.
	 * 
	 * @return String The current state of the WfExecutionObject
	 */
	public String getState()
			throws WfException;

	/**
	 * change the current state of the WfExecutionObject
	 * 
	 * @param newState
	 *            New statevalue as String
	 * @exception InvalidState
	 *                The new state must be a valid state type.
	 * @exception TransitionNotAllowed
	 *                This state transition is not allowed.
	 * 
	 */
	public void changeState(String newState)
			throws WfException,
			InvalidState,
			TransitionNotAllowed;

	/**
	 * access for the name of the WfExecutionObject.
	 * 
	 * @return String The name of the WfExecutionObject
	 * 
	 */
	public String getName()
			throws WfException;

	/**
	 * sets the name of the WfExecutionObject.
	 * 
	 * @param name
	 *            String The name of the WfExecutionObject
	 * 
	 */
	public void setName(String name)
			throws WfException;

	/**
	 * access for the runtimeId.
	 * 
	 * @return String The runtimeId of the execution object
	 * 
	 */
	public String getRuntimeId()
			throws WfException;

	/**
	 * access for the Id.
	 * 
	 * @return String The Id of the execution object
	 * 
	 */
	public String getId()
			throws WfException;

	/**
	 * access for the description of the WfExecutionObject.
	 * 
	 * @return String The description of the WfExecutionObject
	 */
	public String getDescription()
			throws WfException;

	/**
	 * Sets the description of the WfExecutionObject.
	 * 
	 * @param description
	 *            String The description of the WfExecutionObject
	 * 
	 */
	public void setDescription(String description)
			throws WfException;

	/**
	 * Get values for all applicationRelevantData as a Map object
	 * 
	 * @return Map The map of applicationRelevantData
	 * 
	 */
	public Map getContext()
			throws WfException;

	/**
	 * Returns the value for the specified applicationRelevantData
	 * 
	 * @return Object The value of the specified applicationRelevantData
	 * @param variableName
	 *            the applicationRelevantData name
	 * 
	 */
	public Object getContextValue(String variableName)
			throws WfException;

	/**
	 * sets the applicationRelevantData.
	 * 
	 * @param contextMap
	 *            Map the map containing the applicationRelevantData
	 * @exception InvalidData
	 *                the given data is invalid
	 * @exception UpdateNotAllowed
	 *                the update is not allowed
	 * 
	 */
	public void setContext(Map contextMap)
			throws WfException,
			InvalidData,
			UpdateNotAllowed;

	/**
	 * sets the value for the specified applicationRelevantData with given value
	 * objects
	 * 
	 * @param variableName
	 *            the applicationRelevantData name
	 * @param obj
	 *            Object the object to be set to this variable
	 * @exception InvalidData
	 *                the given data is invalid
	 * @exception UpdateNotAllowed
	 *                the update is not allowed
	 * 
	 */
	public void setContextValue(String variableName,
			Object obj)
			throws WfException,
			InvalidData,
			UpdateNotAllowed;

	/**
	 * sets the applicationRelevantData ID
	 * 
	 * @param contextId
	 *            the application relevant data ID
	 * @exception InvalidData
	 *                the given data is invalid
	 * @exception UpdateNotAllowed
	 *                the update is not allowed
	 * 
	 */
	public void setContextId(String contextId)
			throws WfException,
			InvalidData,
			UpdateNotAllowed;

	/**
	 * requests the ID of the applicationRelevantData associated with this
	 * object.
	 * 
	 * @return String The ID of the
	 *         applicationRelevantData associated with this WfExecutionObject.
	 * 
	 */
	public String getContextId()
			throws WfException;

	/**
	 * requests the current priority associated with this WfExecutionObject.
	 * 
	 * @return int The priority of this WfExecutionObject.
	 * 
	 */
	public int getPriority() throws WfException;

	/**
	 * sets the priority associated with this WfExecutionObject.
	 * 
	 * @param priority
	 *            int The priority of this WfExecutionObject.
	 * 
	 */
	public void setPriority(int priority)
			throws WfException;

	/**
	 * resumes this WfExecutionObject.
	 * 
	 * @exception CannotResume
	 *                The WfExecutionObject cannot be resumed.
	 * @exception NotRunning
	 *                This WfExecutionObject is not running.
	 * @exception NotSuspended
	 *                This WfExecutionObject was not suspended in the
	 *                first place.
	 * 
	 */
	public void resume()
			throws WfException,
			CannotResume,
			NotRunning,
			NotSuspended;

	/**
	 * suspends this WfExecutionObject.
	 * 
	 * @exception CannotSuspend
	 *                The WfExecutionObject cannot be suspended.
	 * @exception NotRunning
	 *                This WfExecutionObject is not running.
	 * @exception AlreadySuspended
	 *                This WfExecutionObject was already suspended.
	 * 
	 */
	public void suspend()
			throws WfException,
			CannotSuspend,
			NotRunning,
			AlreadySuspended;

	/**
	 * terminates this WfExecutionObject.
	 * 
	 * @exception CannotStop
	 *                The WfExecutionObject cannot be stopped.
	 * @exception NotRunning
	 *                This WfExecutionObject is not running.
	 * 
	 * @param parentCascaded
	 *            boolean A boolean indicating whether or not to force termination
	 */
	public void terminate(boolean parentCascaded)
			throws WfException,
			NotRunning,
			CannotStop;

	/**
	 * aborts this WfExecutionObject.
	 * 
	 * @exception CannotStop
	 *                The WfExecutionObject cannot be stopped.
	 * @exception NotRunning
	 *                This WfExecutionObject is not running.
	 * 
	 * @param parentCascaded
	 *            boolean A boolean indicating whether or not to force
	 *            termination
	 */
	public void abort(boolean parentCascaded)
			throws WfException,
			NotRunning,
			CannotStop;

	/**
	 * requests the number of state history which this WfExecutionObject
	 * maintains.
	 * 
	 * @returns int Number of history elements available
	 * @exception HistoryNotAvailable
	 *                No history available
	 */
	public int howManyHistory()
			throws WfException,
			HistoryNotAvailable;

	/**
	 * requests the iteration of state history which this WfExecutionObject
	 * maintains.
	 * 
	 * @returns Iterator Iteration of history elements available
	 * @exception HistoryNotAvailable
	 *                No history available
	 */
	public Iterator getHistoryIterator(String objectType, Map conditions)
			throws WfException,
			HistoryNotAvailable;

	/**
	 * Get a list of the state history which this WfExecutionObject maintains.
	 * 
	 * @param toSearch
	 *            int Number of history objects to be returned
	 * @returns List The list of WfExecutionObjects
	 * @exception HistoryNotAvailable
	 *                No history available
	 */
	public List getSequenceHistory(int toSearch)
			throws WfException,
			HistoryNotAvailable;

	/**
	 * determines whether the given WfExecutionObject is a member of the
	 * WfExecutionObject's state history
	 * 
	 * @param member
	 *            WfExecutionObject The WfExecutionObject in question
	 * @returns boolean True if the given WfExecutionObject is a member of the
	 *          WfExecutionObject's state history.
	 */
	public boolean isMemberOfHistory(
			WfExecutionObject member)
			throws WfException;

	/**
	 * returns the time when the last state change took place on this
	 * WfExecutionObject.
	 * 
	 * @returns Timestamp The time the last ChangeState event took place
	 */
	public Timestamp getLastStateTime()
			throws WfException;

	/**
	 * returns the Business Value Object associated with the definition of this
	 * Business Entity.
	 * 
	 * @returns ValueObject The BVO of the definition
	 * 
	 */
	public ValueObject getDefinitionObject()
			throws WfException;

	/**
	 * returns the Business Value Object associated with the runtime instance of
	 * this Business Entity.
	 * 
	 * @returns ValueObject The BVO of the runtime
	 * 
	 */
	public ValueObject getRuntimeObject()
			throws WfException;

	/**
	 * set the extended loader for retrieving properties.
	 * 
	 * @param serviceLoaderClassName
	 *            Name of service loader class
	 * 
	 */
	public void setServiceLoader(String serviceLoaderClassName)
			throws WfException;

	/**
	 * returns the dispatcher attached.
	 * 
	 * @param attachId
	 *            application id for getting the dispatcher attached
	 * @returns ServiceDispatcher the dispatcher instance associated with this
	 *          execution object
	 * 
	 */
	public ServiceDispatcher getDispatcher(String attachId)
			throws WfException;

	/**
	 * returns the dispatcher associated directly with this object.
	 * 
	 * @returns ServiceDispatcher the dispatcher instance associated with this
	 *          execution object
	 * 
	 * @see ServiceDispatcher
	 */
	public ServiceDispatcher getDispatcher()
			throws WfException;
}
