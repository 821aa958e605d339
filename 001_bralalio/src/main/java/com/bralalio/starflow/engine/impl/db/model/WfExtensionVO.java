/*
 * Stores one name/value attribute tied to an object id, scoped by package and process id and
 * version, as a bean with plain getters and setters. Name and value are free strings, so nothing
 * here limits which attributes exist or checks that a name appears only once per object.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class WfExtensionVO extends ValueObject {
	private String packageId; //标识ID
	private String packageVersion; //版本号
	private String processId; //标识ID
	private String processVersion; //版本号
	private String objectId; //对象ID
	private String attributeName; //属性名字
	/**
	 * The value is kept as raw text; any typing or parsing of it happens outside this class.
	 */
	private String attributeValue; //属性值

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

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String _objectId) {
		this.objectId = _objectId;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String _attributeName) {
		this.attributeName = _attributeName;
	}

	public String getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(String _attributeValue) {
		this.attributeValue = _attributeValue;
	}

}
