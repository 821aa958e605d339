/*
 * Search bean for person rows together with role columns: each property has a getter and a setter,
 * and setupFields binds every property name to a column qualified with its table, SYS_PERSON or
 * SYS_ROLE. Each setter hands firePropertyChange the property name, the stored value and the new
 * one before it overwrites the field.
 */
package com.bralalio.starflow.admin.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

/**
 * No table name is set here, unlike SysRightshortcutDAO, so every column given to addField carries
 * its table prefix.
 */
public class SysPersonSearchDAO extends SearchDAO{

	/**
	 *用户唯一性标识
	 * 数据库字段 : SYS_PERSON.PERSONUUID
	 */

	 private String personuuid;

	/**
	 *用户登录名
	 * 数据库字段 : SYS_PERSON.USERID
	 */

	 private String userid;

	/**
	 *中文名
	 * 数据库字段 : SYS_PERSON.CNNAME
	 */

	 private String cnname;

	/**
	 *英文名
	 * 数据库字段 : SYS_PERSON.ENNAME
	 */

	 private String enname;

	/**
	 *用户名(first name)
	 * 数据库字段 : SYS_PERSON.FIRSTNAME
	 */

	 private String firstname;

	/**
	 *用户姓(last name)
	 * 数据库字段 : SYS_PERSON.LASTNAME
	 */

	 private String lastname;

	/**
	 *角色ID,自动生成具体唯一
	 * 数据库字段 : SYS_ROLE.ROLEID
	 */

	 private Integer roleid;

	/**
	 *角色名称
	 * 数据库字段 : SYS_ROLE.CNNAME
	 */

	 private String rolecnname;

	/**
	 *角色码
	 * 数据库字段 : SYS_ROLE.ROLECODE
	 */

	 private String rolecode;


	 /**
	  * 用户唯一性标识
	  */
	 public String getPersonuuid() {
	 	return this.personuuid;
	 }

	 public void setPersonuuid(String _personuuid) {
	 	// Must run before the assignment, as in every setter here: it reads this.personuuid as the
	 	// old value, which would already equal the new one if the two lines were swapped.
	 	this.firePropertyChange("personuuid", this.personuuid, _personuuid);
	 	this.personuuid = _personuuid;
	 }



	 /**
	  * 用户登录名
	  */
	 public String getUserid() {
	 	return this.userid;
	 }

	 public void setUserid(String _userid) {
	 	this.firePropertyChange("userid", this.userid, _userid);
	 	this.userid = _userid;
	 }



	 /**
	  * 中文名
	  */
	 public String getCnname() {
	 	return this.cnname;
	 }

	 public void setCnname(String _cnname) {
	 	this.firePropertyChange("cnname", this.cnname, _cnname);
	 	this.cnname = _cnname;
	 }



	 /**
	  * 英文名
	  */
	 public String getEnname() {
	 	return this.enname;
	 }

	 public void setEnname(String _enname) {
	 	this.firePropertyChange("enname", this.enname, _enname);
	 	this.enname = _enname;
	 }



	 /**
	  * 用户名(first name)
	  */
	 public String getFirstname() {
	 	return this.firstname;
	 }

	 public void setFirstname(String _firstname) {
	 	this.firePropertyChange("firstname", this.firstname, _firstname);
	 	this.firstname = _firstname;
	 }



	 /**
	  * 用户姓(last name)
	  */
	 public String getLastname() {
	 	return this.lastname;
	 }

	 public void setLastname(String _lastname) {
	 	this.firePropertyChange("lastname", this.lastname, _lastname);
	 	this.lastname = _lastname;
	 }



	 /**
	  * 角色ID,自动生成具体唯一
	  */
	 public Integer getRoleid() {
	 	return this.roleid;
	 }

	 public void setRoleid(Integer _roleid) {
	 	// roleid is an Integer, so null can be passed in and reported as a change distinct from 0.
	 	this.firePropertyChange("roleid", this.roleid, _roleid);
	 	this.roleid = _roleid;
	 }



	 /**
	  * 角色名称
	  */
	 public String getRolecnname() {
	 	return this.rolecnname;
	 }

	 public void setRolecnname(String _rolecnname) {
	 	this.firePropertyChange("rolecnname", this.rolecnname, _rolecnname);
	 	this.rolecnname = _rolecnname;
	 }



	 /**
	  * 角色码
	  */
	 public String getRolecode() {
	 	return this.rolecode;
	 }

	 public void setRolecode(String _rolecode) {
	 	this.firePropertyChange("rolecode", this.rolecode, _rolecode);
	 	this.rolecode = _rolecode;
	 }



	 /**
	  * Each addField pairs a bean property name, the same string its setter passes to
	  * firePropertyChange, with a table-qualified column.
	  */
	 protected void setupFields() throws DAOException {

	 	this.addField("personuuid", "SYS_PERSON.PERSONUUID");

	 	this.addField("userid", "SYS_PERSON.USERID");

	 	this.addField("cnname", "SYS_PERSON.CNNAME");

	 	this.addField("enname", "SYS_PERSON.ENNAME");

	 	this.addField("firstname", "SYS_PERSON.FIRSTNAME");

	 	this.addField("lastname", "SYS_PERSON.LASTNAME");

	 	// From here on the columns come from SYS_ROLE; cnname and rolecnname both map to a CNNAME
	 	// column but in different tables, and only the prefixes keep them apart.
	 	this.addField("roleid", "SYS_ROLE.ROLEID");

	 	this.addField("rolecnname", "SYS_ROLE.CNNAME");

	 	this.addField("rolecode", "SYS_ROLE.ROLECODE");


	 }

	 protected String getSearchSQL(){
	 	StringBuffer sql = new StringBuffer("");
    
	 	return sql.toString();
	 }




}
