package com.bralalio.starflow.engine;

import com.bralalio.starflow.engine.exception.AlreadyRunning;
import com.bralalio.starflow.engine.exception.CannotComplete;
import com.bralalio.starflow.engine.exception.CannotStart;
import com.bralalio.starflow.engine.exception.InvalidData;
import com.bralalio.starflow.engine.exception.ResultNotAvailable;
import com.bralalio.starflow.engine.exception.WfException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <h3>活动管理器接口。</h3>
 * <p><b>介绍：</b></p>
 *  使用本接口可以在活动级控制工作流，如完成活动，获取活动分派等。<br>
 * 
 */
public interface WfActivity extends WfExecutionObject {

	/**
	 * Returns the number of live (ACCEPTED, WAITING, or SENT) assignments assigned to this activity.
	 *
	 * @return the number of live assignments assigned to this activity.
	 * @throws WfException
	 */
	public int howManyLiveAssignments() throws WfException;

	/**
	 * Returns the number of assignments assigned to this activity.
	 *
	 * @return the number of assignments assigned to this activity.
	 * @throws WfException
	 */
	public int howManyAssignments() throws WfException;

	/**
	 * Returns an iterator of live (ACCEPTED, WAITING, or SENT) assignments assigned to this activity.
	 *
	 * Each item in the iterator is of type {@link WfAssignment}.
	 *
	 * @return an iterator of the live (ACCEPTED, WAITING, or SENT) assignments assigned to this activity.
	 * @throws WfException
	 */
	public Iterator getLiveAssignmentsIterator() throws WfException;

	/**
	 * Returns an iterator of assignments assigned to this activity.
	 *
	 * Each item in the iterator is of type {@link WfAssignment}.
	 *
	 * @return an iterator of the assignments assigned to this activity.
	 * @throws WfException
	 */
	public Iterator getAssignmentsIterator() throws WfException;

	/**
	 * Returns a list of the live (ACCEPTED, WAITING, or SENT) assignments of the given sequence in this activity.
	 *
	 * @return a list of live assignments of the given sequence in this activity.
	 * @throws WfException
	 */
	public List getLiveSequenceAssignments(int sequence) throws WfException;

	/**
	 * Returns a list of assignments of the given sequence in this activity.
	 *
	 * @return a list of assignments of the given sequence in this activity.
	 * @throws WfException
	 */
	public List getSequenceAssignments(int sequence) throws WfException;

	/**
	 * Returns true if the given WfAssignment is a member of the live (ACCEPT, WAITING, or SENT) assignments of this WfActivity.
	 *
	 * @param assignment a WfAssignment object instance.
	 * @return true if the given WfAssignment is a member of the live (ACCEPT, WAITING, or SENT) assignments.
	 * @throws WfException
	 */
	public boolean isMemberOfLiveAssignment(WfAssignment assignment) throws WfException;

	/**
	 * Returns true if the given WfAssignment is a member of the assignments of this WfActivity.
	 *
	 * @param assignment a WfAssignment object instance.
	 * @return true if the given WfAssignment is a member of the assignments.
	 * @throws WfException
	 */
	public boolean isMemberOfAssignment(WfAssignment assignment) throws WfException;

	/**
	 * Returns the parent WfProcess of this WfActivity.
	 *
	 * @return the parent WfProcess of this WfActivity.
	 * @throws WfException
	 */
	public WfProcess getParent() throws WfException;
    
	/**
	 * Returns the result Map for this complete activity.
	 * 
	 * @return the result Map for this complete activity
	 * @throws WfException
	 * @throws ResultNotAvailable
	 */
	public Map getResult() throws WfException, ResultNotAvailable;

	/**
	 * Sets the result Map for this activity.
	 *
	 * @param result a Map object containing the result data for this activity.
	 *
	 * @throws WfException
	 * @throws InvalidData
	 */
	public void setResult(Map result) throws WfException, InvalidData;

	/**
	 * Records the completion of this activity.
	 * 
	 * @throws WfException
	 * @throws CannotComplete
	 */
	public void complete() throws WfException, CannotComplete;

	/**
	 * Records the completion of this activity, by a given participant.
	 * 
	 * @param actStartType
	 *
	 * @throws WfException
	 * @throws CannotComplete
	 */
	public void complete(int actStartType) throws WfException, CannotComplete;

	/**
	 * Tells this activity to "attempt" to start itself.
	 *
	 * @throws WfException
	 * @throws CannotStart
	 * @throws AlreadyRunning
	 */
	public void activate() throws WfException, CannotStart, AlreadyRunning;

}
