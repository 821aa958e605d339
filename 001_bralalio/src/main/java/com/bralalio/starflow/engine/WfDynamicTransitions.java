package com.bralalio.starflow.engine;

import com.bralalio.starflow.engine.exception.WfException;

import java.io.Serializable;
import java.util.List;

/**
 * This is Activity based interface which allows the caller to change the
 * TransitionSpecification list dynamically on a per-activity runtime basis.
 * 
 */
public interface WfDynamicTransitions extends Serializable {

	/**
	 * Get the list of TransitionSpecifications set onto the given activity.
	 * 
	 * @param activityName
	 *            The ActivityDefinition name that the transition is associated.
	 * @return the list of TransitionSpecifications
	 */
	public List getTransitions(String activityName) throws WfException;

	/**
	 * Sets the TransitionSpecifications to the given activity.
	 * 
	 * @param activityName
	 *            The ActivityDefinition name to associate with.
	 * @param transitionList
	 *            the list of TransitionSpecifications
	 * 
	 */
	public void setTransitions(String activityName, List transitionList)
			throws WfException;

	/**
	 * Remove all TransitionSpecifications set at the given activity.
	 * 
	 * @param activityName
	 *            The ActivityDefinition name to associate with.
	 * 
	 */
	public void removeTransitions(String activityName) throws WfException;
}
