/*
 * Wraps one workflow activity definition record and answers questions about it: its attributes,
 * static participants, outgoing transitions, actions, performer fields, sub-flow process and
 * runtime instances. Some lookups go through WfFactory or WmFactory. Others run DAO queries on a
 * connection from TransactionUtil, each in its own begin, commit or rollback, then close sequence.
 * Participants and transitions are cached in fields after the first successful load; a failed load
 * resets the cache to null so the next call retries. Action and field lookups retry with process
 * id and version "_NA_" when the activity's own process yields no rows.
 */
package com.bralalio.starflow.sdk;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.transaction.TransactionException;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.UtilDateTime;
import com.bralalio.resourceone.service.util.UtilMisc;
import com.bralalio.starflow.engine.WfFactory;
import com.bralalio.starflow.engine.WfResource;
import com.bralalio.starflow.engine.exception.WfException;
import com.bralalio.starflow.engine.impl.db.dao.WeEffortDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActionDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActivityActionDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActivityParticipantFieldDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfFieldDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfTransitionDAO;
import com.bralalio.starflow.engine.impl.db.model.WeEffortVO;
import com.bralalio.starflow.engine.impl.db.model.WfActionVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityActionVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityParticipantFieldVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivitySubFlowVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityVO;
import com.bralalio.starflow.engine.impl.db.model.WfFieldVO;
import com.bralalio.starflow.engine.impl.db.model.WfTransitionVO;

import java.awt.Point;
import java.io.Serializable;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Identity is the five-part key of package id and version, process id and version, and activity
 * id, all read from the wrapped activityVO. Two wrappers of different VO objects with the same key
 * are equal and hash alike.
 */
public class WmActivityDefinition
    implements Serializable
{
  /**
   * Values compared against getActivityTypeEnumId; getSubFlowDefinition tests the literal
   * "WAT_SUBFLOW", which equals TYPE_SUBFLOW, so both must change together. The start-mode and
   * finish-mode constants share the same codes.
   */
  public static final String TYPE_ROUTE = "WAT_ROUTE";
  public static final String TYPE_NO = "WAT_NO";
  public static final String TYPE_SUBFLOW = "WAT_SUBFLOW";
  public static final String TYPE_TOOL = "WAT_TOOL";
  public static final String START_MODE_AUTOMATIC = "WAM_AUTOMATIC";
  public static final String START_MODE_MANUAL = "WAM_MANUAL";
  public static final String FINISH_MODE_AUTOMATIC = "WAM_AUTOMATIC";
  public static final String FINISH_MODE_MANUAL = "WAM_MANUAL";
  public static final String JOIN_TYPE_AND = "WJT_AND";
  public static final String JOIN_TYPE_XOR = "WJT_XOR";
  public static final String SPLIT_TYPE_AND = "WST_AND";
  public static final String SPLIT_TYPE_XOR = "WST_XOR";
  /**
   * Cache for getParticipants: null means not yet loaded, or the last load failed; otherwise it is
   * the list returned to every caller.
   */
  protected List participants;
  /**
   * Cache for getNextTransitionDefinitions, with the same null-means-reload rule as participants.
   */
  protected List transitionDefinitions;
  protected WfActivityVO activityVO;
  /**
   * Cached hashCode, where 0 means not computed yet. A key that really hashes to 0 is simply
   * recomputed on each call.
   */
  private int hash;

  /**
   * Rejects a null VO up front, because nearly every method dereferences activityVO. The exception
   * message then reads "activityVO = null".
   */
  protected WmActivityDefinition(WfActivityVO activityVO) {
    this.hash = 0;

    if (activityVO == null) {
      throw new IllegalArgumentException("activityVO = " + activityVO);
    }
    this.activityVO = activityVO;
  }

  /**
   * Produces "[ActivityDefinition:" + formatted package name/version + "/" + formatted process
   * name/version + "/" + activity id + "/" + object name + "]". The name/version pairs are
   * formatted by UtilMisc.getWfFormatName.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer("[ActivityDefinition:");
    sb.append(UtilMisc.getWfFormatName(getPackageId(), getPackageVersion())).append("/");
    sb.append(UtilMisc.getWfFormatName(getProcessId(), getProcessVersion())).append("/");
    sb.append(getActivityId()).append("/");
    sb.append(getObjectName()).append("]");
    return sb.toString();
  }

  /**
   * Compares only the five key values and ignores the object name and every other attribute. Each
   * key of the argument is dereferenced with equals, so the argument's keys must be non-null.
   */
  public boolean equals(Object obj) {
    if ((obj == null) || (!(obj instanceof WmActivityDefinition))) {
      return false;
    }
    WmActivityDefinition activityDefinition = (WmActivityDefinition)obj;
    return (activityDefinition
      .getPackageId().equals(getPackageId())) && 
      (activityDefinition.getPackageVersion().equals(getPackageVersion())) && 
      (activityDefinition.getProcessId().equals(getProcessId())) && 
      (activityDefinition.getProcessVersion().equals(getProcessVersion())) && 
      (activityDefinition.getActivityId().equals(getActivityId()));
  }
  /**
   * Uses the standard 17/37 fold over the same five keys that equals compares, so equal
   * definitions hash alike. The result is stored in hash on first use, which assumes the key
   * values do not change afterwards.
   */
  public int hashCode() {
    int h = this.hash;
    if (h == 0) {
      int result = 17;
      result = 37 * result + getPackageId().hashCode();
      result = 37 * result + getPackageVersion().hashCode();
      result = 37 * result + getProcessId().hashCode();
      result = 37 * result + getProcessVersion().hashCode();
      result = 37 * result + getActivityId().hashCode();
      h = this.hash = result;
    }

    return h;
  }

  /**
   * Lazily converts the WfResource list from WfFactory.getStaticParticipants into WmParticipant
   * objects. Later calls return the same cached list instance, so changes a caller makes to it are
   * seen by every later caller.
   */
  public List getParticipants()
    throws WmException
  {
    if (this.participants != null) {
      return this.participants;
    }
    // The empty list is installed before the fetch. On failure it must be cleared again, otherwise
    // a later call would return it as if it were a loaded but empty result.
    this.participants = new ArrayList();

    List resources = Collections.EMPTY_LIST;
    try {
      resources = WfFactory.getStaticParticipants(getPackageId(), 
        getPackageVersion(), 
        getProcessId(), 
        getProcessVersion(), 
        getActivityId());
    }
    catch (WfException e) {
      // Cleared so that the next call repeats the lookup instead of seeing a half-built cache.
      this.participants = null;
      throw new WmException("Failed to get static participants.", e);
    }
    Iterator iter = resources.iterator();

    while (iter.hasNext()) {
      WfResource resource = (WfResource)iter.next();
      this.participants.add(new WmParticipant(resource));
    }
    return this.participants;
  }

  /**
   * Lazily loads the transitions whose from-activity is this activity, filtered by the full
   * package and process key. Each row is wrapped as a WmTransitionDefinition and the list is
   * cached.
   */
  public List getNextTransitionDefinitions()
    throws WmException
  {
    if (this.transitionDefinitions != null) {
      return this.transitionDefinitions;
    }
    this.transitionDefinitions = new ArrayList();

    Collection nextTransitionVOs = Collections.EMPTY_LIST;
    Connection conn = null;
    boolean beganTransaction = false;
    try {
      WfTransitionDAO transitionDAO = new WfTransitionDAO();
      transitionDAO.setPackageId(getPackageId());
      transitionDAO.setPackageVersion(getPackageVersion());
      transitionDAO.setProcessId(getProcessId());
      transitionDAO.setProcessVersion(getProcessVersion());
      transitionDAO.setFromActivityId(getActivityId());

      // The flag returned by begin is handed to commit and rollback, so both act only on what this
      // call began.
      beganTransaction = TransactionUtil.begin();

      conn = TransactionUtil.getConnection();

      DAOFactory fact = new DAOFactory(conn);
      fact.setDAO(transitionDAO);
      nextTransitionVOs = fact.find(new WfTransitionVO());

      // The commit comes before the VOs are wrapped, so the wrapping loop below runs after the
      // connection is released.
      TransactionUtil.commit(beganTransaction);
    }
    catch (DAOException e)
    {
      // The cache is reset on a DAO failure, so a later call retries rather than returning an
      // empty list.
      this.transitionDefinitions = null;
      TransactionUtil.rollback(beganTransaction);
      throw new WmException(e.getMessage(), e);
    }
    catch (TransactionException e) {
      this.transitionDefinitions = null;
      TransactionUtil.rollback(beganTransaction);
      throw new WmException(e.getMessage(), e);
    } finally {
      // Runs on success and on failure. conn is still null if begin or getConnection failed.
      TransactionUtil.closeConnection(conn);
    }

    Iterator iter = nextTransitionVOs.iterator();
    while (iter.hasNext()) {
      WfTransitionVO transitionVO = (WfTransitionVO)iter.next();
      this.transitionDefinitions.add(new WmTransitionDefinition(transitionVO));
    }

    return this.transitionDefinitions;
  }

  /**
   * Delegates to the package's WmFactory, which looks up all runtime instances of this activity in
   * its process.
   */
  public List getInstances() throws WmException {
    return WmFactory.getInstance(getPackageId(), getPackageVersion())
      .getActivityInstances(getProcessId(), getProcessVersion(), getActivityId());
  }

  /**
   * Loads every activity instance under the parent work effort and keeps those whose workflow
   * activity id equals this definition's activity id. Only the activity id is compared, not the
   * process key. Returns a new list, empty when nothing matches.
   */
  public List getInstancesOf(String parentWorkEffortId) throws WmException {
    List theseInstances = new ArrayList();

    WmFactory factory = WmFactory.getInstance(getPackageId(), getPackageVersion());
    List allInstances = 
      factory.getActivityInstances(parentWorkEffortId);

    Iterator iter = allInstances.iterator();
    while (iter.hasNext()) {
      WmActivityInstance activityInstance = (WmActivityInstance)iter.next();
      if (activityInstance.getWorkflowActivityId().equals(getActivityId())) {
        theseInstances.add(activityInstance);
      }
    }

    return theseInstances;
  }

  /**
   * Resolves the given work effort to its activity instance, then returns the instances of this
   * activity that share its parent. An unknown id yields the immutable empty list.
   */
  public List getInstances(String workEffortId) throws WmException {
    WmFactory factory = WmFactory.getInstance(getPackageId(), getPackageVersion());

    WmActivityInstance thatInstance = factory.getActivityInstance(workEffortId);
    if (thatInstance == null) {
      return Collections.EMPTY_LIST;
    }
    return getInstancesOf(thatInstance
      .getWorkEffortParentId());
  }

  /**
   * Like getInstances(String), but queries work efforts directly: type "ACTIVITY", the same
   * parent, this full activity key and the given appDataUuid. Each match is wrapped with the
   * factory's local dispatcher.
   */
  public List getInstances(String workEffortId, String appDataUuid)
    throws WmException
  {
    WmFactory factory = WmFactory.getInstance(getPackageId(), getPackageVersion());

    WmActivityInstance thatInstance = factory.getActivityInstance(workEffortId);

    if (thatInstance == null) {
      return Collections.EMPTY_LIST;
    }

    List effortVOs = null;

    Connection conn = null;
    boolean beganTransaction = false;
    try {
      WeEffortDAO effortDAO = new WeEffortDAO();
      // The parent comes from the resolved instance, so the search covers sibling work efforts of
      // the instance passed in.
      effortDAO.setWorkEffortParentId(thatInstance.getWorkEffortParentId());
      effortDAO.setWorkEffortTypeId("ACTIVITY");
      effortDAO.setWorkflowPackageId(getPackageId());
      effortDAO.setWorkflowPackageVersion(getPackageVersion());
      effortDAO.setWorkflowProcessId(getProcessId());
      effortDAO.setWorkflowProcessVersion(getProcessVersion());
      effortDAO.setWorkflowActivityId(getActivityId());
      effortDAO.setAppDataUuid(appDataUuid);

      beganTransaction = TransactionUtil.begin();

      conn = TransactionUtil.getConnection();

      DAOFactory fact = new DAOFactory(conn);
      fact.setDAO(effortDAO);
      effortVOs = fact.find(new WeEffortVO());

      TransactionUtil.commit(beganTransaction);
    }
    catch (DAOException e)
    {
      TransactionUtil.rollback(beganTransaction);
      throw new WmException(e.getMessage(), e);
    }
    catch (TransactionException e) {
      TransactionUtil.rollback(beganTransaction);
      throw new WmException(e.getMessage(), e);
    } finally {
      TransactionUtil.closeConnection(conn);
    }

    // A null result from find is treated as no rows, which returns the immutable empty list
    // instead of failing on size().
    if (effortVOs == null) {
      return Collections.EMPTY_LIST;
    }

    List activityInstances = new ArrayList(effortVOs.size());

    Iterator iter = effortVOs.iterator();
    while (iter.hasNext()) {
      WeEffortVO effortVO = (WeEffortVO)iter.next();
      WmActivityInstance activityInstance = 
        new WmActivityInstance(factory.getLocalDispatcher(), effortVO);

      activityInstances.add(activityInstance);
    }

    return activityInstances;
  }

  /**
   * Picks the instance with the latest actual start date among this activity's instances under the
   * parent. Because the test is strictly greater, ties keep the one met first in list order.
   * Returns null when there are none.
   */
  public WmActivityInstance getLastInstanceOf(String parentWorkEffortId)
    throws WmException
  {
    List activityInstances = getInstancesOf(parentWorkEffortId);
    WmActivityInstance lastActivityInstance = null;

    Iterator iter = activityInstances.iterator();
    while (iter.hasNext()) {
      WmActivityInstance activityInstance = (WmActivityInstance)iter.next();
      if (lastActivityInstance == null)
      {
        lastActivityInstance = activityInstance;
      }
      else if (UtilDateTime.compareTo(activityInstance
        .getActualStartDate(), lastActivityInstance
        .getActualStartDate()) > 0)
      {
        lastActivityInstance = activityInstance;
      }

    }

    return lastActivityInstance;
  }

  /**
   * Resolves the work effort to its parent, then delegates to getLastInstanceOf. Returns null when
   * the work effort is unknown.
   */
  public WmActivityInstance getLastInstance(String workEffortId)
    throws WmException
  {
    WmFactory factory = WmFactory.getInstance(getPackageId(), getPackageVersion());

    WmActivityInstance thatInstance = factory.getActivityInstance(workEffortId);
    if (thatInstance == null) {
      return null;
    }
    return getLastInstanceOf(thatInstance.getWorkEffortParentId());
  }

  /**
   * Picks the instance with the latest actual completion date, using the same first-wins tie rule
   * as getLastInstanceOf.
   */
  public WmActivityInstance getLastCompletedInstanceOf(String parentWorkEffortId)
    throws WmException
  {
    List activityInstances = getInstancesOf(parentWorkEffortId);
    WmActivityInstance lastActivityInstance = null;

    Iterator iter = activityInstances.iterator();
    while (iter.hasNext()) {
      WmActivityInstance activityInstance = (WmActivityInstance)iter.next();
      if (lastActivityInstance == null)
      {
        lastActivityInstance = activityInstance;
      }
      else if (UtilDateTime.compareTo(activityInstance
        .getActualCompletionDate(), lastActivityInstance
        .getActualCompletionDate()) > 0)
      {
        lastActivityInstance = activityInstance;
      }

    }

    // The chosen instance must have a completion date. Otherwise null is returned, so an empty
    // list and an unfinished winner give the same result.
    if ((lastActivityInstance == null) || 
      (lastActivityInstance.getActualCompletionDate() == null)) {
      return null;
    }
    return lastActivityInstance;
  }

  /**
   * Resolves the work effort to its parent, then delegates to getLastCompletedInstanceOf. Returns
   * null when the work effort is unknown.
   */
  public WmActivityInstance getLastCompletedInstance(String workEffortId)
    throws WmException
  {
    WmFactory factory = WmFactory.getInstance(getPackageId(), getPackageVersion());

    WmActivityInstance thatInstance = factory.getActivityInstance(workEffortId);
    if (thatInstance == null) {
      return null;
    }
    return getLastCompletedInstanceOf(thatInstance.getWorkEffortParentId());
  }

  /**
   * Returns the process definition that owns this activity, fetched through the package's
   * WmFactory on every call rather than cached.
   */
  public synchronized WmProcessDefinition getParent()
    throws WmException
  {
    return 
      WmFactory.getInstance(getPackageId(), getPackageVersion())
      .getProcessDefinition(getProcessId(), getProcessVersion());
  }

  /**
   * Maps getActions(category) to action ids, keeping the same order, so it carries the same
   * fallback rules and exceptions.
   */
  public List getActionIds(String category)
    throws WmException
  {
    List ids = new ArrayList();

    List actions = getActions(category);
    Iterator iter = actions.iterator();
    while (iter.hasNext()) {
      WmAction action = (WmAction)iter.next();
      ids.add(action.getActionId());
    }
    return ids;
  }

  /**
   * Uses the "NORMAL" work item category, the same default as getActions().
   */
  public List getActionIds()
    throws WmException
  {
    return getActionIds("NORMAL");
  }

  /**
   * Two-level lookup on one connection. First it finds the activity-action links for this activity
   * and category, and retries with process "_NA_" if there are none. Then it reads each linked
   * action by its primary key, and retries under "_NA_" if that read finds nothing.
   */
  public List getActions(String category)
    throws WmException
  {
    Connection conn = null;
    boolean beganTransaction = false;
    try
    {
      List activityActionVOs = null;
      WfActivityActionDAO activityActionDAO = new WfActivityActionDAO();
      activityActionDAO.setPackageId(getPackageId());
      activityActionDAO.setPackageVersion(getPackageVersion());
      activityActionDAO.setProcessId(getProcessId());
      activityActionDAO.setProcessVersion(getProcessVersion());
      activityActionDAO.setActivityId(getActivityId());
      activityActionDAO.setWorkItemCategory(category);

      beganTransaction = TransactionUtil.begin();

      conn = TransactionUtil.getConnection();

      DAOFactory fact = new DAOFactory(conn);
      fact.setDAO(activityActionDAO);
      activityActionVOs = fact.find(new WfActivityActionVO());

      if ((activityActionVOs == null) || (activityActionVOs.isEmpty())) {
        // Only the process id and version are overwritten on the same DAO. Package, activity and
        // category filters stay, so the retry differs from the first query only in the process
        // key.
        activityActionDAO.setProcessId("_NA_");
        activityActionDAO.setProcessVersion("_NA_");
        activityActionVOs = fact.find(new WfActivityActionVO());
      }
      // The list is presized from the rows found, so it is allocated before the null and empty
      // check below.
      List actions = new ArrayList(activityActionVOs.size());

      if ((activityActionVOs != null) && (!activityActionVOs.isEmpty()))
      {
        WfActionDAO actionDAO = new WfActionDAO();
        actionDAO.setPackageId(getPackageId());
        actionDAO.setPackageVersion(getPackageVersion());

        // The same DAOFactory, and therefore the same connection and transaction, is reused for
        // the action reads.
        fact.setDAO(actionDAO);
        Iterator iter = activityActionVOs.iterator();
        while (iter.hasNext()) {
          WfActivityActionVO activityActionVO = (WfActivityActionVO)iter.next();

          // The process key is reset from each row on every pass, because a previous pass's
          // fallback may have left "_NA_" on the shared DAO.
          actionDAO.setProcessId(activityActionVO.getProcessId());
          actionDAO.setProcessVersion(activityActionVO.getProcessVersion());
          actionDAO.setActionId(activityActionVO.getActionId());
          WfActionVO actionVO = (WfActionVO)fact.findByPrimaryKey(new WfActionVO());

          if (actionVO == null) {
            actionDAO.setProcessId("_NA_");
            actionDAO.setProcessVersion("_NA_");

            actionVO = (WfActionVO)fact.findByPrimaryKey(new WfActionVO());
          }

          // actionVO can still be null here if neither lookup found the action, and the WmAction
          // is built with it anyway.
          actions.add(new WmAction(activityActionVO, actionVO));
        }
      }

      TransactionUtil.commit(beganTransaction);

      return actions;
    }
    catch (DAOException e)
    {
      TransactionUtil.rollback(beganTransaction);
      throw new WmException(e.getMessage(), e);
    }
    catch (TransactionException e) {
      TransactionUtil.rollback(beganTransaction);
      throw new WmException(e.getMessage(), e);
    } finally {
      TransactionUtil.closeConnection(conn);
    }
  }

  /**
   * Uses the "NORMAL" work item category.
   */
  public List getActions()
    throws WmException
  {
    return getActions("NORMAL");
  }

  /**
   * Maps every performer field from getPerformerFields() to its field id, keeping the same order.
   */
  public List getPerformerFieldIds()
    throws WmException {
    List ids = new ArrayList();

    List fields = getPerformerFields();
    Iterator iter = fields.iterator();
    while (iter.hasNext()) {
      WmField field = (WmField)iter.next();
      ids.add(field.getFieldId());
    }
    return ids;
  }

  /**
   * A null customizedType means no type filter is applied.
   */
  public List getPerformerFields()
    throws WmException
  {
    return getPerformerFields(null);
  }

  /**
   * Finds the activity's performer through WfFactory. If there is none, no transaction is started
   * and the immutable empty list is returned. Otherwise it loads the participant-field links, with
   * a fallback to process "_NA_", and resolves each linked field, with a fallback to "_NA_" as
   * well.
   */
  public List getPerformerFields(String customizedType)
    throws WmException {
    List fields = Collections.EMPTY_LIST;

    Connection conn = null;
    boolean beganTransaction = false;
    try {
      List participantFieldVOs = null;
      String performerId = 
        WfFactory.getActivityPerformerId(getPackageId(), 
        getPackageVersion(), 
        getProcessId(), 
        getProcessVersion(), 
        getActivityId());

      // Without a performer the block is skipped, and commit below runs with a false flag.
      if (performerId != null) {
        WfActivityParticipantFieldDAO participantFieldDAO = new WfActivityParticipantFieldDAO();
        participantFieldDAO.setPackageId(getPackageId());
        participantFieldDAO.setPackageVersion(getPackageVersion());
        participantFieldDAO.setProcessId(getProcessId());
        participantFieldDAO.setProcessVersion(getProcessVersion());
        participantFieldDAO.setActivityId(getActivityId());
        participantFieldDAO.setParticipantId(performerId);

        beganTransaction = TransactionUtil.begin();

        conn = TransactionUtil.getConnection();

        DAOFactory fact = new DAOFactory(conn);
        fact.setDAO(participantFieldDAO);
        participantFieldVOs = fact.find(new WfActivityParticipantFieldVO());

        if ((participantFieldVOs == null) || (participantFieldVOs.isEmpty())) {
          participantFieldDAO.setProcessId("_NA_");
          participantFieldDAO.setProcessVersion("_NA_");
          participantFieldVOs = fact.find(new WfActivityParticipantFieldVO());
        }

        // The mutable list is created only when links exist. Otherwise the caller receives
        // Collections.EMPTY_LIST, which rejects add.
        if ((participantFieldVOs != null) && (!participantFieldVOs.isEmpty())) {
          fields = new ArrayList(participantFieldVOs.size());

          if ((participantFieldVOs != null) && (!participantFieldVOs.isEmpty()))
          {
            WfFieldDAO fieldDAO = new WfFieldDAO();
            fieldDAO.setPackageId(getPackageId());
            fieldDAO.setPackageVersion(getPackageVersion());

            fact.setDAO(fieldDAO);
            Iterator iter = participantFieldVOs.iterator();
            while (iter.hasNext()) {
              WfActivityParticipantFieldVO participantFieldVO = (WfActivityParticipantFieldVO)iter.next();

              // The process key is rewritten from each link row, because an earlier fallback may
              // have left "_NA_" on the shared DAO.
              fieldDAO.setProcessId(participantFieldVO.getProcessId());
              fieldDAO.setProcessVersion(participantFieldVO.getProcessVersion());
              fieldDAO.setFieldId(participantFieldVO.getFieldId());
              WfFieldVO fieldVO = (WfFieldVO)fact.findByPrimaryKey(new WfFieldVO());

              if (fieldVO == null) {
                fieldDAO.setProcessId("_NA_");
                fieldDAO.setProcessVersion("_NA_");
                fieldVO = (WfFieldVO)fact.findByPrimaryKey(new WfFieldVO());
              }

              // With a filter, a field whose definition was not found is dropped, because its
              // customized type cannot be compared. Without a filter, it is still added with a
              // null fieldVO.
              if (customizedType != null) {
                if ((fieldVO != null) && 
                  (customizedType.equals(fieldVO.getCustomizedType())))
                {
                  fields.add(new WmField(participantFieldVO, fieldVO));
                }
              }
              else fields.add(new WmField(participantFieldVO, fieldVO));
            }

          }

        }

      }

      // Reached on every non-exception path, including when no transaction was begun.
      TransactionUtil.commit(beganTransaction);
    }
    catch (DAOException e)
    {
      TransactionUtil.rollback(beganTransaction);
      throw new WmException(e.getMessage(), e);
    }
    catch (TransactionException e) {
      TransactionUtil.rollback(beganTransaction);
      throw new WmException(e.getMessage(), e);
    } catch (WfException e) {
      TransactionUtil.rollback(beganTransaction);
      throw new WmException(e.getMessage(), e);
    } finally {
      TransactionUtil.closeConnection(conn);
    }

    return fields;
  }

  /**
   * Loads one performer field by primary key: this activity, the performer participant, operation
   * type "PERFORMER" and the given field id. The link and the field definition each fall back to
   * "_NA_". Returns null when there is no performer or no link.
   */
  public WmField getPerformerField(String fieldId)
    throws WmException {
    WmField field = null;

    Connection conn = null;
    boolean beganTransaction = false;
    try {
      WfActivityParticipantFieldVO participantFieldVO = null;
      String performerId = 
        WfFactory.getActivityPerformerId(getPackageId(), 
        getPackageVersion(), 
        getProcessId(), 
        getProcessVersion(), 
        getActivityId());

      if (performerId != null) {
        WfActivityParticipantFieldDAO participantFieldDAO = new WfActivityParticipantFieldDAO();
        participantFieldDAO.setPackageId(getPackageId());
        participantFieldDAO.setPackageVersion(getPackageVersion());
        participantFieldDAO.setProcessId(getProcessId());
        participantFieldDAO.setProcessVersion(getProcessVersion());
        participantFieldDAO.setActivityId(getActivityId());
        participantFieldDAO.setParticipantId(performerId);
        // Unlike getPerformerFields, this lookup also sets the operation type, which is part of
        // the key passed to findByPrimaryKey.
        participantFieldDAO.setParticipantOperTypeId("PERFORMER");
        participantFieldDAO.setFieldId(fieldId);

        beganTransaction = TransactionUtil.begin();

        conn = TransactionUtil.getConnection();

        DAOFactory fact = new DAOFactory(conn);
        fact.setDAO(participantFieldDAO);
        participantFieldVO = 
          (WfActivityParticipantFieldVO)fact.findByPrimaryKey(new WfActivityParticipantFieldVO());

        if (participantFieldVO == null) {
          participantFieldDAO.setProcessId("_NA_");
          participantFieldDAO.setProcessVersion("_NA_");
          participantFieldVO = 
            (WfActivityParticipantFieldVO)fact.findByPrimaryKey(new WfActivityParticipantFieldVO());
        }

        if (participantFieldVO != null) {
          WfFieldDAO fieldDAO = new WfFieldDAO();
          fieldDAO.setPackageId(getPackageId());
          fieldDAO.setPackageVersion(getPackageVersion());
          // The field is read under the process key stored on the link row, which is "_NA_" when
          // the link itself came from the fallback.
          fieldDAO.setProcessId(participantFieldVO.getProcessId());
          fieldDAO.setProcessVersion(participantFieldVO.getProcessVersion());
          fieldDAO.setFieldId(participantFieldVO.getFieldId());

          fact.setDAO(fieldDAO);
          WfFieldVO fieldVO = 
            (WfFieldVO)fact.findByPrimaryKey(new WfFieldVO());

          if (fieldVO == null) {
            fieldDAO.setProcessId("_NA_");
            fieldDAO.setProcessVersion("_NA_");
            fieldVO = (WfFieldVO)fact.findByPrimaryKey(new WfFieldVO());
          }

          // fieldVO may be null if neither lookup found the definition. The link still produces a
          // WmField.
          field = new WmField(participantFieldVO, fieldVO);
        }

      }

      TransactionUtil.commit(beganTransaction);
    }
    catch (DAOException e)
    {
      TransactionUtil.rollback(beganTransaction);
      throw new WmException(e.getMessage(), e);
    }
    catch (TransactionException e) {
      TransactionUtil.rollback(beganTransaction);
      throw new WmException(e.getMessage(), e);
    } catch (WfException e) {
      TransactionUtil.rollback(beganTransaction);
      throw new WmException(e.getMessage(), e);
    } finally {
      TransactionUtil.closeConnection(conn);
    }

    return field;
  }

  /**
   * Not implemented: every call throws UnsupportedOperationException, regardless of the activity's
   * data.
   */
  public List getObserverFields()
    throws WmException {
    throw new UnsupportedOperationException();
  }

  /**
   * Returns null unless the activity type is "WAT_SUBFLOW" and WfFactory finds a sub-flow row.
   * Otherwise it loads the named sub-flow process from this same package through WmFactory.
   */
  public WmProcessDefinition getSubFlowDefinition()
    throws WmException
  {
    if (!"WAT_SUBFLOW".equals(getActivityTypeEnumId())) {
      return null;
    }
    WfActivitySubFlowVO activitySubFlowVO = null;
    try {
      activitySubFlowVO = WfFactory.getActivitySubFlowVO(this.activityVO);
    }
    catch (WfException e) {
      throw new WmException(e.getMessage(), e);
    }
    if (activitySubFlowVO == null) {
      return null;
    }
    return WmFactory.getInstance(getPackageId(), getPackageVersion())
      .getProcessDefinition(activitySubFlowVO.getSubFlowProcessId(), activitySubFlowVO
      .getSubFlowProcessVersion());
  }

  public String getAcceptAllAssignments()
  {
    return this.activityVO.getAcceptAllAssignments();
  }

  public boolean isAcceptAllAssignments() {
    // An absent or unparsable value counts as false, so this flag is only set when the record says
    // so.
    return UtilMisc.toBoolean(getAcceptAllAssignments(), false);
  }

  public String getActivityId() {
    return this.activityVO.getActivityId();
  }

  public String getActivityTypeEnumId() {
    return this.activityVO.getActivityTypeEnumId();
  }

  /**
   * Missing coordinates become 0, and stored doubles are truncated toward zero by intValue. For
   * example, X = 12.7 and Y = null give Point(12, 0).
   */
  public Point getActivityXY() {
    return new Point(this.activityVO.getActivityX() != null ? 
      this.activityVO.getActivityX().intValue() : 0, this.activityVO
      .getActivityY() != null ? this.activityVO.getActivityY().intValue() : 0);
  }

  protected Double getActivityX() {
    return this.activityVO.getActivityX();
  }

  protected Double getActivityY() {
    return this.activityVO.getActivityY();
  }

  protected String getBlockBeginActivityId() {
    return this.activityVO.getBlockBeginActivityId();
  }

  protected String getBlockDescription() {
    return this.activityVO.getBlockDescription();
  }

  protected String getBlockDocumentationUrl() {
    return this.activityVO.getBlockDocumentationUrl();
  }

  protected String getBlockEndActivityId() {
    return this.activityVO.getBlockEndActivityId();
  }

  protected String getBlockIconUrl() {
    return this.activityVO.getBlockIconUrl();
  }

  protected String getBlockName() {
    return this.activityVO.getBlockName();
  }

  public String getCanStart() {
    return this.activityVO.getCanStart();
  }

  public boolean canStart() {
    // Defaults to false when the stored value is absent or unparsable.
    return UtilMisc.toBoolean(getCanStart(), false);
  }

  public String getCompleteAllAssignments() {
    return this.activityVO.getCompleteAllAssignments();
  }

  public boolean isCompleteAllAssignments() {
    // Defaults to false when the stored value is absent or unparsable.
    return UtilMisc.toBoolean(getCompleteAllAssignments(), false);
  }

  protected Double getCost() {
    return this.activityVO.getCost();
  }

  public String getCustomizedType() {
    return this.activityVO.getCustomizedType();
  }

  public String getFormUrl() {
    return this.activityVO.getFormUrl();
  }

  public String getSubFlowMultipleInstance() {
    return this.activityVO.getSubFlowMultipleInstance();
  }

  public boolean isSubFlowMultipleInstance() {
    // Unlike the other flags, this one defaults to true, so a missing value means multiple
    // sub-flow instances are allowed.
    return UtilMisc.toBoolean(getSubFlowMultipleInstance(), true);
  }

  protected String getDelegateAfterStart() {
    return this.activityVO.getDelegateAfterStart();
  }

  public String getDescription() {
    return this.activityVO.getDescription();
  }

  protected String getDocumentationUrl() {
    return this.activityVO.getDocumentationUrl();
  }

  protected Double getDuration() {
    return this.activityVO.getDuration();
  }

  public String getFinishModeEnumId() {
    return this.activityVO.getFinishModeEnumId();
  }

  protected String getIconUrl() {
    return this.activityVO.getIconUrl();
  }

  public String getInheritPriority() {
    return this.activityVO.getInheritPriority();
  }

  public boolean isInheritPriority() {
    // Defaults to false when the stored value is absent or unparsable.
    return UtilMisc.toBoolean(getInheritPriority(), false);
  }

  protected String getInstantiationLimitEnumId() {
    return this.activityVO.getInstantiationLimitEnumId();
  }

  protected String getIsInlineBlock() {
    return this.activityVO.getIsInlineBlock();
  }

  public String getJoinTypeEnumId() {
    return this.activityVO.getJoinTypeEnumId();
  }

  protected String getLimitAfterStart() {
    return this.activityVO.getLimitAfterStart();
  }

  protected String getLimitService() {
    return this.activityVO.getLimitService();
  }

  public String getObjectName() {
    return this.activityVO.getObjectName();
  }

  protected Integer getObjectPriority() {
    return this.activityVO.getObjectPriority();
  }

  public String getPackageId() {
    return this.activityVO.getPackageId();
  }

  public String getPackageVersion() {
    return this.activityVO.getPackageVersion();
  }

  public String getProcessId() {
    return this.activityVO.getProcessId();
  }

  public String getProcessVersion() {
    return this.activityVO.getProcessVersion();
  }

  protected String getRestartOnDelegate() {
    return this.activityVO.getRestartOnDelegate();
  }

  public String getSplitTypeEnumId() {
    return this.activityVO.getSplitTypeEnumId();
  }

  public String getStartModeEnumId() {
    return this.activityVO.getStartModeEnumId();
  }

  protected Double getTimeLimit() {
    return this.activityVO.getTimeLimit();
  }

  protected Double getWaitingTime() {
    return this.activityVO.getWaitingTime();
  }

  protected Double getWorkingTime() {
    return this.activityVO.getWorkingTime();
  }

  public Integer getSequence() {
    return this.activityVO.getSequence();
  }

  /**
   * Returns the wrapped VO itself. Changing its key fields would break the cached hash and the
   * equals contract of this object.
   */
  public WfActivityVO getActivityVO() {
    return this.activityVO;
  }

  /**
   * Looks up a transition by id within this activity's process through WmFactory. Nothing here
   * checks that the transition actually starts or ends at this activity.
   */
  public WmTransitionDefinition getToTransitionDefinition(String toTransitionId)
    throws WmException
  {
    return WmFactory.getInstance(getPackageId(), getPackageVersion())
      .getTransitionDefinition(getProcessId(), getProcessVersion(), toTransitionId);
  }
}
