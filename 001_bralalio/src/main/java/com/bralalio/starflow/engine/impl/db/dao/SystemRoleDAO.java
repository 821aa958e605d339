/*
 * Maps one row of SYS_ROLE to a bean of nine properties named after their columns in lower case.
 * Every setter passes the old and new value to firePropertyChange before storing the new one.
 * setupFields registers each property against its column, names the table, makes roleid the key
 * and orders by sequenceno. The ROLECODE column mapped here is the one that SysRolePersonSearchDAO
 * matches in its subquery when a rolecode is given.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class SystemRoleDAO extends DAO {

	/**
	 * Key property, bound to ROLEID by setupFields; SysRolePersonSearchDAO's subquery returns
	 * values of this column to compare with SYS_RIGHTSHORTCUT.ROLEID.
	 */
	private Integer roleid;

	private Integer sysid;

	/**
	 * 角色中文名称
	 */
	private String cnname;

	/**
	 * 角色描述
	 */
	private String roledesc;

	/**
	 * 状态
	 */
	private String status;

	/**
	 * 创建时间
	 */
	private Timestamp createtime;

	/**
	 * 顺序号
	 */
	private Integer sequenceno;

	/**
	 * 创建人
	 */
	private String createby;

	/**
	 * 角色标识
	 */
	private String rolecode;

	/**
	 * Constructor with a Connection
	 */
	public SystemRoleDAO(Connection _conn) {
		super(_conn);
	}

	/**
	 * Constructor
	 */
	public SystemRoleDAO() {
		super();
	}

	public Integer getRoleid() {
		return roleid;
	}

	public void setRoleid(Integer _roleid) {
		firePropertyChange("roleid", roleid, _roleid);
		this.roleid = _roleid;
	}

	public Integer getSysid() {
		return sysid;
	}

	public void setSysid(Integer _sysid) {
		firePropertyChange("sysid", sysid, _sysid);
		this.sysid = _sysid;
	}

	/**
	 * Get 角色中文名称
	 */
	public String getCnname() {
		return cnname;
	}

	/**
	 * Set 角色中文名称
	 */
	public void setCnname(String _cnname) {
		firePropertyChange("cnname", cnname, _cnname);
		this.cnname = _cnname;
	}

	/**
	 * Get 角色描述
	 */
	public String getRoledesc() {
		return roledesc;
	}

	/**
	 * Set 角色描述
	 */
	public void setRoledesc(String _roledesc) {
		firePropertyChange("roledesc", roledesc, _roledesc);
		this.roledesc = _roledesc;
	}

	/**
	 * Get 状态
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Set 状态
	 */
	public void setStatus(String _status) {
		firePropertyChange("status", status, _status);
		this.status = _status;
	}

	/**
	 * Get 创建时间
	 */
	public Timestamp getCreatetime() {
		return createtime;
	}

	/**
	 * Set 创建时间
	 */
	public void setCreatetime(Timestamp _createtime) {
		// createtime is a java.sql.Timestamp and is stored as given; no default is filled in here,
		// unlike the ttlFlag and delTag defaults in SysPersonDAO.
		firePropertyChange("createtime", createtime, _createtime);
		this.createtime = _createtime;
	}

	/**
	 * Get 顺序号
	 */
	public Integer getSequenceno() {
		return sequenceno;
	}

	/**
	 * Set 顺序号
	 */
	public void setSequenceno(Integer _sequenceno) {
		firePropertyChange("sequenceno", sequenceno, _sequenceno);
		this.sequenceno = _sequenceno;
	}

	/**
	 * Get 创建人
	 */
	public String getCreateby() {
		return createby;
	}

	/**
	 * Set 创建人
	 */
	public void setCreateby(String _createby) {
		firePropertyChange("createby", createby, _createby);
		this.createby = _createby;
	}

	/**
	 * Get 角色标识
	 */
	public String getRolecode() {
		return rolecode;
	}

	/**
	 * Set 角色标识
	 */
	public void setRolecode(String _rolecode) {
		firePropertyChange("rolecode", rolecode, _rolecode);
		this.rolecode = _rolecode;
	}

	/**
	 * Property names are lower case like the columns, so roleid pairs with ROLEID; addKey and
	 * addOrderBy below refer to these property names, not to the column names.
	 */
	protected void setupFields() throws DAOException {
		addField("roleid", "ROLEID");
		addField("sysid", "SYSID");
		addField("cnname", "CNNAME");
		addField("roledesc", "ROLEDESC");
		addField("status", "STATUS");
		addField("createtime", "CREATETIME");
		addField("sequenceno", "SEQUENCENO");
		addField("createby", "CREATEBY");
		addField("rolecode", "ROLECODE");
		setTableName("SYS_ROLE");
		addKey("roleid");
		addOrderBy("sequenceno", true);
	}
}
