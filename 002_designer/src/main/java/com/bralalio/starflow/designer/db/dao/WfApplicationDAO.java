/*
 * Maps one row of the WF_APPLICATION table onto a bean describing an application declared within a
 * process version: its id, name, description and four external attributes. Setters report each
 * change with the old value before storing it. setupFields binds the eleven properties to columns
 * and registers a five-column key that ends in APPLICATION_ID.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfApplicationDAO extends DAO{
private String packageId;
private String packageVersion;
private String processId;
private String processVersion;
/**
 * applicationId is the last key column. applicationName and the fields after it are data, so
 * changing an application's name leaves its key unchanged.
 */
private String applicationId;
private String applicationName;
private String description;
private String externalEngineName;
private String externalLocation;
private String externalNamespace;
/**
 * The four external fields are plain mapped columns with no part in the key.
 */
private String externalXref;
public String getPackageId(){
	return packageId;
}
public void setPackageId(String packageId){
	// Fired before the assignment so that the event still sees the previous value. Every setter
	// here keeps this order.
	super.firePropertyChange("packageId",this.packageId, packageId);
	this.packageId = packageId;
}
/**
 * The accessors list processId before packageVersion, while setupFields registers packageVersion
 * second. The order of accessors in the source has no effect on the mapping.
 */
public String getProcessId(){
	return processId;
}
public void setProcessId(String processId){
	super.firePropertyChange("processId",this.processId, processId);
	this.processId = processId;
}
public String getPackageVersion(){
	return packageVersion;
}
public void setPackageVersion(String packageVersion){
	super.firePropertyChange("packageVersion",this.packageVersion, packageVersion);
	this.packageVersion = packageVersion;
}
public String getProcessVersion(){
	return processVersion;
}
public void setProcessVersion(String processVersion){
	super.firePropertyChange("processVersion",this.processVersion, processVersion);
	this.processVersion = processVersion;
}
public String getApplicationId(){
	return applicationId;
}
public void setApplicationId(String applicationId){
	super.firePropertyChange("applicationId",this.applicationId, applicationId);
	this.applicationId = applicationId;
}
public String getApplicationName(){
	return applicationName;
}
public void setApplicationName(String applicationName){
	super.firePropertyChange("applicationName",this.applicationName, applicationName);
	this.applicationName = applicationName;
}
public String getDescription(){
	return description;
}
public void setDescription(String description){
	super.firePropertyChange("description",this.description, description);
	this.description = description;
}
public String getExternalEngineName(){
	return externalEngineName;
}
public void setExternalEngineName(String externalEngineName){
	super.firePropertyChange("externalEngineName",this.externalEngineName, externalEngineName);
	this.externalEngineName = externalEngineName;
}
public String getExternalLocation(){
	return externalLocation;
}
public void setExternalLocation(String externalLocation){
	super.firePropertyChange("externalLocation",this.externalLocation, externalLocation);
	this.externalLocation = externalLocation;
}
public String getExternalNamespace(){
	return externalNamespace;
}
public void setExternalNamespace(String externalNamespace){
	super.firePropertyChange("externalNamespace",this.externalNamespace, externalNamespace);
	this.externalNamespace = externalNamespace;
}
public String getExternalXref(){
	return externalXref;
}
public void setExternalXref(String externalXref){
	super.firePropertyChange("externalXref",this.externalXref, externalXref);
	this.externalXref = externalXref;
}

/**
 * Property strings match the names used in firePropertyChange, for example externalNamespace with
 * EXTERNAL_NAMESPACE.
 */
protected void setupFields() throws DAOException {
	addField("packageId","PACKAGE_ID");
	addField("packageVersion","PACKAGE_VERSION");
	addField("processId","PROCESS_ID");
	addField("processVersion","PROCESS_VERSION");
	addField("applicationId","APPLICATION_ID");
	addField("applicationName","APPLICATION_NAME");
	addField("description","DESCRIPTION");
	addField("externalEngineName","EXTERNAL_ENGINE_NAME");
	addField("externalLocation","EXTERNAL_LOCATION");
	addField("externalNamespace","EXTERNAL_NAMESPACE");
	addField("externalXref","EXTERNAL_XREF");

		// No addOrderBy is registered for this table.
		setTableName("WF_APPLICATION");
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("PROCESS_ID");
		addKey("PROCESS_VERSION");
		addKey("APPLICATION_ID");
	
}

	/**
	 * Hands the given Connection to the DAO base constructor.
	 */
	public WfApplicationDAO(Connection conn) {
		super(conn);
	}
	public WfApplicationDAO() {
		super();
	}
}
