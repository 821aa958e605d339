/*
 * Maps a WE_TRANS_BOX row that links a process work effort, a target activity and a transition.
 * All three columns form the key, so the row stores no non-key data.
 */
package com.bralalio.starflow.engine.impl.db.dao;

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

    /**
     * Setters fire the change event with the old value before overwriting it.
     */
    public void setProcessWorkEffortId(String _processWorkEffortId) {
        firePropertyChange("processWorkEffortId", processWorkEffortId,
                _processWorkEffortId);
        processWorkEffortId = _processWorkEffortId;
    }

    public String getToActivityId() {
        return toActivityId;
    }

    public void setToActivityId(String _toActivityId) {
        firePropertyChange("toActivityId", toActivityId, _toActivityId);
        toActivityId = _toActivityId;
    }

    public String getTransitionId() {
        return transitionId;
    }

    public void setTransitionId(String _transitionId) {
        firePropertyChange("transitionId", transitionId, _transitionId);
        transitionId = _transitionId;
    }

    protected void setupFields() throws DAOException {
        addField("processWorkEffortId", "PROCESS_WORK_EFFORT_ID");
        addField("toActivityId", "TO_ACTIVITY_ID");
        addField("transitionId", "TRANSITION_ID");
        setTableName("WE_TRANS_BOX");
        // Because every column is part of the key, a row is identified only by its process effort,
        // target activity and transition triple.
        addKey("PROCESS_WORK_EFFORT_ID");
        addKey("TO_ACTIVITY_ID");
        addKey("TRANSITION_ID");
    }

    /**
     * The Connection-taking and no-argument constructors both defer to the base class.
     */
    public WeTransBoxDAO(Connection conn) {
        super(conn);
    }

    public WeTransBoxDAO() {
        super();
    }
}
