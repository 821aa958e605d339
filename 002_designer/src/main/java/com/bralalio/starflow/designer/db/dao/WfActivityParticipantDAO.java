/*
 * Holds one row of the WF_ACTIVITY_PARTICIPANT table, linking an activity of a versioned process
 * to a participant and an operation type, as a bean with seven String properties. Each setter
 * passes the previous and new value to firePropertyChange before storing the new one. setupFields
 * maps each property to its column and names the table. Unlike the two sibling DAO classes, it
 * makes every mapped column part of the key and registers no sort order.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfActivityParticipantDAO extends DAO {
	
	private String packageId;
	private String packageVersion;
	private String processId;
	private String processVersion;
	private String activityId;
	private String participantId;
	/**
	 * Part of the key, so the same participant may appear once for each distinct operation type on
	 * the same activity.
	 */
	private String participantOperTypeId;		
	
	public String getPackageId() {
		return packageId;
	}
	
	public void setPackageId(String packageId) {
		firePropertyChange("packageId", this.packageId, packageId);
		this.packageId = packageId;
	}					
	
	public String getPackageVersion() {
		return packageVersion;
	}
	
	public void setPackageVersion(String packageVersion) {
		firePropertyChange("packageVersion", this.packageVersion, packageVersion);
		this.packageVersion = packageVersion;
	}					
	
	public String getProcessId() {
		return processId;
	}
	
	public void setProcessId(String processId) {
		firePropertyChange("processId", this.processId, processId);
		this.processId = processId;
	}					
	
	public String getProcessVersion() {
		return processVersion;
	}
	
	public void setProcessVersion(String processVersion) {
		firePropertyChange("processVersion", this.processVersion, processVersion);
		this.processVersion = processVersion;
	}					
	
	public String getActivityId() {
		return activityId;
	}
	
	public void setActivityId(String activityId) {
		firePropertyChange("activityId", this.activityId, activityId);
		this.activityId = activityId;
	}					
	
	public String getParticipantId() {
		return participantId;
	}
	
	public void setParticipantId(String participantId) {
		firePropertyChange("participantId", this.participantId, participantId);
		this.participantId = participantId;
	}					
	
	public String getParticipantOperTypeId() {
		return participantOperTypeId;
	}
	
	public void setParticipantOperTypeId(String participantOperTypeId) {
		// Reporting before assigning keeps this.participantOperTypeId at its old value for the
		// event; the other setters use the same order.
		firePropertyChange("participantOperTypeId", this.participantOperTypeId, participantOperTypeId);
		this.participantOperTypeId = participantOperTypeId;
	}					
						
	protected void setupFields() throws DAOException {
		addField("packageId", "PACKAGE_ID");
		addField("packageVersion", "PACKAGE_VERSION");
		addField("processId", "PROCESS_ID");
		addField("processVersion", "PROCESS_VERSION");
		addField("activityId", "ACTIVITY_ID");
		addField("participantId", "PARTICIPANT_ID");
		addField("participantOperTypeId", "PARTICIPANT_OPER_TYPE_ID");
		// All seven mapped columns are listed as keys, so a row has no non-key data. No addOrderBy
		// call follows, unlike the activity and action DAO classes.
		setTableName("WF_ACTIVITY_PARTICIPANT");
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("PROCESS_ID");
		addKey("PROCESS_VERSION");
		addKey("ACTIVITY_ID");
		addKey("PARTICIPANT_ID");
		addKey("PARTICIPANT_OPER_TYPE_ID");
	}

	public WfActivityParticipantDAO() {
	}
	
	/**
	 * Passes the JDBC connection to the base class; the no-argument constructor above passes none.
	 */
	public WfActivityParticipantDAO(Connection connection) {
		super(connection);
	}
}
