/*
 * Plain value holder for one job. It holds the job's name, its run, start and finish times, its
 * service and loader names, and two ids named like RuntimeDataVO's runtimeDataId and
 * RecurrenceInfoVO's recurrenceInfoId. Setters assign straight to the field, so nothing here
 * checks that startDateTime comes before finishDateTime or that an id is non-null.
 */
package com.bralalio.resourceone.service.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class JobSandboxVO extends ValueObject
{
  private String jobName;
  private java.sql.Timestamp runTime;
  private String serviceName;
  private String loaderName;
  private String runtimeDataId;
  private String recurrenceInfoId;
  private java.sql.Timestamp startDateTime;
  private java.sql.Timestamp finishDateTime;


  public String getJobName() { return jobName; }
  public void setJobName(String _jobName) { this.jobName = _jobName; }

  /**
   * All three Timestamp fields keep the caller's mutable object as given, so the caller can still
   * change the stored value through the reference it passed.
   */
  public java.sql.Timestamp getRunTime() { return runTime; }
  public void setRunTime(java.sql.Timestamp _runTime) { this.runTime = _runTime; }

  public String getServiceName() { return serviceName; }
  public void setServiceName(String _serviceName) { this.serviceName = _serviceName; }

  public String getLoaderName() { return loaderName; }
  public void setLoaderName(String _loaderName) { this.loaderName = _loaderName; }

  public String getRuntimeDataId() { return runtimeDataId; }
  public void setRuntimeDataId(String _runtimeDataId) { this.runtimeDataId = _runtimeDataId; }

  public String getRecurrenceInfoId() { return recurrenceInfoId; }
  public void setRecurrenceInfoId(String _recurrenceInfoId) { this.recurrenceInfoId = _recurrenceInfoId; }

  public java.sql.Timestamp getStartDateTime() { return startDateTime; }
  public void setStartDateTime(java.sql.Timestamp _startDateTime) { this.startDateTime = _startDateTime; }

  public java.sql.Timestamp getFinishDateTime() { return finishDateTime; }
  public void setFinishDateTime(java.sql.Timestamp _finishDateTime) { this.finishDateTime = _finishDateTime; }

}
