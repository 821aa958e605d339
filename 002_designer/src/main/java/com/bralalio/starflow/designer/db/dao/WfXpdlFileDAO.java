/*
 * Represents one row of WF_XPDL_FILE, which holds a package's file content as an InputStream keyed
 * by package id and version. Its setters and column mapping follow the same pattern as the other
 * DAO beans.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.io.InputStream;
import java.sql.Connection;

public class WfXpdlFileDAO extends DAO {

	private String packageId;

	private String packageVersion;

	/**
	 * Holds whatever stream reference the setter received. Reading it through the getter consumes
	 * that stream, so a second reader sees only what is left.
	 */
	private InputStream fileContent;

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		firePropertyChange("packageId", this.packageId, packageId);
		this.packageId = packageId;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public void setPackageVersion(String packageVersion) {
		firePropertyChange("packageVersion", this.packageVersion, packageVersion);
		this.packageVersion = packageVersion;
	}

	public InputStream getFileContent() {
		return fileContent;
	}

	public void setFileContent(InputStream fileContent) {
		firePropertyChange("fileContent", this.fileContent, fileContent);
		this.fileContent = fileContent;
	}

	protected void setupFields() throws DAOException {
		addField("packageId", "PACKAGE_ID");
		addField("packageVersion", "PACKAGE_VERSION");
		addField("fileContent", "FILE_CONTENT");
		setTableName("WF_XPDL_FILE");
		addKey("PACKAGE_ID");
		// Only the two package columns form the key, so the key allows one content row per package
		// id and version.
		addKey("PACKAGE_VERSION");
	}

	public WfXpdlFileDAO(Connection connection) {
		super(connection);
	}

	public WfXpdlFileDAO() {
		super();
	}

}
