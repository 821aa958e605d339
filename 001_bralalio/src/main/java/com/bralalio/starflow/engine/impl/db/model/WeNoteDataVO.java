/*
 * Pairs a note identifier with its note text in two String fields, set and read through plain
 * accessors; both start null and are never checked or trimmed.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class WeNoteDataVO extends ValueObject
{
    // Field

    private String noteId;
    private String noteInfo;

    // Constructor

    public WeNoteDataVO()
    {
    }

    // Method
    public String getNoteId()
    {
        return noteId;
    }

    public void setNoteId(String _noteId)
    {
        noteId = _noteId;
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
