/*
 * Records a note for a work effort, party and field as two rows: a note data row holding the text,
 * and a note row tying it to an activity. takeNote first looks up an existing note by those three
 * values. If one is found, both rows are updated under its note id. Otherwise the data row is
 * created first and its note id is copied into the new note row. All steps run in one transaction,
 * which is rolled back on DAO or transaction errors.
 */
package com.bralalio.starflow.engine;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.transaction.TransactionException;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilDateTime;
import com.bralalio.starflow.engine.exception.WfException;
import com.bralalio.starflow.engine.impl.db.dao.WeNoteDAO;
import com.bralalio.starflow.engine.impl.db.dao.WeNoteDataDAO;
import com.bralalio.starflow.engine.impl.db.model.WeNoteVO;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.List;

public class NoteUtil {

  private static final String module = NoteUtil.class.getName();

  public static void takeNote(String noteInfo, Timestamp noteDateTime, String workEffortId, String fieldId, String partyId, String partyName, String activityId, String activityName) throws WfException {
    WeNoteDAO noteDAO = new WeNoteDAO();
    noteDAO.setWorkEffortId(workEffortId);
    noteDAO.setPartyId(partyId);
    noteDAO.setFieldId(fieldId);
    Connection conn = null;
    boolean beganTransaction = false;
    try {
      beganTransaction = TransactionUtil.begin();
      conn = TransactionUtil.getConnection();
      DAOFactory fact = new DAOFactory(conn);
      fact.setDAO(noteDAO);
      // find runs with the three values set above on noteDAO. If several notes match, only the
      // first is used.
      List noteVOs = fact.find(new WeNoteVO());
      WeNoteVO noteVO = null;
      if (noteVOs != null && !noteVOs.isEmpty()) {
        noteVO = (WeNoteVO) noteVOs.iterator().next();
      }
      WeNoteDataDAO noteDataDAO = new WeNoteDataDAO(conn);
      noteDataDAO.setNoteInfo(noteInfo);
      noteDAO.setWorkflowActivityId(activityId);
      noteDAO.setWorkflowActivityObjectName(activityName);
      // A null time falls back to the current timestamp.
      noteDAO.setNoteDateTime(noteDateTime==null?UtilDateTime.nowTimestamp():noteDateTime);
      noteDAO.setPartyName(partyName);
      if (noteVO != null) {
        noteDataDAO.setNoteId(noteVO.getNoteId());
        noteDataDAO.update(true);
        noteDAO.setNoteId(noteDataDAO.getNoteId());
        noteDAO.update(true);
      } else {
        // The data row is created first so that its note id exists before the note row that refers
        // to it is created.
        noteDataDAO.create();
        noteDAO.setNoteId(noteDataDAO.getNoteId());
        noteDAO.create();
      }
      TransactionUtil.commit(beganTransaction);
    } catch (DAOException e) {
      TransactionUtil.rollback(beganTransaction);
      Debug.error(e, e.getMessage(), module);
      throw new WfException("Failed to take note data.", e);
    } catch (TransactionException e) {
      TransactionUtil.rollback(beganTransaction);
      Debug.error(e, e.getMessage(), module);
      throw new WfException("Failed to take note data.", e);
    } finally {
      TransactionUtil.closeConnection(conn);
    }
  }
}
