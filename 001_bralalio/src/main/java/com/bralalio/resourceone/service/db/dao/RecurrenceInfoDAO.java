/*
 * Maps one row of CM_RECURRENCE_INFO, holding its id, a start time, exception and recurrence rule
 * ids and a count. Setters fire a property change with the old and new values before they store
 * the new one. setupFields binds each property to its column and names the table. It makes
 * RECURRENCE_INFO_ID both the key and the column passed to addUUID.
 */
package com.bralalio.resourceone.service.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class RecurrenceInfoDAO extends DAO
{
	/**
	 * Gives the connection to the DAO superclass, while the no-argument constructor calls super()
	 * with none.
	 */
	public RecurrenceInfoDAO(Connection c)
	{
		super(c);
	}
	public RecurrenceInfoDAO()
	{
		super();
	}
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
	private String exceptionRuleId;
	public String getExceptionRuleId(){ return this.exceptionRuleId; }
	public void setExceptionRuleId(String _exceptionRuleId)
	{
		firePropertyChange("exceptionRuleId",this.exceptionRuleId,_exceptionRuleId);
		this.exceptionRuleId = _exceptionRuleId;
	}
	private String recurrenceRuleId;
	public String getRecurrenceRuleId(){ return this.recurrenceRuleId; }
	public void setRecurrenceRuleId(String _recurrenceRuleId)
	{
		firePropertyChange("recurrenceRuleId",this.recurrenceRuleId,_recurrenceRuleId);
		this.recurrenceRuleId = _recurrenceRuleId;
	}
	/**
	 * A boxed Long, so an unset count is null rather than zero.
	 */
	private Long recurrenceCount;
	public Long getRecurrenceCount(){ return this.recurrenceCount; }
	public void setRecurrenceCount(Long _recurrenceCount)
	{
		firePropertyChange("recurrenceCount",this.recurrenceCount,_recurrenceCount);
		this.recurrenceCount = _recurrenceCount;
	}
	protected void setupFields() throws DAOException
	{
		addField("recurrenceInfoId","RECURRENCE_INFO_ID");
		addField("startDateTime","START_DATE_TIME");
		addField("exceptionRuleId","EXCEPTION_RULE_ID");
		addField("recurrenceRuleId","RECURRENCE_RULE_ID");
		addField("recurrenceCount","RECURRENCE_COUNT");
		setTableName("CM_RECURRENCE_INFO");
		// RECURRENCE_INFO_ID is also the column that JobSandboxDAO maps for its recurrenceInfoId
		// property.
		addKey("RECURRENCE_INFO_ID");
		addUUID("RECURRENCE_INFO_ID");
	}
}
