/*
 * Binds one row of table WF_APPLICATION to a bean of eleven String properties, each with a getter
 * and a setter that reports the old and new value through firePropertyChange before storing it.
 * setupFields maps each property to its column, names the table and keys rows by package, package
 * version, process, process version and application id. No activity column takes part in the key,
 * so an application row belongs to a whole process version. No ordering is declared; constructors
 * either pass a JDBC Connection to the base class or rely on its no-argument constructor.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfApplicationDAO extends DAO
{
  private String packageId;
  private String packageVersion;
  private String processId;
  private String processVersion;
  /**
   * The last key part; together with the four package and process columns it identifies one
   * application row.
   */
  private String applicationId;
  private String applicationName;
  private String description;
  private String externalEngineName;
  private String externalLocation;
  private String externalNamespace;
  private String externalXref;

  public String getPackageId()
  {
    return this.packageId;
  }

  public void setPackageId(String _packageId) {
    // firePropertyChange runs before the assignment, so anything it triggers still finds the old
    // value in the field; every setter in this class keeps this order.
    firePropertyChange("packageId", this.packageId, _packageId);
    this.packageId = _packageId;
  }

  /**
   * The accessors run in a different order from the fields and addField calls; their order in the
   * class has no effect in Java, since the column mapping comes only from the addField strings.
   */
  public String getProcessId() {
    return this.processId;
  }

  public void setProcessId(String _processId) {
    firePropertyChange("processId", this.processId, _processId);
    this.processId = _processId;
  }

  public String getPackageVersion() {
    return this.packageVersion;
  }

  public void setPackageVersion(String _packageVersion) {
    firePropertyChange("packageVersion", this.packageVersion, _packageVersion);
    this.packageVersion = _packageVersion;
  }

  public String getProcessVersion() {
    return this.processVersion;
  }

  public void setProcessVersion(String _processVersion) {
    firePropertyChange("processVersion", this.processVersion, _processVersion);
    this.processVersion = _processVersion;
  }

  public String getApplicationId() {
    return this.applicationId;
  }

  public void setApplicationId(String _applicationId) {
    firePropertyChange("applicationId", this.applicationId, _applicationId);
    this.applicationId = _applicationId;
  }

  public String getApplicationName() {
    return this.applicationName;
  }

  public void setApplicationName(String _applicationName) {
    firePropertyChange("applicationName", this.applicationName, _applicationName);
    this.applicationName = _applicationName;
  }

  public String getDescription() {
    return this.description;
  }

  public void setDescription(String _description) {
    firePropertyChange("description", this.description, _description);
    this.description = _description;
  }

  public String getExternalEngineName() {
    return this.externalEngineName;
  }

  public void setExternalEngineName(String _externalEngineName) {
    firePropertyChange("externalEngineName", this.externalEngineName, _externalEngineName);
    this.externalEngineName = _externalEngineName;
  }

  public String getExternalLocation() {
    return this.externalLocation;
  }

  public void setExternalLocation(String _externalLocation) {
    firePropertyChange("externalLocation", this.externalLocation, _externalLocation);
    this.externalLocation = _externalLocation;
  }

  public String getExternalNamespace() {
    return this.externalNamespace;
  }

  public void setExternalNamespace(String _externalNamespace) {
    firePropertyChange("externalNamespace", this.externalNamespace, _externalNamespace);
    this.externalNamespace = _externalNamespace;
  }

  public String getExternalXref() {
    return this.externalXref;
  }

  public void setExternalXref(String _externalXref) {
    firePropertyChange("externalXref", this.externalXref, _externalXref);
    this.externalXref = _externalXref;
  }

  /**
   * Each property string must match its field and accessor names, while the keys below are given
   * by column name.
   */
  protected void setupFields()
    throws DAOException
  {
    addField("packageId", "PACKAGE_ID");
    addField("packageVersion", "PACKAGE_VERSION");
    addField("processId", "PROCESS_ID");
    addField("processVersion", "PROCESS_VERSION");
    addField("applicationId", "APPLICATION_ID");
    addField("applicationName", "APPLICATION_NAME");
    addField("description", "DESCRIPTION");
    addField("externalEngineName", "EXTERNAL_ENGINE_NAME");
    addField("externalLocation", "EXTERNAL_LOCATION");
    addField("externalNamespace", "EXTERNAL_NAMESPACE");
    addField("externalXref", "EXTERNAL_XREF");

    setTableName("WF_APPLICATION");
    addKey("PACKAGE_ID");
    addKey("PACKAGE_VERSION");
    addKey("PROCESS_ID");
    addKey("PROCESS_VERSION");
    addKey("APPLICATION_ID");
  }

  /**
   * Passes the Connection straight to the base class; this class keeps no reference of its own.
   */
  public WfApplicationDAO(Connection conn)
  {
    super(conn);
  }

  public WfApplicationDAO()
  {
  }
}
