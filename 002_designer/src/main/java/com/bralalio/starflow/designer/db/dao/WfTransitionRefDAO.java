/*
 * Represents one row of WF_TRANSITION_REF, which pairs an activity id with a transition id inside
 * a package and a process, each given with its version. The setters follow the same
 * report-then-store order as the other DAO beans, and setupFields maps the six properties to
 * columns.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfTransitionRefDAO extends DAO {

	private String packageId;

	private String packageVersion;

	private String processId;

	private String processVersion;

	private String activityId;

	private String transitionId;

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		firePropertyChange("packageId", this.packageId, packageId);
		this.packageId = packageId;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public void setPackageVersion(String packageVersion) {
		firePropertyChange("packageVersion", this.packageVersion, packageVersion);
		this.packageVersion = packageVersion;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String processId) {
		firePropertyChange("processId", this.processId, processId);
		this.processId = processId;
	}

	public String getProcessVersion() {
		return processVersion;
	}

	public void setProcessVersion(String processVersion) {
		firePropertyChange("processVersion", this.processVersion, processVersion);
		this.processVersion = processVersion;
	}

	public String getActivityId() {
		return activityId;
	}

	/**
	 * activityId is the one property here that WfTransitionDAO does not also have. It uses the
	 * same order, firePropertyChange first and assignment second.
	 */
	public void setActivityId(String activityId) {
		firePropertyChange("activityId", this.activityId, activityId);
		this.activityId = activityId;
	}

	public String getTransitionId() {
		return transitionId;
	}

	public void setTransitionId(String transitionId) {
		firePropertyChange("transitionId", this.transitionId, transitionId);
		this.transitionId = transitionId;
	}

	protected void setupFields() throws DAOException {
		addField("packageId", "PACKAGE_ID");
		addField("packageVersion", "PACKAGE_VERSION");
		addField("processId", "PROCESS_ID");
		addField("processVersion", "PROCESS_VERSION");
		addField("activityId", "ACTIVITY_ID");
		addField("transitionId", "TRANSITION_ID");
		setTableName("WF_TRANSITION_REF");
		// All six mapped columns are registered as key columns, so a row carries no data beyond
		// its key. Unlike WfTransitionDAO, no ordering is set.
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("PROCESS_ID");
		addKey("PROCESS_VERSION");
		addKey("ACTIVITY_ID");
		addKey("TRANSITION_ID");
	}

	/**
	 * Passes the Connection to DAO unchanged and sets no property.
	 */
	public WfTransitionRefDAO(Connection connection) {
		super(connection);
	}

	public WfTransitionRefDAO() {
		super();
	}

}
