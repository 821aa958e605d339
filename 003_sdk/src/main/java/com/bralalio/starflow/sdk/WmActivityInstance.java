/*
 * Wraps one work-effort row that records a running activity and exposes it as an activity
 * instance. Most getters read that row directly. Context, dynamic assignments and dynamic
 * transitions are delegated to the parent process instance, which is resolved lazily once through
 * the engine and the package's WmFactory. Work items and participants are derived from the
 * engine's assignments for this activity. Successor lookup and deletion open their own database
 * transaction through TransactionUtil, hand the same connection to the DAOs, and close that
 * connection on every path.
 */
package com.bralalio.starflow.sdk;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.LocalDispatcher;
import com.bralalio.resourceone.service.transaction.TransactionException;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.resourceone.service.util.UtilDateTime;
import com.bralalio.resourceone.service.util.UtilMisc;
import com.bralalio.starflow.engine.WfActivity;
import com.bralalio.starflow.engine.WfAssignment;
import com.bralalio.starflow.engine.WfFactory;
import com.bralalio.starflow.engine.WfState;
import com.bralalio.starflow.engine.exception.WfException;
import com.bralalio.starflow.engine.impl.db.dao.WeEffortDAO;
import com.bralalio.starflow.engine.impl.db.dao.WePartyAssignmentDAO;
import com.bralalio.starflow.engine.impl.db.model.WeEffortVO;
import com.bralalio.starflow.sdk.filter.UniversalFilter;

import java.io.Serializable;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WmActivityInstance implements Serializable {
  /**
   * Tag passed to Debug so that log lines from this class can be told apart.
   */
  private final static String module = WmActivityInstance.class.getName();
  protected LocalDispatcher localDispatcher;
  /**
   * Volatile, because getParent fills this field with double-checked locking; other threads must
   * see either null or the fully assigned reference.
   */
  protected volatile WmProcessInstance parentProcessInstance;
  protected WeEffortVO effortVO;
  /**
   * Cache for hashCode, where 0 means not yet computed.
   */
  private int hash = 0;  // Default to 0

  /**
   * The dispatcher is not checked and may be null; it is only stored and passed on to subflow
   * process instances in getSubFlowInstances.
   */
  protected WmActivityInstance(LocalDispatcher localDispatcher, WeEffortVO effortVO) {
    if (effortVO == null)
      throw new IllegalArgumentException("effortVO = " + effortVO);
    this.effortVO = effortVO;
    this.localDispatcher = localDispatcher;
  }

  /**
   * Dynamic data is kept by the parent process and keyed by this instance's workflow activity id,
   * the definition-level id, rather than by its work effort id.
   */
  public List getDynamicAssignments() throws WmException {
    return getParent().getDynamicAssignments(getWorkflowActivityId());
  }

  public List getDynamicTransitions() throws WmException {
    return getParent().getDynamicTransitions(getWorkflowActivityId());
  }


  /**
   * Forwards to the parent under the workflow activity id, in the same way as the getter above.
   */
  public void setDynamicTransitions(List transitionIds) throws WmException {
    getParent().setDynamicTransitions(getWorkflowActivityId(), transitionIds);
  }
   public void setDynamicTransition(String transitionId) throws WmException {
      getParent().setDynamicTransition( getWorkflowActivityId(), transitionId );
   }


  public void removeDynamicTransitions() throws WmException {
    getParent().removeDynamicTransitions(getWorkflowActivityId());
  }
  
  /**
   * Produces "[ActivityInstance:" followed by the formatted package name and version, the
   * formatted process name and version, the work effort id and the current state, separated by
   * slashes.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer( "[ActivityInstance:" );
    sb.append( UtilMisc.getWfFormatName(getWorkflowPackageId(),getWorkflowPackageVersion()) ).append("/");
    sb.append( UtilMisc.getWfFormatName(getWorkflowProcessId(),getWorkflowProcessVersion()) ).append("/");
    sb.append( this.getWorkEffortId() ).append("/");
    sb.append( this.getCurrentState() ).append("]");
    return sb.toString();
  }

  /**
   * The package's factory is chosen by package id and version, and the definition is then looked
   * up by process id, process version and activity id; isValid allows this lookup to return null.
   */
  public WmActivityDefinition getDefinition() throws WmException {
    return WmFactory.getInstance(effortVO.getWorkflowPackageId() ,
                                 effortVO.getWorkflowPackageVersion()).
        getActivityDefinition(getWorkflowProcessId(), getWorkflowProcessVersion(),
                              getWorkflowActivityId());
  }

  /**
   * The first call asks the engine for the activity by work effort id, takes its parent's runtime
   * id, and loads that process instance through the package factory. If that lookup yields null,
   * the field stays null and the next call tries again.
   */
  public WmProcessInstance getParent() throws WmException {
    if (parentProcessInstance == null) {
      synchronized (this) {
        if (parentProcessInstance == null) {
          try {
            String parentWorkEffortId= WfFactory.getWfActivity(
                getWorkEffortId()). getParent().getRuntimeId();
            parentProcessInstance =
                WmFactory.getInstance(effortVO.getWorkflowPackageId(),
                                      effortVO.getWorkflowPackageVersion()).
                getProcessInstance(parentWorkEffortId);
          }
          catch (WfException e) {
            // Engine failures are rewrapped so that callers deal only with WmException.
            throw new WmException("Failed to get parent instances.", e);
          }
        }
      }
    }
    return parentProcessInstance;
  }

  /**
   * The whole context map is fetched from the parent on each call and then indexed, so a missing
   * key yields whatever that map's get returns.
   */
  public Object getContext(String key) throws WmException {
    return getContext().get(key);
  }

  public Map getContext() throws WmException {
    return getParent().getContext();
  }

  public void setContext(String key, Object value) throws WmException {
    getParent().setContext(key, value);
  }

  public void setContext(Map context) throws WmException {
    getParent().setContext(context);
  }
  
  /**
   * A null state returns items in every state; otherwise only assignments whose state string
   * equals it are kept. Each kept assignment becomes a work item looked up by the activity's
   * runtime id and the assignee's resource id.
   */
  public List getWorkItems( String state ) throws WmException {
      List workItems = new ArrayList();
      try {
          WfActivity activity = WfFactory.getWfActivity( this.getWorkEffortId() );
          List assignments = activity.getSequenceAssignments( 0 );
          WmFactory factory = WmFactory.getInstance(effortVO.getWorkflowPackageId(),
                                                    effortVO.getWorkflowPackageVersion());
          Iterator iter = assignments.iterator();
          while ( iter.hasNext() ) {
              WfAssignment assignment = ( WfAssignment ) iter.next();
              if ( state != null ) {
                  String wfState = assignment.getState();
                  if ( !state.equals( wfState ) ) {
                      continue;
                  }
              }
              workItems.add( factory.getWorkItem(
                  activity.getRuntimeId(),
                  assignment.getAssignee().getResourceId() ) );
          }
      } catch ( WfException e )  {
          // An engine failure is logged, not thrown, so callers receive an empty or partly filled
          // list instead of an exception.
          Debug.error( e, "Failed to get activity's assignments.", module );
      }
      return workItems;
  }

  public List getWorkItemsUniversal(UniversalFilter filter, Comparator c ) throws WmException {
      // Loads all work items first, with no state filter, and then lets the factory filter and
      // sort them.
      return WmFactory.filterAndSort(this.getWorkItems(null), filter, c);
    }

   /**
    * Returns the work item with the latest thru date. The first item seeds the search, and undated
    * items never replace a dated one. For example, with A undated, B finished at 10:00 and C at
    * 09:00, A is replaced by B and C loses to B, so B is returned; if only A exists, the result is
    * null.
    */
   public WmWorkItem getLastWorkItem() throws WmException {
       List workItems = this.getWorkItems( null );
       WmWorkItem lastWorkItem = null;
       Iterator iter = workItems.iterator();
       while ( iter.hasNext() ) {
         WmWorkItem workItem = (WmWorkItem) iter.next();
         if ( lastWorkItem == null ) {
           lastWorkItem = workItem;
           continue;
         }
         // Items without a thru date are skipped, because they have not finished.
         if ( workItem.getThruDate() != null ) {
           if ( (lastWorkItem.getThruDate() == null) ||  // lastWorkItem is current workItem
                (UtilDateTime.compareTo(workItem.getThruDate(), lastWorkItem.getThruDate()) > 0) ) {
             lastWorkItem = workItem;
           }
         }
       }
       // workItems are empty or lastWorkItem is never finished
       if ( lastWorkItem == null || lastWorkItem.getThruDate() == null ) {
         return null;
       }
       return lastWorkItem;
   }
   
   /**
    * Any failure while listing subflows is treated as having none.
    */
   public boolean hasSubFlowInstance() {
       try {
         return !getSubFlowInstances().isEmpty();
       }
       catch (WmException e) {
         return false;
       }
   }
  
  public List getSubFlowInstances() throws WmException{
    // Only activities whose definition type id is "WAT_SUBFLOW" can own subflows; every other type
    // returns the shared empty list at once.
    if(!"WAT_SUBFLOW".equals( this.getDefinition().getActivityTypeEnumId() )){
      return Collections.EMPTY_LIST;
    }

    List<WeEffortVO> effortVOs = Collections.EMPTY_LIST;
    try {
      effortVOs = WfFactory.getSubFlowEffortVOs(this.getWorkEffortId());
    } catch (WfException ex) {
      // A failed lookup is logged, and the method then falls through with the empty list,
      // returning no instances.
      Debug.error(ex, "Failed to getSubFlowEffortVOs,", module);
    }

    List subFlowInstances = new ArrayList();
    for(WeEffortVO effortVO : effortVOs){
      // Each subflow effort row is wrapped directly as a new process instance that shares this
      // instance's dispatcher.
      subFlowInstances.add(new WmProcessInstance(localDispatcher, effortVO));
    }

    return subFlowInstances;
  }
  
  /**
   * One participant is built per work item, in the order of getWorkItems, so a party that handled
   * several items appears several times.
   */
  public List getHandledParticipants() throws WmException {
    List participants = new ArrayList();
    List workItems = this.getWorkItems( null );
    Iterator iter = workItems.iterator();
    while ( iter.hasNext() ) {
      WmWorkItem workItem = (WmWorkItem)iter.next();
      participants.add( new WmParticipant( workItem.getPartyId(), workItem.getPartyName(), workItem.getRoleTypeId() ) );
    }
    return participants;
  }
  
  /**
   * Returns null when getLastWorkItem finds no finished item; otherwise returns the party, name
   * and role of that item.
   */
  public WmParticipant getLastHandledParticipant() throws WmException {
    WmWorkItem lastWorkItem = this.getLastWorkItem();
    if ( lastWorkItem == null || lastWorkItem.getThruDate() == null )
      return null;
    return new WmParticipant( lastWorkItem.getPartyId(), lastWorkItem.getPartyName(), lastWorkItem.getRoleTypeId() );    
  }

  /**
   * Successors are the efforts whose parent id is this instance's parent process effort id and
   * whose previous id is this effort's id; the DAO fields set below act as those query criteria.
   * The parent is resolved before any transaction begins, so a failure there throws without
   * opening a connection.
   */
  public List getNextActivityInstances() throws WmException {
        WeEffortDAO effortDAO = new WeEffortDAO();
        effortDAO.setWorkEffortParentId(getParent().getWorkEffortId());
        effortDAO.setWorkEffortPrevId(getWorkEffortId());

        List nextActivityInstances = new ArrayList();

        boolean beganTransaction = false;
        Connection conn = null;
        try {
            // The flag from begin is handed to commit and rollback, so they act only on the
            // transaction this call reports it began.
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();

            DAOFactory fact = new DAOFactory(conn);
            fact.setDAO(effortDAO);
            List activityWorkEffortVOs = fact.find(new WeEffortVO());
            // A null result from find is treated the same as finding no successors.
            if (activityWorkEffortVOs != null) {
                WmFactory wmFactory = WmFactory.getInstance();
                for (Iterator iter = activityWorkEffortVOs.iterator(); iter.hasNext();) {
                    WeEffortVO effortVO = (WeEffortVO) iter.next();
                    // Each row is reloaded as a full activity instance through the default
                    // factory, not the package-specific one, using its work effort id.
                    WmActivityInstance activityInstance = wmFactory.getActivityInstance(effortVO.getWorkEffortId());
                    nextActivityInstances.add(activityInstance);
                }
            }

            TransactionUtil.commit(beganTransaction);
        } catch (WmException e) {
            // Factory errors roll back and are rethrown unchanged; transaction and DAO errors are
            // rolled back and wrapped.
            TransactionUtil.rollback(beganTransaction);
            throw e;
        } catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WmException(e.getMessage(), e);
        } catch (DAOException e) {
            TransactionUtil.rollback(beganTransaction);
            throw new WmException(e.getMessage(), e);
        } finally {
            // Runs on both success and failure, so the connection taken above is always released.
            TransactionUtil.closeConnection(conn);
        }

        return nextActivityInstances;
    }
    
    public boolean equals(Object obj) {
         if ( (obj == null) || (!(obj instanceof WmActivityInstance)) ) return false;
         WmActivityInstance activityInstance = (WmActivityInstance) obj;
         // Identity is the work effort id alone, matching hashCode.
         return activityInstance.getWorkEffortId().equals( getWorkEffortId() );
    }
    
    public int hashCode() {
        int h = hash;
        if (h == 0) {
            int result = 17;
            // Example: a work effort id whose hash is 5 gives 37*17+5, which is 634.
            result = 37*result + getWorkEffortId().hashCode();
            h = result;
            hash = h;
        }
        return h;
    }
    
    public java.sql.Timestamp getActualCompletionDate(){
        return(effortVO.getActualCompletionDate());
    }
    
    protected java.lang.Double getActualMilliSeconds(){
        return(effortVO.getActualMilliSeconds());
    }
    
    public java.sql.Timestamp getActualStartDate(){
        return(effortVO.getActualStartDate());
    }
    
    protected java.lang.String getCreatedByUserLogin(){
        return(effortVO.getCreatedByUserLogin());
    }
    
    public java.sql.Timestamp getCreatedDate(){
        return(effortVO.getCreatedDate());
    }
    
    public java.lang.String getCurrentState(){
        return(effortVO.getCurrentState());
    }
    
    public java.lang.String getCurrentStateDesc(){
        // The raw state code is turned into display text by WfState.
        return(WfState.getStateDesc(getCurrentState()));
    }  
    
    public java.lang.String getDescription(){
        return(effortVO.getDescription());
    }

    protected java.sql.Timestamp getEstimatedCompletionDate(){
        return(effortVO.getEstimatedCompletionDate());
    }
    
    protected java.lang.Double getEstimatedMilliSeconds(){
        return(effortVO.getEstimatedMilliSeconds());
    }
    
    protected java.sql.Timestamp getEstimatedStartDate(){
        return(effortVO.getEstimatedStartDate());
    }
    
    protected java.lang.String getFacilityId(){
        return(effortVO.getFacilityId());
    }
    
    protected java.lang.String getFixedAssetId(){
        return(effortVO.getFixedAssetId());
    }
    
    protected java.lang.String getInfoUrl(){
        return(effortVO.getInfoUrl());
    }
    
    protected java.lang.String getLastModifiedByUserLogin(){
        return(effortVO.getLastModifiedByUserLogin());
    }
    
    protected java.sql.Timestamp getLastModifiedDate(){
        return(effortVO.getLastModifiedDate());
    }
    
    public java.sql.Timestamp getLastStateUpdate(){
        return(effortVO.getLastStateUpdate());
    }
    
    protected java.lang.String getLocationDesc(){
        return(effortVO.getLocationDesc());
    }
    
    protected java.lang.String getMoneyUomId(){
        return(effortVO.getMoneyUomId());
    }
    
    protected java.lang.String getNoteId(){
        return(effortVO.getNoteId());
    }
    
    protected java.lang.Integer getPercentComplete(){
        return(effortVO.getPercentComplete());
    }
    
    protected java.lang.Integer getPriority(){
        return(effortVO.getPriority());
    }
    
    protected java.lang.Integer getQuantityProduced(){
        return(effortVO.getQuantityProduced());
    }
    
    protected java.lang.Integer getQuantityRejected(){
        return(effortVO.getQuantityRejected());
    }
    
    protected java.lang.Integer getQuantityToProduce(){
        return(effortVO.getQuantityToProduce());
    }
    
    protected java.lang.String getRecurrenceInfoId(){
        return(effortVO.getRecurrenceInfoId());
    }
    
    protected java.lang.Integer getRevisionNumber(){
        return(effortVO.getRevisionNumber());
    }
    
    protected java.lang.String getRuntimeDataId(){
        return(effortVO.getRuntimeDataId());
    }
    
    protected java.lang.String getScopeEnumId(){
        return(effortVO.getScopeEnumId());
    }
    
    protected java.lang.String getServiceLoaderName(){
        return(effortVO.getServiceLoaderName());
    }
    
    protected java.lang.String getSourceReferenceId(){
        return(effortVO.getSourceReferenceId());
    }
    
    protected java.lang.String getSpecialTerms(){
        return(effortVO.getSpecialTerms());
    }
    
    protected java.lang.Integer getTimeTransparency(){
        return(effortVO.getTimeTransparency());
    }
    
    protected java.lang.Double getTotalMilliSecondsAllowed(){
        return(effortVO.getTotalMilliSecondsAllowed());
    }
    
    protected java.lang.Double getTotalMoneyAllowed(){
        return(effortVO.getTotalMoneyAllowed());
    }
    
    protected java.lang.String getUniversalId(){
        return(effortVO.getUniversalId());
    }
    
    public java.lang.String getWorkEffortId(){
        return(effortVO.getWorkEffortId());
    }
    
    public java.lang.String getWorkEffortName(){
        return(effortVO.getWorkEffortName());
    }
    
    public java.lang.String getWorkEffortParentId(){
        return(effortVO.getWorkEffortParentId());
    }
    
    /**
     * getNextActivityInstances finds successors by matching this field against this instance's
     * work effort id.
     */
    public java.lang.String getWorkEffortPrevId(){
        return(effortVO.getWorkEffortPrevId());
    }
    
    protected java.lang.String getWorkEffortPurposeTypeId(){
        return(effortVO.getWorkEffortPurposeTypeId());
    }
    
    /**
     * Definition-level id, used to look up the activity definition and to key dynamic data in the
     * parent; it is distinct from the runtime work effort id.
     */
    public java.lang.String getWorkflowActivityId(){
        return(effortVO.getWorkflowActivityId());
    }
    
    public java.lang.String getInTransitionId(){
        return(effortVO.getInTransitionId());
    }
    
    public java.lang.String getWorkflowPackageId(){
        return(effortVO.getWorkflowPackageId());
    }
    
    public java.lang.String getWorkflowPackageVersion(){
        return(effortVO.getWorkflowPackageVersion());
    }
    
    public java.lang.String getWorkflowProcessId(){
        return(effortVO.getWorkflowProcessId());
    }
    
    public java.lang.String getWorkflowProcessVersion(){
        return(effortVO.getWorkflowProcessVersion());
    }
    
    public java.lang.String getAppDataUuid(){
        return(effortVO.getAppDataUuid());
    }
    
    /**
     * Returns the same object that every getter in this class reads from.
     */
    public WeEffortVO getEffortVO(){
        return(effortVO);
    }
    
	/**
	 * True only when a definition is found and it has a parent; a null definition, a null parent
	 * or any exception yields false, and exceptions are logged as warnings.
	 */
	public boolean isValid() {
		boolean result = false;
		try {
		    WmActivityDefinition definition = getDefinition();
            if (definition == null) {
              return result;
            }
			if (definition.getParent() != null) {
				result = true;
			}
		} catch(Exception e) {
			Debug.warn(e);
		}

		return result; 
	}
    
    /**
     * Removes the party-assignment rows for this work effort, then the effort row matched by
     * package id and version, process id and version, and work effort id. Both deletes run in one
     * transaction, so either both take effect or neither does.
     */
    protected void delete( boolean isDeleted )throws WmException {
        Connection conn = null;
        boolean beganTransaction = false;
        try {
            WePartyAssignmentDAO partyAssignmentDAO = new WePartyAssignmentDAO();
            partyAssignmentDAO.setWorkEffortId(this.getWorkEffortId());
            WeEffortDAO effortDAO = new WeEffortDAO();
            effortDAO.setWorkflowPackageId(this.getWorkflowPackageId());
            effortDAO.setWorkflowPackageVersion(this.getWorkflowPackageVersion());
            effortDAO.setWorkflowProcessId(this.getWorkflowProcessId());
            effortDAO.setWorkflowProcessVersion(this.getWorkflowProcessVersion());            
            effortDAO.setWorkEffortId(this.getWorkEffortId());
            
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();

            DAOFactory factory = new DAOFactory(conn);
            factory.setDAO(partyAssignmentDAO);
            // Deletes the assignment rows selected by the work effort id set on the DAO above,
            // before the effort row itself is removed.
            factory.batchDelete();
            
            // The effort DAO is given the same connection so that its delete joins the transaction
            // begun above.
            effortDAO.setConnection(conn);
            effortDAO.delete();

            TransactionUtil.commit(beganTransaction);
         } catch (DAOException e) {
            // Both failure kinds roll back only if this call began the transaction, and are then
            // rethrown as WmException.
            TransactionUtil.rollback(beganTransaction);
            throw new WmException(e.getMessage(), e);
         } catch (TransactionException e){
            TransactionUtil.rollback(beganTransaction);
            throw new WmException(e.getMessage(), e);      
         } finally {
            TransactionUtil.closeConnection(conn);
         }
    }
    
    public static final String STATE_RUNNING = "WF_RUNNING";
    public static final String STATE_NOT_STARTED = "WF_NOT_STARTED";
    public static final String STATE_SUSPENDED = "WF_SUSPENDED";
    public static final String STATE_COMPLETED = "WF_COMPLETED";
    public static final String STATE_TERMINATED = "WF_TERMINATED";
    public static final String STATE_ABORTED = "WF_ABORTED";
}
