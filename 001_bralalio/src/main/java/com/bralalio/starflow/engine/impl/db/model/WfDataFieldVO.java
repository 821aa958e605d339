/*
 * Carries one data field's definition, scoped by package and process id plus their versions, as a
 * mutable bean whose setters store each value as passed and whose getters return it. The type is
 * given by an enum-id string and a complexTypeInfoId, the same kind of id that WfComplexTypeInfoVO
 * holds. This class only stores that string and does no lookup.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class WfDataFieldVO extends ValueObject {
	private String packageId; //包ID
	private String processId; //流程ID
	private String packageVersion; //包版本
	private String processVersion; //流程版本
	private String dataFieldId; //字段ID
	private String dataFieldName; //字段名称
	private String description; //描述
	/**
	 * The initial value is kept as text whatever the field's type; nothing here parses or converts
	 * it.
	 */
	private String initialValue; //初始化值
	/**
	 * Boxed Integer, so an unset length stays null rather than 0, and unboxing it then throws
	 * NullPointerException.
	 */
	private Integer lengthBytes; //长度
	private String dataTypeEnumId; //字段类型
	private String complexTypeInfoId; //复杂类型ID
	/**
	 * A flag held as a String, not a boolean; the class never interprets the value, so any
	 * comparison is left to the code that reads it.
	 */
	private String isArray; //是否数组

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String _packageId) {
		this.packageId = _packageId;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String _processId) {
		this.processId = _processId;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public void setPackageVersion(String _packageVersion) {
		this.packageVersion = _packageVersion;
	}

	public String getProcessVersion() {
		return processVersion;
	}

	public void setProcessVersion(String _processVersion) {
		this.processVersion = _processVersion;
	}

	public String getDataFieldId() {
		return dataFieldId;
	}

	public void setDataFieldId(String _dataFieldId) {
		this.dataFieldId = _dataFieldId;
	}

	public String getDataFieldName() {
		return dataFieldName;
	}

	public void setDataFieldName(String _dataFieldName) {
		this.dataFieldName = _dataFieldName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String _description) {
		this.description = _description;
	}

	public String getInitialValue() {
		return initialValue;
	}

	public void setInitialValue(String _initialValue) {
		this.initialValue = _initialValue;
	}

	public Integer getLengthBytes() {
		return lengthBytes;
	}

	public void setLengthBytes(Integer _lengthBytes) {
		this.lengthBytes = _lengthBytes;
	}

	public String getDataTypeEnumId() {
		return dataTypeEnumId;
	}

	public void setDataTypeEnumId(String _dataTypeEnumId) {
		this.dataTypeEnumId = _dataTypeEnumId;
	}

	public String getComplexTypeInfoId() {
		return complexTypeInfoId;
	}

	public void setComplexTypeInfoId(String _complexTypeInfoId) {
		this.complexTypeInfoId = _complexTypeInfoId;
	}

	public String getIsArray() {
		return isArray;
	}

	public void setIsArray(String _isArray) {
		this.isArray = _isArray;
	}

}
