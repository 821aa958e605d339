package com.bralalio.starflow.engine;

import com.bralalio.starflow.engine.exception.WfException;

import java.io.Serializable;
import java.util.List;

/**
 * This is WorkflowParticipant based interface which allows the caller to change
 * the ParticipantSpecification list dynamically on a per-activity runtime basis.
 * 
 */
public interface WfDynamicParticipants extends Serializable {
	/**
	 * Get the list of ParticipantSpecifications set onto the given activity.
	 * 
	 * @param activityName
	 *            The ActivityDefinition name that the assignment is associated.
	 * @return the list of ParticipantSpecifications
	 */
	public List getAssignments(String activityName) throws WfException;

	/**
	 * Sets the ParticipantSpecifications to the given activity.
	 * 
	 * @param activityName
	 *            The ActivityDefinition name to associate with.
	 * @param assignmentList
	 *            the list of ParticipantSpecifications
	 * 
	 */
	public void setAssignments(String activityName, List assignmentList)
			throws WfException;

	/**
	 * Remove all ParticipantSpecifications set at the given activity.
	 * 
	 * @param activityName
	 *            The ActivityDefinition name to associate with.
	 * 
	 */
	public void removeAssignments(String activityName) throws WfException;
}
