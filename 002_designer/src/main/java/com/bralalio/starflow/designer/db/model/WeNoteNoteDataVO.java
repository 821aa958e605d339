/*
 * Flattened view that joins a note header from WeNoteVO with the note text from the engine's
 * WeNoteDataVO in one value object. The two-argument constructor copies the nine header fields
 * from the first argument and noteInfo from the second, skipping either source when it is null, so
 * a caller can build a header-only or a text-only row. The no-argument constructor and the setters
 * let the same fields be filled one by one instead.
 */
package com.bralalio.starflow.designer.db.model;

import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.starflow.engine.impl.db.model.WeNoteDataVO;

import java.sql.Timestamp;

public class WeNoteNoteDataVO extends ValueObject{
	
	private String 		workEffortId;
	private String 		partyId;		
	private String 		fieldId;
	private String 		noteId;
	private String 		workflowActivityId;
	private String		workflowActivityObjectName;
	private String 		fieldName;
	private Timestamp 	noteDateTime;
	private String 		partyName;
	
	/**
	 * noteInfo is the only field taken from WeNoteDataVO; every other field comes from WeNoteVO.
	 */
	private String 		noteInfo;
	
	
	/**
	 * Leaves every field null, for callers that create the object first and then fill it through
	 * the setters.
	 */
	public WeNoteNoteDataVO(){
	}
	
	public WeNoteNoteDataVO(WeNoteVO weNoteVO,WeNoteDataVO weNoteDataVO){
		// A null header leaves all nine header fields null instead of throwing, and the text may
		// still be copied below.
		if(weNoteVO != null){
			this.workEffortId = weNoteVO.getWorkEffortId();
			this.partyId = weNoteVO.getPartyId();		
			this.fieldId = weNoteVO.getFieldId();
			this.noteId = weNoteVO.getNoteId();
			this.workflowActivityId = weNoteVO.getWorkflowActivityId();
			this.workflowActivityObjectName = weNoteVO.getWorkflowActivityObjectName();
			this.fieldName = weNoteVO.getFieldName();
			this.noteDateTime = weNoteVO.getNoteDateTime();
			this.partyName = weNoteVO.getPartyName();
		}
		
		// Checked independently of the header, so new WeNoteNoteDataVO(null, data) yields an
		// object with only noteInfo set, and passing two nulls yields an empty object.
		if(weNoteDataVO!= null)
			this.noteInfo = weNoteDataVO.getNoteInfo();
	}
	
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
	
	public String getNoteInfo() {
		return noteInfo;
	}
	public void setNoteInfo(String noteInfo) {
		this.noteInfo = noteInfo;
	}
}
