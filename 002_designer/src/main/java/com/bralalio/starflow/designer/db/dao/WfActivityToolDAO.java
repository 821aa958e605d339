/*
 * Maps one row of the WF_ACTIVITY_TOOL table onto a bean that holds one tool entry of an activity:
 * tool id and type, actual parameters, execution sequence and enum id, extended attributes and a
 * description. Setters fire a property change with the old value before storing the new one.
 * setupFields binds the twelve properties to columns, registers a six-column key and orders by
 * executionSequence.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfActivityToolDAO extends DAO{
private String packageId;
private String packageVersion;
private String processId;
private String processVersion;
private String activityId;
private String toolId;
private String toolTypeEnumId;
private String actualParameters;
/**
 * An Integer, so it may be null. It is the property named in addOrderBy below.
 */
private Integer executionSequence;
private String executionEnumId;
private String extendedAttributes;
private String description;
public String getPackageId(){
	return packageId;
}
public void setPackageId(String packageId){
	// Reporting before assigning keeps the old value available to the event. Every setter here
	// follows this order.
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
public String getToolId(){
	return toolId;
}
public void setToolId(String toolId){
	super.firePropertyChange("toolId",this.toolId, toolId);
	this.toolId = toolId;
}
public String getToolTypeEnumId(){
	return toolTypeEnumId;
}
public void setToolTypeEnumId(String toolTypeEnumId){
	super.firePropertyChange("toolTypeEnumId",this.toolTypeEnumId, toolTypeEnumId);
	this.toolTypeEnumId = toolTypeEnumId;
}
public String getActualParameters(){
	return actualParameters;
}
public void setActualParameters(String actualParameters){
	super.firePropertyChange("actualParameters",this.actualParameters, actualParameters);
	this.actualParameters = actualParameters;
}
public Integer getExecutionSequence(){
	return executionSequence;
}
public void setExecutionSequence(Integer executionSequence){
	super.firePropertyChange("executionSequence",this.executionSequence, executionSequence);
	this.executionSequence = executionSequence;
}
public String getExecutionEnumId(){
	return executionEnumId;
}
public void setExecutionEnumId(String executionEnumId){
	super.firePropertyChange("executionEnumId",this.executionEnumId, executionEnumId);
	this.executionEnumId = executionEnumId;
}
public String getExtendedAttributes(){
	return extendedAttributes;
}
public void setExtendedAttributes(String extendedAttributes){
	super.firePropertyChange("extendedAttributes",this.extendedAttributes, extendedAttributes);
	this.extendedAttributes = extendedAttributes;
}

public String getDescription() {
	return description;
}
public void setDescription(String description) {
	super.firePropertyChange("description", this.description, description);
	this.description = description;
}
/**
 * Each property string here matches the one its setter passes to firePropertyChange, for example
 * executionSequence with EXECUTION_SEQUENCE, so both places name the same property.
 */
protected void setupFields() throws DAOException {
	addField("packageId","PACKAGE_ID");
	addField("packageVersion","PACKAGE_VERSION");
	addField("processId","PROCESS_ID");
	addField("processVersion","PROCESS_VERSION");
	addField("activityId","ACTIVITY_ID");
	addField("toolId","TOOL_ID");
	addField("toolTypeEnumId","TOOL_TYPE_ENUM_ID");
	addField("actualParameters","ACTUAL_PARAMETERS");
	addField("executionSequence","EXECUTION_SEQUENCE");
	addField("executionEnumId","EXECUTION_ENUM_ID");
	addField("extendedAttributes","EXTENDED_ATTRIBUTES");
	addField("description","DESCRIPTION");

		// TOOL_ID extends the activity key, so one activity can hold several tools. For example,
		// rows with the same five activity columns and tool ids T1 and T2 have distinct keys.
		setTableName("WF_ACTIVITY_TOOL");
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("PROCESS_ID");
		addKey("PROCESS_VERSION");
		addKey("ACTIVITY_ID");
		addKey("TOOL_ID");
		// Ordering is given by the property name executionSequence rather than its column, with
		// the flag true.
		addOrderBy("executionSequence",true);
	
}

	/**
	 * Hands the given Connection to the DAO base constructor. The no-argument form below calls the
	 * base constructor without one.
	 */
	public WfActivityToolDAO(Connection conn) {
		super(conn);
	}
	public WfActivityToolDAO() {
		super();
	}
}
