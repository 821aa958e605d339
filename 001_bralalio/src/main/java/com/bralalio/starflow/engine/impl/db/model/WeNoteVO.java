/*
 * Describes one note entry by work effort, party id and name, field, workflow activity and a
 * timestamp, but holds no note text; WeNoteDataVO keeps a noteInfo value beside a noteId of its
 * own. Each field has a plain getter and setter with no checks, and all start null.
 * WeNoteNoteDataVO's constructor reads every getter here to build its combined view.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class WeNoteVO extends ValueObject
{
    // Field

    private String workEffortId;
    private String partyId;
    private String fieldId;
    private String noteId;
    private String workflowActivityId;
    private String workflowActivityObjectName;
    private String fieldName;
    /**
     * noteDateTime keeps the Timestamp instance handed to the setter, and WeNoteNoteDataVO copies
     * that same reference, so a setTime call on it shows through in both objects.
     */
    private Timestamp noteDateTime;
    private String partyName;

    // Constructor

    public WeNoteVO()
    {
    }

    // Method
    public String getWorkEffortId()
    {
        return workEffortId;
    }

    public void setWorkEffortId(String _workEffortId)
    {
        workEffortId = _workEffortId;
    }

    public String getPartyId()
    {
        return partyId;
    }

    public void setPartyId(String _partyId)
    {
        partyId = _partyId;
    }

    public String getFieldId()
    {
        return fieldId;
    }

    public void setFieldId(String _fieldId)
    {
        fieldId = _fieldId;
    }

    public String getNoteId()
    {
        return noteId;
    }

    public void setNoteId(String _noteId)
    {
        noteId = _noteId;
    }

    public String getWorkflowActivityId()
    {
        return workflowActivityId;
    }

    public void setWorkflowActivityId(String _workflowActivityId)
    {
        workflowActivityId = _workflowActivityId;
    }

    public String getWorkflowActivityObjectName()
    {
        return workflowActivityObjectName;
    }

    public void setWorkflowActivityObjectName(String _workflowActivityObjectName)
    {
        workflowActivityObjectName = _workflowActivityObjectName;
    }

    public String getFieldName()
    {
        return fieldName;
    }

    public void setFieldName(String _fieldName)
    {
        fieldName = _fieldName;
    }

    public Timestamp getNoteDateTime()
    {
        return noteDateTime;
    }

    public void setNoteDateTime(Timestamp _noteDateTime)
    {
        noteDateTime = _noteDateTime;
    }

    public String getPartyName()
    {
        return partyName;
    }

    public void setPartyName(String _partyName)
    {
        partyName = _partyName;
    }
}
