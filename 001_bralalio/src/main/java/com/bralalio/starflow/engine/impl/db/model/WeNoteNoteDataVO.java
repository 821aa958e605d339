/*
 * Combines a note's descriptive fields and its text into one flat object, so a caller can pass
 * both around together. The two-argument constructor copies nine values from a WeNoteVO and the
 * note text from a WeNoteDataVO. Later setter calls on either source do not change this object,
 * though the noteDateTime Timestamp instance is shared with the WeNoteVO it came from. The
 * no-argument constructor leaves everything null for filling by setters.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class WeNoteNoteDataVO extends ValueObject
{
    // Field

    private String workEffortId;
    private String partyId;
    private String fieldId;
    private String noteId;
    private String workflowActivityId;
    private String workflowActivityObjectName;
    private String fieldName;
    private Timestamp noteDateTime;
    private String partyName;
    /**
     * noteInfo is the only field filled from WeNoteDataVO; every other field mirrors a WeNoteVO
     * field of the same name and type.
     */
    private String noteInfo;

    // Constructor

    public WeNoteNoteDataVO()
    {
    }

    /**
     * Either argument may be null: a null noteVO leaves the nine note fields null and a null
     * noteDataVO leaves noteInfo null, so passing both null matches the empty constructor. noteId
     * is read only from noteVO; the noteId inside noteDataVO is not consulted, so nothing checks
     * that the two objects describe the same note.
     */
    public WeNoteNoteDataVO(WeNoteVO noteVO, WeNoteDataVO noteDataVO)
    {
        if (noteVO != null)
        {
            this.workEffortId = noteVO.getWorkEffortId();
            this.partyId = noteVO.getPartyId();
            this.fieldId = noteVO.getFieldId();
            this.noteId = noteVO.getNoteId();
            this.workflowActivityId = noteVO.getWorkflowActivityId();
            this.workflowActivityObjectName = noteVO.getWorkflowActivityObjectName();
            this.fieldName = noteVO.getFieldName();
            this.noteDateTime = noteVO.getNoteDateTime();
            this.partyName = noteVO.getPartyName();
        }

        if (noteDataVO != null)
        {
            this.noteInfo = noteDataVO.getNoteInfo();
        }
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

    public String getNoteInfo()
    {
        return noteInfo;
    }

    public void setNoteInfo(String _noteInfo)
    {
        noteInfo = _noteInfo;
    }

}
