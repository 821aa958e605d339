/*
 * Holds one row of the WF_ACTIVITY_PARTICIPANT table as a bean with seven String fields. Each
 * setter fires a property change with the old and new values before storing the new one.
 * setupFields maps each property to its column, names the table and makes all seven columns the
 * key. Unlike the two DAOs above, this one declares no ordering and has no sequence field.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfActivityParticipantDAO extends DAO {

	private String packageId;

	private String packageVersion;

	private String processId;

	private String processVersion;

	private String activityId;

	private String participantId;

	private String participantOperTypeId;

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String _packageId) {
		firePropertyChange("packageId", this.packageId, _packageId);
		this.packageId = _packageId;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public void setPackageVersion(String _packageVersion) {
		firePropertyChange("packageVersion", this.packageVersion,
				_packageVersion);
		this.packageVersion = _packageVersion;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String _processId) {
		firePropertyChange("processId", this.processId, _processId);
		this.processId = _processId;
	}

	public String getProcessVersion() {
		return processVersion;
	}

	public void setProcessVersion(String _processVersion) {
		firePropertyChange("processVersion", this.processVersion,
				_processVersion);
		this.processVersion = _processVersion;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String _activityId) {
		firePropertyChange("activityId", this.activityId, _activityId);
		this.activityId = _activityId;
	}

	public String getParticipantId() {
		return participantId;
	}

	/**
	 * The field is read as the old value before the assignment. For example,
	 * setParticipantId("U1") on a fresh object fires ("participantId", null, "U1").
	 */
	public void setParticipantId(String _participantId) {
		firePropertyChange("participantId", this.participantId, _participantId);
		this.participantId = _participantId;
	}

	public String getParticipantOperTypeId() {
		return participantOperTypeId;
	}

	public void setParticipantOperTypeId(String _participantOperTypeId) {
		firePropertyChange("participantOperTypeId",
				this.participantOperTypeId, _participantOperTypeId);
		this.participantOperTypeId = _participantOperTypeId;
	}

	/**
	 * Every mapped column is also a key column, so a row holds no data outside its key, and
	 * changing any field changes which row the object stands for. For example, the same
	 * participant on the same activity with two different participantOperTypeId values gives two
	 * distinct rows. There is no addOrderBy call here.
	 */
	protected void setupFields() throws DAOException {
		addField("packageId", "PACKAGE_ID");
		addField("packageVersion", "PACKAGE_VERSION");
		addField("processId", "PROCESS_ID");
		addField("processVersion", "PROCESS_VERSION");
		addField("activityId", "ACTIVITY_ID");
		addField("participantId", "PARTICIPANT_ID");
		addField("participantOperTypeId", "PARTICIPANT_OPER_TYPE_ID");
		setTableName("WF_ACTIVITY_PARTICIPANT");
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("PROCESS_ID");
		addKey("PROCESS_VERSION");
		addKey("ACTIVITY_ID");
		addKey("PARTICIPANT_ID");
		addKey("PARTICIPANT_OPER_TYPE_ID");
	}

	/**
	 * Passes the Connection to the DAO superclass.
	 */
	public WfActivityParticipantDAO(Connection conn) {
		super(conn);
	}

	/**
	 * No connection is set here; the DAO superclass's no-argument constructor decides the starting
	 * state.
	 */
	public WfActivityParticipantDAO() {
	}
}
