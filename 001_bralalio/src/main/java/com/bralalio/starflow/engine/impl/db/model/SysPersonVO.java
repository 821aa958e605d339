/*
 * Carries one person's account and identity data as sixteen fields with plain getters and setters;
 * no method derives or checks a value, so each field is null until set. The Integer fields (flag,
 * accountStat, ttlFlag, sequenceNo) stay null rather than zero when unset.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * 
 * <p><b>Title: SysPersonVO 人员信息 </b></p>
 * <p>Description: starflow </p>
 */
public class SysPersonVO extends ValueObject{
	
    private String personUuid; /* 人员UUID */    
    private Integer  flag;/* 用户标志 */    
    private String  userId;/* 用户名 */    
    private Integer  accountStat;/* 账户状态 */    
    /**
     * ttlFlag is declared here, but its accessors sit at the end of the class; member order has no
     * effect on behaviour.
     */
    private Integer ttlFlag;/** 失效标志 */
    private String  delTag;/* 是否删除 */    
    private String  personCode;/* 人员标号 */    
    private String  cnName;/* 中文名称 */    
    private String  enName;/* 英文名称 */    
    /**
     * firstName and lastName are stored apart from cnName and enName; no method builds one from
     * the others, so updating one leaves the rest unchanged.
     */
    private String  firstName;/* 名 */    
    private String  lastName;/* 姓 */    
    private String  idNum;/* 身份证号 */    
    private String  cardCode;/* 证件类别 */    
    /**
     * Two independent mailbox slots; neither is preferred over the other or checked for format
     * here.
     */
    private String  email1;/* 第一个邮箱 */    
    private String  email2;/* 第二个邮箱 */    
    private Integer sequenceNo;/* 索引 */
    
    
	public String getPersonUuid() {
		return personUuid;
	}
	public void setPersonUuid(String _personUuid) {
		this.personUuid = _personUuid;
	}
	public Integer getFlag() {
		return flag;
	}
	public void setFlag(Integer _flag) {
		this.flag = _flag;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String _userId) {
		this.userId = _userId;
	}
	public Integer getAccountStat() {
		return accountStat;
	}
	public void setAccountStat(Integer _accountStat) {
		this.accountStat = _accountStat;
	}
	public String getDelTag() {
		return delTag;
	}
	public void setDelTag(String _delTag) {
		this.delTag = _delTag;
	}
	public String getPersonCode() {
		return personCode;
	}
	public void setPersonCode(String _personCode) {
		this.personCode = _personCode;
	}
	public String getCnName() {
		return cnName;
	}
	public void setCnName(String _cnName) {
		this.cnName = _cnName;
	}
	public String getEnName() {
		return enName;
	}
	public void setEnName(String _enName) {
		this.enName = _enName;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String _firstName) {
		this.firstName = _firstName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String _lastName) {
		this.lastName = _lastName;
	}
	public String getIdNum() {
		return idNum;
	}
	public void setIdNum(String _idNum) {
		this.idNum = _idNum;
	}
	public String getCardCode() {
		return cardCode;
	}
	public void setCardCode(String _cardCode) {
		this.cardCode = _cardCode;
	}
	public String getEmail1() {
		return email1;
	}
	public void setEmail1(String _email1) {
		this.email1 = _email1;
	}
	public String getEmail2() {
		return email2;
	}
	public void setEmail2(String _email2) {
		this.email2 = _email2;
	}
	public Integer getSequenceNo() {
		return sequenceNo;
	}
	public void setSequenceNo(Integer _sequenceNo) {
		this.sequenceNo = _sequenceNo;
	}
	public Integer getTtlFlag() {
		return ttlFlag;
	}
	/**
	 * The parameter shares the field's name, unlike the underscore-prefixed parameters of the
	 * other setters, so the this. qualifier is what makes the assignment reach the field; without
	 * it the parameter would be assigned to itself.
	 */
	public void setTtlFlag(Integer ttlFlag) {
		this.ttlFlag = ttlFlag;
	}    
}
