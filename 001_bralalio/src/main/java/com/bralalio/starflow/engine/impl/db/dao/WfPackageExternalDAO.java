/*
 * Holds one row of WF_PACKAGE_EXTERNAL, linking a package id and version to an external package
 * id. Setters pass the old field value to firePropertyChange before storing the new one, and
 * setupFields registers the three columns, all of which are key columns.
 */
package com.bralalio.starflow.engine.impl.db.dao;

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

	public void setPackageId(String _packageId) {
		firePropertyChange("packageId", this.packageId, _packageId);
		this.packageId = _packageId;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public void setPackageVersion(String _packageVersion) {
		firePropertyChange("packageVersion", this.packageVersion,
				_packageVersion);
		this.packageVersion = _packageVersion;
	}

	public String getExternalPackageId() {
		return externalPackageId;
	}

	public void setExternalPackageId(String _externalPackageId) {
		firePropertyChange("externalPackageId", this.externalPackageId,
				_externalPackageId);
		this.externalPackageId = _externalPackageId;
	}

	protected void setupFields() throws DAOException {
		addField("packageId", "PACKAGE_ID");
		addField("packageVersion", "PACKAGE_VERSION");
		addField("externalPackageId", "EXTERNAL_PACKAGE_ID");
		setTableName("WF_PACKAGE_EXTERNAL");
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		// Every column is a key column, so a row carries no other data, and one package version
		// may list several external packages as separate rows.
		addKey("EXTERNAL_PACKAGE_ID");
	}

	public WfPackageExternalDAO(Connection conn) {
		super(conn);
	}

	public WfPackageExternalDAO() {
	}
}
