/*
 * Maps one WE_NOTE row to bean properties for the DAO base class: each setter fires a
 * property-change event with the old and new value before storing, and setupFields pairs nine
 * properties with their columns, names the table and declares a four-column key. Because NOTE_ID
 * alone is not the key, the DAO identifies a row only by work effort, note, field and party id
 * together.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WeNoteDAO extends DAO {

	private String workEffortId;
	private String partyId;
	private String fieldId;
	private String noteId;
	private String workflowActivityId;
	private String workflowActivityObjectName;
	private String fieldName;
	private java.sql.Timestamp noteDateTime;
	private String partyName;
	
	
	public String getWorkEffortId() {
		return workEffortId;
	}
	public void setWorkEffortId(String workEffortId) {
		firePropertyChange("workEffortId", this.workEffortId, workEffortId);
		this.workEffortId = workEffortId;
	}
	public String getPartyId() {
		return partyId;
	}
	public void setPartyId(String partyId) {
		firePropertyChange("partyId", this.partyId, partyId);
		this.partyId = partyId;
	}
	public String getFieldId() {
		return fieldId;
	}
	public void setFieldId(String fieldId) {
		firePropertyChange("fieldId", this.fieldId, fieldId);
		this.fieldId = fieldId;
	}
	public String getNoteId() {
		return noteId;
	}
	public void setNoteId(String noteId) {
		firePropertyChange("noteId", this.noteId, noteId);
		this.noteId = noteId;
	}
	public String getWorkflowActivityId() {
		return workflowActivityId;
	}
	public void setWorkflowActivityId(String workflowActivityId) {
		firePropertyChange("workflowActivityId", this.workflowActivityId, workflowActivityId);
		this.workflowActivityId = workflowActivityId;
	}
	public String getWorkflowActivityObjectName() {
		return workflowActivityObjectName;
	}
	public void setWorkflowActivityObjectName(String workflowActivityObjectName) {
		firePropertyChange("workflowActivityObjectName", this.workflowActivityObjectName, workflowActivityObjectName);
		this.workflowActivityObjectName = workflowActivityObjectName;
	}
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		firePropertyChange("fieldName", this.fieldName, fieldName);
		this.fieldName = fieldName;
	}
	public java.sql.Timestamp getNoteDateTime() {
		return noteDateTime;
	}
	public void setNoteDateTime(java.sql.Timestamp noteDateTime) {
		firePropertyChange("noteDateTime", this.noteDateTime, noteDateTime);
		this.noteDateTime = noteDateTime;
	}
	public String getPartyName() {
		return partyName;
	}
	public void setPartyName(String partyName) {
		firePropertyChange("partyName", this.partyName, partyName);
		this.partyName = partyName;
	}

	/**
	 * Column names here carry no table prefix; the table is named separately by setTableName
	 * below.
	 */
	protected void setupFields() throws DAOException {
		addField("workEffortId", "WORK_EFFORT_ID");
		addField("partyId", "PARTY_ID");
		addField("fieldId", "FIELD_ID");
		addField("noteId", "NOTE_ID");
		addField("workflowActivityId", "WORKFLOW_ACTIVITY_ID");
		addField("workflowActivityObjectName", "WORKFLOW_ACTIVITY_OBJECT_NAME");
		addField("fieldName", "FIELD_NAME");
		addField("noteDateTime", "NOTE_DATE_TIME");
		addField("partyName", "PARTY_NAME");
		
		// The key columns are listed in this order; the other five mapped columns, such as
		// NOTE_DATE_TIME and PARTY_NAME, are plain data outside the key.
		this.setTableName("WE_NOTE");
		addKey("WORK_EFFORT_ID");
		addKey("NOTE_ID");
		addKey("FIELD_ID");
		addKey("PARTY_ID");
	}

	/**
	 * The connection form hands the given Connection to the base DAO; the no-argument form relies
	 * on the base class default.
	 */
	public WeNoteDAO(Connection getConnection) {
		super(getConnection);
	}

	public WeNoteDAO() {
		super();
	}
}
