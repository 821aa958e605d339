/*
 * Holds one link between a person and an organization as four text fields, each set and read
 * through plain accessors with no checks, so any field stays null until its setter runs.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * 
 * <p><b>Title: SysOrgPersonVO 组织人员信息 </b></p>
 * <p>Description: starflow </p>
 */
public class SysOrgPersonVO extends ValueObject{
	
    private String personUuid; /* 人员UUID */    
    private String  orgUuid;/* 组织UUID */    
    /**
     * Kept as a String rather than a boolean; its accepted values are neither checked nor
     * interpreted here.
     */
    private String  isBelong;/* 是否拥有 */    
    private String  personName;/* 人员名称 */
	public String getPersonUuid() {
		return personUuid;
	}
	public void setPersonUuid(String _personUuid) {
		this.personUuid = _personUuid;
	}
	public String getOrgUuid() {
		return orgUuid;
	}
	public void setOrgUuid(String _orgUuid) {
		this.orgUuid = _orgUuid;
	}
	public String getIsBelong() {
		return isBelong;
	}
	public void setIsBelong(String _isBelong) {
		this.isBelong = _isBelong;
	}
	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String _personName) {
		this.personName = _personName;
	}
    
}
