/*
 * Value object on the ValueObject base that pairs a person identifier and name with an
 * organization identifier and an isBelong flag, set and read through plain accessors.
 */
package com.bralalio.starflow.designer.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class SysOrgPersonVO extends ValueObject{
	
	private String 	personUuid;
	private String 	orgUuid;
	/**
	 * isBelong is held as text, not a boolean, so the meaning of each stored string rests with the
	 * callers.
	 */
	private String 	isBelong;
	private String 	personName;
	public String getPersonUuid() {
		return personUuid;
	}
	public void setPersonUuid(String personUuid) {
		this.personUuid = personUuid;
	}
	public String getOrgUuid() {
		return orgUuid;
	}
	public void setOrgUuid(String orgUuid) {
		this.orgUuid = orgUuid;
	}
	public String getIsBelong() {
		return isBelong;
	}
	public void setIsBelong(String isBelong) {
		this.isBelong = isBelong;
	}
	public String getPersonName() {
		return personName;
	}
	public void setPersonName(String personName) {
		this.personName = personName;
	}
}
