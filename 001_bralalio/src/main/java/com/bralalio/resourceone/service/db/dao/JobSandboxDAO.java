/*
 * Maps one row of CM_JOB_SANDBOX, holding a job name and run time with service and loader names,
 * runtime data and recurrence ids, and start and finish times. Setters fire a property change with
 * the old and new values before they store the new one. setupFields registers the
 * property-to-column pairs and the table. It also sets up a two-column key of JOB_NAME and
 * RUN_TIME.
 */
package com.bralalio.resourceone.service.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class JobSandboxDAO extends DAO
{
	/**
	 * Passes the connection to the DAO superclass, while the other constructor calls the
	 * no-argument super constructor instead.
	 */
	public JobSandboxDAO(Connection c)
	{
		super(c);
	}
	public JobSandboxDAO()
	{
		super();
	}
	private String jobName;
	public String getJobName(){ return this.jobName; }
	public void setJobName(String _jobName)
	{
		firePropertyChange("jobName",this.jobName,_jobName);
		this.jobName = _jobName;
	}
	/**
	 * runTime is the second key column, so together with jobName it identifies a row.
	 */
	private Timestamp runTime;
	public Timestamp getRunTime(){ return this.runTime; }
	public void setRunTime(Timestamp _runTime)
	{
		firePropertyChange("runTime",this.runTime,_runTime);
		this.runTime = _runTime;
	}
	private String serviceName;
	public String getServiceName(){ return this.serviceName; }
	public void setServiceName(String _serviceName)
	{
		firePropertyChange("serviceName",this.serviceName,_serviceName);
		this.serviceName = _serviceName;
	}
	private String loaderName;
	public String getLoaderName(){ return this.loaderName; }
	public void setLoaderName(String _loaderName)
	{
		firePropertyChange("loaderName",this.loaderName,_loaderName);
		this.loaderName = _loaderName;
	}
	private String runtimeDataId;
	public String getRuntimeDataId(){ return this.runtimeDataId; }
	public void setRuntimeDataId(String _runtimeDataId)
	{
		firePropertyChange("runtimeDataId",this.runtimeDataId,_runtimeDataId);
		this.runtimeDataId = _runtimeDataId;
	}
	/**
	 * Stored in RECURRENCE_INFO_ID, the same column name that RecurrenceInfoDAO registers as the
	 * key of CM_RECURRENCE_INFO.
	 */
	private String recurrenceInfoId;
	public String getRecurrenceInfoId(){ return this.recurrenceInfoId; }
	public void setRecurrenceInfoId(String _recurrenceInfoId)
	{
		firePropertyChange("recurrenceInfoId",this.recurrenceInfoId,_recurrenceInfoId);
		this.recurrenceInfoId = _recurrenceInfoId;
	}
	private Timestamp startDateTime;
	public Timestamp getStartDateTime(){ return this.startDateTime; }
	public void setStartDateTime(Timestamp _startDateTime)
	{
		firePropertyChange("startDateTime",this.startDateTime,_startDateTime);
		this.startDateTime = _startDateTime;
	}
	private Timestamp finishDateTime;
	public Timestamp getFinishDateTime(){ return this.finishDateTime; }
	public void setFinishDateTime(Timestamp _finishDateTime)
	{
		firePropertyChange("finishDateTime",this.finishDateTime,_finishDateTime);
		this.finishDateTime = _finishDateTime;
	}
	protected void setupFields() throws DAOException
	{
		addField("jobName","JOB_NAME");
		addField("runTime","RUN_TIME");
		addField("serviceName","SERVICE_NAME");
		addField("loaderName","LOADER_NAME");
		addField("runtimeDataId","RUNTIME_DATA_ID");
		addField("recurrenceInfoId","RECURRENCE_INFO_ID");
		addField("startDateTime","START_DATE_TIME");
		addField("finishDateTime","FINISH_DATE_TIME");
		setTableName("CM_JOB_SANDBOX");
		// addUUID is given only JOB_NAME, and RUN_TIME is registered as a key afterwards without
		// it.
		addKey("JOB_NAME");
		addUUID("JOB_NAME");
		addKey("RUN_TIME");
	}
}
