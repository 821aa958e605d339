/*
 * Holds one row of the WF_ACTIVITY_ACTION table as a bean with eight properties, and tells the DAO
 * base class how that row maps to the table. Each setter passes the old and new value to
 * firePropertyChange, then stores the new value. setupFields pairs each property name with its
 * column and names the table. It then lists the key columns and registers sequence for ordering.
 * The key combines the package, process and activity identifiers and their versions with actionId
 * and workItemCategory, so sequence is the only mapped column outside the key.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfActivityActionDAO extends DAO {
	
	private String packageId;
	private String packageVersion;
	private String processId;
	private String processVersion;
	private String activityId;
	private String actionId;
	private String workItemCategory;
	/**
	 * Boxed Integer, so a row can carry no sequence at all (null) rather than zero; it is the only
	 * property registered for ordering.
	 */
	private Integer sequence;		
	
	public String getPackageId() {
		return packageId;
	}
	
	public void setPackageId(String packageId) {
		// The change is reported before assignment, so this.packageId still holds the previous
		// value when it is passed as the old one; swapping the two lines would report the new
		// value as both old and new, and every setter here relies on the same order.
		firePropertyChange("packageId", this.packageId, packageId);
		this.packageId = packageId;
	}					
	
	public String getPackageVersion() {
		return packageVersion;
	}
	
	public void setPackageVersion(String packageVersion) {
		firePropertyChange("packageVersion", this.packageVersion, packageVersion);
		this.packageVersion = packageVersion;
	}					
	
	public String getProcessId() {
		return processId;
	}
	
	public void setProcessId(String processId) {
		firePropertyChange("processId", this.processId, processId);
		this.processId = processId;
	}					
	
	public String getProcessVersion() {
		return processVersion;
	}
	
	public void setProcessVersion(String processVersion) {
		firePropertyChange("processVersion", this.processVersion, processVersion);
		this.processVersion = processVersion;
	}					
	
	public String getActivityId() {
		return activityId;
	}
	
	public void setActivityId(String activityId) {
		firePropertyChange("activityId", this.activityId, activityId);
		this.activityId = activityId;
	}					
	
	public String getActionId() {
		return actionId;
	}
	
	public void setActionId(String actionId) {
		firePropertyChange("actionId", this.actionId, actionId);
		this.actionId = actionId;
	}					
	
	public String getWorkItemCategory() {
		return workItemCategory;
	}
	
	public void setWorkItemCategory(String workItemCategory) {
		firePropertyChange("workItemCategory", this.workItemCategory, workItemCategory);
		this.workItemCategory = workItemCategory;
	}					
	
	public Integer getSequence() {
		return sequence;
	}
	
	public void setSequence(Integer sequence) {
		firePropertyChange("sequence", this.sequence, sequence);
		this.sequence = sequence;
	}					
						
	protected void setupFields() throws DAOException {
		addField("packageId", "PACKAGE_ID");
		addField("packageVersion", "PACKAGE_VERSION");
		addField("processId", "PROCESS_ID");
		addField("processVersion", "PROCESS_VERSION");
		addField("activityId", "ACTIVITY_ID");
		addField("actionId", "ACTION_ID");
		addField("workItemCategory", "WORK_ITEM_CATEGORY");
		// The property strings passed to addField repeat the ones passed to firePropertyChange;
		// nothing ties them to the fields at compile time, so renaming a property means editing
		// both places by hand.
		addField("sequence", "SEQUENCE");
		setTableName("WF_ACTIVITY_ACTION");
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("PROCESS_ID");
		addKey("PROCESS_VERSION");
		addKey("ACTIVITY_ID");
		addKey("ACTION_ID");
		addKey("WORK_ITEM_CATEGORY");
		// Ordering is given by property name ("sequence"), while addKey above takes column names.
		addOrderBy("sequence", true);
	}

	public WfActivityActionDAO() {
	}
	
	/**
	 * Passes the connection straight to the base class; the no-argument constructor passes
	 * nothing.
	 */
	public WfActivityActionDAO(Connection connection) {
		super(connection);
	}
}
