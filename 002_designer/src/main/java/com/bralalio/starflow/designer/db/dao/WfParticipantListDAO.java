/*
 * Maps rows of WF_PARTICIPANT_LIST onto a bean of six String properties and an Integer index.
 * Setters report the old and new value through the inherited firePropertyChange before storing it.
 * setupFields registers column names, the table and the key with the DAO base class.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfParticipantListDAO extends DAO {

	private String participantListId;

	private String packageId;

	private String packageVersion;

	private String processId;

	private String processVersion;

	private String participantId;

	/**
	 * The only property outside the key. It is an Integer, so it stays null until
	 * setParticipantIndex is called.
	 */
	private Integer participantIndex;

	public String getParticipantListId() {
		return participantListId;
	}

	public void setParticipantListId(String participantListId) {
		this.firePropertyChange("participantListId", this.participantListId, participantListId);
		this.participantListId = participantListId;
	}

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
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

	public Integer getParticipantIndex() {
		return participantIndex;
	}

	public void setParticipantIndex(Integer participantIndex) {
		this.firePropertyChange("participantIndex", this.participantIndex, participantIndex);
		this.participantIndex = participantIndex;
	}

	/**
	 * Registration here follows its own order: participantListId is added after the process and
	 * participant columns, even though its field is declared first.
	 */
	protected void setupFields() throws DAOException {
		addField("packageId", "PACKAGE_ID");
		addField("packageVersion", "PACKAGE_VERSION");
		addField("processId", "PROCESS_ID");
		addField("processVersion", "PROCESS_VERSION");
		addField("participantId", "PARTICIPANT_ID");
		addField("participantListId", "PARTICIPANT_LIST_ID");
		addField("participantIndex", "PARTICIPANT_INDEX");
		setTableName("WF_PARTICIPANT_LIST");
		// The key joins the five WF_PARTICIPANT key columns with PARTICIPANT_LIST_ID. One
		// participant may therefore appear under several list ids, and one list id may hold
		// several participants, with each pair stored once.
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("PROCESS_ID");
		addKey("PROCESS_VERSION");
		addKey("PARTICIPANT_ID");
		addKey("PARTICIPANT_LIST_ID");
	}

	/**
	 * Both constructors defer to the base class; this form passes conn through without checking
	 * it.
	 */
	public WfParticipantListDAO(Connection conn) {
		super(conn);
	}

	public WfParticipantListDAO() {
		super();
	}	

}
