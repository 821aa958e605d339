package com.bralalio.starflow.engine;

import com.bralalio.starflow.engine.exception.AlreadyAccepted;
import com.bralalio.starflow.engine.exception.AlreadyCompleted;
import com.bralalio.starflow.engine.exception.AlreadyDeclined;
import com.bralalio.starflow.engine.exception.AlreadyDelegated;
import com.bralalio.starflow.engine.exception.AlreadyDeleted;
import com.bralalio.starflow.engine.exception.AlreadyWaiting;
import com.bralalio.starflow.engine.exception.AlreadyWithdrawn;
import com.bralalio.starflow.engine.exception.InvalidResource;
import com.bralalio.starflow.engine.exception.WfException;
import com.bralalio.starflow.engine.impl.db.model.WeNoteNoteDataVO;

import java.sql.Timestamp;
import java.util.Map;

/**
 * <h3>分派管理器接口。</h3>
 * <p><b>介绍：</b></p>
 *  使用此接口才能够控制流程的执行。
 *
 */
public interface WfAssignment {

	/**
	 * Accepts this assignment.
	 *
	 * @throws WfException
	 * @throws AlreadyAccepted
	 */
	public void accept() throws WfException, AlreadyAccepted;

	/**
	 * Declines this assignment.
	 *
	 * @throws WfException
	 * @throws AlreadyDeclined
	 */
	public void decline() throws WfException, AlreadyDeclined;

	/**
	 * Deletes this assignment.
	 *
	 * @throws WfException
	 * @throws AlreadyDeleted
	 */
	public void delete() throws WfException, AlreadyDeleted;

	/**
	 *  delegate the assignment to another performer.
	 *
	 * @throws WfException
	 * @throws AlreadyDelegated
	 */
	public void delegate(WfResource resource) throws WfException, AlreadyDelegated;

    /**
     *  reassign the assignment to another performer.
     *
     * @throws WfException
     * @throws InvalidResource
     * @throws AlreadyCompleted
     */
    public void reassign(WfResource resource) throws WfException, InvalidResource, AlreadyCompleted;

	/**
	 * Completes this assignment.
	 *
	 * @throws WfException
	 * @throws AlreadyCompleted
	 */
	public void complete() throws WfException, AlreadyCompleted;

	/**
	 * Completes the given assignment sequence.
	 *
	 * @throws WfException
	 * @throws AlreadyCompleted
	 */
	public void complete(int actStartType) throws WfException, AlreadyCompleted;

	/**
	 * Tells this assignment to start waiting (by user).
	 *
	 * @throws WfException
	 * @throws AlreadyWaiting
	 */
	public void waiting() throws WfException, AlreadyWaiting;

	/**
	 * Withdraws this assignment.
	 *
	 * @throws WfException
	 * @throws AlreadyWithdrawn
	 */
	public void withdraw() throws WfException, AlreadyWithdrawn;

	/**
	 * Changes the state of this assignment.
	 *
	 * @throws WfException
	 */
	public void changeState(String nextStateCode) throws WfException;

	/**
	 * Removes this assignment.
	 *
	 * @throws WfException
	 */
	public void remove() throws WfException;

	/**
	 * Returns this assignment's enclosing activity.
	 *
	 * @return the enclosing activity.
	 * @throws WfException
	 */
	public WfActivity getActivity() throws WfException;

	/**
	 * Returns this assignment's currently attached resource.
	 *
	 * @return engine resource currently associated with this assignment.
	 * @throws WfException
	 */
	public WfResource getAssignee() throws WfException;

	/**
	 * Returns this assignment's current state, i.e. "CAL_ACCEPTED", "CAL_DELEGATED",....
	 *
	 * @return this assignment's current engine state.
	 * @throws WfException
	 */
	public String getState() throws WfException;

	/**
	 * 更新本分派产生的结果。
	 *
	 * @param result Map containing the name and value of the result variables.
	 * @throws WfException
	 */
	public void setResult(Map result) throws WfException;

    /**
	 * Takes a note.
	 * 
	 * @param note
	 * @param noteDate
	 * @param fieldId
	 * @throws WfException
	 */
	public void takeNote(String note, Timestamp noteDate, String fieldId) throws WfException;
    /**
     * Overload of takeNote that also carries the name the note is signed with; the other
     * arguments match the three-argument form above.
     */
    public void takeNote(String note, Timestamp noteDate, String fieldId, String partyName) throws WfException;
    
	/**
	 * 清除签批意见值.
	 * @param fieldId
	 * @throws WfException
	 */
	public void removeNote(String fieldId) throws WfException;

	/**
	 * 得到签批意见值.
	 * @param fieldId
	 * @throws WfException
	 */
	public WeNoteNoteDataVO getNote(String fieldId) throws WfException;
}
