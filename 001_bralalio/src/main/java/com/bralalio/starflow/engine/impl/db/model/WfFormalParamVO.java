/*
 * Holds one formal parameter of an application, scoped by package, process and their versions,
 * with its position, mode, description and type. Values are set and read through plain accessors
 * with no validation. The type is described the same way as in WfDataFieldVO, by a data-type enum
 * id plus a complex-type id string.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class WfFormalParamVO extends ValueObject {
	private String packageId; //包ID
	private String processId; //流程ID
	private String packageVersion; //包版本ID
	private String processVersion; //流程版本ID
	private String applicationId; //应用ID
	private String formalParamId; //标识ID
	/**
	 * Boxed Integer: nothing enforces that positions are unique, start at a given number or have
	 * no gaps among the parameters of one application.
	 */
	private Integer indexNumber; //序号
	/**
	 * The mode is an id string and is never checked against any set of values here.
	 */
	private String modeEnumId; //参数模式
	private String description; //参数说明
	private String dataTypeEnumId; //数据类型
	private String complexTypeInfoId; //复杂数据类型ID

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

	public String getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(String _applicationId) {
		this.applicationId = _applicationId;
	}

	public String getFormalParamId() {
		return formalParamId;
	}

	public void setFormalParamId(String _formalParamId) {
		this.formalParamId = _formalParamId;
	}

	public Integer getIndexNumber() {
		return indexNumber;
	}

	/**
	 * Passing null leaves the position unset; any code that then unboxes it to int throws
	 * NullPointerException.
	 */
	public void setIndexNumber(Integer _indexNumber) {
		this.indexNumber = _indexNumber;
	}

	public String getModeEnumId() {
		return modeEnumId;
	}

	public void setModeEnumId(String _modeEnumId) {
		this.modeEnumId = _modeEnumId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String _description) {
		this.description = _description;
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

}
