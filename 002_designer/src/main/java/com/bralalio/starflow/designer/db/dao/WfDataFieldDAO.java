/*
 * Maps one row of the WF_DATA_FIELD table onto bean properties, with one private field per column
 * and a getter and setter for each. Every setter passes the property name, the value still held
 * and the new value to firePropertyChange, and only then stores the new value. setupFields pairs
 * each property name with its column, names the table and declares a five-column key. A row is
 * identified by package, package version, process, process version and data field id taken
 * together. The Connection constructor hands its connection to the superclass, while the
 * no-argument one leaves that to the superclass default.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfDataFieldDAO extends DAO {

  private String packageId;

  private String packageVersion;

  private String processId;

  private String processVersion;

  private String dataFieldId;

  private String dataFieldName;

  private String description;

  private String initialValue;

  /**
   * Declared as Integer, not int, so null is a possible value here and callers that unbox it must
   * check for null first.
   */
  private Integer lengthBytes;

  private String dataTypeEnumId;

  private String complexTypeInfoId;

  /**
   * Held as a String, not a boolean, and mapped straight to IS_ARRAY; this class neither converts
   * nor checks the flag's value.
   */
  private String isArray;

  public WfDataFieldDAO() {
  }

  public String getPackageId() {
    return packageId;
  }

  public void setPackageId(String packageId) {
    // The old value is read from the field before the assignment below. For example, with
    // packageId "P1", a call to setPackageId("P2") reports ("packageId", "P1", "P2"); swapping the
    // two lines would report "P2" as both the old and the new value.
    this.firePropertyChange("packageId", this.packageId, packageId);
    this.packageId = packageId;
  }

  public String getProcessId() {
    return processId;
  }

  public void setProcessId(String processId) {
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

  public String getDataFieldId() {
    return dataFieldId;
  }

  public void setDataFieldId(String dataFieldId) {
    this.firePropertyChange("dataFieldId", this.dataFieldId, dataFieldId);
    this.dataFieldId = dataFieldId;
  }

  public String getDataFieldName() {
    return dataFieldName;
  }

  public void setDataFieldName(String dataFieldName) {
    this.firePropertyChange("dataFieldName", this.dataFieldName, dataFieldName);
    this.dataFieldName = dataFieldName;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.firePropertyChange("description", this.description, description);
    this.description = description;
  }

  public String getInitialValue() {
    return initialValue;
  }

  public void setInitialValue(String initialValue) {
    this.firePropertyChange("initialValue", this.initialValue, initialValue);
    this.initialValue = initialValue;
  }

  public Integer getLengthBytes() {
    return lengthBytes;
  }

  public void setLengthBytes(Integer lengthBytes) {
    this.firePropertyChange("lengthBytes", this.lengthBytes, lengthBytes);
    this.lengthBytes = lengthBytes;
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

  public String getIsArray() {
    return isArray;
  }

  public void setIsArray(String isArray) {
    this.firePropertyChange("isArray", this.isArray, isArray);
    this.isArray = isArray;
  }

  /**
   * The property string in each addField call is the same name used in the matching setter's
   * firePropertyChange, so renaming a property means changing both places.
   */
  protected void setupFields() throws DAOException {
    this.addField("packageId", "PACKAGE_ID");
    this.addField("packageVersion", "PACKAGE_VERSION");
    this.addField("processId", "PROCESS_ID");
    this.addField("processVersion", "PROCESS_VERSION");
    this.addField("dataFieldId", "DATA_FIELD_ID");
    this.addField("dataFieldName", "DATA_FIELD_NAME");
    this.addField("description", "DESCRIPTION");
    this.addField("initialValue", "INITIAL_VALUE");
    this.addField("lengthBytes", "LENGTH_BYTES");
    this.addField("dataTypeEnumId", "DATA_TYPE_ENUM_ID");
    this.addField("complexTypeInfoId", "COMPLEX_TYPE_INFO_ID");
    this.addField("isArray", "IS_ARRAY");

    this.setTableName("WF_DATA_FIELD");

    // Key columns are named by column, not by property as in addField. All five together form the
    // key, so two data fields with the same DATA_FIELD_ID under different process versions are
    // separate rows.
    this.addKey("PACKAGE_ID");
    this.addKey("PACKAGE_VERSION");
    this.addKey("PROCESS_ID");
    this.addKey("PROCESS_VERSION");
    this.addKey("DATA_FIELD_ID");

  }

  public WfDataFieldDAO(Connection conn) {
    super(conn);
  }
}
