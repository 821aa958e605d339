/*
 * Carries one organization record as fifteen fields, each with a getter and setter; nothing is
 * computed, validated or defaulted, so every field reads null until it is set. The numeric fields
 * are Integer wrappers, not int, so an absent value stays null instead of becoming zero, and
 * unboxing one that was never set throws NullPointerException.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class SysOrgVO extends ValueObject{	
	
	  private String  orgUuid;/* 组织UUID */    
	  private String  cnName;/* 中文名称 */    
	  private String  enName;/* 英文名称 */    
	  private String  orgCode;/* 组织代码 */    
	  private String  contact;/* 联系方式 */    
	  private String  orgGrade;/* 组织等级 */    
	  private String  orgProp;/* 组织性质 */    
	  /**
	   * orgLevel is an Integer while orgLevelCode below is a String; the two are stored
	   * independently and nothing here keeps them consistent.
	   */
	  private Integer orgLevel;/* 组织级别 */    
	  private Integer  serialIndex;/* 层级索引 */    
	  private String  memo;/* 备注 */    
	  /**
	   * Holds only a UUID string, not a SysOrgVO reference, so reaching the referenced
	   * organization takes a separate lookup by this value.
	   */
	  private String  parentOrgUuid;/* 父组织uuid */    
	  /**
	   * status is numeric here, while SystemRoleVO keeps its status as a String, so a value cannot
	   * be copied between the two without conversion.
	   */
	  private Integer  status;/* 状态 */    
	  private String  orgLevelCode;/* 组织层级代码 */    
	  /**
	   * delTag is text, not a boolean; which values mark deletion is not decided in this class.
	   */
	  private String  delTag;/* 是否删除 */    
	  /**
	   * sequenceNo and serialIndex are separate Integer fields; neither is used for ordering
	   * inside this class.
	   */
	  private Integer sequenceNo;/* 排序索引 */    
	  public String getOrgUuid() {
	      return(this.orgUuid);
	  }     
	  public void setOrgUuid(String _orgUuid) {
	      this.orgUuid = _orgUuid;
	  }
	  public String getCnName() {
	      return(this.cnName);
	  }     
	  public void setCnName(String _cnName) {
	      this.cnName = _cnName;
	  }
	  public String getEnName() {
	      return(this.enName);
	  }     
	  public void setEnName(String _enName) {
	      this.enName = _enName;
	  }
	  public String getOrgCode() {
	      return(this.orgCode);
	  }     
	  public void setOrgCode(String _orgCode) {
	      this.orgCode = _orgCode;
	  }
	  public String getContact() {
	      return(this.contact);
	  }     
	  public void setContact(String _contact) {
	      this.contact = _contact;
	  }
	  public String getOrgGrade() {
	      return(this.orgGrade);
	  }     
	  public void setOrgGrade(String _orgGrade) {
	      this.orgGrade = _orgGrade;
	  }
	  public String getOrgProp() {
	      return(this.orgProp);
	  }     
	  public void setOrgProp(String _orgProp) {
	      this.orgProp = _orgProp;
	  }
	  public Integer getOrgLevel() {
	      return(this.orgLevel);
	  }     
	  public void setOrgLevel(Integer _orgLevel) {
	      this.orgLevel = _orgLevel;
	  }
	  public Integer getSerialIndex() {
	      return(this.serialIndex);
	  }     
	  public void setSerialIndex(Integer _serialIndex) {
	      this.serialIndex = _serialIndex;
	  }
	  public String getMemo() {
	      return(this.memo);
	  }     
	  public void setMemo(String _memo) {
	      this.memo = _memo;
	  }
	  public String getParentOrgUuid() {
	      return(this.parentOrgUuid);
	  }     
	  public void setParentOrgUuid(String _parentOrgUuid) {
	      this.parentOrgUuid = _parentOrgUuid;
	  }
	  public Integer getStatus() {
	      return(this.status);
	  }     
	  public void setStatus(Integer _status) {
	      this.status = _status;
	  }
	  public String getOrgLevelCode() {
	      return(this.orgLevelCode);
	  }     
	  public void setOrgLevelCode(String _orgLevelCode) {
	      this.orgLevelCode = _orgLevelCode;
	  }
	  public String getDelTag() {
	      return(this.delTag);
	  }     
	  public void setDelTag(String _delTag) {
	      this.delTag = _delTag;
	  }
	  public Integer getSequenceNo() {
	      return(this.sequenceNo);
	  }     
	  public void setSequenceNo(Integer _sequenceNo) {
	      this.sequenceNo = _sequenceNo;
	  }
	
	  
	  
}
