/*
 * Maps one row of the WF_ACTIVITY_PARTICIPANT_FIELD table onto a bean, with one property for each
 * column, on top of the DAO base class. Each setter first reports the change through
 * firePropertyChange with the previous value and only then stores the new one. setupFields links
 * every property name to its column, names the table, registers eight key columns and orders by
 * sequence.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfActivityParticipantFieldDAO extends DAO{
/**
 * packageId through fieldId map to the eight columns that setupFields passes to addKey, so two
 * rows that differ only in fieldId have different keys.
 */
private String packageId;
private String packageVersion;
private String processId;
private String processVersion;
private String activityId;
private String participantId;
private String participantOperTypeId;
private String fieldId;
/**
 * rightCode and sequence are Integer rather than int, so either one can be null, which a primitive
 * field could not hold.
 */
private Integer rightCode;
private Integer sequence;
private String displayName;

public String getPackageId(){
	return packageId;
}
public void setPackageId(String packageId){
	// The event is fired before the assignment so that the old-value argument is still the stored
	// value. Putting the assignment first would pass the new value as both old and new. Every
	// setter in this class keeps this order.
	super.firePropertyChange("packageId",this.packageId, packageId);
	this.packageId = packageId;
}
public String getPackageVersion(){
	return packageVersion;
}
public void setPackageVersion(String packageVersion){
	super.firePropertyChange("packageVersion",this.packageVersion, packageVersion);
	this.packageVersion = packageVersion;
}
public String getProcessId(){
	return processId;
}
public void setProcessId(String processId){
	super.firePropertyChange("processId",this.processId, processId);
	this.processId = processId;
}
public String getProcessVersion(){
	return processVersion;
}
public void setProcessVersion(String processVersion){
	super.firePropertyChange("processVersion",this.processVersion, processVersion);
	this.processVersion = processVersion;
}
public String getActivityId(){
	return activityId;
}
public void setActivityId(String activityId){
	super.firePropertyChange("activityId",this.activityId, activityId);
	this.activityId = activityId;
}
public String getParticipantId(){
	return participantId;
}
public void setParticipantId(String participantId){
	super.firePropertyChange("participantId",this.participantId, participantId);
	this.participantId = participantId;
}
public String getParticipantOperTypeId(){
	return participantOperTypeId;
}
public void setParticipantOperTypeId(String participantOperTypeId){
	super.firePropertyChange("participantOperTypeId",this.participantOperTypeId, participantOperTypeId);
	this.participantOperTypeId = participantOperTypeId;
}
public String getFieldId(){
	return fieldId;
}
public void setFieldId(String fieldId){
	super.firePropertyChange("fieldId",this.fieldId, fieldId);
	this.fieldId = fieldId;
}
public Integer getRightCode(){
	return rightCode;
}
public void setRightCode(Integer rightCode){
	super.firePropertyChange("rightCode",this.rightCode, rightCode);
	this.rightCode = rightCode;
}
public Integer getSequence(){
	return sequence;
}
public void setSequence(Integer sequence){
	super.firePropertyChange("sequence",this.sequence, sequence);
	this.sequence = sequence;
}



public String getDisplayName() {
	return displayName;
}
public void setDisplayName(String displayName) {
	super.firePropertyChange("displayName", this.displayName, displayName);
	this.displayName = displayName;
}
/**
 * Each addField pairs the property name used in the setters' events with its column, for example
 * participantOperTypeId with PARTICIPANT_OPER_TYPE_ID, so renaming a property means changing both
 * strings.
 */
protected void setupFields() throws DAOException {
	addField("packageId","PACKAGE_ID");
	addField("packageVersion","PACKAGE_VERSION");
	addField("processId","PROCESS_ID");
	addField("processVersion","PROCESS_VERSION");
	addField("activityId","ACTIVITY_ID");
	addField("participantId","PARTICIPANT_ID");
	addField("participantOperTypeId","PARTICIPANT_OPER_TYPE_ID");
	addField("fieldId","FIELD_ID");
	addField("rightCode","RIGHT_CODE");
	addField("sequence","SEQUENCE");
	addField("displayName","DISPLAY_NAME");


		// Keys are named by column, not by property. RIGHT_CODE, SEQUENCE and DISPLAY_NAME are
		// mapped but stay outside the eight-column key.
		setTableName("WF_ACTIVITY_PARTICIPANT_FIELD");
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("PROCESS_ID");
		addKey("PROCESS_VERSION");
		addKey("ACTIVITY_ID");
		addKey("PARTICIPANT_ID");
		addKey("PARTICIPANT_OPER_TYPE_ID");
		addKey("FIELD_ID");
		// Unlike addKey, addOrderBy receives the property name sequence as it was registered with
		// addField, together with the flag true.
		addOrderBy("sequence",true);
	
}

	/**
	 * Hands the given JDBC Connection to the DAO base constructor. The no-argument form below
	 * calls the base constructor without one.
	 */
	public WfActivityParticipantFieldDAO(Connection conn) {
		super(conn);
	}
	public WfActivityParticipantFieldDAO() {
		super();
	}
}
