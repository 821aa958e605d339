/*
 * Holds one row of WF_PARTICIPANT_IMPL, which extends the WF_PARTICIPANT key with
 * PARTICIPANT_IMPL_ID so one participant can have several entries, ordered through sequence.
 * Setters report old and new values via firePropertyChange before assignment. setupFields
 * registers nine properties, six key columns and an ordering on sequence.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfParticipantImplDAO extends DAO {

	private String packageId;
	private String packageVersion;
	private String processId;
	private String processVersion;
	private String participantId;
	private String participantImplId;
	private String participantImplName;
	private String participantImplType;
	/**
	 * The only non-String property. As an Integer rather than an int it can be null, and it is not
	 * a key column, so two rows for the same participant may carry the same sequence number.
	 */
	private Integer sequence;
	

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

	public String getParticipantId() {
		return participantId;
	}

	public void setParticipantId(String _participantId) {
		firePropertyChange("participantId", this.participantId, _participantId);
		this.participantId = _participantId;
	}

	public String getParticipantImplId() {
		return participantImplId;
	}

	public void setParticipantImplId(String _participantImplId) {
		firePropertyChange("participantImplId", this.participantImplId,
				_participantImplId);
		this.participantImplId = _participantImplId;
	}

	public String getParticipantImplName() {
		return participantImplName;
	}

	public void setParticipantImplName(String _participantImplName) {
		firePropertyChange("participantImplName", this.participantImplName,
				_participantImplName);
		this.participantImplName = _participantImplName;
	}

	public String getParticipantImplType() {
		return participantImplType;
	}

	public void setParticipantImplType(String _participantImplType) {
		firePropertyChange("participantImplType",
				this.participantImplType, _participantImplType);
		this.participantImplType = _participantImplType;
	}
	
	public Integer getSequence() {
		return sequence;
	}

	/**
	 * As with the String setters, the old Integer is read from the field before it is replaced, so
	 * firePropertyChange is passed 1 and 2 when the sequence moves from 1 to 2.
	 */
	public void setSequence(Integer _sequence) {
		firePropertyChange("sequence",
				this.sequence, _sequence);
		this.sequence = _sequence;
	}

	protected void setupFields() throws DAOException {
		addField("packageId", "PACKAGE_ID");
		addField("packageVersion", "PACKAGE_VERSION");
		addField("processId", "PROCESS_ID");
		addField("processVersion", "PROCESS_VERSION");
		addField("participantId", "PARTICIPANT_ID");
		addField("participantImplId", "PARTICIPANT_IMPL_ID");
		addField("participantImplName", "PARTICIPANT_IMPL_NAME");
		addField("participantImplType", "PARTICIPANT_IMPL_TYPE");
		addField("sequence", "SEQUENCE");
		setTableName("WF_PARTICIPANT_IMPL");
		// The first five key columns are the full WF_PARTICIPANT key; PARTICIPANT_IMPL_ID is added
		// last to tell entries of the same participant apart.
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("PROCESS_ID");
		addKey("PROCESS_VERSION");
		addKey("PARTICIPANT_ID");
		addKey("PARTICIPANT_IMPL_ID");
		// Orders by the property name sequence with true, the opposite flag to the packageVersion
		// ordering in WfPackageDAO.
		addOrderBy("sequence", true);
	}

	public WfParticipantImplDAO(Connection conn) {
		super(conn);
	}

	public WfParticipantImplDAO() {
	}
}
