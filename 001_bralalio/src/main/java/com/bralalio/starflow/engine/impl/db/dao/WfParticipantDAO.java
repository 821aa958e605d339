/*
 * Holds one row of WF_PARTICIPANT, a participant named within a package version and process
 * version. Setters pass the previous field value to firePropertyChange before overwriting it.
 * setupFields registers all eight properties against their columns, sets the table name and lists
 * five key columns.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfParticipantDAO extends DAO {

	/**
	 * The four fields below identify the enclosing package and process. They are declared in a
	 * different order from their addField and addKey calls, which put packageVersion right after
	 * packageId.
	 */
	private String packageId;
	private String processId;
	private String packageVersion;
	private String processVersion;
	
	private String participantId;
	private String participantName;
	private String description;
	private String participantTypeId;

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
		firePropertyChange("packageVersion", this.packageVersion, _packageVersion);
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

	public String getParticipantName() {
		return participantName;
	}

	public void setParticipantName(String _participantName) {
		firePropertyChange("participantName", this.participantName,
				_participantName);
		this.participantName = _participantName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String _description) {
		firePropertyChange("description", this.description, _description);
		this.description = _description;
	}

	public String getParticipantTypeId() {
		return participantTypeId;
	}

	public void setParticipantTypeId(String _participantTypeId) {
		firePropertyChange("participantTypeId",
				this.participantTypeId, _participantTypeId);
		this.participantTypeId = _participantTypeId;
	}

	/**
	 * Registration follows key order. The same participantId may appear under several processes or
	 * versions because all five columns together form the key, e.g. participant A in process P1
	 * version 1 and in P1 version 2 are two rows.
	 */
	protected void setupFields() throws DAOException {
		addField("packageId", "PACKAGE_ID");
		addField("packageVersion", "PACKAGE_VERSION");
		addField("processId", "PROCESS_ID");
		addField("processVersion", "PROCESS_VERSION");
		addField("participantId", "PARTICIPANT_ID");
		// participantName, description and participantTypeId are registered but not keyed, so they
		// can change without changing the row's identity.
		addField("participantName", "PARTICIPANT_NAME");
		addField("description", "DESCRIPTION");
		addField("participantTypeId", "PARTICIPANT_TYPE_ID");
		setTableName("WF_PARTICIPANT");
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("PROCESS_ID");
		addKey("PROCESS_VERSION");
		addKey("PARTICIPANT_ID");
	}

	public WfParticipantDAO(Connection conn) {
		super(conn);
	}

	public WfParticipantDAO() {
	}
}
