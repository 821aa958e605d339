/*
 * Describes one field in a process definition: its id, name, code and description, its input
 * token, idiom and separator settings, whether it is required, and its data type. Every property
 * is a String with a plain getter and setter, so flags, types and the reference URL are all stored
 * as unvalidated text. Like most VOs here, it is scoped by package id, package version, process id
 * and process version.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class WfFieldVO extends ValueObject {
	private String packageId; //包ID
	private String packageVersion; //包版本号
	private String processId; //流程ID
	private String processVersion; //流程版本号
	private String fieldId; //域id
	private String fieldName; //域名称
	private String fieldCode; //域代码
	private String fieldDesc; //域说明
	private String inputElementToken; //输入类型
	/**
	 * hasIdiom, hasSeparator and isRequired are text flags, not booleans; the class never reads
	 * them, so a value set here changes no other property.
	 */
	private String hasIdiom; //是否有成语
	/**
	 * Nothing ties referenceUrl to hasIdiom: a URL can be stored while the flag says otherwise,
	 * and no format check is made on it.
	 */
	private String referenceUrl; //成语参照URL
	private String hasSeparator; //是否有分割符
	/**
	 * The separators are kept as one string, and no splitting or check against hasSeparator
	 * happens in this class.
	 */
	private String separators; //多值分割符
	private String isRequired; //是否必填
	private String appDataProperty; //关联信息配置属性
	private String dataType; //数据类型
	/**
	 * customizedType is a separate string from dataType; the class keeps both and does not check
	 * that they agree.
	 */
	private String customizedType; //自定义类型
	private String defaultNote; //默认说明
	/**
	 * Stored and returned like every other property; the class gives it no meaning of its own.
	 */
	private String reserved; //预留字段

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String _packageId) {
		this.packageId = _packageId;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public void setPackageVersion(String _packageVersion) {
		this.packageVersion = _packageVersion;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String _processId) {
		this.processId = _processId;
	}

	public String getProcessVersion() {
		return processVersion;
	}

	public void setProcessVersion(String _processVersion) {
		this.processVersion = _processVersion;
	}

	public String getFieldId() {
		return fieldId;
	}

	public void setFieldId(String _fieldId) {
		this.fieldId = _fieldId;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String _fieldName) {
		this.fieldName = _fieldName;
	}

	public String getFieldCode() {
		return fieldCode;
	}

	public void setFieldCode(String _fieldCode) {
		this.fieldCode = _fieldCode;
	}

	public String getFieldDesc() {
		return fieldDesc;
	}

	public void setFieldDesc(String _fieldDesc) {
		this.fieldDesc = _fieldDesc;
	}

	public String getInputElementToken() {
		return inputElementToken;
	}

	public void setInputElementToken(String _inputElementToken) {
		this.inputElementToken = _inputElementToken;
	}

	public String getHasIdiom() {
		return hasIdiom;
	}

	public void setHasIdiom(String _hasIdiom) {
		this.hasIdiom = _hasIdiom;
	}

	public String getHasSeparator() {
		return hasSeparator;
	}

	public void setHasSeparator(String _hasSeparator) {
		this.hasSeparator = _hasSeparator;
	}

	public String getReferenceUrl() {
		return referenceUrl;
	}

	public void setReferenceUrl(String _referenceUrl) {
		this.referenceUrl = _referenceUrl;
	}

	public String getSeparators() {
		return separators;
	}

	public void setSeparators(String _separators) {
		this.separators = _separators;
	}

	public String getIsRequired() {
		return isRequired;
	}

	public void setIsRequired(String _isRequired) {
		this.isRequired = _isRequired;
	}

	public String getAppDataProperty() {
		return appDataProperty;
	}

	public void setAppDataProperty(String _appDataProperty) {
		this.appDataProperty = _appDataProperty;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String _dataType) {
		this.dataType = _dataType;
	}

	public String getCustomizedType() {
		return customizedType;
	}

	public void setCustomizedType(String _customizedType) {
		this.customizedType = _customizedType;
	}

	public String getDefaultNote() {
		return defaultNote;
	}

	public void setDefaultNote(String _defaultNote) {
		this.defaultNote = _defaultNote;
	}

	public String getReserved() {
		return reserved;
	}

	public void setReserved(String _reserved) {
		this.reserved = _reserved;
	}

}
