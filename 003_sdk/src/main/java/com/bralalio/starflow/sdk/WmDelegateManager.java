package com.bralalio.starflow.sdk;

import com.bralalio.starflow.engine.WeDelegateManager;
import com.bralalio.starflow.engine.WfResource;
import com.bralalio.starflow.engine.exception.WfException;
import com.bralalio.starflow.engine.impl.WfResourceImpl;
import com.bralalio.starflow.engine.impl.db.model.WeDelegateVO;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Manages delegation.
 */
public class WmDelegateManager
{

  // Package ID.
  private String packageId;

  /**
   * Instances are created only inside this package. The package ID selects which engine delegation
   * manager each call uses.
   */
  protected WmDelegateManager(String packageId)
  {
    this.packageId = packageId;
  }

  /**
   * Make a delegation.
   * @param delegantUuid the UUID of delegant.
   * @param delegateeUuids a list of delegatee UUIDs.
   * @param fromDate start date of delegation.
   * @param toDate end date of delegation.
   */
  public void setDelegatees(String delegantUuid, List delegateeUuids,
      Timestamp fromDate, Timestamp toDate)
      throws WmException
  {
    // Passing "_NA_" as the process ID means the delegation is not bound to a single process. The
    // other overloads without a process ID do the same.
    setDelegatees("_NA_", delegantUuid, delegateeUuids, fromDate, toDate);
  }

  /**
   * Make a delegation for a workflow process.
   *
   * @param processId process ID, can be "_NA_"
   * @param delegantUuid the UUID of delegant.
   * @param delegateeUuids a list of delegatee UUIDs.
   * @param fromDate start date of delegation.
   * @param toDate end date of delegation.
   */
  public void setDelegatees(String processId, String delegantUuid, List delegateeUuids,
      Timestamp fromDate, Timestamp toDate)
      throws WmException
  {
    // The delegant is always built as a "Human" participant, so no other participant type can
    // delegate through this API.
    WmParticipant delegant = new WmParticipant(delegantUuid,
        "Human");
    // Each UUID becomes a "Human" participant. A null list throws NullPointerException; an empty
    // list is still passed on to the engine.
    List delegatees = getPersons(delegateeUuids);


    // The engine works with WfResource, so SDK participants are copied field by field into engine
    // resources.
    WfResource delegantResource = new WfResourceImpl(delegant.getParticipantId(),
                                                  delegant.getParticipantName(),
                                                  delegant.getParticipantType());
    List delegateeResources = new ArrayList();
    Iterator iter = delegatees.iterator();
    while (iter.hasNext())
    {
      WmParticipant delegatee = (WmParticipant) iter.next();
      delegateeResources.add(new WfResourceImpl(delegatee.getParticipantId(),
                                                 delegatee.getParticipantName(),
                                                 delegatee.getParticipantType()
                             ));
    }

    try
    {
      // The engine manager is fetched on every call, so this object holds no engine state beyond
      // the package ID.
      WeDelegateManager.getInstance(packageId).setDelegatees(processId,
          delegantResource, delegateeResources, fromDate, toDate);
    }
    catch (WfException e)
    {
      // The message is kept and the engine exception is chained, so callers still see the original
      // cause.
      throw new WmException(e.getMessage(), e);
    }
  }

  /**
   * Remove delegation relationships.
   *
   * @param validOnly true - all valid relationships, false - all relationships.
   * @return a list of deleted WmDelegatee objects.
   */
  public List removeDelegatees(boolean validOnly)
      throws WmException
  {
    return removeDelegatees("_NA_", validOnly);
  }

  /**
   * Remove delegation relationships.
   *
   *
   * @param processId process ID, can be "_NA_"
   * @param validOnly true - all valid relationships, false - all relationships.
   * @return a list of deleted WmDelegatee objects.
   */
  public List removeDelegatees(String processId, boolean validOnly)
      throws WmException
  {
    // The delegant ID passed here is null; the engine decides what that selects.
    return removeDelegatees(processId, validOnly, null);
  }

  /**
   * Remove delegation relationships.
   *
   * @param validOnly true - all valid relationships, false - all relationships.
   * @param delegantId - the UUID of delegant.
   * @return a list of deleted WmDelegatee objects.
   */
  public List removeDelegatees(boolean validOnly, String delegantId)
      throws WmException
  {
    return removeDelegatees("_NA_", validOnly, delegantId);
  }

  /**
   * Remove delegation relationships.
   *
   *
   * @param processId process ID, can be "_NA_"
   * @param validOnly true - all valid relationships, false - all relationships.
   * @param delegantId - the UUID of delegant.
   * @return a list of deleted WmDelegatee objects.
   */
  public List removeDelegatees(String processId, boolean validOnly, String delegantId)
      throws WmException
  {
    try
    {
      // The engine returns WeDelegateVO rows, which are wrapped so callers receive WmDelegatee
      // objects.
      return convertDelegatees(WeDelegateManager.getInstance(packageId).
                               removeDelegatees(processId, validOnly, delegantId));
    }
    catch (WfException e)
    {
      throw new WmException(e.getMessage(), e);
    }
  }

  /**
   * Obtain valid delegatees.
   *
   * @param delegantId the UUID of delegant.
   * @return a list of valid WmDelegatee objects.
   */
  public List getValidDelegatees(String delegantId)
      throws WmException
  {
    return getValidDelegatees("_NA_", delegantId);
  }

  /**
   * Obtain valid delegatees for a workflow process.
   *
   *
   * @param processId process ID, can be "_NA_"
   * @param delegantId the UUID of delegant.
   * @return a list of valid WmDelegatee objects.
   */
  public List getValidDelegatees(String processId, String delegantId)
      throws WmException
  {
    WmParticipant delegant = new WmParticipant(delegantId,
        "Human");
    WfResource delegantResource = new WfResourceImpl(delegant.getParticipantId(),
                                                  delegant.getParticipantName(),
                                                  delegant.getParticipantType());
    try
    {
      return convertDelegatees(WeDelegateManager.getInstance(packageId).
                               getValidDelegatees(processId, delegantResource));
    }
    catch (WfException e)
    {
      throw new WmException(e.getMessage(), e);
    }
  }

  /**
   * Obtain all delegatees.
   *
   * @param delegantId the UUID of delegant.
   * @return a list of all WmDelegatee objects.
   */
  public List getAllDelegatees(String delegantId)
      throws WmException
  {
    return getAllDelegatees("_NA_", delegantId);
  }

  /**
   * Obtain all delegatees for a workflow process.
   *
   * @param processId process ID, can be "_NA_"
   * @param delegantId the UUID of delegant.
   * @return a list of all WmDelegatee objects.
   */
  public List getAllDelegatees(String processId, String delegantId)
      throws WmException
  {
    WmParticipant delegant = new WmParticipant(delegantId,
        "Human");
    WfResource delegantResource = new WfResourceImpl(delegant.getParticipantId(),
                                                  delegant.getParticipantName(),
                                                  delegant.getParticipantType());
    try
    {
      return convertDelegatees(WeDelegateManager.getInstance(packageId).
                               getAllDelegatees(processId, delegantResource));
    }
    catch (WfException e)
    {
      throw new WmException(e.getMessage(), e);
    }
  }

  /**
   * Obtain invalid delegatees.
   *
   * @param delegantId the UUID of delegant.
   * @return a list of invalid WmDelegatee objects.
   */
  public List getInvalidDelegatees(String delegantId)
      throws WmException
  {
    return getInvalidDelegatees("_NA_", delegantId);
  }

  /**
   * Obtain invalid delegatees for a workflow process.
   *
   * @param processId process ID, can be "_NA_"
   * @param delegantId the UUID of delegant.
   * @return a list of invalid WmDelegatee objects.
   */
  public List getInvalidDelegatees(String processId, String delegantId)
      throws WmException
  {
    WmParticipant delegant = new WmParticipant(delegantId,
        "Human");
    WfResource delegantResource = new WfResourceImpl(delegant.getParticipantId(),
                                                  delegant.getParticipantName(),
                                                  delegant.getParticipantType());
    try
    {
      return convertDelegatees(WeDelegateManager.getInstance(packageId).
                               getInvalidDelegatees(processId, delegantResource));
    }
    catch (WfException e)
    {
      throw new WmException(e.getMessage(), e);
    }
  }

  /**
   * Convert a list of WeDelegateVO objects into WmDelegatee objects.
   * @param delegateVOs a list of WeDelegateVO objects.
   * @return a list of WmDelegatee objects.
   */
  private List convertDelegatees(List delegateVOs)
  {
    // Every element must be a WeDelegateVO, otherwise a ClassCastException is thrown. The output
    // keeps the input order.
    List delegatees = new ArrayList();
    Iterator iter = delegateVOs.iterator();
    while (iter.hasNext())
    {
      WeDelegateVO delegateVO = (WeDelegateVO) iter.next();
      delegatees.add(new WmDelegatee(delegateVO));
    }
    return delegatees;
  }

  /**
   * Get a list of human WmParticipant objects.
   * @param delegateeUuids a list of UUIDs.
   * @return a list of WmParticipant objects.
   */
  private List getPersons(List delegateeUuids)
  {
    // Every element must be a String. The result has the same size and order as the input.
    List delegatees = new ArrayList(delegateeUuids.size());
    Iterator iter = delegateeUuids.iterator();
    while (iter.hasNext())
    {
      String delegateeUuid = (String) iter.next();
      delegatees.add(new WmParticipant(delegateeUuid,
        "Human"));
    }
    return delegatees;
  }
}
