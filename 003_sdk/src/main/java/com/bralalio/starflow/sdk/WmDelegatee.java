/*
 * Holds one delegatee of a delegation: a participant inherited from WmParticipant, plus the from
 * and to timestamps bounding it. Instances come from a participant VO, an engine resource, raw id,
 * name and type strings, or a WeDelegateVO row. Equality and hashing use participant id, type and
 * both dates but not the name.
 */
package com.bralalio.starflow.sdk;

import com.bralalio.starflow.engine.WfResource;
import com.bralalio.starflow.engine.impl.db.model.WeDelegateVO;
import com.bralalio.starflow.engine.impl.db.model.WfParticipantImplVO;

import java.sql.Timestamp;

/**
 * Represents whom a person delegates.
 *
 * One can say Tom delegates John, with time range from thisFriday to nextFriday.
 * Here, Tom is the delegant, John is the delegatee.
 */
public class WmDelegatee
    extends WmParticipant
{

  private static final String module = WmDelegatee.class.getName();

  // Delegation validate from date.
  protected Timestamp fromDate;
  // Delegation validate to date.
  protected Timestamp toDate;

  // hash code.
  private int hash = 0;

  protected WmDelegatee(WfParticipantImplVO participantImplVO, Timestamp fromDate, Timestamp toDate)
  {
    super(participantImplVO);
    this.fromDate = fromDate;
    this.toDate = toDate;
  }

  protected WmDelegatee(WfResource resource, Timestamp fromDate, Timestamp toDate)
  {
    super(resource);
    this.fromDate = fromDate;
    this.toDate = toDate;
  }

  public WmDelegatee(String participantId, String participantType,
                     Timestamp fromDate, Timestamp toDate)
  {
    super(participantId, participantType);
    this.fromDate = fromDate;
    this.toDate = toDate;
  }

  public WmDelegatee(String participantId, String participantName, String participantType,
                     Timestamp fromDate, Timestamp toDate)
  {
    super(participantId, participantName, participantType);
    this.fromDate = fromDate;
    this.toDate = toDate;
  }

  /**
   * Copies the VO's delegatee columns, so its role type id becomes the participant type that
   * equals and hashCode compare.
   */
  public WmDelegatee(WeDelegateVO delegateVO)
  {
    this(delegateVO.getDelegateeId(), delegateVO.getDelegateeName(),
         delegateVO.getDelegateeRoleTypeId(),
         delegateVO.getFromDate(), delegateVO.getToDate());
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer("[Delegatee:");
    sb.append(getParticipantType());
    sb.append("/");
    sb.append(getParticipantId());
    sb.append("/");
    sb.append(getParticipantName());
    sb.append("/");
    sb.append(getFromDate());
    sb.append("/");
    sb.append(getToDate());
    sb.append("]");
    return sb.toString();
  }

  public boolean equals(Object obj)
  {
    if (obj != null && obj instanceof WmDelegatee)
    {
      WmDelegatee delegatee = (WmDelegatee) obj;
      // Name is not compared. All four values on this side are dereferenced, so none may be null.
      return (getParticipantId().equals(delegatee.getParticipantId()) &&
              getParticipantType().equals(delegatee.getParticipantType()) &&
              getFromDate().equals(delegatee.getFromDate()) &&
              getToDate().equals(delegatee.getToDate()));
    }
    else
    {
      return false;
    }
  }

  public int hashCode()
  {
    // The result is cached in hash, with zero meaning not yet computed, so a result that is
    // exactly 0 is recomputed on every call. The cache is never reset, so id, type and dates must
    // not change after the first call.
    int h = hash;
    if (h == 0)
    {
      // With all four field hashes 0 the result is 17·37⁴ = 31860737. Each field's hash adds its
      // value times the remaining power of 37, wrapping on int overflow.
      int result = 17;
      result = 37*result + getParticipantId().hashCode();
      result = 37*result + getParticipantType().hashCode();
      result = 37*result + getFromDate().hashCode();
      result = 37*result + getToDate().hashCode();
      h = result;
      hash = h;
    }
    return h;
  }

  /**
   * Get the start date of the delegation.
   * @return the start date.
   */
  public Timestamp getFromDate()
  {
    return fromDate;
  }

  /**
   * Get the end date of the delegation.
   * @return the end date.
   */
  public Timestamp getToDate()
  {
    return toDate;
  }
}
