package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * This DAO is used to get and update SystemTable
 */
public class SysRoleDAO extends com.bralalio.j2ee.dao.DAO {

	public SysRoleDAO() {
		super();
	}

	public SysRoleDAO(Connection conn) {
		super(conn);
	}
	
	// Property Data Members
	private Integer roleId;
	private Integer sysId;
	private String cnName;



	/**
	 * @return the roleId
	 */
	public Integer getRoleId() {
		return roleId;
	}

	/**
	 * @param roleId  to this field roleId;
	 */
	public void setRoleId(Integer roleId) {
		firePropertyChange("roleId", this.roleId, roleId);
		this.roleId = roleId;
	}

	/**
	 * @return the sysId
	 */
	public Integer getSysId() {
		return sysId;
	}

	/**
	 * @param sysId  to this field sysId;
	 */
	public void setSysId(Integer sysId) {
		firePropertyChange("sysId", this.sysId, sysId);
		this.sysId = sysId;
	}

	/**
	 * @return the cnName
	 */
	public String getCnName() {
		return cnName;
	}

	/**
	 * @param cnName  to this field cnName;
	 */
	public void setCnName(String cnName) {
		firePropertyChange("cnName", this.cnName, cnName);
		this.cnName = cnName;
	}



	/**
	 * The role properties live in SYS_RIGHTSHORTCUT, the same table SysRolePersonSearchDAO reads
	 * roles from. cnName here is the role name, which that search returns as roleName.
	 */
	protected void setupFields() throws DAOException {
		addField("roleId", "ROLEID");
		addField("sysId", "SYSID");
		addField("cnName", "CNNAME");

		setTableName("SYS_RIGHTSHORTCUT");
	}

}
