/*
 * Maps rows of WF_PARTICIPANT_IMPL onto a bean of eight String properties and one Integer
 * sequence. Setters report each change through the inherited firePropertyChange before they
 * overwrite the field. setupFields registers the columns, the table, a six-column key and an
 * ordering on sequence with the DAO base class.
 */
package com.bralalio.starflow.designer.db.dao;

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
	 * Held as Integer rather than int, so it stays null until set, and setSequence passes a null
	 * argument on to firePropertyChange and stores it as given.
	 */
	private Integer sequence;

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.firePropertyChange("packageId", this.packageId, packageId);
		this.packageId = packageId;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public void setPackageVersion(String packageVersion) {
		this.firePropertyChange("packageVersion", this.packageVersion, packageVersion);
		this.packageVersion = packageVersion;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String processId) {
		this.firePropertyChange("processId", this.processId, processId);
		this.processId = processId;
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

	public String getParticipantImplId() {
		return participantImplId;
	}

	public void setParticipantImplId(String participantImplId) {
		this.firePropertyChange("participantImplId", this.participantImplId, participantImplId);
		this.participantImplId = participantImplId;
	}

	public String getParticipantImplName() {
		return participantImplName;
	}

	public void setParticipantImplName(String participantImplName) {
		this.firePropertyChange("participantImplName", this.participantImplName, participantImplName);
		this.participantImplName = participantImplName;
	}

	public String getParticipantImplType() {
		return participantImplType;
	}

	public void setParticipantImplType(String participantImplType) {
		this.firePropertyChange("participantImplType", this.participantImplType, participantImplType);
		this.participantImplType = participantImplType;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.firePropertyChange("sequence", this.sequence, sequence);
		this.sequence = sequence;
	}

	/**
	 * Columns are registered in the same order as the fields are declared, each property name
	 * paired with its column name.
	 */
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
		// The key repeats the five columns that form the WF_PARTICIPANT key and adds
		// PARTICIPANT_IMPL_ID. Several implementation rows can therefore share one participant's
		// five values and differ only in that last column.
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("PROCESS_ID");
		addKey("PROCESS_VERSION");
		addKey("PARTICIPANT_ID");
		addKey("PARTICIPANT_IMPL_ID");
		// addOrderBy takes the property name, not the column name SEQUENCE. Sequence is not a key
		// column, so two rows may carry the same number, and this entry alone does not fix their
		// relative order.
		addOrderBy("sequence", true);
	}

	/**
	 * The connection is only handed to the base class; this class keeps no reference of its own.
	 */
	public WfParticipantImplDAO(Connection conn) {
		super(conn);
	}

	public WfParticipantImplDAO() {
		super();
	}	

}
