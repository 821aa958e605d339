/*
 * Maps one row of CM_APPLICATION_SANDBOX to a bean for the DAO base class. Each setter reports the
 * change through firePropertyChange before it stores the value. setupFields tells the base class
 * which property goes to which column and names the table. It also makes APPLICATION_ID both the
 * key and the column given to addUUID.
 */
package com.bralalio.resourceone.service.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class ApplicationSandboxDAO extends DAO
{
	/**
	 * Hands the JDBC connection to the DAO superclass, while the no-argument form calls super()
	 * with no connection.
	 */
	public ApplicationSandboxDAO(Connection c)
	{
		super(c);
	}
	public ApplicationSandboxDAO()
	{
		super();
	}
	private String applicationId;
	public String getApplicationId(){ return this.applicationId; }
	public void setApplicationId(String _applicationId)
	{
		// Firing before the assignment lets listeners see the old stored value next to the new
		// one, and every setter below keeps this order.
		firePropertyChange("applicationId",this.applicationId,_applicationId);
		this.applicationId = _applicationId;
	}
	private String workEffortId;
	public String getWorkEffortId(){ return this.workEffortId; }
	public void setWorkEffortId(String _workEffortId)
	{
		firePropertyChange("workEffortId",this.workEffortId,_workEffortId);
		this.workEffortId = _workEffortId;
	}
	private String partyId;
	public String getPartyId(){ return this.partyId; }
	public void setPartyId(String _partyId)
	{
		firePropertyChange("partyId",this.partyId,_partyId);
		this.partyId = _partyId;
	}
	private String roleTypeId;
	public String getRoleTypeId(){ return this.roleTypeId; }
	public void setRoleTypeId(String _roleTypeId)
	{
		firePropertyChange("roleTypeId",this.roleTypeId,_roleTypeId);
		this.roleTypeId = _roleTypeId;
	}
	private Timestamp fromDate;
	public Timestamp getFromDate(){ return this.fromDate; }
	public void setFromDate(Timestamp _fromDate)
	{
		firePropertyChange("fromDate",this.fromDate,_fromDate);
		this.fromDate = _fromDate;
	}
	private String runtimeDataId;
	public String getRuntimeDataId(){ return this.runtimeDataId; }
	public void setRuntimeDataId(String _runtimeDataId)
	{
		firePropertyChange("runtimeDataId",this.runtimeDataId,_runtimeDataId);
		this.runtimeDataId = _runtimeDataId;
	}
	/**
	 * Each addField pairs a property name, spelled as in the fields above, with its column name,
	 * so renaming a property means changing its string here too.
	 */
	protected void setupFields() throws DAOException
	{
		addField("applicationId","APPLICATION_ID");
		addField("workEffortId","WORK_EFFORT_ID");
		addField("partyId","PARTY_ID");
		addField("roleTypeId","ROLE_TYPE_ID");
		addField("fromDate","FROM_DATE");
		addField("runtimeDataId","RUNTIME_DATA_ID");
		setTableName("CM_APPLICATION_SANDBOX");
		addKey("APPLICATION_ID");
		addUUID("APPLICATION_ID");
	}
}
