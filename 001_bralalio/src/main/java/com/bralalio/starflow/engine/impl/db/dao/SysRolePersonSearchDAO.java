/*
 * Lists the people linked to roles by joining SYS_PERSON to SYS_RIGHTSHORTCUT on PERSONUUID,
 * returning the person's CNNAME together with the row's PERSONUUID, ROLEID, SYSID and CNNAME. Both
 * tables have a CNNAME column, so setupFields maps the two to separate properties, personName and
 * roleName. getSearchSQL keeps persons whose DELTAG is '0' and TTLFLAG is 0. It then adds a filter
 * for each of roleId, sysId and rolecode that is not null, and sorts the rows by the person's
 * SEQUENCENO.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

public class SysRolePersonSearchDAO extends SearchDAO {

	/**
	 * 姓名
	 */
	private String personName;
	
	private String personUuid;
	
	private Integer roleId;
	
	/**
	 * 应用系统
	 */
	private Integer sysId;
	
	/**
	 * 快捷方式名称
	 */
	private String roleName;

	/**
	 * Get 姓名
	 */
	public String getPersonName() {
		return personName;
	}

	/**
	 * Set 姓名
	 */
	public void setPersonName(String _personName) {
		firePropertyChange("personName", personName, _personName);
		this.personName = _personName;
	}

	public String getPersonUuid() {
		return personUuid;
	}

	public void setPersonUuid(String _personUuid) {
		firePropertyChange("personUuid", personUuid, _personUuid);
		this.personUuid = _personUuid;
	}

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
	public String getRoleName() {
		return roleName;
	}

	/**
	 * Set 快捷方式名称
	 */
	public void setRoleName(String _roleName) {
		firePropertyChange("roleName", roleName, _roleName);
		this.roleName = _roleName;
	}

	protected void setupFields() throws DAOException {
		addField("personName", "SYS_PERSON.CNNAME");
		addField("personUuid", "SYS_RIGHTSHORTCUT.PERSONUUID");
		addField("roleId", "SYS_RIGHTSHORTCUT.ROLEID");
		addField("sysId", "SYS_RIGHTSHORTCUT.SYSID");
		addField("roleName", "SYS_RIGHTSHORTCUT.CNNAME");
	}

	protected String getSearchSQL() {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		sql.append("SYS_PERSON.CNNAME,SYS_RIGHTSHORTCUT.PERSONUUID,SYS_RIGHTSHORTCUT.ROLEID,SYS_RIGHTSHORTCUT.SYSID,SYS_RIGHTSHORTCUT.CNNAME ");
		sql.append("FROM ");
		sql.append("SYS_PERSON,SYS_RIGHTSHORTCUT ");
		sql.append("WHERE SYS_PERSON.PERSONUUID = SYS_RIGHTSHORTCUT.PERSONUUID ");
		sql.append("AND SYS_PERSON.DELTAG = '0' AND SYS_PERSON.TTLFLAG = 0 ");		
		// roleId and sysId are Integers, whose text holds only digits and an optional minus sign,
		// so they go in unquoted; with roleId 5 and sysId 2 the query gains ROLEID = 5 and SYSID =
		// 2 conditions.
		if (roleId != null) {
			sql.append("AND SYS_RIGHTSHORTCUT.ROLEID = ").append(roleId).append(" ");
		}
		if (sysId != null) {
			sql.append("AND SYS_RIGHTSHORTCUT.SYSID = ").append(sysId).append(" ");
		}
		// rolecode is matched against SYS_ROLE.ROLECODE, the table that SystemRoleDAO maps, and
		// the subquery's ROLEIDs limit the rows; if roleId is also set, both conditions must hold.
		if(rolecode!=null) {
			sql.append(" AND SYS_RIGHTSHORTCUT.ROLEID in (");
			sql.append(" select ROLEID from SYS_ROLE where ROLECODE='");
			// quotes are doubled so the value stays inside the SQL literal
			sql.append(rolecode.replace("'", "''")).append("') ");
		}
		sql.append("ORDER BY SYS_PERSON.SEQUENCENO ");
		return sql.toString();
	}
	
	/**
	 * Read only by getSearchSQL; setRolecode stores it without a property change event, and
	 * setupFields does not register it.
	 */
	private String rolecode;
	public void setRolecode(String rolecode) {
		this.rolecode=rolecode;
	}
}
