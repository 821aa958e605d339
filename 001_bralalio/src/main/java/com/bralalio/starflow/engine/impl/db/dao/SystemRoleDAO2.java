/*
 * Holds one row of the SYS_ROLE table as a bean. Each setter reports the change through the
 * inherited firePropertyChange before storing the value. setupFields tells the DAO base how the
 * eight properties map to columns, that roleid is the key, and that rows are ordered by
 * sequenceno.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class SystemRoleDAO2 extends DAO {
   
	private Integer roleid;
    private Integer sysid;
    private String cnname;
    private String roledesc;
    private String status;
    private java.sql.Timestamp createtime;
    private Integer sequenceno;
    private String createby;
    
    public SystemRoleDAO2() {
	}
	
	/**
	 * Use this form when a JDBC Connection is already at hand; it is handed straight to the DAO
	 * base, while the no-argument form passes none.
	 */
	public SystemRoleDAO2(Connection conn) {
		super(conn);
	}

	public Integer getRoleid() {
		return roleid;
	}

	public void setRoleid(Integer _roleid) {
		// The old value is read before the assignment on the next line, so the event carries both
		// the previous and the new value. Swapping the two lines would pass the new value twice.
		// Every setter in this class keeps this order.
		firePropertyChange("roleid", this.roleid, _roleid);
		this.roleid = _roleid;
	}

	public Integer getSysid() {
		return sysid;
	}

	public void setSysid(Integer _sysid) {
		firePropertyChange("sysid", this.sysid, _sysid);
		this.sysid = _sysid;
	}

	public String getCnname() {
		return cnname;
	}

	public void setCnname(String _cnname) {
		firePropertyChange("cnname", this.cnname, _cnname);
		this.cnname = _cnname;
	}

	public String getRoledesc() {
		return roledesc;
	}

	public void setRoledesc(String _roledesc) {
		firePropertyChange("roledesc", this.roledesc, _roledesc);
		this.roledesc = _roledesc;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String _status) {
		firePropertyChange("status", this.status, _status);
		this.status = _status;
	}

	public java.sql.Timestamp getCreatetime() {
		return createtime;
	}

	public void setCreatetime(java.sql.Timestamp _createtime) {
		firePropertyChange("createtime", this.createtime, _createtime);
		this.createtime = _createtime;
	}

	public Integer getSequenceno() {
		return sequenceno;
	}

	public void setSequenceno(Integer _sequenceno) {
		firePropertyChange("sequenceno", this.sequenceno, _sequenceno);
		this.sequenceno = _sequenceno;
	}

	public String getCreateby() {
		return createby;
	}

	public void setCreateby(String _createby) {
		firePropertyChange("createby", this.createby, _createby);
		this.createby = _createby;
	}

	@Override
	protected void setupFields() throws DAOException {
		// The first argument is the same property name the matching setter passes to
		// firePropertyChange, and the second is the SYS_ROLE column. For example, roleid from
		// setRoleid maps to ROLEID.
		addField( "roleid", "ROLEID" );
		addField( "sysid", "SYSID" );
		addField( "cnname", "CNNAME" );
		addField( "roledesc", "ROLEDESC" );
		addField( "status", "STATUS" );
		addField( "createtime", "CREATETIME" );
		addField( "sequenceno", "SEQUENCENO" );
		addField( "createby", "CREATEBY" );
		setTableName( "SYS_ROLE" );
		// The key and the ordering are both named by property rather than by column: roleid
		// identifies a row, and sequenceno decides the order.
		addKey( "roleid" );
		addOrderBy( "sequenceno", true );
		
	}


}
