/*
 * Binds one row of table WF_ACTIVITY_PARTICIPANT_FIELD to a bean of eleven properties, each a
 * private field with a getter and a setter. Every setter hands the old and new value to the
 * inherited firePropertyChange before it stores the new value. setupFields pairs each property
 * name with its column, names the table, declares an eight-column key and names the sequence
 * property in addOrderBy. One constructor passes a JDBC Connection to the base class; the other
 * relies on the base class's no-argument constructor.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfActivityParticipantFieldDAO extends DAO {
    private String packageId;
    private String packageVersion;
    private String processId;
    private String processVersion;
    private String activityId;
    private String participantId;
    private String participantOperTypeId;
    private String fieldId;
    /**
     * A nullable Integer, so an unset right code stays null rather than zero; it maps to
     * RIGHT_CODE and is not part of the key.
     */
    private Integer rightCode;
    /**
     * Maps to SEQUENCE and is the property named in addOrderBy in setupFields; it is not one of
     * the key columns.
     */
    private Integer sequence;
    private String displayName;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String _packageId) {
        // firePropertyChange runs before the assignment, so anything it triggers still finds the
        // old value in the field; every setter in this class keeps this order.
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

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String _participantId) {
        firePropertyChange("participantId", this.participantId, _participantId);
        this.participantId = _participantId;
    }

    public String getParticipantOperTypeId() {
        return participantOperTypeId;
    }

    public void setParticipantOperTypeId(String _participantOperTypeId) {
        firePropertyChange("participantOperTypeId", this.participantOperTypeId, _participantOperTypeId);
        this.participantOperTypeId = _participantOperTypeId;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String _fieldId) {
        firePropertyChange("fieldId", this.fieldId, _fieldId);
        this.fieldId = _fieldId;
    }

    public Integer getRightCode() {
        return rightCode;
    }

    public void setRightCode(Integer _rightCode) {
        firePropertyChange("rightCode", this.rightCode, _rightCode);
        this.rightCode = _rightCode;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer _sequence) {
        firePropertyChange("sequence", this.sequence, _sequence);
        this.sequence = _sequence;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String _displayName) {
        firePropertyChange("displayName", this.displayName, _displayName);
        this.displayName = _displayName;
    }

    /**
     * Each addField pairs a property name, spelled exactly as the field and its accessors, with a
     * column name; nothing in this class ties the string to the field, so renaming a property
     * means editing its string here too.
     */
    protected void setupFields() throws DAOException {
        addField("packageId", "PACKAGE_ID");
        addField("packageVersion", "PACKAGE_VERSION");
        addField("processId", "PROCESS_ID");
        addField("processVersion", "PROCESS_VERSION");
        addField("activityId", "ACTIVITY_ID");
        addField("participantId", "PARTICIPANT_ID");
        addField("participantOperTypeId", "PARTICIPANT_OPER_TYPE_ID");
        addField("fieldId", "FIELD_ID");
        addField("rightCode", "RIGHT_CODE");
        addField("sequence", "SEQUENCE");
        addField("displayName", "DISPLAY_NAME");
        setTableName("WF_ACTIVITY_PARTICIPANT_FIELD");
        // Keys are given by column name, not property name; the eight columns leave out
        // RIGHT_CODE, SEQUENCE and DISPLAY_NAME, so a row is identified by package, process,
        // activity, participant, operation type and field together.
        addKey("PACKAGE_ID");
        addKey("PACKAGE_VERSION");
        addKey("PROCESS_ID");
        addKey("PROCESS_VERSION");
        addKey("ACTIVITY_ID");
        addKey("PARTICIPANT_ID");
        addKey("PARTICIPANT_OPER_TYPE_ID");
        addKey("FIELD_ID");
        // Ordering is given by the property name sequence, not by the SEQUENCE column name used
        // for keys above.
        addOrderBy("sequence", true);
    }

    /**
     * Passes the Connection straight to the base class; this class keeps no reference of its own.
     */
    public WfActivityParticipantFieldDAO(Connection conn) {
        super(conn);
    }

    public WfActivityParticipantFieldDAO() {
    }
}
