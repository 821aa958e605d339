/*
 * Builds a search over the WE_NOTE table: setters hold filter values and fire property-change
 * events with the old and new value, setupFields pairs each bean property with a table-qualified
 * WE_NOTE column, and getSearchSQL assembles the SELECT from the current field values. The query
 * selects the nine mapped columns in the order setupFields registers them and sorts by note time,
 * newest first. Only a parent effort id (or else a work effort id), plus optional activity and
 * field ids, narrow the rows; the other properties are carried but never filter.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class WeEffortNoteDataSearchDAO extends SearchDAO {

	private String workEffortId;
	private String partyId;
	private String fieldId;
	private String noteId;
	private String workflowActivityId;
	private String workflowActivityObjectName;
	private String fieldName;
	private java.sql.Timestamp noteDateTime;
	private String partyName;
	/**
	 * Filter-only value: unlike the other properties it is not passed to addField and its setter
	 * fires no change event, so it never appears among the selected columns.
	 */
	private String workEffortParentId;
	
	public String getWorkEffortId() {
		return workEffortId;
	}
	public void setWorkEffortId(String workEffortId) {
		// The event is fired before the assignment so that this.workEffortId still holds the old
		// value; the other setters keep the same order for the same reason.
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

	protected void setupFields() throws DAOException {
		addField("workEffortId", "WE_NOTE.WORK_EFFORT_ID");
		addField("partyId", "WE_NOTE.PARTY_ID");
		addField("fieldId", "WE_NOTE.FIELD_ID");
		addField("noteId", "WE_NOTE.NOTE_ID");
		addField("workflowActivityId", "WE_NOTE.WORKFLOW_ACTIVITY_ID");
		addField("workflowActivityObjectName", "WE_NOTE.WORKFLOW_ACTIVITY_OBJECT_NAME");
		addField("fieldName", "WE_NOTE.FIELD_NAME");
		addField("noteDateTime", "WE_NOTE.NOTE_DATE_TIME");
		addField("partyName", "WE_NOTE.PARTY_NAME");
	}

	protected String getSearchSQL() {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		sql.append("WE_NOTE.WORK_EFFORT_ID,WE_NOTE.PARTY_ID,WE_NOTE.FIELD_ID,WE_NOTE.NOTE_ID,WE_NOTE.WORKFLOW_ACTIVITY_ID,WE_NOTE.WORKFLOW_ACTIVITY_OBJECT_NAME,WE_NOTE.FIELD_NAME,WE_NOTE.NOTE_DATE_TIME,WE_NOTE.PARTY_NAME ");
		sql.append("FROM ");
		sql.append("WE_NOTE ");
		sql.append("WHERE ");
		// The parent filter wins: when both it and workEffortId are set, workEffortId is ignored.
		// An empty string is not null, so it produces a match on ''.
		if (workEffortParentId!=null){
			// notes of all efforts below the given parent effort
			sql.append(" WE_NOTE.WORK_EFFORT_ID IN ( ");
			sql.append("SELECT WE_EFFORT.WORK_EFFORT_ID FROM WE_EFFORT WHERE WORK_EFFORT_PARENT_ID = '").append(escapeSql(workEffortParentId)).append("') ");
		}else if (workEffortId!=null){
			sql.append(" WE_NOTE.WORK_EFFORT_ID = '").append(escapeSql(workEffortId)).append("' ");
		}else{	
			// 1=1 keeps the WHERE clause valid with no effort filter, so the later clauses can
			// always start with AND; for example, only fieldId F2 gives WHERE 1=1 AND
			// WE_NOTE.FIELD_ID ='F2' ORDER BY WE_NOTE.NOTE_DATE_TIME DESC.
			sql.append(" 1=1 ");
		}
		if (workflowActivityId!=null)
			sql.append("AND WE_NOTE.WORKFLOW_ACTIVITY_ID ='").append(escapeSql(workflowActivityId)).append("' ");
		if (fieldId!=null)
			sql.append("AND WE_NOTE.FIELD_ID ='").append(escapeSql(fieldId)).append("' ");
		sql.append("ORDER BY WE_NOTE.NOTE_DATE_TIME DESC ");
		return sql.toString();
	}

	// doubles single quotes so a value cannot leave its SQL string literal
	private static String escapeSql(String value) {
		// For example, O'Brien becomes O''Brien. Every call in getSearchSQL sits behind a null
		// check, so value is never null here.
		return value.replace("'", "''");
	}

	public String getWorkEffortParentId() {
		return workEffortParentId;
	}
	public void setWorkEffortParentId(String workEffortParentId) {
		this.workEffortParentId = workEffortParentId;
	}
	
}
