/*
 * Records one delegation of workflow work from one user to another: the process package and
 * version it covers, who hands the work over and who receives it (an id, name and role type for
 * each side), and the time window. All eleven fields are set and read through plain accessors that
 * do no checking.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

/**
 * 用户转办代理VO
 */
public class WeDelegateVO extends ValueObject{
	 private String workflowPackageId;/* 流程定义包名 */    
	 private String workflowProcessId;/* 流程定义版本Id */    
	 /**
	  * The delegant fields describe the side handing work over and the delegatee fields the side
	  * taking it; swapping the two setters reverses the direction of the delegation.
	  */
	 private String delegantId;/* 转办人Id(委托方) */    
	 private String delegantName;/* 转办人用户名(委托方) */    
	 private String delegantRoleTypeId;/* 转办人类型ID(委托方) */    
	 private String delegateeId;/* 被转办人Id(受托方) */    
	 private String delegateeName;/* 被转办人用户名(受托方) */    
	 /**
	  * Role type ids are Strings on both sides; no fixed set of values is enforced here.
	  */
	 private String delegateeRoleTypeId;/** 被转办人类型ID(受托方) */    
	 /**
	  * fromDate and toDate are stored exactly as given; nothing here orders them or rejects a
	  * null, so checking that the window is valid is left to callers.
	  */
	 private Timestamp fromDate;/* 开始时间 */    
	 private Timestamp toDate;/* 结束时间 */    
	 /**
	  * delegateDate is kept apart from the window and is not derived from fromDate.
	  */
	 private Timestamp delegateDate;/* 转办时间 */    
	  
	  public String getWorkflowPackageId() {
	      return(this.workflowPackageId);
	  }     
	  public void setWorkflowPackageId(String _workflowPackageId) {
	      this.workflowPackageId = _workflowPackageId;
	  }
	  public String getWorkflowProcessId() {
	      return(this.workflowProcessId);
	  }     
	  public void setWorkflowProcessId(String _workflowProcessId) {
	      this.workflowProcessId = _workflowProcessId;
	  }
	  public String getDelegantId() {
	      return(this.delegantId);
	  }     
	  public void setDelegantId(String _delegantId) {
	      this.delegantId = _delegantId;
	  }
	  public String getDelegantName() {
	      return(this.delegantName);
	  }     
	  public void setDelegantName(String _delegantName) {
	      this.delegantName = _delegantName;
	  }
	  public String getDelegantRoleTypeId() {
	      return(this.delegantRoleTypeId);
	  }     
	  public void setDelegantRoleTypeId(String _delegantRoleTypeId) {
	      this.delegantRoleTypeId = _delegantRoleTypeId;
	  }
	  public String getDelegateeId() {
	      return(this.delegateeId);
	  }     
	  public void setDelegateeId(String _delegateeId) {
	      this.delegateeId = _delegateeId;
	  }
	  public String getDelegateeName() {
	      return(this.delegateeName);
	  }     
	  public void setDelegateeName(String _delegateeName) {
	      this.delegateeName = _delegateeName;
	  }
	  public String getDelegateeRoleTypeId() {
	      return(this.delegateeRoleTypeId);
	  }     
	  public void setDelegateeRoleTypeId(String _delegateeRoleTypeId) {
	      this.delegateeRoleTypeId = _delegateeRoleTypeId;
	  }
	  public Timestamp getFromDate() {
	      return(this.fromDate);
	  }     
	  public void setFromDate(Timestamp _fromDate) {
	      this.fromDate = _fromDate;
	  }
	  public Timestamp getToDate() {
	      return(this.toDate);
	  }     
	  public void setToDate(Timestamp _toDate) {
	      this.toDate = _toDate;
	  }
	  public Timestamp getDelegateDate() {
	      return(this.delegateDate);
	  }     
	  public void setDelegateDate(Timestamp _delegateDate) {
	      this.delegateDate = _delegateDate;
	  }
	  
}
