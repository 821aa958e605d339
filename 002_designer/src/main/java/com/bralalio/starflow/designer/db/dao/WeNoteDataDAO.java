/*
 * Maps WE_NOTE_DATA rows, a note id plus its text, keyed by NOTE_ID, which setupFields also passes
 * to addUUID. The text setter trims overlong input before firing its change event.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WeNoteDataDAO extends DAO {

	private String noteId;
	private String noteInfo;
	
	public String getNoteId() {
		return noteId;
	}
	public void setNoteId(String noteId) {
		firePropertyChange("noteId", this.noteId, noteId);
		this.noteId = noteId;
	}
	public String getNoteInfo() {
		return noteInfo;
	}
	public void setNoteInfo(String noteInfo) {
		// keep at most 3072 characters
		if (noteInfo!=null && noteInfo.length()>3072){
			// A 5000-character text keeps characters 0 to 3071; null and shorter text pass through
			// unchanged, and listeners see only the trimmed value.
			noteInfo = noteInfo.substring(0, 3072);
		}
		firePropertyChange("noteInfo", this.noteInfo, noteInfo);
		this.noteInfo = noteInfo;
	}
	
	protected void setupFields() throws DAOException {
		addField("noteId", "NOTE_ID");
		addField("noteInfo", "NOTE_INFO");
		setTableName("WE_NOTE_DATA");
		addKey("NOTE_ID");
		addUUID("NOTE_ID");
	}

	public WeNoteDataDAO(Connection getConnection) {
		super(getConnection);
	}

	public WeNoteDataDAO() {
		super();
	}
}
