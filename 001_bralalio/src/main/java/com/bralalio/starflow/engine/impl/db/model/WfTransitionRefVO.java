/*
 * Holds a single row that links one transition to one activity within a process, identified by the
 * package id and version plus the process id and version. The class has only getters and setters
 * and no logic of its own.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class WfTransitionRefVO extends ValueObject {
	private String packageId;
	private String packageVersion;
	private String processId;
	private String processVersion;
	/**
	 * activityId and transitionId are the two ends of the link; the four fields above scope them
	 * to one process version.
	 */
	private String activityId;
	private String transitionId;

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String _packageId) {
		packageId = _packageId;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public void setPackageVersion(String _packageVersion) {
		packageVersion = _packageVersion;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String _processId) {
		processId = _processId;
	}

	public String getProcessVersion() {
		return processVersion;
	}

	public void setProcessVersion(String _processVersion) {
		processVersion = _processVersion;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String _activityId) {
		activityId = _activityId;
	}

	public String getTransitionId() {
		return transitionId;
	}

	public void setTransitionId(String _transitionId) {
		transitionId = _transitionId;
	}
}
