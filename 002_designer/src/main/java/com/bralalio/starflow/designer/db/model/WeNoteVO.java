/*
 * Value object for a note's header: the work effort, party and field it belongs to, its own
 * noteId, the workflow activity id and object name, the field name, a noteDateTime timestamp and
 * the party name. It holds no note text. WeNoteNoteDataVO copies all nine of these fields in its
 * constructor and adds the text from WeNoteDataVO.
 */
package com.bralalio.starflow.designer.db.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class WeNoteVO extends ValueObject{
	
	private String 		workEffortId;
	private String 		partyId;		
	private String 		fieldId;
	private String 		noteId;
	private String 		workflowActivityId;
	private String		workflowActivityObjectName;
	/**
	 * fieldName and partyName sit beside fieldId and partyId, and nothing here keeps a name in
	 * step with its id, so each pair must be set separately.
	 */
	private String 		fieldName;
	/**
	 * java.sql.Timestamp maps onto a SQL TIMESTAMP column through JDBC and keeps nanosecond
	 * precision.
	 */
	private Timestamp 	noteDateTime;
	private String 		partyName;
	
	public String getWorkEffortId() {
		return workEffortId;
	}
	public void setWorkEffortId(String workEffortId) {
		this.workEffortId = workEffortId;
	}
	
	public String getPartyId() {
		return partyId;
	}
	public void setPartyId(String partyId) {
		this.partyId = partyId;
	}
	
	public String getFieldId() {
		return fieldId;
	}
	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}
	
	public String getNoteId() {
		return noteId;
	}
	public void setNoteId(String noteId) {
		this.noteId = noteId;
	}
	
	public String getWorkflowActivityId() {
		return workflowActivityId;
	}
	public void setWorkflowActivityId(String workflowActivityId) {
		this.workflowActivityId = workflowActivityId;
	}
	
	public String getWorkflowActivityObjectName() {
		return workflowActivityObjectName;
	}
	public void setWorkflowActivityObjectName(String workflowActivityObjectName) {
		this.workflowActivityObjectName = workflowActivityObjectName;
	}
	
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	
	public Timestamp getNoteDateTime() {
		return noteDateTime;
	}
	public void setNoteDateTime(Timestamp noteDateTime) {
		this.noteDateTime = noteDateTime;
	}
	
	public String getPartyName() {
		return partyName;
	}
	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}
	
}
