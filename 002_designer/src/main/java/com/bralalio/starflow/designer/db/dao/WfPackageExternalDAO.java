/*
 * Maps rows of the WF_PACKAGE_EXTERNAL table onto a bean with three String properties. Each setter
 * reports the change through the inherited firePropertyChange before it stores the value.
 * setupFields registers the property-to-column mapping, the table name and the key with the DAO
 * base class.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfPackageExternalDAO extends DAO {

	private String packageId;

	private String packageVersion;

	private String externalPackageId;

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		// The old value is read from the field before the assignment below, so the event carries
		// the old value and the new one; swapping the two lines would report the new value as
		// both.
		this.firePropertyChange("packageId", this.packageId, packageId);
		this.packageId = packageId;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public void setPackageVersion(String packageVersion) {
		this.firePropertyChange("packageVersion", this.packageVersion, packageVersion);
		this.packageVersion = packageVersion;
	}

	public String getExternalPackageId() {
		return externalPackageId;
	}

	public void setExternalPackageId(String externalPackageId) {
		this.firePropertyChange("externalPackageId", this.externalPackageId, externalPackageId);
		this.externalPackageId = externalPackageId;
	}

	/**
	 * All three columns are registered as key columns, so no column lies outside the key and a row
	 * is identified only by the full triple of package id, package version and external package
	 * id.
	 */
	protected void setupFields() throws DAOException {
		addField("packageId", "PACKAGE_ID");
		addField("packageVersion", "PACKAGE_VERSION");
		addField("externalPackageId", "EXTERNAL_PACKAGE_ID");
		setTableName("WF_PACKAGE_EXTERNAL");
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("EXTERNAL_PACKAGE_ID");
	}

	public WfPackageExternalDAO(Connection conn) {
		super(conn);
	}

	public WfPackageExternalDAO() {
		super();
	}	

}
