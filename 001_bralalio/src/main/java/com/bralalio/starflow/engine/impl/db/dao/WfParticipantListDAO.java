/*
 * Holds one row of WF_PARTICIPANT_LIST, placing a participant, identified by package, process and
 * their versions, into a list named by participantListId at a position held in participantIndex.
 * Setters pass the old field value to firePropertyChange before storing the new one. setupFields
 * registers seven properties and six key columns.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfParticipantListDAO extends DAO {

	/**
	 * Declared first but registered and keyed last; PARTICIPANT_LIST_ID is also a plain column of
	 * WF_PACKAGE in WfPackageDAO.
	 */
	private String participantListId;
	private String packageId;
	private String processId;
	private String packageVersion;
	private String processVersion;
	private String participantId;
	/**
	 * An Integer, so it may be null. It is not a key column and, unlike sequence in
	 * WfParticipantImplDAO, no ordering is registered on it in setupFields.
	 */
	private Integer participantIndex;

	public String getParticipantListId() {
		return participantListId;
	}

	public void setParticipantListId(String _participantListId) {
		firePropertyChange("participantListId", this.participantListId,
				_participantListId);
		this.participantListId = _participantListId;
	}

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String _packageId) {
		firePropertyChange("packageId", this.packageId, _packageId);
		this.packageId = _packageId;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String _processId) {
		firePropertyChange("processId", this.processId, _processId);
		this.processId = _processId;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public void setPackageVersion(String _packageVersion) {
		firePropertyChange("packageVersion", this.packageVersion,
				_packageVersion);
		this.packageVersion = _packageVersion;
	}

	public String getProcessVersion() {
		return processVersion;
	}

	public void setProcessVersion(String _processVersion) {
		firePropertyChange("processVersion", this.processVersion,
				_processVersion);
		this.processVersion = _processVersion;
	}

	public String getParticipantId() {
		return participantId;
	}

	public void setParticipantId(String _participantId) {
		firePropertyChange("participantId", this.participantId, _participantId);
		this.participantId = _participantId;
	}

	public Integer getParticipantIndex() {
		return participantIndex;
	}

	public void setParticipantIndex(Integer _participantIndex) {
		firePropertyChange("participantIndex", this.participantIndex,
				_participantIndex);
		this.participantIndex = _participantIndex;
	}

	protected void setupFields() throws DAOException {
		addField("packageId", "PACKAGE_ID");
		addField("packageVersion", "PACKAGE_VERSION");
		addField("processId", "PROCESS_ID");
		addField("processVersion", "PROCESS_VERSION");
		addField("participantId", "PARTICIPANT_ID");
		addField("participantListId", "PARTICIPANT_LIST_ID");
		addField("participantIndex", "PARTICIPANT_INDEX");
		setTableName("WF_PARTICIPANT_LIST");
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("PROCESS_ID");
		addKey("PROCESS_VERSION");
		addKey("PARTICIPANT_ID");
		// With the list id in the key, the same participant can belong to several lists, e.g.
		// lists L1 and L2 each holding participant A give two rows.
		addKey("PARTICIPANT_LIST_ID");
	}

	public WfParticipantListDAO(Connection conn) {
		super(conn);
	}

	public WfParticipantListDAO() {
	}
}
