/*
 * Holds the text body of a note in WE_NOTE_DATA, keyed by NOTE_ID alone, and caps its length
 * whenever the text is assigned.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WeNoteDataDAO extends DAO {
    private String noteId;

    private String noteInfo;

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String _noteId) {
        firePropertyChange("noteId", noteId, _noteId);
        noteId = _noteId;
    }

    public String getNoteInfo() {
        return noteInfo;
    }

    public void setNoteInfo(String _noteInfo) {
    	// Example: a 5000-character value keeps its first 3072 characters, while a value of
    	// exactly 3072 characters, or null, is stored as given. Truncation happens before the
    	// change event, so listeners see the capped text.
    	if(_noteInfo != null && _noteInfo.length() > 3*1024){
    		_noteInfo = _noteInfo.substring(0,3*1024);//截取前3*1024个字符
    	}
        firePropertyChange("noteInfo", noteInfo, _noteInfo);
        noteInfo = _noteInfo;
    }

    protected void setupFields() throws DAOException {
        addField("noteId", "NOTE_ID");
        addField("noteInfo", "NOTE_INFO");
        setTableName("WE_NOTE_DATA");
        addKey("NOTE_ID");
        // NOTE_ID is registered both as the key and through addUUID.
        addUUID("NOTE_ID");
    }

    public WeNoteDataDAO(Connection conn) {
        super(conn);
    }

    public WeNoteDataDAO() {
        super();
    }
}
