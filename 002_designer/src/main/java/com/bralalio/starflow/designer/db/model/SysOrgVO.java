/*
 * Value object carrying a full organization row on the ValueObject base. It is wider than the
 * Organizaion holder: besides identifier, names, code and parent identifier it has contact, grade,
 * property, level, two ordering numbers, status, memo, level code and delTag. The numeric columns
 * use Integer, so an absent value stays null rather than becoming 0, and no field is checked or
 * derived from another.
 */
package com.bralalio.starflow.designer.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class SysOrgVO extends ValueObject{
	
	private String 		orgUuid;
	private String 		cnName;
	private String 		enName;
	private String 		orgCode;
	private String 		contact;
	private String 		orgGrade;
	private String 		orgProp;
	/**
	 * orgLevel is numeric while orgLevelCode below is text, and nothing here keeps the two in
	 * step; the Organizaion holder carries only the text level code.
	 */
	private Integer 	orgLevel;
	/**
	 * serialIndex and sequenceNo are separate Integer fields; setting one leaves the other
	 * unchanged.
	 */
	private Integer 	serialIndex;
	private String 		memo;
	private String 		parentOrgUuid;
	/**
	 * status is an Integer, so an unset status reads as null, distinct from 0.
	 */
	private Integer 	status;
	private String 		orgLevelCode;
	/**
	 * delTag is stored as a String, not a Boolean, so its values are whatever callers write.
	 */
	private String 		delTag;
	private Integer 	sequenceNo;
	
	public String getOrgUuid() {
		return orgUuid;
	}
	public void setOrgUuid(String orgUuid) {
		this.orgUuid = orgUuid;
	}
	public String getCnName() {
		return cnName;
	}
	public void setCnName(String cnName) {
		this.cnName = cnName;
	}
	public String getEnName() {
		return enName;
	}
	public void setEnName(String enName) {
		this.enName = enName;
	}
	public String getOrgCode() {
		return orgCode;
	}
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	public String getContact() {
		return contact;
	}
	public void setContact(String contact) {
		this.contact = contact;
	}
	public String getOrgGrade() {
		return orgGrade;
	}
	public void setOrgGrade(String orgGrade) {
		this.orgGrade = orgGrade;
	}
	public String getOrgProp() {
		return orgProp;
	}
	public void setOrgProp(String orgProp) {
		this.orgProp = orgProp;
	}
	public Integer getOrgLevel() {
		return orgLevel;
	}
	public void setOrgLevel(Integer orgLevel) {
		this.orgLevel = orgLevel;
	}
	public Integer getSerialIndex() {
		return serialIndex;
	}
	public void setSerialIndex(Integer serialIndex) {
		this.serialIndex = serialIndex;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getParentOrgUuid() {
		return parentOrgUuid;
	}
	public void setParentOrgUuid(String parentOrgUuid) {
		this.parentOrgUuid = parentOrgUuid;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public String getOrgLevelCode() {
		return orgLevelCode;
	}
	public void setOrgLevelCode(String orgLevelCode) {
		this.orgLevelCode = orgLevelCode;
	}
	public String getDelTag() {
		return delTag;
	}
	public void setDelTag(String delTag) {
		this.delTag = delTag;
	}
	public Integer getSequenceNo() {
		return sequenceNo;
	}
	public void setSequenceNo(Integer sequenceNo) {
		this.sequenceNo = sequenceNo;
	}
}
