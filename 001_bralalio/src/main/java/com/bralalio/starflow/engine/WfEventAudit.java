package com.bralalio.starflow.engine;

import com.bralalio.starflow.engine.exception.SourceNotAvailable;
import com.bralalio.starflow.engine.exception.WfException;

import java.sql.Timestamp;

/**
 * Interface for the base workflow audit.
 * 
 */
public interface WfEventAudit {
	/**
	 * returns a reference to the WorkflowExecutionObject where the event
	 * occurred.
	 * 
	 * @return WfExecutionObject The WorkflowExecutionObject where the
	 *         event occurred
	 * @exception SourceNotAvailable
	 *                the source requested is not available any longer.
	 * 
	 */
	public WfExecutionObject source() throws WfException,
			SourceNotAvailable;

	/**
	 * returns the time stamp of this event.
	 * 
	 * @return Timestamp the time this event occurred
	 */
	public Timestamp timeStamp() throws WfException;

	/**
	 * returns a key which describes the event.
	 * 
	 * @return String The event type
	 * 
	 */
	public String eventType() throws WfException;

	/**
	 * returns the activity key which is associated with this event.
	 * 
	 * @return String The activity key which generated this
	 *         event
	 * 
	 */
	public String activityKey() throws WfException;

	/**
	 * returns the name of the activity that is associated with this event.
	 * 
	 * @return java.lang.String The name of the activity that generated this
	 *         event
	 */
	public String activityName() throws WfException;

	/**
	 * returns the process key associated with this event.
	 * 
	 * @return String The key for the process that generated this event
	 */
	public String processKey() throws WfException;

	/**
	 * returns the name of the process associated with this event.
	 * 
	 * @return String The name of the process that generated this event
	 */
	public String processName() throws WfException;

	/**
	 * returns the name of the process manager that is associated with this
	 * event.
	 * 
	 * @return String The name of the process manager that generated this
	 *         event
	 */
	public String processMgrName() throws WfException;

	/**
	 * returns the version of the process manager that is associated with this
	 * event.
	 * 
	 * @return String The version of the process manager that generated
	 *         this event
	 */
	public String processMgrVersion() throws WfException;

}
