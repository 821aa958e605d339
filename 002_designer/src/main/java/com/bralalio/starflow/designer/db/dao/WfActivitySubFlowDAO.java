/*
 * Maps one row of the WF_ACTIVITY_SUB_FLOW table onto a bean. Its properties link an activity to a
 * sub-flow process id and version, the actual parameters and an execution enum id. Setters report
 * each change through firePropertyChange before storing it, and setupFields binds the nine
 * properties to columns and registers a five-column key.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfActivitySubFlowDAO extends DAO{
private String packageId;
private String packageVersion;
private String processId;
private String processVersion;
private String activityId;
/**
 * The sub-flow id and version are data columns, not key columns. The key ends at ACTIVITY_ID, so
 * under this key each activity of a given process version has at most one row.
 */
private String subFlowProcessId;
private String subFlowProcessVersion;
private String actualParameters;
private String executionEnumId;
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
public String getSubFlowProcessId(){
	return subFlowProcessId;
}
public void setSubFlowProcessId(String subFlowProcessId){
	super.firePropertyChange("subFlowProcessId",this.subFlowProcessId, subFlowProcessId);
	this.subFlowProcessId = subFlowProcessId;
}
public String getSubFlowProcessVersion(){
	return subFlowProcessVersion;
}
public void setSubFlowProcessVersion(String subFlowProcessVersion){
	super.firePropertyChange("subFlowProcessVersion",this.subFlowProcessVersion, subFlowProcessVersion);
	this.subFlowProcessVersion = subFlowProcessVersion;
}
public String getActualParameters(){
	return actualParameters;
}
public void setActualParameters(String actualParameters){
	super.firePropertyChange("actualParameters",this.actualParameters, actualParameters);
	this.actualParameters = actualParameters;
}
public String getExecutionEnumId(){
	return executionEnumId;
}
public void setExecutionEnumId(String executionEnumId){
	super.firePropertyChange("executionEnumId",this.executionEnumId, executionEnumId);
	this.executionEnumId = executionEnumId;
}

/**
 * The property strings match the names each setter passes to firePropertyChange, for example
 * subFlowProcessVersion with SUB_FLOW_PROCESS_VERSION.
 */
protected void setupFields() throws DAOException {
	addField("packageId","PACKAGE_ID");
	addField("packageVersion","PACKAGE_VERSION");
	addField("processId","PROCESS_ID");
	addField("processVersion","PROCESS_VERSION");
	addField("activityId","ACTIVITY_ID");
	addField("subFlowProcessId","SUB_FLOW_PROCESS_ID");
	addField("subFlowProcessVersion","SUB_FLOW_PROCESS_VERSION");
	addField("actualParameters","ACTUAL_PARAMETERS");
	addField("executionEnumId","EXECUTION_ENUM_ID");

		// No addOrderBy call is made here, unlike the participant-field and activity-tool
		// mappings.
		setTableName("WF_ACTIVITY_SUB_FLOW");
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("PROCESS_ID");
		addKey("PROCESS_VERSION");
		addKey("ACTIVITY_ID");
	
}

	/**
	 * Hands the given Connection to the DAO base constructor.
	 */
	public WfActivitySubFlowDAO(Connection conn) {
		super(conn);
	}
	public WfActivitySubFlowDAO() {
		super();
	}
}
