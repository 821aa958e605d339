/*
 * Table-bound DAO for SYS_RIGHTSHORTCUT rows holding a person id, a role id, a system id and a
 * name. Setters report each change through firePropertyChange before storing it, and setupFields
 * maps the four properties to unqualified columns because setTableName fixes the table.
 */
package com.bralalio.starflow.admin.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * The fields have package access, so code in this package that writes them directly skips the
 * change notification the setters send.
 */
public class SysRightshortcutDAO extends DAO {

	/**
	 *用户ID
	 * 数据库字段 : PERSONUUID
	 */

	 String personuuid;

	/**
	 *角色ID
	 * 数据库字段 : ROLEID
	 */

	 Integer roleid;

	/**
	 *系统ID
	 * 数据库字段 : SYSID
	 */

	 Integer sysid;

	/**
	 *角色或系统的名称
	 * 数据库字段 : CNNAME
	 */

	 String cnname;


	 /**
	  * 用户ID
	  */
	 public String getPersonuuid() {
	 	return this.personuuid;
	 }

	 public void setPersonuuid(String _personuuid) {
	 	this.firePropertyChange("personuuid", this.personuuid, _personuuid);
	 	this.personuuid = _personuuid;
	 }



	 /**
	  * 角色ID
	  */
	 public Integer getRoleid() {
	 	return this.roleid;
	 }

	 public void setRoleid(Integer _roleid) {
	 	this.firePropertyChange("roleid", this.roleid, _roleid);
	 	this.roleid = _roleid;
	 }



	 /**
	  * 系统ID
	  */
	 public Integer getSysid() {
	 	return this.sysid;
	 }

	 public void setSysid(Integer _sysid) {
	 	this.firePropertyChange("sysid", this.sysid, _sysid);
	 	this.sysid = _sysid;
	 }



	 /**
	  * 角色或系统的名称
	  */
	 public String getCnname() {
	 	return this.cnname;
	 }

	 public void setCnname(String _cnname) {
	 	this.firePropertyChange("cnname", this.cnname, _cnname);
	 	this.cnname = _cnname;
	 }




	 public SysRightshortcutDAO() {
	 }

	 /*
	  *  事务对象化支持: 连接传递、组合和业务处理
	  */
	 public SysRightshortcutDAO(Connection conn) {
	 	super(conn) ;
	 }


	 protected void setupFields() throws DAOException {
	 	this.addField("personuuid", "PERSONUUID");

	 	this.addField("roleid", "ROLEID");

	 	this.addField("sysid", "SYSID");

	 	this.addField("cnname", "CNNAME");


	 	// Called after the addField calls; the unqualified column names above rely on this table
	 	// name rather than on a prefix.
	 	this.setTableName("SYS_RIGHTSHORTCUT");
	 }





}
