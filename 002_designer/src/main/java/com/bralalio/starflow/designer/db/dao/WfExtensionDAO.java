/*
 * Holds one row of WF_EXTENSION as seven string properties: a name/value attribute tied to an
 * object within a given package and process version. Setters report the prior and the new value
 * through firePropertyChange and then store the new one. setupFields maps each property to its
 * column, names the table and makes six of the seven columns the key, leaving only the value
 * outside it.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfExtensionDAO extends DAO {

  private String packageId;

  private String packageVersion;

  private String processId;

  private String processVersion;

  /**
   * Not unique on its own: together with the package and process columns it locates the object,
   * and the key also includes ATTRIBUTE_NAME.
   */
  private String objectId;

  private String attributeName;

  /**
   * The only column outside the key, so one object in one process version holds at most one value
   * per attribute name; writing again under the same name addresses the same key.
   */
  private String attributeValue;

  public WfExtensionDAO() {
  }

  public WfExtensionDAO(Connection conn) {
    super(conn);
  }

  public String getPackageId() {
    return packageId;
  }

  public void setPackageId(String packageId) {
    // The name string here matches the one registered in setupFields, and the old value is
    // captured before the assignment on the next line.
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

  public String getObjectId() {
    return objectId;
  }

  public void setObjectId(String objectId) {
    this.firePropertyChange("objectId", this.objectId, objectId);
    this.objectId = objectId;
  }

  public String getAttributeName() {
    return attributeName;
  }

  public void setAttributeName(String attributeName) {
    this.firePropertyChange("attributeName", this.attributeName, attributeName);
    this.attributeName = attributeName;
  }

  public String getAttributeValue() {
    return attributeValue;
  }

  public void setAttributeValue(String attributeValue) {
    this.firePropertyChange("attributeValue", this.attributeValue, attributeValue);
    this.attributeValue = attributeValue;
  }

  protected void setupFields() throws DAOException {

    /**
       * 设置表中的实体字段和数据库字段的对应关系
       */
      this.addField("packageId", "PACKAGE_ID");
      this.addField("packageVersion", "PACKAGE_VERSION");
      this.addField("processId", "PROCESS_ID");
      this.addField("processVersion", "PROCESS_VERSION");
      this.addField("objectId", "OBJECT_ID");
      this.addField("attributeName", "ATTRIBUTE_NAME");
      this.addField("attributeValue", "ATTRIBUTE_VALUE");

      this.setTableName("WF_EXTENSION");

      // Because ATTRIBUTE_NAME is in the key, one object id can carry many attributes as separate
      // rows, for example two rows that differ only in ATTRIBUTE_NAME.
      this.addKey("PACKAGE_ID");
      this.addKey("PACKAGE_VERSION");
      this.addKey("PROCESS_ID");
      this.addKey("PROCESS_VERSION");
      this.addKey("OBJECT_ID");
      this.addKey("ATTRIBUTE_NAME");
  }
}
