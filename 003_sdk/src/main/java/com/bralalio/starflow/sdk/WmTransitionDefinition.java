package com.bralalio.starflow.sdk;

import com.bralalio.resourceone.service.util.UtilMisc;
import com.bralalio.starflow.engine.impl.db.model.WfTransitionVO;

import java.io.Serializable;

/**
 * 转移定义对象
 *
 */
public class WmTransitionDefinition implements Serializable {

  protected WfTransitionVO transitionVO;
  private int hash = 0;

  /**
   * Creates a new instance of WmTransitionDefinition using a transition value object.
   * @param transitionVO the transition value object
   */
  protected WmTransitionDefinition(WfTransitionVO transitionVO) {

    // Rejected here so every getter below can read transitionVO without a null check.
    if (transitionVO == null)
      throw new IllegalArgumentException("transitionVO = " + transitionVO);

    this.transitionVO = transitionVO;

  }

  /**
   * Produces "[TransitionDefinition:" followed by package, process, transition id and name, joined
   * by "/".
   */
  public String toString() {

    StringBuffer sb = new StringBuffer("[TransitionDefinition:");

    sb.append(UtilMisc.getWfFormatName(getPackageId(), getPackageVersion()));
    sb.append("/");
    sb.append(UtilMisc.getWfFormatName(getProcessId(), getProcessVersion()));
    sb.append("/");
    sb.append(getTransitionId());
    sb.append("/");
    sb.append(getTransitionName());
    sb.append("]");

    return sb.toString();

  }

  /**
   * Answers whether another object equals this one.
   * @param obj the object to compare
   * @return true if the specified object equals this one
   */
  public boolean equals(Object obj) {

    // Identity is package id and version, process id and version, and transition id. Name,
    // description and condition are not compared. Each of these identifiers on the other object is
    // dereferenced, so they are expected to be non-null.
    if (obj != null && obj instanceof WmTransitionDefinition) {
      WmTransitionDefinition transitionDefinition = (WmTransitionDefinition)obj;
      return transitionDefinition.getPackageId().equals(this.getPackageId()) &&
             transitionDefinition.getPackageVersion().equals(this.getPackageVersion()) &&
             transitionDefinition.getProcessId().equals(this.getProcessId()) &&
             transitionDefinition.getProcessVersion().equals(this.getProcessVersion()) &&
             transitionDefinition.getTransitionId().equals(this.getTransitionId());
    }
    else return false;

  }

  /**
   * Answers this object's hash value.
   * @return the hash value for this object
   */
  public int hashCode() {

    // The hash is computed once and cached, with 0 meaning "not yet computed". A result that
    // really is 0 is recomputed on every call. The cached value relies on the identifiers not
    // changing after the first call.
    int h = hash;

    if (h == 0) {
      // Uses the same five fields as equals, so equal definitions always produce equal hashes.
      int result = 17;
      result = 37 * result + this.getPackageId().hashCode();
      result = 37 * result + this.getPackageVersion().hashCode();
      result = 37 * result + this.getProcessId().hashCode();
      result = 37 * result + this.getProcessVersion().hashCode();
      result = 37 * result + this.getTransitionId().hashCode();
      h = result;
      hash = h;
    }

    return h;

  }

  /**
   * Answers the transition's begin activity.
   * @return the begin activity definition
   * @exception WmException
   */
  public WmActivityDefinition getFromActivityDefinition()throws WmException {
    // The activity definition is looked up through WmFactory on every call and not stored on this
    // object.
    return WmFactory.getInstance(getPackageId(), getPackageVersion()).getActivityDefinition(getProcessId(), getProcessVersion(), getFromActivityId());
  }

  /**
   * Answers the transition's end activity.
   * @return the end activity definition
   * @exception WmException
   */
  public WmActivityDefinition getToActivityDefinition() throws WmException{
    // Same lookup as the from side, keyed by the transition's package, process and target activity
    // id.
    return WmFactory.getInstance(getPackageId(), getPackageVersion()).getActivityDefinition(getProcessId(), getProcessVersion(), getToActivityId());
  }

  /**
   * Answers the transition condition expression.
   * @return the transition condition expression
   */
  protected String getConditionExpr() {
    return transitionVO.getConditionExpr();
  }

  /**
   * Answers the transition condition type.
   * @return the transition condition type
   */
  protected String getConditionTypeEnumId() {
    return transitionVO.getConditionTypeEnumId();
  }

  /**
   * Answers the transition description.
   * @return the transition description
   */
  public String getDescription() {
    return transitionVO.getDescription();
  }

  /**
   * Answers the transition customization information.
   * @return the transition customization information
   */
  protected String getExtendedAttributes() {
    return transitionVO.getExtendedAttributes();
  }

  /**
   * Answers from activity id.
   * @return the from activity id
   */
  public String getFromActivityId() {
    return transitionVO.getFromActivityId();
  }

  /**
   * Answers transition's loop type.
   * @return the transition's loop type
   */
  protected String getLoopTypeEnumId() {
    return transitionVO.getLoopTypeEnumId();
  }

  /**
   * Answers the package identifier.
   * @return the package id
   */
  public String getPackageId() {
    return transitionVO.getPackageId();
  }

  /**
   * Answers the package version.
   * @return the package version
   */
  public String getPackageVersion() {
    return transitionVO.getPackageVersion();
  }

  /**
   * Answers the process identifier.
   * @return the process id
   */
  public String getProcessId() {
    return transitionVO.getProcessId();
  }

  /**
   * Answers the process version.
   * @return the process version id
   */
  public String getProcessVersion() {
    return transitionVO.getProcessVersion();
  }

  /**
   * Answers to activity id.
   * @return the to activity id
   */
  public String getToActivityId() {
    return transitionVO.getToActivityId();
  }

  /**
   * Answers transition identifier.
   * @return the transition id
   */
  public String getTransitionId() {
    return transitionVO.getTransitionId();
  }

  /**
   * Answers transition name.
   * @return the transition name
   */
  public String getTransitionName() {
    return transitionVO.getTransitionName();
  }

  public String getCustomizedType() {
    return transitionVO.getCustomizedType();
  }

  public String getRoutingType() {
      return transitionVO.getRoutingType();
  }

  public String getBreakPoint(){
    return transitionVO.getBreakPoint();
  }

    /**
     *
     * @return transition sequence
     */
    public Integer getSequence() {
        return transitionVO.getSequence();
    }

    /**
     * Returns the held value object itself, so changes made through it affect this definition.
     * That includes the identifiers equals and the cached hash depend on.
     */
    public WfTransitionVO getTransitionVO()
    {
        return transitionVO;
    }
}
