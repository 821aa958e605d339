/*
 * Binds one row of table WF_ASSIGNMENT_NOTIFY_TOOL to a bean whose twelve properties and columns
 * are the same as in WfActivityToolDAO, each with a getter and a setter that reports the old and
 * new value through firePropertyChange before storing it. setupFields maps the properties to
 * columns, names the table and keys rows by the five activity columns plus TOOL_ID. No addOrderBy
 * call is made here. Constructors either pass a JDBC Connection to the base class or rely on the
 * base class's no-argument constructor.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfAssignmentNotifyToolDAO extends DAO
{
  private String packageId;
  private String packageVersion;
  private String processId;
  private String processVersion;
  private String activityId;
  private String toolId;
  private String toolTypeEnumId;
  private String actualParameters;
  /**
   * A nullable Integer mapped to EXECUTION_SEQUENCE; with no addOrderBy in setupFields it is
   * stored and read like any other column.
   */
  private Integer executionSequence;
  private String executionEnumId;
  private String description;
  private String extendedAttributes;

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

  public String getPackageVersion() {
    return this.packageVersion;
  }

  public void setPackageVersion(String _packageVersion) {
    firePropertyChange("packageVersion", this.packageVersion, _packageVersion);
    this.packageVersion = _packageVersion;
  }

  public String getProcessId() {
    return this.processId;
  }

  public void setProcessId(String _processId) {
    firePropertyChange("processId", this.processId, _processId);
    this.processId = _processId;
  }

  public String getProcessVersion() {
    return this.processVersion;
  }

  public void setProcessVersion(String _processVersion) {
    firePropertyChange("processVersion", this.processVersion, _processVersion);
    this.processVersion = _processVersion;
  }

  public String getActivityId() {
    return this.activityId;
  }

  public void setActivityId(String _activityId) {
    firePropertyChange("activityId", this.activityId, _activityId);
    this.activityId = _activityId;
  }

  public String getToolId() {
    return this.toolId;
  }

  public void setToolId(String _toolId) {
    firePropertyChange("toolId", this.toolId, _toolId);
    this.toolId = _toolId;
  }

  public String getToolTypeEnumId() {
    return this.toolTypeEnumId;
  }

  public void setToolTypeEnumId(String _toolTypeEnumId) {
    firePropertyChange("toolTypeEnumId", this.toolTypeEnumId, _toolTypeEnumId);
    this.toolTypeEnumId = _toolTypeEnumId;
  }

  public String getActualParameters() {
    return this.actualParameters;
  }

  public void setActualParameters(String _actualParameters) {
    firePropertyChange("actualParameters", this.actualParameters, _actualParameters);
    this.actualParameters = _actualParameters;
  }

  public Integer getExecutionSequence() {
    return this.executionSequence;
  }

  public void setExecutionSequence(Integer _executionSequence) {
    firePropertyChange("executionSequence", this.executionSequence, _executionSequence);
    this.executionSequence = _executionSequence;
  }

  public String getExecutionEnumId() {
    return this.executionEnumId;
  }

  public void setExecutionEnumId(String _executionEnumId) {
    firePropertyChange("executionEnumId", this.executionEnumId, _executionEnumId);
    this.executionEnumId = _executionEnumId;
  }

  public String getDescription() {
    return this.description;
  }

  public void setDescription(String _description) {
    firePropertyChange("description", this.description, _description);
    this.description = _description;
  }

  public String getExtendedAttributes() {
    return this.extendedAttributes;
  }

  public void setExtendedAttributes(String _extendedAttributes) {
    firePropertyChange("extendedAttributes", this.extendedAttributes, _extendedAttributes);
    this.extendedAttributes = _extendedAttributes;
  }

  /**
   * The same property-to-column pairs as the activity tool DAO, except that DESCRIPTION is
   * registered before EXTENDED_ATTRIBUTES, matching the field order in this class.
   */
  protected void setupFields()
    throws DAOException
  {
    addField("packageId", "PACKAGE_ID");
    addField("packageVersion", "PACKAGE_VERSION");
    addField("processId", "PROCESS_ID");
    addField("processVersion", "PROCESS_VERSION");
    addField("activityId", "ACTIVITY_ID");
    addField("toolId", "TOOL_ID");
    addField("toolTypeEnumId", "TOOL_TYPE_ENUM_ID");
    addField("actualParameters", "ACTUAL_PARAMETERS");
    addField("executionSequence", "EXECUTION_SEQUENCE");
    addField("executionEnumId", "EXECUTION_ENUM_ID");
    addField("description", "DESCRIPTION");
    addField("extendedAttributes", "EXTENDED_ATTRIBUTES");

    setTableName("WF_ASSIGNMENT_NOTIFY_TOOL");
    addKey("PACKAGE_ID");
    addKey("PACKAGE_VERSION");
    addKey("PROCESS_ID");
    addKey("PROCESS_VERSION");
    addKey("ACTIVITY_ID");
    // TOOL_ID extends the five activity columns, so one activity may have several notify tool
    // rows, one per tool id.
    addKey("TOOL_ID");
  }

  /**
   * Passes the Connection straight to the base class; this class keeps no reference of its own.
   */
  public WfAssignmentNotifyToolDAO(Connection conn)
  {
    super(conn);
  }

  public WfAssignmentNotifyToolDAO()
  {
  }
}
