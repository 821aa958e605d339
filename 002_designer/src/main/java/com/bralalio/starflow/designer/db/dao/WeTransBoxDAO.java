/*
 * Maps rows of WE_TRANS_BOX, each linking a process work effort, a target activity and a
 * transition. All three mapped columns form the key, so the DAO holds no non-key data, and a row
 * is identified only by the full triple. Each setter fires a change event with the old value
 * before storing the new one.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WeTransBoxDAO extends DAO {

	private String processWorkEffortId;
	private String toActivityId;
	private String transitionId;
	
	public String getProcessWorkEffortId() {
		return processWorkEffortId;
	}
	public void setProcessWorkEffortId(String processWorkEffortId) {
		firePropertyChange("processWorkEffortId", this.processWorkEffortId, processWorkEffortId);
		this.processWorkEffortId = processWorkEffortId;
	}
	public String getToActivityId() {
		return toActivityId;
	}
	public void setToActivityId(String toActivityId) {
		firePropertyChange("toActivityId", this.toActivityId, toActivityId);
		this.toActivityId = toActivityId;
	}
	public String getTransitionId() {
		return transitionId;
	}
	public void setTransitionId(String transitionId) {
		firePropertyChange("transitionId", this.transitionId, transitionId);
		this.transitionId = transitionId;
	}

	protected void setupFields() throws DAOException {
		addField("processWorkEffortId", "PROCESS_WORK_EFFORT_ID");
		addField("toActivityId", "TO_ACTIVITY_ID");
		addField("transitionId", "TRANSITION_ID");
		setTableName("WE_TRANS_BOX");
		addKey("PROCESS_WORK_EFFORT_ID");
		addKey("TO_ACTIVITY_ID");
		addKey("TRANSITION_ID");
	}

	/**
	 * The connection form hands the given Connection to the base DAO; the no-argument form relies
	 * on the base class default.
	 */
	public WeTransBoxDAO(Connection getConnection) {
		super(getConnection);
	}

	public WeTransBoxDAO() {
		super();
	}
}
