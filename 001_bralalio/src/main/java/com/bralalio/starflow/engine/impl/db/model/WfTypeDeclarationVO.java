/*
 * Holds one type declaration record, keyed only by package id and version and a typeId, so a type
 * belongs to a package and not to a single process. The record stores a name, a description, a
 * data type id and a complex type info id, with getters and setters and no other logic.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class WfTypeDeclarationVO extends ValueObject {
	private String packageId;
	private String packageVersion;
	private String typeId;
	private String typeName;
	private String description;
	/**
	 * dataTypeEnumId and complexTypeInfoId are both kept as plain string ids; nothing here checks
	 * that they are consistent.
	 */
	private String dataTypeEnumId;
	private String complexTypeInfoId;

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String _packageId) {
		packageId = _packageId;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public void setPackageVersion(String _packageVersion) {
		packageVersion = _packageVersion;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String _typeId) {
		typeId = _typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String _typeName) {
		typeName = _typeName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String _description) {
		description = _description;
	}

	public String getDataTypeEnumId() {
		return dataTypeEnumId;
	}

	public void setDataTypeEnumId(String _dataTypeEnumId) {
		dataTypeEnumId = _dataTypeEnumId;
	}

	public String getComplexTypeInfoId() {
		return complexTypeInfoId;
	}

	public void setComplexTypeInfoId(String _complexTypeInfoId) {
		complexTypeInfoId = _complexTypeInfoId;
	}
}
