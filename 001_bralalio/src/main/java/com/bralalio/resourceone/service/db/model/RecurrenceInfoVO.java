/*
 * Plain value holder that groups a start time and a recurrence count with two rule ids,
 * recurrenceRuleId and exceptionRuleId. The first of these is named like RecurrenceRuleVO's
 * identifier. recurrenceInfoId shares its name with a field of JobSandboxVO. Setters assign
 * without checks or notification.
 */
package com.bralalio.resourceone.service.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class RecurrenceInfoVO extends ValueObject
{
  private String recurrenceInfoId;
  private java.sql.Timestamp startDateTime;
  private String exceptionRuleId;
  private String recurrenceRuleId;
  /**
   * Because this is a Long wrapper, the count may be null as well as any numeric value.
   */
  private java.lang.Long recurrenceCount;


  public String getRecurrenceInfoId() { return recurrenceInfoId; }
  public void setRecurrenceInfoId(String _recurrenceInfoId) { this.recurrenceInfoId = _recurrenceInfoId; }

  public java.sql.Timestamp getStartDateTime() { return startDateTime; }
  public void setStartDateTime(java.sql.Timestamp _startDateTime) { this.startDateTime = _startDateTime; }

  public String getExceptionRuleId() { return exceptionRuleId; }
  public void setExceptionRuleId(String _exceptionRuleId) { this.exceptionRuleId = _exceptionRuleId; }

  public String getRecurrenceRuleId() { return recurrenceRuleId; }
  public void setRecurrenceRuleId(String _recurrenceRuleId) { this.recurrenceRuleId = _recurrenceRuleId; }

  public java.lang.Long getRecurrenceCount() { return recurrenceCount; }
  public void setRecurrenceCount(java.lang.Long _recurrenceCount) { this.recurrenceCount = _recurrenceCount; }

}
