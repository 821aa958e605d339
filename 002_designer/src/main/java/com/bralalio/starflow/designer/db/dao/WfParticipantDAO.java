/*
 * Maps rows of the WF_PARTICIPANT table onto a bean of eight String properties. Each setter first
 * passes the old and new value to the inherited firePropertyChange and then stores the new value.
 * setupFields tells the DAO base class which column each property reads and writes, which table to
 * use, and which columns form the key. The connection given to the constructor goes straight to
 * the base class.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfParticipantDAO extends DAO {

	private String packageId;

	private String packageVersion;

	private String processId;

	private String processVersion;

	private String participantId;

	private String participantName;

	private String description;

	private String participantTypeId;

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		// The field still holds the old value at this point because the assignment comes after the
		// call; storing first would hand the same value as both old and new.
		this.firePropertyChange("packageId", this.packageId, packageId);
		this.packageId = packageId;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String processId) {
		this.firePropertyChange("processId", this.processId, processId);
		this.processId = processId;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public void setPackageVersion(String packageVersion) {
		this.firePropertyChange("packageVersion", this.packageVersion, packageVersion);
		this.packageVersion = packageVersion;
	}

	public String getProcessVersion() {
		return processVersion;
	}

	public void setProcessVersion(String processVersion) {
		this.firePropertyChange("processVersion", this.processVersion, processVersion);
		this.processVersion = processVersion;
	}

	public String getParticipantId() {
		return participantId;
	}

	public void setParticipantId(String participantId) {
		this.firePropertyChange("participantId", this.participantId, participantId);
		this.participantId = participantId;
	}

	public String getParticipantName() {
		return participantName;
	}

	public void setParticipantName(String participantName) {
		this.firePropertyChange("participantName", this.participantName, participantName);
		this.participantName = participantName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.firePropertyChange("description", this.description, description);
		this.description = description;
	}

	public String getParticipantTypeId() {
		return participantTypeId;
	}

	public void setParticipantTypeId(String participantTypeId) {
		this.firePropertyChange("participantTypeId", this.participantTypeId, participantTypeId);
		this.participantTypeId = participantTypeId;
	}

	/**
	 * addField takes the bean property name first and the column name second, while addKey below
	 * takes column names only.
	 */
	protected void setupFields() throws DAOException {
		addField("packageId", "PACKAGE_ID");
		addField("packageVersion", "PACKAGE_VERSION");
		addField("processId", "PROCESS_ID");
		addField("processVersion", "PROCESS_VERSION");
		addField("participantId", "PARTICIPANT_ID");
		addField("participantName", "PARTICIPANT_NAME");
		addField("description", "DESCRIPTION");
		addField("participantTypeId", "PARTICIPANT_TYPE_ID");
		setTableName("WF_PARTICIPANT");
		// The key is five columns: package id, package version, process id, process version and
		// participant id. PARTICIPANT_NAME, DESCRIPTION and PARTICIPANT_TYPE_ID lie outside it, so
		// their values can differ without changing which row is meant.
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
		super();
	}	

}
