package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;
import com.bralalio.resourceone.service.util.UtilMisc;

import java.sql.Timestamp;
import java.util.List;

/**
 * Search over WE_PARTY_ASSIGNMENT (work items) by party, work effort, app data, states and
 * customized types; a null filter selects all. Rows map to WePartyAssignmentVO.
 */
public class WePartyAssignmentSearchDAO extends SearchDAO {

    private String workEffortId;
    private String partyId;
    private String appDataUuid;
    // non columns: IN lists
    private String currentStates;
    private String customizedTypes;

    public void setWorkEffortId(String _workEffortId) {
        this.firePropertyChange("workEffortId", this.workEffortId, _workEffortId);
        this.workEffortId = _workEffortId;
    }

    public void setPartyId(String _partyId) {
        this.firePropertyChange("partyId", this.partyId, _partyId);
        this.partyId = _partyId;
    }

    public void setAppDataUuid(String _appDataUuid) {
        this.firePropertyChange("appDataUuid", this.appDataUuid, _appDataUuid);
        this.appDataUuid = _appDataUuid;
    }

    public void setCurrentStates(List _currentStates) {
        String __currentStates = UtilMisc.getSqlInSentence4String(_currentStates);
        this.firePropertyChange("currentStates", this.currentStates, __currentStates);
        this.currentStates = __currentStates;
    }

    public void setCustomizedTypes(List _customizedTypes) {
        String __customizedTypes = UtilMisc.getSqlInSentence4String(_customizedTypes);
        this.firePropertyChange("customizedTypes", this.customizedTypes, __customizedTypes);
        this.customizedTypes = __customizedTypes;
    }

    // Read-side setters: they give the mapping the Java types of these columns.
    public void setFromDate(Timestamp _fromDate) {
    }

    public void setThruDate(Timestamp _thruDate) {
    }

    public void setLastStateUpdate(Timestamp _lastStateUpdate) {
    }

    public void setTimeLimit(Double _timeLimit) {
    }

    protected void setupFields() throws DAOException {
       this.addField("workEffortId", "WE_PARTY_ASSIGNMENT.WORK_EFFORT_ID");
       this.addField("workflowPackageId", "WE_PARTY_ASSIGNMENT.WORKFLOW_PACKAGE_ID");
       this.addField("workflowPackageVersion", "WE_PARTY_ASSIGNMENT.WORKFLOW_PACKAGE_VERSION");
       this.addField("workflowProcessId", "WE_PARTY_ASSIGNMENT.WORKFLOW_PROCESS_ID");
       this.addField("workflowProcessVersion", "WE_PARTY_ASSIGNMENT.WORKFLOW_PROCESS_VERSION");
       this.addField("workflowActivityId", "WE_PARTY_ASSIGNMENT.WORKFLOW_ACTIVITY_ID");
       this.addField("partyId", "WE_PARTY_ASSIGNMENT.PARTY_ID");
       this.addField("partyName", "WE_PARTY_ASSIGNMENT.PARTY_NAME");
       this.addField("roleTypeId", "WE_PARTY_ASSIGNMENT.ROLE_TYPE_ID");
       this.addField("fromDate", "WE_PARTY_ASSIGNMENT.FROM_DATE");
       this.addField("thruDate", "WE_PARTY_ASSIGNMENT.THRU_DATE");
       this.addField("facilityId", "WE_PARTY_ASSIGNMENT.FACILITY_ID");
       this.addField("currentState", "WE_PARTY_ASSIGNMENT.CURRENT_STATE");
       this.addField("lastStateUpdate", "WE_PARTY_ASSIGNMENT.LAST_STATE_UPDATE");
       this.addField("comments", "WE_PARTY_ASSIGNMENT.COMMENTS");
       this.addField("mustRsvp", "WE_PARTY_ASSIGNMENT.MUST_RSVP");
       this.addField("expectationEnumId", "WE_PARTY_ASSIGNMENT.EXPECTATION_ENUM_ID");
       this.addField("timeLimit", "WE_PARTY_ASSIGNMENT.TIME_LIMIT");
       this.addField("customizedType", "WE_PARTY_ASSIGNMENT.CUSTOMIZED_TYPE");
       this.addField("appDataUuid", "WE_PARTY_ASSIGNMENT.APP_DATA_UUID");
       this.addField("delegantId", "WE_PARTY_ASSIGNMENT.DELEGANT_ID");
       this.addField("delegantName", "WE_PARTY_ASSIGNMENT.DELEGANT_NAME");
    }

    // Doubles single quotes so a value cannot end its SQL string literal, as in WeEffortSearchDAO.
    private static String escapeSql(String value) {
        return value.replace("'", "''");
    }

    protected String getSearchSQL() {
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT ");
        sql.append("WE_PARTY_ASSIGNMENT.WORK_EFFORT_ID,WE_PARTY_ASSIGNMENT.WORKFLOW_PACKAGE_ID,WE_PARTY_ASSIGNMENT.WORKFLOW_PACKAGE_VERSION,WE_PARTY_ASSIGNMENT.WORKFLOW_PROCESS_ID,WE_PARTY_ASSIGNMENT.WORKFLOW_PROCESS_VERSION,WE_PARTY_ASSIGNMENT.WORKFLOW_ACTIVITY_ID,WE_PARTY_ASSIGNMENT.PARTY_ID,WE_PARTY_ASSIGNMENT.PARTY_NAME,WE_PARTY_ASSIGNMENT.ROLE_TYPE_ID,WE_PARTY_ASSIGNMENT.FROM_DATE,WE_PARTY_ASSIGNMENT.THRU_DATE,WE_PARTY_ASSIGNMENT.FACILITY_ID,WE_PARTY_ASSIGNMENT.CURRENT_STATE,WE_PARTY_ASSIGNMENT.LAST_STATE_UPDATE,WE_PARTY_ASSIGNMENT.COMMENTS,WE_PARTY_ASSIGNMENT.MUST_RSVP,WE_PARTY_ASSIGNMENT.EXPECTATION_ENUM_ID,WE_PARTY_ASSIGNMENT.TIME_LIMIT,WE_PARTY_ASSIGNMENT.CUSTOMIZED_TYPE,WE_PARTY_ASSIGNMENT.APP_DATA_UUID,WE_PARTY_ASSIGNMENT.DELEGANT_ID,WE_PARTY_ASSIGNMENT.DELEGANT_NAME ");
        sql.append("FROM WE_PARTY_ASSIGNMENT WHERE 1 = 1 ");
        if (partyId != null) {
            sql.append("AND WE_PARTY_ASSIGNMENT.PARTY_ID = '").append(escapeSql(partyId)).append("' ");
        }
        if (workEffortId != null) {
            sql.append("AND WE_PARTY_ASSIGNMENT.WORK_EFFORT_ID = '").append(escapeSql(workEffortId)).append("' ");
        }
        if (appDataUuid != null) {
            sql.append("AND WE_PARTY_ASSIGNMENT.APP_DATA_UUID = '").append(escapeSql(appDataUuid)).append("' ");
        }
        if (currentStates != null) {
            sql.append("AND WE_PARTY_ASSIGNMENT.CURRENT_STATE IN (").append(currentStates).append(") ");
        }
        if (customizedTypes != null) {
            sql.append("AND WE_PARTY_ASSIGNMENT.CUSTOMIZED_TYPE IN (").append(customizedTypes).append(") ");
        }
        if (this._orderByFields != null) {
            sql.append("ORDER BY ").append(this._orderByFields);
        }
        return sql.toString();
    }
}
