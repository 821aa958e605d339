/*
 * Maps one row of the WF_ASSIGNMENT_NOTIFY_TOOL table onto a bean with the same twelve properties
 * as the activity-tool mapping: tool id and type, actual parameters, execution sequence and enum
 * id, description and extended attributes. Setters report each change with the old value before
 * storing it. setupFields binds the properties to columns and registers a six-column key.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfAssignmentNotifyToolDAO extends DAO{
private String packageId;
private String packageVersion;
private String processId;
private String processVersion;
private String activityId;
/**
 * toolId is the last of the six key columns, so one activity can have several notify tools, each
 * told apart by its tool id.
 */
private String toolId;
private String toolTypeEnumId;
private String actualParameters;
/**
 * Mapped to EXECUTION_SEQUENCE and nullable because it is an Integer. Unlike the activity-tool
 * mapping, setupFields here registers no ordering on it.
 */
private Integer executionSequence;
private String executionEnumId;
private String description;
private String extendedAttributes;
public String getPackageId(){
	return packageId;
}
public void setPackageId(String packageId){
	// Fired before the assignment so that the old-value argument is still the stored value. Every
	// setter in this class keeps that order.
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
public String getDescription(){
	return description;
}
public void setDescription(String description){
	super.firePropertyChange("description",this.description, description);
	this.description = description;
}
public String getExtendedAttributes(){
	return extendedAttributes;
}
public void setExtendedAttributes(String extendedAttributes){
	super.firePropertyChange("extendedAttributes",this.extendedAttributes, extendedAttributes);
	this.extendedAttributes = extendedAttributes;
}

/**
 * Property names passed to addField match those used in firePropertyChange. description is
 * registered before extendedAttributes, the reverse of the activity-tool mapping.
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
	addField("description","DESCRIPTION");
	addField("extendedAttributes","EXTENDED_ATTRIBUTES");

		// Key columns are named by column. TOOL_TYPE_ENUM_ID and the columns after it stay outside
		// the key.
		setTableName("WF_ASSIGNMENT_NOTIFY_TOOL");
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("PROCESS_ID");
		addKey("PROCESS_VERSION");
		addKey("ACTIVITY_ID");
		addKey("TOOL_ID");
	
}

	/**
	 * Hands the given Connection to the DAO base constructor. The no-argument form below calls the
	 * base constructor without one.
	 */
	public WfAssignmentNotifyToolDAO(Connection conn) {
		super(conn);
	}
	public WfAssignmentNotifyToolDAO() {
		super();
	}
}
