/*
 * Maps the SYS_ORG organization table for the DAO framework: setupFields binds each bean property
 * to its column and makes ORGUUID the key. Each setter passes the old and new value to
 * firePropertyChange before storing the new one. setupFields also sets delTag to "0" and adds an
 * order on sequenceNo, so every instance carries that filter and order from setup on.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * 组织表，字段同 SysOrgVO
 */
public class SysOrgDAO extends DAO {
	private String orgUuid; /* 组织UUID */
	private String cnName; /* 中文名称 */
	private String enName; /* 英文名称 */
	private String orgCode; /* 组织代码 */
	private String contact; /* 联系方式 */
	private String orgGrade; /* 组织等级 */
	private String orgProp; /* 组织性质 */
	private Integer orgLevel; /* 组织级别 */
	private Integer serialIndex; /* 层级索引 */
	private String memo; /* 备注 */
	private String parentOrgUuid; /* 父组织uuid */
	private Integer status; /* 状态 */
	private String orgLevelCode; /* 组织层级代码 */
	private String delTag; /* 是否删除 */
	private Integer sequenceNo; /* 排序索引 */

	public String getOrgUuid() {
		return orgUuid;
	}

	public void setOrgUuid(String _orgUuid) {
		// Fired before the assignment so the current field is reported as the old value; swapping
		// the two lines would report the new value as both old and new.
		firePropertyChange("orgUuid", orgUuid, _orgUuid);
		this.orgUuid = _orgUuid;
	}

	public String getCnName() {
		return cnName;
	}

	public void setCnName(String _cnName) {
		firePropertyChange("cnName", cnName, _cnName);
		this.cnName = _cnName;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String _enName) {
		firePropertyChange("enName", enName, _enName);
		this.enName = _enName;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String _orgCode) {
		firePropertyChange("orgCode", orgCode, _orgCode);
		this.orgCode = _orgCode;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String _contact) {
		firePropertyChange("contact", contact, _contact);
		this.contact = _contact;
	}

	public String getOrgGrade() {
		return orgGrade;
	}

	public void setOrgGrade(String _orgGrade) {
		firePropertyChange("orgGrade", orgGrade, _orgGrade);
		this.orgGrade = _orgGrade;
	}

	public String getOrgProp() {
		return orgProp;
	}

	public void setOrgProp(String _orgProp) {
		firePropertyChange("orgProp", orgProp, _orgProp);
		this.orgProp = _orgProp;
	}

	public Integer getOrgLevel() {
		return orgLevel;
	}

	public void setOrgLevel(Integer _orgLevel) {
		firePropertyChange("orgLevel", orgLevel, _orgLevel);
		this.orgLevel = _orgLevel;
	}

	public Integer getSerialIndex() {
		return serialIndex;
	}

	public void setSerialIndex(Integer _serialIndex) {
		firePropertyChange("serialIndex", serialIndex, _serialIndex);
		this.serialIndex = _serialIndex;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String _memo) {
		firePropertyChange("memo", memo, _memo);
		this.memo = _memo;
	}

	public String getParentOrgUuid() {
		return parentOrgUuid;
	}

	public void setParentOrgUuid(String _parentOrgUuid) {
		firePropertyChange("parentOrgUuid", parentOrgUuid, _parentOrgUuid);
		this.parentOrgUuid = _parentOrgUuid;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer _status) {
		firePropertyChange("status", status, _status);
		this.status = _status;
	}

	public String getOrgLevelCode() {
		return orgLevelCode;
	}

	public void setOrgLevelCode(String _orgLevelCode) {
		firePropertyChange("orgLevelCode", orgLevelCode, _orgLevelCode);
		this.orgLevelCode = _orgLevelCode;
	}

	public String getDelTag() {
		return delTag;
	}

	public void setDelTag(String _delTag) {
		firePropertyChange("delTag", delTag, _delTag);
		this.delTag = _delTag;
	}

	public Integer getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(Integer _sequenceNo) {
		firePropertyChange("sequenceNo", sequenceNo, _sequenceNo);
		this.sequenceNo = _sequenceNo;
	}

	/**
	 * The first argument of each addField must match a bean property above exactly and the second
	 * a SYS_ORG column; all fifteen fields are mapped.
	 */
	protected void setupFields() throws DAOException {
		addField("orgUuid", "ORGUUID");
		addField("cnName", "CNNAME");
		addField("enName", "ENNAME");
		addField("orgCode", "ORGCODE");
		addField("contact", "CONTACT");
		addField("orgGrade", "ORGGRADE");
		addField("orgProp", "ORGPROP");
		addField("orgLevel", "ORGLEVEL");
		addField("serialIndex", "SERIALINDEX");
		addField("memo", "MEMO");
		addField("parentOrgUuid", "PARENTORGUUID");
		addField("status", "STATUS");
		addField("orgLevelCode", "ORGLEVELCODE");
		addField("delTag", "DELTAG");
		addField("sequenceNo", "SEQUENCENO");
		setTableName("SYS_ORG");
		// The key is named by its column, ORGUUID, not by the property name orgUuid.
		addKey("ORGUUID");
		// Like SysPersonDAO: only undeleted rows, ordered by SEQUENCENO.
		setDelTag("0");
		// Ordering takes the property name, sequenceNo, unlike addKey, which takes the column.
		addOrderBy("sequenceNo", true);
	}

	public SysOrgDAO(Connection _conn) {
		super(_conn);
	}

	/**
	 * The no-argument form suits use through DAOFactory, which holds the connection, as
	 * WfActivityImpl does with WePartyAssignmentDAO.
	 */
	public SysOrgDAO() {
		super();
	}
}
