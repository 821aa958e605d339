/*
 * Represents one row of WF_FIELD as nineteen String properties, keyed by package, package version,
 * process, process version and field id. Every value is a String, including the flag-like ones,
 * and no setter converts or validates its argument. Each setter passes the name, the value still
 * held and the new value to firePropertyChange before assigning. setupFields ties each property to
 * its column, names the table and declares the five key columns ending in FIELD_ID.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfFieldDAO extends DAO {
  private String packageId;
  private String packageVersion;
  private String processId;
  private String processVersion;
  private String fieldId;
  /**
   * Only fieldId among the field's own properties is part of the key, so two rows in the same
   * process version may share a fieldName or fieldCode.
   */
  private String fieldName;
  private String fieldCode;
  private String fieldDesc;
  private String inputElementToken;
  /**
   * Flag-like values such as this one, hasSeparator and isRequired are kept as plain Strings and
   * go to their columns unchanged; this class enforces no allowed values.
   */
  private String hasIdiom;
  private String referenceUrl;
  private String hasSeparator;
  /**
   * Mapped to SEPARATORS independently of hasSeparator; nothing in this class keeps the two
   * consistent, so a caller that sets one has to set the other itself.
   */
  private String separators;
  private String isRequired;
  private String customizedType;
  private String appDataProperty;
  /**
   * A free String like the rest, with no link in this class to the typed enum ids that other DAOs
   * in this package use for data types.
   */
  private String dataType;
  private String defaultNote;
  private String reserved;

  public WfFieldDAO() {
  }

  public String getPackageId() {
    return packageId;
  }

  public void setPackageId(String packageId) {
    // The previous packageId is passed first and replaced only afterwards. For example, going from
    // "A" to "B" reports ("packageId", "A", "B") and then the field holds "B".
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

  public String getProcessId() {
    return processId;
  }

  public void setProcessId(String processId) {
    this.firePropertyChange("processId", this.processId, processId);
    this.processId = processId;
  }

  public String getProcessVersion() {
    return processVersion;
  }

  public void setProcessVersion(String processVersion) {
    this.firePropertyChange("processVersion", this.processVersion, processVersion);
    this.processVersion = processVersion;
  }

  public String getFieldId() {
    return fieldId;
  }

  public void setFieldId(String fieldId) {
    this.firePropertyChange("fieldId", this.fieldId, fieldId);
    this.fieldId = fieldId;
  }

  public String getFieldName() {
    return fieldName;
  }

  public void setFieldName(String fieldName) {
    this.firePropertyChange("fieldName", this.fieldName, fieldName);
    this.fieldName = fieldName;
  }
  
  public String getFieldCode() {
	return fieldCode;
  }

  public void setFieldCode(String fieldCode) {
	this.firePropertyChange("fieldCode", this.fieldCode, fieldCode);
	this.fieldCode = fieldCode;
  }

  public String getFieldDesc() {
    return fieldDesc;
  }

  public void setFieldDesc(String fieldDesc) {
    this.firePropertyChange("fieldDesc", this.fieldDesc, fieldDesc);
    this.fieldDesc = fieldDesc;
  }

  public String getInputElementToken() {
    return inputElementToken;
  }

  public void setInputElementToken(String inputElementToken) {
    // The call wraps onto a second line, but the argument order matches the other setters: name,
    // current value, new value.
    this.firePropertyChange("inputElementToken", this.inputElementToken,
                            inputElementToken);
    this.inputElementToken = inputElementToken;
  }

  public String getHasIdiom() {
    return hasIdiom;
  }

  public void setHasIdiom(String hasIdiom) {
    this.firePropertyChange("hasIdiom", this.hasIdiom, hasIdiom);
    this.hasIdiom = hasIdiom;
  }

  public String getHasSeparator() {
    return hasSeparator;
  }

  public void setHasSeparator(String hasSeparator) {
    this.firePropertyChange("hasSeparator", this.hasSeparator, hasSeparator);
    this.hasSeparator = hasSeparator;
  }

  public String getReferenceUrl() {
    return referenceUrl;
  }

  public void setReferenceUrl(String referenceUrl) {
    this.firePropertyChange("referenceUrl", this.referenceUrl, referenceUrl);
    this.referenceUrl = referenceUrl;
  }

  public String getSeparators() {
    return separators;
  }

  public void setSeparators(String separators) {
    this.firePropertyChange("separators", this.separators, separators);
    this.separators = separators;
  }

  public String getIsRequired() {
    return isRequired;
  }

  public void setIsRequired(String isRequired) {
    this.firePropertyChange("isRequired", this.isRequired, isRequired);
    this.isRequired = isRequired;
  }

  public String getCustomizedType() {
    return customizedType;
  }

  public void setCustomizedType(String customizedType) {
    this.firePropertyChange("customizedType", this.customizedType,
                            customizedType);
    this.customizedType = customizedType;
  }

  public String getAppDataProperty() {
    return appDataProperty;
  }

  public void setAppDataProperty(String appDataProperty) {
    this.firePropertyChange("appDataProperty", this.appDataProperty,
                            appDataProperty);
    this.appDataProperty = appDataProperty;
  }

  public String getDataType() {
    return dataType;
  }

  public void setDataType(String dataType) {
    this.firePropertyChange("dataType", this.dataType, dataType);
    this.dataType = dataType;
  }

  public String getReserved() {
    return reserved;
  }

  public void setReserved(String reserved) {
    this.firePropertyChange("reserved", this.reserved, reserved);
    this.reserved = reserved;
  }

  public String getDefaultNote() {
    return defaultNote;
  }

  public void setDefaultNote(String defaultNote) {
    this.firePropertyChange("defaultNote", this.defaultNote, defaultNote);
    this.defaultNote = defaultNote;
  }

  /**
   * All nineteen declared properties appear exactly once below, though not in declaration order
   * (appDataProperty and dataType come before customizedType). A new column needs a field, its
   * getter and setter with the same name string, and an addField line here.
   */
  protected void setupFields() throws DAOException {

    /**
     * 设置表中的实体字段和数据库字段的对应关系
     */
    this.addField("packageId", "PACKAGE_ID");
    this.addField("packageVersion", "PACKAGE_VERSION");
    this.addField("processId", "PROCESS_ID");
    this.addField("processVersion", "PROCESS_VERSION");
    this.addField("fieldId", "FIELD_ID");
    this.addField("fieldName", "FIELD_NAME");
    this.addField("fieldCode", "FIELD_CODE");
    this.addField("fieldDesc", "FIELD_DESC");
    this.addField("inputElementToken", "INPUT_ELEMENT_TOKEN");
    this.addField("hasIdiom", "HAS_IDIOM");
    this.addField("referenceUrl", "REFERENCE_URL");
    this.addField("hasSeparator", "HAS_SEPARATOR");
    this.addField("separators", "SEPARATORS");
    this.addField("isRequired", "IS_REQUIRED");
    this.addField("appDataProperty", "APP_DATA_PROPERTY");
    this.addField("dataType", "DATA_TYPE");
    this.addField("customizedType", "CUSTOMIZED_TYPE");
    this.addField("reserved", "RESERVED");
    this.addField("defaultNote", "DEFAULT_NOTE");

    this.setTableName("WF_FIELD");
    // FIELD_ID alone does not identify a row: the same field id can recur under another package or
    // process version, because all five columns make up the key.
    this.addKey("PACKAGE_ID");
    this.addKey("PACKAGE_VERSION");
    this.addKey("PROCESS_ID");
    this.addKey("PROCESS_VERSION");
    this.addKey("FIELD_ID");
  }

  /**
   * Takes a JDBC Connection and passes it to the DAO superclass; the no-argument constructor
   * relies on the superclass default instead.
   */
  public WfFieldDAO(Connection conn) {
    super(conn);
  }
}
