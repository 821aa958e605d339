/*
 * Value object describing one delegation: the workflow package and process it applies to, two
 * parties (delegant and delegatee) each with id, name and role type id, and three timestamps:
 * fromDate, toDate and delegateDate. Every field is a plain slot with no default. Nothing checks
 * that fromDate precedes toDate or that the two parties differ.
 */
package com.bralalio.starflow.designer.db.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class WeDelegateVO extends ValueObject{
	
	private String 	workflowPackageId;
	private String 	workflowProcessId;
	/**
	 * The three delegant fields and the three delegatee fields below form matching triples of id,
	 * name and role type id, one for each party.
	 */
	private String 	delegantId;
	private String 	delegantName;
	private String 	delegantRoleTypeId;
	private String 	delegateeId;
	private String 	delegateeName;
	private String 	delegateeRoleTypeId;
	/**
	 * fromDate and toDate are java.sql.Timestamp values, and the range between them is not checked
	 * here, so a null end or an end before the start is stored as given.
	 */
	private Timestamp 	fromDate;
	private Timestamp 	toDate;
	/**
	 * delegateDate is independent of the fromDate–toDate range and changes only through its own
	 * setter.
	 */
	private Timestamp 	delegateDate;
	
	public String getWorkflowPackageId() {
		return workflowPackageId;
	}
	public void setWorkflowPackageId(String workflowPackageId) {
		this.workflowPackageId = workflowPackageId;
	}
	
	public String getWorkflowProcessId() {
		return workflowProcessId;
	}
	public void setWorkflowProcessId(String workflowProcessId) {
		this.workflowProcessId = workflowProcessId;
	}
	
	public String getDelegantId() {
		return delegantId;
	}
	public void setDelegantId(String delegantId) {
		this.delegantId = delegantId;
	}
	
	public String getDelegantName() {
		return delegantName;
	}
	public void setDelegantName(String delegantName) {
		this.delegantName = delegantName;
	}
	
	public String getDelegantRoleTypeId() {
		return delegantRoleTypeId;
	}
	public void setDelegantRoleTypeId(String delegantRoleTypeId) {
		this.delegantRoleTypeId = delegantRoleTypeId;
	}
	
	public String getDelegateeId() {
		return delegateeId;
	}
	public void setDelegateeId(String delegateeId) {
		this.delegateeId = delegateeId;
	}
	
	public String getDelegateeName() {
		return delegateeName;
	}
	public void setDelegateeName(String delegateeName) {
		this.delegateeName = delegateeName;
	}
	
	public String getDelegateeRoleTypeId() {
		return delegateeRoleTypeId;
	}
	public void setDelegateeRoleTypeId(String delegateeRoleTypeId) {
		this.delegateeRoleTypeId = delegateeRoleTypeId;
	}
	
	public Timestamp getFromDate() {
		return fromDate;
	}
	public void setFromDate(Timestamp fromDate) {
		this.fromDate = fromDate;
	}
	
	public Timestamp getToDate() {
		return toDate;
	}
	public void setToDate(Timestamp toDate) {
		this.toDate = toDate;
	}
	
	public Timestamp getDelegateDate() {
		return delegateDate;
	}
	public void setDelegateDate(Timestamp delegateDate) {
		this.delegateDate = delegateDate;
	}

}
