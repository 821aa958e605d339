package com.bralalio.starflow.sdk;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.transaction.TransactionException;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.NoteFormat;
import com.bralalio.starflow.engine.impl.db.dao.WfFieldDAO;
import com.bralalio.starflow.engine.impl.db.model.WeNoteDataVO;
import com.bralalio.starflow.engine.impl.db.model.WeNoteNoteDataVO;
import com.bralalio.starflow.engine.impl.db.model.WeNoteVO;
import com.bralalio.starflow.engine.impl.db.model.WfFieldVO;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Represents a note or comment.
 */
public class WmNote
    implements Serializable
{
  private static final String module = WmNote.class.getName();

  // hash code.
  private int hash = 0;

  // Note data.
  protected WeNoteNoteDataVO noteNoteDataVO;
  // Package ID.
  protected String packageId;
  // Package version.
  protected String packageVersion;
  // Process ID.
  protected String processId;
  // Process version.
  protected String processVersion;
  // Cached field object.
  protected WmField cachedField;

  /**
   * Combines the note row and its data row into one VO before storing.
   */
  protected WmNote(WeNoteVO noteVO,WeNoteDataVO noteDataVO, String packageId,
                   String packageVersion, String processId, String processVersion)
  {
    this(new WeNoteNoteDataVO(noteVO, noteDataVO),
         packageId, packageVersion, processId, processVersion);
  }

  /**
   * Construct a note object.
   *
   * @param noteNoteDataVO note note data VO object.
   * @param packageId package ID.
   * @param packageVersion package version.
   * @param processId process ID.
   * @param processVersion process version.
   */
  public WmNote(WeNoteNoteDataVO noteNoteDataVO,
                String packageId, String packageVersion,
                 String processId, String processVersion)
  {
    super();

    // Values are stored as passed. The package and process coordinates are used only to look up
    // the field in getField.
    this.noteNoteDataVO = noteNoteDataVO;
    this.packageId = packageId;
    this.packageVersion = packageVersion;
    this.processId = processId;
    this.processVersion = processVersion;
  }

  /**
   * Gets note detail information.
   * @return String representing note detail information.
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer("[Note:");
    sb.append(getWorkEffortId()).append("/");
    sb.append(getPartyId()).append("/");
    sb.append(getFieldId()).append("/");
    sb.append(getNoteId()).append("/");
    sb.append(getNoteInfo()).append("/");
    sb.append(getNoteDateTime()).append("/");
    sb.append(getPartyName()).append("]");
    return sb.toString();
  }

  /**
   * Gets note information in the format configured in the resource bundle.
   * @return String representing note summary information.
   */
  public String toFriendlyString()
  {
    // Both the pattern and the date format come from the NoteFormat resource bundle.
    return toFriendlyString(NoteFormat.getString("WmNote.toFriendlyString"));
  }

  /**
   * Gets note information in the specified note format, using the
   * date format configured in the resource bundle.
   * @param format pattern string for formatting the note info.
   * @return String representing note summary information.
   */
  public String toFriendlyString(String format)
  {
    // A new SimpleDateFormat is built on every call, because SimpleDateFormat instances are not
    // safe to share between threads.
    return toFriendlyString(format,
                            new SimpleDateFormat(NoteFormat.getString("WmNote.toFriendlyString.DateFormat")));
  }

  /**
   * Gets note information in the specified note format.
   * @param format pattern string for formatting the note info.
   * @param dateFormat format for the note date.
   * @return String representing note summary information.
   */
  public String toFriendlyString(String format, DateFormat dateFormat)
  {
    return NoteFormat.
           toFriendlyString(format, dateFormat, getNoteInfo(), getPartyName(), getNoteDateTime());
  }

  /**
   * Check whether two objects are equal.
   *
   * @param obj the object to be compared with.
   * @return true if two objects are equal.
   */
  public boolean equals(Object obj)
  {
    if (obj != null && obj instanceof WmNote)
    {
      WmNote note = (WmNote) obj;
      // A note is identified by work effort, party, field and note ID; its text and time are not
      // compared.
      return (getWorkEffortId().equals(note.getWorkEffortId()) &&
              getPartyId().equals(note.getPartyId()) &&
              getFieldId().equals(note.getFieldId()) &&
              getNoteId().equals(note.getNoteId()));
    }
    else
    {
      return false;
    }
  }

  /**
   * Generate the hash code.
   *
   * @return hash code.
   */
  public int hashCode()
  {
    int h = hash;
    if (h == 0)
    {
      int result = 17;
      result = 37*result + getWorkEffortId().hashCode();
      result = 37*result + getPartyId().hashCode();
      result = 37*result + getFieldId().hashCode();
      result = 37*result + getNoteId().hashCode();
      h = result;
      hash = h;
    }
    return h;
  }

  /**
   * Get the field object of this note.
   * @return field object of the note.
   */
  public WmField getField()
      throws WmException
  {
    // The field is loaded lazily, once, and reused on later calls.
    if (cachedField == null)
    {
      // Locking this instance and checking again keeps concurrent callers from loading the field
      // twice.
      synchronized (this)
      {
        if (cachedField == null)
        {
          Connection conn = null;
          boolean beganTransaction = false;
          try
          {
            WfFieldDAO fieldDAO = new WfFieldDAO();
            fieldDAO.setPackageId(packageId);
            fieldDAO.setPackageVersion(packageVersion);
            fieldDAO.setProcessId(processId);
            fieldDAO.setProcessVersion(processVersion);
            // The lookup key is the package and process with their versions, plus the note's field
            // ID.
            fieldDAO.setFieldId(noteNoteDataVO.getFieldId());

            // The flag returned by begin is passed to commit and rollback on every path.
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();

            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(fieldDAO);
            WfFieldVO fieldVO = (WfFieldVO) fact.findByPrimaryKey(new WfFieldVO());

            // not found -- might be the global field...
            if (fieldVO == null)
            {
              // Global fields are stored with "_NA_" as both process ID and version. The retry
              // keeps the package ID, package version and field ID unchanged.
              fieldDAO.setProcessId("_NA_");
              fieldDAO.setProcessVersion("_NA_");
              fieldVO = (WfFieldVO) fact.findByPrimaryKey(new WfFieldVO());
            }

            // The transaction is committed before wrapping. If neither lookup finds a row, the
            // WmField constructor throws IllegalArgumentException, which is not caught here.
            TransactionUtil.commit(beganTransaction);
            cachedField = new WmField(fieldVO);
          }
          catch (DAOException e)
          {
            // Rolling back before rethrowing keeps the transaction from staying open after a
            // failure.
            TransactionUtil.rollback(beganTransaction);
            throw new WmException(e.getMessage(),e);
          }
          catch (TransactionException e)
          {
            TransactionUtil.rollback(beganTransaction);
            throw new WmException(e.getMessage(),e);
          }
          finally
          {
            // This runs on every path, including after a successful commit. If getConnection was
            // never reached, null is passed.
            TransactionUtil.closeConnection(conn);
          }
        }
      }
    }
    return cachedField;
  }

  /**
   * Get note associated field ID.
   * @return field id.
   */
  public String getFieldId()
  {
    return noteNoteDataVO.getFieldId();
  }

  /**
   * Get note field name.
   *
   * @return field name.
   */
  public String getFieldName()
  {
    return noteNoteDataVO.getFieldName();
  }

  /**
   * Get the note date and time.
   *
   * @return note date and time.
   */
  public Timestamp getNoteDateTime()
  {
    return noteNoteDataVO.getNoteDateTime();
  }

  /**
   * Get the note ID.
   *
   * @return note ID.
   */
  public String getNoteId()
  {
    return noteNoteDataVO.getNoteId();
  }

  /**
   * Get note detail information.
   *
   * @return note detail information.
   */
  public String getNoteInfo()
  {
    return noteNoteDataVO.getNoteInfo();
  }

  /**
   * Get the party ID.
   *
   * @return party ID.
   */
  public String getPartyId()
  {
    return noteNoteDataVO.getPartyId();
  }

  /**
   * Get the party name.
   *
   * @return party name.
   */
  public String getPartyName()
  {
    return noteNoteDataVO.getPartyName();
  }

  /**
   * Get the work effort ID.
   *
   * @return work effort ID.
   */
  public String getWorkEffortId()
  {
    return noteNoteDataVO.getWorkEffortId();
  }

  /**
   * Get the workflow activity ID.
   *
   * @return workflow activity ID.
   */
  public String getWorkflowActivityId()
  {
    return noteNoteDataVO.getWorkflowActivityId();
  }

  /**
   * Get the workflow activity object name.
   *
   * @return workflow activity object name.
   */
  public String getWorkflowActivityObjectName()
  {
    return noteNoteDataVO.getWorkflowActivityObjectName();
  }

  /**
   * Get the work item of the note.
   *
   * @return WmWorkItem.
   */
  public WmWorkItem getWorkItem()
      throws WmException
  {
    // The work item is looked up through the factory on every call; nothing is cached.
    return WmFactory.getInstance().getWorkItem(getWorkEffortId(), getPartyId());
  }

  /**
   * Check whether the work item has delegant.
   *
   * @return true if the work item has delegant.
   */
  public boolean hasDelegant()
  {
    try
    {
      // A lookup failure is logged as a warning and reported as no delegant instead of being
      // thrown.
      return getWorkItem().hasDelegant();
    }
    catch (WmException e)
    {
      Debug.warn(e, "Failed to get work item.", module);
    }
    
    return false;
  }
}
