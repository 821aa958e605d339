/*
 * Holds one row of the WF_ACTIVITY_ACTION table as a bean, so that the generic DAO superclass can
 * move the row between Java objects and the database. Each setter reports the change through the
 * inherited firePropertyChange, passing the old and new values, and then stores the new value.
 * setupFields ties each property name to a column, names the table, declares a seven-column key
 * and orders rows by sequence. Both constructors defer to DAO, and only one of them hands it a
 * JDBC Connection.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfActivityActionDAO extends DAO {

	private String packageId;

	private String packageVersion;

	private String processId;

	private String processVersion;

	private String activityId;

	private String actionId;

	private String workItemCategory;

	/**
	 * Integer rather than int, so a row with no SEQUENCE value can be held as null; unboxing that
	 * null into an int throws NullPointerException.
	 */
	private Integer sequence;

	public String getPackageId() {
		return packageId;
	}

	/**
	 * The old value is read from the field as an argument before the assignment runs, so listeners
	 * get the real before-and-after pair. For example, setPackageId("P1") on a fresh object fires
	 * ("packageId", null, "P1"). If the two statements were swapped, the new value would be
	 * reported twice.
	 */
	public void setPackageId(String _packageId) {
		firePropertyChange("packageId", this.packageId, _packageId);
		this.packageId = _packageId;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public void setPackageVersion(String _packageVersion) {
		firePropertyChange("packageVersion", this.packageVersion,
				_packageVersion);
		this.packageVersion = _packageVersion;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String _processId) {
		firePropertyChange("processId", this.processId, _processId);
		this.processId = _processId;
	}

	public String getProcessVersion() {
		return processVersion;
	}

	public void setProcessVersion(String _processVersion) {
		firePropertyChange("processVersion", this.processVersion,
				_processVersion);
		this.processVersion = _processVersion;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String _activityId) {
		firePropertyChange("activityId", this.activityId, _activityId);
		this.activityId = _activityId;
	}

	public String getActionId() {
		return actionId;
	}

	public void setActionId(String _actionId) {
		firePropertyChange("actionId", this.actionId, _actionId);
		this.actionId = _actionId;
	}

	public String getWorkItemCategory() {
		return workItemCategory;
	}

	public void setWorkItemCategory(String _workItemCategory) {
		firePropertyChange("workItemCategory", this.workItemCategory,
				_workItemCategory);
		this.workItemCategory = _workItemCategory;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer _sequence) {
		firePropertyChange("sequence", this.sequence, _sequence);
		this.sequence = _sequence;
	}

	/**
	 * addKey takes upper-case column names, while addField's first argument and addOrderBy take
	 * property names. The key leaves out SEQUENCE, so two rows that match in all seven key columns
	 * have the same key even if their sequences differ. Two rows that differ only in
	 * WORK_ITEM_CATEGORY are distinct.
	 */
	protected void setupFields() throws DAOException {
		addField("packageId", "PACKAGE_ID");
		addField("packageVersion", "PACKAGE_VERSION");
		addField("processId", "PROCESS_ID");
		addField("processVersion", "PROCESS_VERSION");
		addField("activityId", "ACTIVITY_ID");
		addField("actionId", "ACTION_ID");
		addField("workItemCategory", "WORK_ITEM_CATEGORY");
		addField("sequence", "SEQUENCE");
		setTableName("WF_ACTIVITY_ACTION");
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("PROCESS_ID");
		addKey("PROCESS_VERSION");
		addKey("ACTIVITY_ID");
		addKey("ACTION_ID");
		addKey("WORK_ITEM_CATEGORY");
		addOrderBy("sequence", true);
	}

	/**
	 * Passes the Connection straight to the DAO superclass; this class keeps no reference of its
	 * own.
	 */
	public WfActivityActionDAO(Connection conn) {
		super(conn);
	}

	public WfActivityActionDAO() {
	}
}
