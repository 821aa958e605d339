/*
 * Maps a row of WF_FORMAL_PARAM to bean properties, with rows keyed by package, package version,
 * process, process version, application id and parameter id. Setters notify through
 * firePropertyChange with the old and the new value before assigning. setupFields registers eleven
 * property/column pairs and a six-column key. It then adds three ordering entries, indexNumber
 * first and the two version properties after it.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfFormalParamDAO extends DAO {

  private String packageId;

  private String packageVersion;

  private String processId;

  private String processVersion;

  /**
   * APPLICATION_ID is part of the key, so the same formalParamId can appear once per application
   * id within one process version.
   */
  private String applicationId;

  private String formalParamId;

  /**
   * Integer, so null is possible and must be handled before unboxing; it is also the first
   * property passed to addOrderBy in setupFields.
   */
  private Integer indexNumber;

  private String modeEnumId;

  private String description;

  /**
   * This and complexTypeInfoId are held as plain id Strings and mapped to their own columns; this
   * class does not look up what they refer to.
   */
  private String dataTypeEnumId;

  private String complexTypeInfoId;

  public WfFormalParamDAO() {
  }

  public String getPackageId() {
    return packageId;
  }

  public void setPackageId(String packageId) {
    this.firePropertyChange("packageId", this.packageId, packageId);
    this.packageId = packageId;
  }

  public String getProcessId() {
    return processId;
  }

  public void setProcessId(String processId) {
    // The current processId is passed as the old value before the field is overwritten, so moving
    // the assignment above this call would make old and new identical.
    this.firePropertyChange("processId", this.processId, processId);
    this.processId = processId;
  }

  public String getPackageVersion() {
    return packageVersion;
  }

  public void setPackageVersion(String packageVersion) {
    this.firePropertyChange("packageVersion", this.packageVersion, packageVersion);
    this.packageVersion = packageVersion;
  }

  public String getProcessVersion() {
    return processVersion;
  }

  public void setProcessVersion(String processVersion) {
    this.firePropertyChange("processVersion", this.processVersion, processVersion);
    this.processVersion = processVersion;
  }

  public String getApplicationId() {
    return applicationId;
  }

  public void setApplicationId(String applicationId) {
    this.firePropertyChange("applicationId", this.applicationId, applicationId);
    this.applicationId = applicationId;
  }

  public String getFormalParamId() {
    return formalParamId;
  }

  public void setFormalParamId(String formalParamId) {
    this.firePropertyChange("formalParamId", this.formalParamId, formalParamId);
    this.formalParamId = formalParamId;
  }

  public Integer getIndexNumber() {
    return indexNumber;
  }

  public void setIndexNumber(Integer indexNumber) {
    this.firePropertyChange("indexNumber", this.indexNumber, indexNumber);
    this.indexNumber = indexNumber;
  }

  public String getModeEnumId() {
    return modeEnumId;
  }

  public void setModeEnumId(String modeEnumId) {
    this.firePropertyChange("modeEnumId", this.modeEnumId, modeEnumId);
    this.modeEnumId = modeEnumId;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.firePropertyChange("description", this.description, description);
    this.description = description;
  }

  public String getDataTypeEnumId() {
    return dataTypeEnumId;
  }

  public void setDataTypeEnumId(String dataTypeEnumId) {
    this.firePropertyChange("dataTypeEnumId", this.dataTypeEnumId, dataTypeEnumId);
    this.dataTypeEnumId = dataTypeEnumId;
  }

  public String getComplexTypeInfoId() {
    return complexTypeInfoId;
  }

  public void setComplexTypeInfoId(String complexTypeInfoId) {
    this.firePropertyChange("complexTypeInfoId", this.complexTypeInfoId, complexTypeInfoId);
    this.complexTypeInfoId = complexTypeInfoId;
  }

  protected void setupFields() throws DAOException {
    // The property names here must match the strings the setters pass to firePropertyChange;
    // changing one without the other leaves them out of step.
    this.addField("packageId", "PACKAGE_ID");
    this.addField("packageVersion", "PACKAGE_VERSION");
    this.addField("processId", "PROCESS_ID");
    this.addField("processVersion", "PROCESS_VERSION");
    this.addField("applicationId", "APPLICATION_ID");
    this.addField("formalParamId", "FORMAL_PARAM_ID");
    this.addField("indexNumber", "INDEX_NUMBER");
    this.addField("modeEnumId", "MODE_ENUM_ID");
    this.addField("description", "DESCRIPTION");
    this.addField("dataTypeEnumId", "DATA_TYPE_ENUM_ID");
    this.addField("complexTypeInfoId", "COMPLEX_TYPE_INFO_ID");

    this.setTableName("WF_FORMAL_PARAM");

    this.addKey("PACKAGE_ID");
    this.addKey("PACKAGE_VERSION");
    this.addKey("PROCESS_ID");
    this.addKey("PROCESS_VERSION");
    this.addKey("APPLICATION_ID");
    this.addKey("FORMAL_PARAM_ID");
    // Unlike addKey, these calls name properties (indexNumber, not INDEX_NUMBER), so renaming a
    // property means updating it here as well as in addField. indexNumber is registered with true,
    // while the two version entries that follow are registered with false.
    this.addOrderBy("indexNumber", true);
    this.addOrderBy("packageVersion", false);
    this.addOrderBy("processVersion", false);

  }

  /**
   * Passes the given Connection to the DAO superclass; the no-argument constructor above leaves
   * the superclass to its default.
   */
  public WfFormalParamDAO(Connection conn) {
    super(conn);
  }
}
