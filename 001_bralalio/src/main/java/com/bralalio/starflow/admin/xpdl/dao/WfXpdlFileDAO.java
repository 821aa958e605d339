/*
 * Maps one row of the WF_XPDL_FILE table onto three bean properties for the DAO framework: package
 * id, package version and the file content as a stream. Each setter fires a property change with
 * the old and new value before storing the new one. setupFields binds each property to its column,
 * so a DAOFactory holding this DAO can locate a row once both key properties are set.
 */
package com.bralalio.starflow.admin.xpdl.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.io.InputStream;
import java.sql.Connection;

public class WfXpdlFileDAO extends DAO {

  private String packageId;
  private String packageVersion;
  private InputStream fileContent;
  public String getPackageId() {
    return packageId;
  }
  public void setPackageId(String _packageId) {
    this.firePropertyChange("packageId", this.packageId, _packageId);
    this.packageId = _packageId;
  }
  public String getPackageVersion() {
    return packageVersion;
  }
  public void setPackageVersion(String _packageVersion) {
    this.firePropertyChange("packageVersion", this.packageVersion, _packageVersion);
    this.packageVersion = _packageVersion;
  }
  public InputStream getFileContent() {
    return fileContent;
  }
  public void setFileContent(InputStream _fileContent) {
    this.firePropertyChange("fileContent", this.fileContent, _fileContent);
    this.fileContent = _fileContent;
  }
  /**
   * Each addField pairs a property name with a column name. The two addKey calls make the key
   * composite, so a lookup needs both the package id and the version.
   */
  protected void setupFields() throws DAOException {
    this.addField("packageId", "PACKAGE_ID");
    this.addField("packageVersion", "PACKAGE_VERSION");
    this.addField("fileContent", "FILE_CONTENT");
    this.setTableName("WF_XPDL_FILE");
    this.addKey("PACKAGE_ID");
    this.addKey("PACKAGE_VERSION");
  }

  public WfXpdlFileDAO(Connection conn) {
    super(conn);
  }

  public WfXpdlFileDAO() {}

}
