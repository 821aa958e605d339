/*
 * Records that a package at a given version refers to another package by id, as three strings with
 * plain accessors. Only the referring package carries a version here; the referenced one is
 * identified by id alone.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class WfPackageExternalVO extends ValueObject {
	private String packageId; //标识ID
	private String packageVersion; //版本号
	private String externalPackageId; //引用包ID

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

	public String getExternalPackageId() {
		return externalPackageId;
	}

	public void setExternalPackageId(String _externalPackageId) {
		this.externalPackageId = _externalPackageId;
	}

}
