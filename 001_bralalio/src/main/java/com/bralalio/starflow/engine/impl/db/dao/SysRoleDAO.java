/*
 * Maps the ROLEID, SYSID and CNNAME columns of SYS_RIGHTSHORTCUT to three bean properties whose
 * setters fire a property change before storing the value. setupFields names the table but
 * registers no key and no ordering.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class SysRoleDAO extends DAO {

	/**
	 * Bound to SYS_RIGHTSHORTCUT.ROLEID, the column that SysRolePersonSearchDAO filters on and
	 * compares with the ROLEIDs of SYS_ROLE.
	 */
	private Integer roleId;
	
	/**
	 * 应用系统
	 */
	private Integer sysId;
	
	/**
	 * 快捷方式名称
	 */
	private String cnName;

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer _roleId) {
		firePropertyChange("roleId", roleId, _roleId);
		this.roleId = _roleId;
	}

	/**
	 * Get 应用系统
	 */
	public Integer getSysId() {
		return sysId;
	}

	/**
	 * Set 应用系统
	 */
	public void setSysId(Integer _sysId) {
		firePropertyChange("sysId", sysId, _sysId);
		this.sysId = _sysId;
	}

	/**
	 * Get 快捷方式名称
	 */
	public String getCnName() {
		return cnName;
	}

	/**
	 * Set 快捷方式名称
	 */
	public void setCnName(String _cnName) {
		firePropertyChange("cnName", cnName, _cnName);
		this.cnName = _cnName;
	}

	protected void setupFields() throws DAOException {
		addField("roleId", "ROLEID");
		addField("sysId", "SYSID");
		addField("cnName", "CNNAME");
		setTableName("SYS_RIGHTSHORTCUT");
	}

	/**
	 * Constructor with a Connection
	 */
	public SysRoleDAO(Connection _conn) {
		super(_conn);
	}
	
	/**
	 * Constructor
	 */
	public SysRoleDAO() {
		super();
	}
}
