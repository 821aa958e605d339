/*
 * Holds one WE_PARTY_ASSIGNMENT row as bean properties and describes that row to the DAO base
 * class. Every setter hands the property name, the value it is about to replace and the new value
 * to firePropertyChange, then stores the new value. setupFields pairs each property name with a
 * column, names the table and marks WORK_EFFORT_ID and PARTY_ID as the key columns. The two
 * constructors differ only in whether a Connection is passed on to the superclass.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * Row mapping for WE_PARTY_ASSIGNMENT, which records a party assigned to a work effort together
 * with its workflow context, dates, state and delegation data.
 */
public class WePartyAssignmentDAO extends DAO {

	/**
	 * Together with partyId this field supplies the values of the two key columns registered in
	 * setupFields, yet no setter here rejects null for either of them.
	 */
	private String workEffortId;
	private String workflowPackageId;
	private String workflowPackageVersion;
	private String workflowProcessId;
	private String workflowProcessVersion;
	private String workflowActivityId;
	private String partyId;
	/**
	 * partyName is stored beside partyId as its own column, and nothing here keeps the two in step
	 * when one of them changes.
	 */
	private String partyName;
	private String roleTypeId;
	/**
	 * fromDate and thruDate are nullable timestamps, and nothing here checks that one comes before
	 * the other.
	 */
	private java.sql.Timestamp fromDate;
	private java.sql.Timestamp thruDate;
	private String facilityId;
	private String currentState;
	private java.sql.Timestamp lastStateUpdate;
	private String comments;
	/**
	 * mustRsvp is a String rather than a boolean, and no setter limits which values it may hold.
	 */
	private String mustRsvp;
	private String expectationEnumId;
	/**
	 * Boxed Double rather than double, so null can be stored and read back as an absent limit
	 * instead of 0.0.
	 */
	private Double timeLimit;
	private String customizedType;
	/**
	 * appDataUuid is kept as a plain String, and no format is checked before it is stored.
	 */
	private String appDataUuid;
	/**
	 * delegantId and delegantName are separate columns from partyId and partyName, and neither is
	 * part of the key.
	 */
	private String delegantId;
	private String delegantName;
	
	public String getWorkEffortId() {
		return workEffortId;
	}
	public void setWorkEffortId(String workEffortId) {
		// The change is fired before the field is assigned, so this.workEffortId still holds the
		// old value when it is passed. Swapping the two lines would report the new value as both
		// old and new. Every setter below follows the same order.
		firePropertyChange("workEffortId", this.workEffortId, workEffortId);
		this.workEffortId = workEffortId;
	}
	public String getWorkflowPackageId() {
		return workflowPackageId;
	}
	public void setWorkflowPackageId(String workflowPackageId) {
		firePropertyChange("workflowPackageId", this.workflowPackageId, workflowPackageId);
		this.workflowPackageId = workflowPackageId;
	}
	public String getWorkflowPackageVersion() {
		return workflowPackageVersion;
	}
	public void setWorkflowPackageVersion(String workflowPackageVersion) {
		firePropertyChange("workflowPackageVersion", this.workflowPackageVersion, workflowPackageVersion);
		this.workflowPackageVersion = workflowPackageVersion;
	}
	public String getWorkflowProcessId() {
		return workflowProcessId;
	}
	public void setWorkflowProcessId(String workflowProcessId) {
		firePropertyChange("workflowProcessId", this.workflowProcessId, workflowProcessId);
		this.workflowProcessId = workflowProcessId;
	}
	public String getWorkflowProcessVersion() {
		return workflowProcessVersion;
	}
	public void setWorkflowProcessVersion(String workflowProcessVersion) {
		firePropertyChange("workflowProcessVersion", this.workflowProcessVersion, workflowProcessVersion);
		this.workflowProcessVersion = workflowProcessVersion;
	}
	public String getWorkflowActivityId() {
		return workflowActivityId;
	}
	public void setWorkflowActivityId(String workflowActivityId) {
		firePropertyChange("workflowActivityId", this.workflowActivityId, workflowActivityId);
		this.workflowActivityId = workflowActivityId;
	}
	public String getPartyId() {
		return partyId;
	}
	public void setPartyId(String partyId) {
		// partyId feeds one of the key columns, so after this call the key values the object
		// carries differ from the ones it held before.
		firePropertyChange("partyId", this.partyId, partyId);
		this.partyId = partyId;
	}
	public String getPartyName() {
		return partyName;
	}
	public void setPartyName(String partyName) {
		firePropertyChange("partyName", this.partyName, partyName);
		this.partyName = partyName;
	}
	public String getRoleTypeId() {
		return roleTypeId;
	}
	public void setRoleTypeId(String roleTypeId) {
		firePropertyChange("roleTypeId", this.roleTypeId, roleTypeId);
		this.roleTypeId = roleTypeId;
	}
	public java.sql.Timestamp getFromDate() {
		return fromDate;
	}
	public void setFromDate(java.sql.Timestamp fromDate) {
		firePropertyChange("fromDate", this.fromDate, fromDate);
		this.fromDate = fromDate;
	}
	public java.sql.Timestamp getThruDate() {
		return thruDate;
	}
	public void setThruDate(java.sql.Timestamp thruDate) {
		firePropertyChange("thruDate", this.thruDate, thruDate);
		this.thruDate = thruDate;
	}
	public String getFacilityId() {
		return facilityId;
	}
	public void setFacilityId(String facilityId) {
		firePropertyChange("facilityId", this.facilityId, facilityId);
		this.facilityId = facilityId;
	}
	public String getCurrentState() {
		return currentState;
	}
	public void setCurrentState(String currentState) {
		// Only currentState changes here. lastStateUpdate keeps whatever it held until
		// setLastStateUpdate is called, so a caller that wants both current must call both
		// setters.
		firePropertyChange("currentState", this.currentState, currentState);
		this.currentState = currentState;
	}
	public java.sql.Timestamp getLastStateUpdate() {
		return lastStateUpdate;
	}
	public void setLastStateUpdate(java.sql.Timestamp lastStateUpdate) {
		firePropertyChange("lastStateUpdate", this.lastStateUpdate, lastStateUpdate);
		this.lastStateUpdate = lastStateUpdate;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		firePropertyChange("comments", this.comments, comments);
		this.comments = comments;
	}
	public String getMustRsvp() {
		return mustRsvp;
	}
	public void setMustRsvp(String mustRsvp) {
		firePropertyChange("mustRsvp", this.mustRsvp, mustRsvp);
		this.mustRsvp = mustRsvp;
	}
	public String getExpectationEnumId() {
		return expectationEnumId;
	}
	public void setExpectationEnumId(String expectationEnumId) {
		firePropertyChange("expectationEnumId", this.expectationEnumId, expectationEnumId);
		this.expectationEnumId = expectationEnumId;
	}
	public Double getTimeLimit() {
		return timeLimit;
	}
	public void setTimeLimit(Double timeLimit) {
		// null is accepted and reported like any other value. For example, going from 2.5 to null
		// fires timeLimit with old value 2.5 and new value null.
		firePropertyChange("timeLimit", this.timeLimit, timeLimit);
		this.timeLimit = timeLimit;
	}
	public String getCustomizedType() {
		return customizedType;
	}
	public void setCustomizedType(String customizedType) {
		firePropertyChange("customizedType", this.customizedType, customizedType);
		this.customizedType = customizedType;
	}
	public String getAppDataUuid() {
		return appDataUuid;
	}
	public void setAppDataUuid(String appDataUuid) {
		firePropertyChange("appDataUuid", this.appDataUuid, appDataUuid);
		this.appDataUuid = appDataUuid;
	}
	public String getDelegantId() {
		return delegantId;
	}
	public void setDelegantId(String delegantId) {
		firePropertyChange("delegantId", this.delegantId, delegantId);
		this.delegantId = delegantId;
	}
	public String getDelegantName() {
		return delegantName;
	}
	public void setDelegantName(String delegantName) {
		firePropertyChange("delegantName", this.delegantName, delegantName);
		this.delegantName = delegantName;
	}

	/**
	 * Each pair maps a property name, as used in its setter's firePropertyChange, to a column of
	 * WE_PARTY_ASSIGNMENT. Renaming either side needs both the setter and this list changed
	 * together.
	 */
	protected void setupFields() throws DAOException {
		addField("workEffortId", "WORK_EFFORT_ID");
		addField("workflowPackageId", "WORKFLOW_PACKAGE_ID");
		addField("workflowPackageVersion", "WORKFLOW_PACKAGE_VERSION");
		addField("workflowProcessId", "WORKFLOW_PROCESS_ID");
		addField("workflowProcessVersion", "WORKFLOW_PROCESS_VERSION");
		addField("workflowActivityId", "WORKFLOW_ACTIVITY_ID");
		addField("partyId", "PARTY_ID");
		addField("partyName", "PARTY_NAME");
		addField("roleTypeId", "ROLE_TYPE_ID");
		addField("fromDate", "FROM_DATE");
		addField("thruDate", "THRU_DATE");
		addField("facilityId", "FACILITY_ID");
		addField("currentState", "CURRENT_STATE");
		addField("lastStateUpdate", "LAST_STATE_UPDATE");
		addField("comments", "COMMENTS");
		addField("mustRsvp", "MUST_RSVP");
		addField("expectationEnumId", "EXPECTATION_ENUM_ID");
		addField("timeLimit", "TIME_LIMIT");
		addField("customizedType", "CUSTOMIZED_TYPE");
		addField("appDataUuid", "APP_DATA_UUID");
		addField("delegantId", "DELEGANT_ID");
		addField("delegantName", "DELEGANT_NAME");
		setTableName("WE_PARTY_ASSIGNMENT");
		// Only effort and party form the key. The package, process and activity columns are
		// ordinary data, so a row is addressed by effort and party alone, and changing the
		// activity means updating that row rather than adding one.
		addKey("WORK_EFFORT_ID");
		// With two key columns, effort W1 assigned to parties P1 and P2 yields two keys, W1/P1 and
		// W1/P2, while a second activity for W1 and P1 lands on the existing W1/P1 key.
		addKey("PARTY_ID");
	}

	/**
	 * The Connection arrives under the parameter name getConnection and is handed straight to the
	 * DAO constructor, and this class keeps no reference of its own to it.
	 */
	public WePartyAssignmentDAO(Connection getConnection) {
		super(getConnection);
	}

	/**
	 * Creates the object without a Connection, and any setup for that case happens in the DAO
	 * no-argument constructor.
	 */
	public WePartyAssignmentDAO() {
		super();
	}
}
