/*
 * Plain value holder for an application sandbox record: six fields whose setters assign directly,
 * with no change notification, unlike the DAO classes. runtimeDataId has the same name as the key
 * property of RuntimeDataDAO and RuntimeDataVO. Nothing here checks for null or relates one field
 * to another.
 */
package com.bralalio.resourceone.service.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class ApplicationSandboxVO extends ValueObject
{
  private String applicationId;
  private String workEffortId;
  private String partyId;
  private String roleTypeId;
  private java.sql.Timestamp fromDate;
  private String runtimeDataId;


  public String getApplicationId() { return applicationId; }
  public void setApplicationId(String _applicationId) { this.applicationId = _applicationId; }

  public String getWorkEffortId() { return workEffortId; }
  public void setWorkEffortId(String _workEffortId) { this.workEffortId = _workEffortId; }

  public String getPartyId() { return partyId; }
  public void setPartyId(String _partyId) { this.partyId = _partyId; }

  public String getRoleTypeId() { return roleTypeId; }
  public void setRoleTypeId(String _roleTypeId) { this.roleTypeId = _roleTypeId; }

  /**
   * fromDate is kept by reference, so changes made to that Timestamp after setFromDate show
   * through getFromDate.
   */
  public java.sql.Timestamp getFromDate() { return fromDate; }
  public void setFromDate(java.sql.Timestamp _fromDate) { this.fromDate = _fromDate; }

  public String getRuntimeDataId() { return runtimeDataId; }
  public void setRuntimeDataId(String _runtimeDataId) { this.runtimeDataId = _runtimeDataId; }

}
