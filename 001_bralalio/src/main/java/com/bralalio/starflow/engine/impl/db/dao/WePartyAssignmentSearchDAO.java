package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.resourceone.service.util.Debug;

import java.sql.Connection;
import java.util.List;

/**
 * Search over WE_PARTY_ASSIGNMENT (work items) by party, work effort and app data, as in
 * WePartyAssignmentDAO, and by lists of states and customized types; a null filter selects all.
 */
public class WePartyAssignmentSearchDAO extends WePartyAssignmentDAO {

    private static final String module = WePartyAssignmentSearchDAO.class.getName();

    public WePartyAssignmentSearchDAO() {
        super();
    }

    public WePartyAssignmentSearchDAO(Connection conn) {
        super(conn);
    }

    public void setCurrentStates(List currentStates) {
        addInCondition("currentState", currentStates);
    }

    public void setCustomizedTypes(List customizedTypes) {
        addInCondition("customizedType", customizedTypes);
    }

    private void addInCondition(String property, List values) {
        if (values == null) return;
        try {
            addCondition(property, "IN", values);
        } catch (DAOException e) {
            Debug.error(e, "Cannot filter work items by " + property, module);
        }
    }
}
