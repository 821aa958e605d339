/*
 * Represents one row of WF_TYPE_DECLARATION as a bean with seven String properties. Each setter
 * reports the outgoing and incoming values through firePropertyChange before storing the new one.
 * setupFields maps every property to its column and declares a three-column key.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfTypeDeclarationDAO extends DAO {

	private String packageId;

	private String packageVersion;

	private String typeId;

	private String typeName;

	private String description;

	/**
	 * dataTypeEnumId, like complexTypeInfoId below, is stored as a plain String. Nothing in this
	 * class checks either value against another table.
	 */
	private String dataTypeEnumId;

	private String complexTypeInfoId;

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

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		firePropertyChange("typeId", this.typeId, typeId);
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		firePropertyChange("typeName", this.typeName, typeName);
		this.typeName = typeName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		firePropertyChange("description", this.description, description);
		this.description = description;
	}

	public String getDataTypeEnumId() {
		return dataTypeEnumId;
	}

	public void setDataTypeEnumId(String dataTypeEnumId) {
		firePropertyChange("dataTypeEnumId", this.dataTypeEnumId, dataTypeEnumId);
		this.dataTypeEnumId = dataTypeEnumId;
	}

	public String getComplexTypeInfoId() {
		return complexTypeInfoId;
	}

	public void setComplexTypeInfoId(String complexTypeInfoId) {
		firePropertyChange("complexTypeInfoId", this.complexTypeInfoId, complexTypeInfoId);
		this.complexTypeInfoId = complexTypeInfoId;
	}

	protected void setupFields() throws DAOException {
		addField("packageId", "PACKAGE_ID");
		addField("packageVersion", "PACKAGE_VERSION");
		addField("typeId", "TYPE_ID");
		addField("typeName", "TYPE_NAME");
		addField("description", "DESCRIPTION");
		addField("dataTypeEnumId", "DATA_TYPE_ENUM_ID");
		addField("complexTypeInfoId", "COMPLEX_TYPE_INFO_ID");
		setTableName("WF_TYPE_DECLARATION");
		// The key is package id, package version and type id, so the same type id may appear again
		// under another package or another version of the same package. No sort order is
		// registered for this table.
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("TYPE_ID");
	}

	/**
	 * Hands the Connection to DAO. No property is set here.
	 */
	public WfTypeDeclarationDAO(Connection connection) {
		super(connection);
	}

	public WfTypeDeclarationDAO() {
		super();
	}

}
