/*
 * Maps one WE_DELEGATE row describing a delegation. The row records who delegates, by id, name and
 * role type, to whom, within which workflow package and process, over which period, and when the
 * delegation was made. Setters report each change to the inherited firePropertyChange before
 * storing it. setupFields gives the DAO base the eleven property-to-column pairs, the table name
 * and a five-column key.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * 委托授权
 *
 */
public class WeDelegateDAO extends DAO {
	
    /**
     * Both workflow ids are stored, but only the package id takes part in the key; the process id
     * is plain data.
     */
    private String   	workflowPackageId;
    private String   	workflowProcessId;
    private String   	delegantId;
    private String   	delegantName;
    private String   	delegantRoleTypeId;
    private String   	delegateeId;
    private String   	delegateeName;
    private String   	delegateeRoleTypeId;
    /**
     * fromDate and toDate bound the delegation period and are both key columns, whereas
     * delegateDate, the moment the delegation was recorded, is not.
     */
    private java.sql.Timestamp fromDate;
    private java.sql.Timestamp toDate;
    private java.sql.Timestamp delegateDate;

	public String getWorkflowPackageId() {
		return workflowPackageId;
	}
	public void setWorkflowPackageId(String _workflowPackageId) {
		// The old value is read before it is overwritten, so the change event carries the previous
		// and the new value. Every setter in this class keeps this order.
		firePropertyChange("workflowPackageId", this.workflowPackageId, _workflowPackageId);
		this.workflowPackageId = _workflowPackageId;
	}
	public String getWorkflowProcessId() {
		return workflowProcessId;
	}
	public void setWorkflowProcessId(String _workflowProcessId) {
		firePropertyChange("workflowProcessId", this.workflowProcessId, _workflowProcessId);
		this.workflowProcessId = _workflowProcessId;
	}
	public String getDelegantId() {
		return delegantId;
	}
	public void setDelegantId(String _delegantId) {
		firePropertyChange("delegantId", this.delegantId, _delegantId);
		this.delegantId = _delegantId;
	}
	public String getDelegantName() {
		return delegantName;
	}
	public void setDelegantName(String _delegantName) {
		firePropertyChange("delegantName", this.delegantName, _delegantName);
		this.delegantName = _delegantName;
	}
	public String getDelegantRoleTypeId() {
		return delegantRoleTypeId;
	}
	public void setDelegantRoleTypeId(String _delegantRoleTypeId) {
		firePropertyChange("delegantRoleTypeId", this.delegantRoleTypeId, _delegantRoleTypeId);
		this.delegantRoleTypeId = _delegantRoleTypeId;
	}
	public String getDelegateeId() {
		return delegateeId;
	}
	public void setDelegateeId(String _delegateeId) {
		firePropertyChange("delegateeId", this.delegateeId, _delegateeId);
		this.delegateeId = _delegateeId;
	}
	public String getDelegateeName() {
		return delegateeName;
	}
	public void setDelegateeName(String _delegateeName) {
		firePropertyChange("delegateeName", this.delegateeName, _delegateeName);
		this.delegateeName = _delegateeName;
	}
	public String getDelegateeRoleTypeId() {
		return delegateeRoleTypeId;
	}
	public void setDelegateeRoleTypeId(String _delegateeRoleTypeId) {
		firePropertyChange("delegateeRoleTypeId", this.delegateeRoleTypeId, _delegateeRoleTypeId);
		this.delegateeRoleTypeId = _delegateeRoleTypeId;
	}
	public java.sql.Timestamp getFromDate() {
		return fromDate;
	}
	public void setFromDate(java.sql.Timestamp _fromDate) {
		firePropertyChange("fromDate", this.fromDate, _fromDate);
		this.fromDate = _fromDate;
	}
	public java.sql.Timestamp getToDate() {
		return toDate;
	}
	public void setToDate(java.sql.Timestamp _toDate) {
		firePropertyChange("toDate", this.toDate, _toDate);
		this.toDate = _toDate;
	}
	public java.sql.Timestamp getDelegateDate() {
		return delegateDate;
	}
	public void setDelegateDate(java.sql.Timestamp _delegateDate) {
		firePropertyChange("delegateDate", this.delegateDate, _delegateDate);
		this.delegateDate = _delegateDate;
	}
	
	protected void setupFields() throws DAOException {
		// Property names are camel-case forms of the columns, such as delegateeRoleTypeId for
		// DELEGATEE_ROLE_TYPE_ID. Each equals the string its setter passes to firePropertyChange.
		addField( "workflowPackageId", "WORKFLOW_PACKAGE_ID" );
		addField( "workflowProcessId", "WORKFLOW_PROCESS_ID" );
		addField( "delegantId", "DELEGANT_ID" );
		addField( "delegantName", "DELEGANT_NAME" );
		addField( "delegantRoleTypeId", "DELEGANT_ROLE_TYPE_ID" );
		addField( "delegateeId", "DELEGATEE_ID" );
		addField( "delegateeName", "DELEGATEE_NAME" );
		addField( "delegateeRoleTypeId", "DELEGATEE_ROLE_TYPE_ID" );
		addField( "fromDate", "FROM_DATE" );
		addField( "toDate", "TO_DATE" );
		addField( "delegateDate", "DELEGATE_DATE" );
		setTableName( "WE_DELEGATE" );
		// The key is composite: package, delegant, delegatee, from date and to date together
		// identify a row. For example, delegant A handing over to delegatee B in package P for two
		// different periods yields two rows. A second entry with all five values equal collides
		// with the first, even if the names, role types, process id or delegateDate differ.
		addKey( "WORKFLOW_PACKAGE_ID" );
		addKey( "DELEGANT_ID" );
		addKey( "DELEGATEE_ID" );
		addKey( "FROM_DATE" );
		addKey( "TO_DATE" );
	}
	

	/**
	 * Hands an existing JDBC connection to the DAO base; the no-argument constructor below passes
	 * none.
	 */
	public WeDelegateDAO(Connection conn) {
		super(conn);
	}
	
	public WeDelegateDAO(){
		
	}

	
	
}
