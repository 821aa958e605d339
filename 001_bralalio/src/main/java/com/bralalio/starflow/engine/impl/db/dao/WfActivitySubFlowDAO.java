/*
 * Binds one row of table WF_ACTIVITY_SUB_FLOW to a bean of nine String properties, each with a
 * getter and a setter that reports the old and new value through firePropertyChange before storing
 * it. setupFields maps each property to its column, names the table and keys rows by the five
 * columns that identify an activity within a package and process version. No ordering is declared.
 * A constructor either passes a JDBC Connection to the base class or relies on the base class's
 * no-argument constructor.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfActivitySubFlowDAO extends DAO {
    private String packageId;
    private String packageVersion;
    private String processId;
    private String processVersion;
    private String activityId;
    private String subFlowProcessId;
    private String subFlowProcessVersion;
    /**
     * Held as one String mapped to ACTUAL_PARAMETERS; this class does no parsing or checking of
     * its content.
     */
    private String actualParameters;
    private String executionEnumId;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String _packageId) {
        // Reports before assigning, so anything firePropertyChange triggers still finds the old
        // value in the field; every setter below keeps this order.
        firePropertyChange("packageId", this.packageId, _packageId);
        this.packageId = _packageId;
    }

    public String getPackageVersion() {
        return packageVersion;
    }

    public void setPackageVersion(String _packageVersion) {
        firePropertyChange("packageVersion", this.packageVersion, _packageVersion);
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
        firePropertyChange("processVersion", this.processVersion, _processVersion);
        this.processVersion = _processVersion;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String _activityId) {
        firePropertyChange("activityId", this.activityId, _activityId);
        this.activityId = _activityId;
    }

    public String getSubFlowProcessId() {
        return subFlowProcessId;
    }

    public void setSubFlowProcessId(String _subFlowProcessId) {
        firePropertyChange("subFlowProcessId", this.subFlowProcessId, _subFlowProcessId);
        this.subFlowProcessId = _subFlowProcessId;
    }

    public String getSubFlowProcessVersion() {
        return subFlowProcessVersion;
    }

    public void setSubFlowProcessVersion(String _subFlowProcessVersion) {
        firePropertyChange("subFlowProcessVersion", this.subFlowProcessVersion, _subFlowProcessVersion);
        this.subFlowProcessVersion = _subFlowProcessVersion;
    }

    public String getActualParameters() {
        return actualParameters;
    }

    public void setActualParameters(String _actualParameters) {
        firePropertyChange("actualParameters", this.actualParameters, _actualParameters);
        this.actualParameters = _actualParameters;
    }

    public String getExecutionEnumId() {
        return executionEnumId;
    }

    public void setExecutionEnumId(String _executionEnumId) {
        firePropertyChange("executionEnumId", this.executionEnumId, _executionEnumId);
        this.executionEnumId = _executionEnumId;
    }

    /**
     * The property names passed to addField must match the fields and accessors above, while
     * addKey below takes column names instead.
     */
    protected void setupFields() throws DAOException {
        addField("packageId", "PACKAGE_ID");
        addField("packageVersion", "PACKAGE_VERSION");
        addField("processId", "PROCESS_ID");
        addField("processVersion", "PROCESS_VERSION");
        addField("activityId", "ACTIVITY_ID");
        addField("subFlowProcessId", "SUB_FLOW_PROCESS_ID");
        addField("subFlowProcessVersion", "SUB_FLOW_PROCESS_VERSION");
        addField("actualParameters", "ACTUAL_PARAMETERS");
        addField("executionEnumId", "EXECUTION_ENUM_ID");
        setTableName("WF_ACTIVITY_SUB_FLOW");
        // Only the five activity columns form the key, so SUB_FLOW_PROCESS_ID and
        // SUB_FLOW_PROCESS_VERSION are plain data and the key allows one row per activity, unlike
        // the tool and participant field tables whose keys add further columns.
        addKey("PACKAGE_ID");
        addKey("PACKAGE_VERSION");
        addKey("PROCESS_ID");
        addKey("PROCESS_VERSION");
        addKey("ACTIVITY_ID");
    }

    /**
     * Passes the Connection straight to the base class; this class keeps no reference of its own.
     */
    public WfActivitySubFlowDAO(Connection conn) {
        super(conn);
    }

    public WfActivitySubFlowDAO() {
    }
}
