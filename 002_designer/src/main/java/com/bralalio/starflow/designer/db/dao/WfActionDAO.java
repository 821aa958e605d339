/*
 * Maps rows of WF_ACTION, each describing one action inside a versioned process of a versioned
 * package. setupFields pairs ten properties with same-named upper-case columns and declares a
 * five-part key of package id and version, process id and version, and action id, so one action id
 * can recur under another process or version. Each setter fires a property-change event carrying
 * the prior value before overwriting it; name, code, description, customized type and reserved are
 * plain data columns outside the key.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfActionDAO extends DAO {

	private String packageId;
	/**
	 * Versions are held as strings and are compared as part of the key, not as numbers.
	 */
	private String packageVersion;
	private String processId;
	private String processVersion;
	private String actionId;
	private String actionName;
	private String actionCode;
	private String actionDesc;
	private String customizedType;
	private String reserved;
	
	public String getPackageId() {
		return packageId;
	}
	public void setPackageId(String packageId) {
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
	public String getActionId() {
		return actionId;
	}
	public void setActionId(String actionId) {
		firePropertyChange("actionId", this.actionId, actionId);
		this.actionId = actionId;
	}
	public String getActionName() {
		return actionName;
	}
	public void setActionName(String actionName) {
		firePropertyChange("actionName", this.actionName, actionName);
		this.actionName = actionName;
	}
	public String getActionCode() {
		return actionCode;
	}
	public void setActionCode(String actionCode) {
		firePropertyChange("actionCode", this.actionCode, actionCode);
		this.actionCode = actionCode;
	}
	public String getActionDesc() {
		return actionDesc;
	}
	public void setActionDesc(String actionDesc) {
		firePropertyChange("actionDesc", this.actionDesc, actionDesc);
		this.actionDesc = actionDesc;
	}
	public String getCustomizedType() {
		return customizedType;
	}
	public void setCustomizedType(String customizedType) {
		firePropertyChange("customizedType", this.customizedType, customizedType);
		this.customizedType = customizedType;
	}
	public String getReserved() {
		return reserved;
	}
	public void setReserved(String reserved) {
		firePropertyChange("reserved", this.reserved, reserved);
		this.reserved = reserved;
	}

	protected void setupFields() throws DAOException {
		addField("packageId", "PACKAGE_ID");
		addField("packageVersion", "PACKAGE_VERSION");
		addField("processId", "PROCESS_ID");
		addField("processVersion", "PROCESS_VERSION");
		addField("actionId", "ACTION_ID");
		addField("actionName", "ACTION_NAME");
		addField("actionCode", "ACTION_CODE");
		addField("actionDesc", "ACTION_DESC");
		addField("customizedType", "CUSTOMIZED_TYPE");
		addField("reserved", "RESERVED");
		// The key follows the hierarchy from package down to action, with five of the ten mapped
		// columns in it.
		setTableName("WF_ACTION");
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("PROCESS_ID");
		addKey("PROCESS_VERSION");
		addKey("ACTION_ID");
	}

	/**
	 * The connection form hands the given Connection to the base DAO; the no-argument form relies
	 * on the base class default.
	 */
	public WfActionDAO(Connection getConnection) {
		super(getConnection);
	}

	public WfActionDAO() {
		super();
	}
}
