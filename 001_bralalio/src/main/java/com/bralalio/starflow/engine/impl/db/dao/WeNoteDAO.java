/*
 * Maps one WE_NOTE row onto nine bean properties, passing the column list, table name and key to
 * the DAO base class through setupFields. Each setter fires a property change with the previous
 * and new value before storing the new one. A note row is identified by four columns together, so
 * the same NOTE_ID can appear once per combination of work effort, field and party. Column names
 * are unqualified here, unlike the search variant, which prefixes them with WE_NOTE.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class WeNoteDAO extends DAO {
    private String workEffortId;

    private String partyId;

    private String fieldId;

    private String noteId;

    private String workflowActivityId;

    private String workflowActivityObjectName;

    private String fieldName;

    /**
     * This is a Timestamp rather than a String; it is the column the note search orders by, newest
     * first.
     */
    private Timestamp noteDateTime;

    private String partyName;

    public String getWorkEffortId() {
        return workEffortId;
    }

    public void setWorkEffortId(String _workEffortId) {
        firePropertyChange("workEffortId", workEffortId, _workEffortId);
        workEffortId = _workEffortId;
    }

    public String getPartyId() {
        return partyId;
    }

    public void setPartyId(String _partyId) {
        firePropertyChange("partyId", partyId, _partyId);
        partyId = _partyId;
    }

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String _fieldId) {
        firePropertyChange("fieldId", fieldId, _fieldId);
        fieldId = _fieldId;
    }

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String _noteId) {
        firePropertyChange("noteId", noteId, _noteId);
        noteId = _noteId;
    }

    public String getWorkflowActivityId() {
        return workflowActivityId;
    }

    public void setWorkflowActivityId(String _workflowActivityId) {
        firePropertyChange("workflowActivityId", workflowActivityId,
                _workflowActivityId);
        workflowActivityId = _workflowActivityId;
    }

    public String getWorkflowActivityObjectName() {
        return workflowActivityObjectName;
    }

    public void setWorkflowActivityObjectName(
            String _workflowActivityObjectName) {
        firePropertyChange("workflowActivityObjectName",
                workflowActivityObjectName, _workflowActivityObjectName);
        workflowActivityObjectName = _workflowActivityObjectName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String _fieldName) {
        firePropertyChange("fieldName", fieldName, _fieldName);
        fieldName = _fieldName;
    }

    public Timestamp getNoteDateTime() {
        return noteDateTime;
    }

    public void setNoteDateTime(Timestamp _noteDateTime) {
        firePropertyChange("noteDateTime", noteDateTime, _noteDateTime);
        noteDateTime = _noteDateTime;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String _partyName) {
        firePropertyChange("partyName", partyName, _partyName);
        partyName = _partyName;
    }

    /**
     * Properties are registered before setTableName and addKey, and every key names a column
     * already added above.
     */
    protected void setupFields() throws DAOException {
        addField("workEffortId", "WORK_EFFORT_ID");
        addField("partyId", "PARTY_ID");
        addField("fieldId", "FIELD_ID");
        addField("noteId", "NOTE_ID");
        addField("workflowActivityId", "WORKFLOW_ACTIVITY_ID");
        addField("workflowActivityObjectName",
                "WORKFLOW_ACTIVITY_OBJECT_NAME");
        addField("fieldName", "FIELD_NAME");
        addField("noteDateTime", "NOTE_DATE_TIME");
        addField("partyName", "PARTY_NAME");
        setTableName("WE_NOTE");
        // The four key columns together identify a row. workflowActivityId,
        // workflowActivityObjectName, fieldName, noteDateTime and partyName are not part of it.
        addKey("WORK_EFFORT_ID");
        addKey("NOTE_ID");
        addKey("FIELD_ID");
        addKey("PARTY_ID");
    }

    /**
     * Either supply a Connection up front or use the no-argument form; both hand off directly to
     * the base class constructor.
     */
    public WeNoteDAO(Connection conn) {
        super(conn);
    }

    public WeNoteDAO() {
        super();
    }
}
