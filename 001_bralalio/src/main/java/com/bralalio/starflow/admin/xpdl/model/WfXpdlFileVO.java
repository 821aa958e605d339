/*
 * Holds the same three values as a WF_XPDL_FILE row: package id, package version and file content
 * stream. Its getters and setters only store and return the values, unlike the DAO's setters,
 * which fire change events.
 */
package com.bralalio.starflow.admin.xpdl.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.InputStream;

public class WfXpdlFileVO extends ValueObject {

  private String packageId;
  private String packageVersion;
  private InputStream fileContent;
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
  public InputStream getFileContent() {
    return fileContent;
  }
  public void setFileContent(InputStream _fileContent) {
    this.fileContent = _fileContent;
  }
}
