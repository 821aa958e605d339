/*
 * Represents one action bound to a workflow activity by combining two records. The activity-action
 * link supplies the package, process and activity coordinates, plus the work-item category and the
 * sequence. The action definition supplies the action's id, code, name, description and customized
 * type. Both records are fixed at construction, and every getter reads straight through to one of
 * them. Equality and hashing use only the package, process, action and activity ids, so two
 * wrappers built from different record objects with the same ids compare equal and hash alike.
 */
package com.bralalio.starflow.sdk;

import com.bralalio.starflow.engine.impl.db.model.WfActionVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityActionVO;

import java.io.Serializable;

public class WmAction implements Serializable {
  protected WfActivityActionVO activityActionVO;
  protected WfActionVO actionVO;
  /**
   * Cache for hashCode, where 0 means not yet computed; a hash that really comes out as 0 is
   * therefore recomputed on every call.
   */
  private int hash = 0;  // Default to 0

    /**
     * A null for either record is rejected here, because every getter below dereferences one of
     * them.
     */
    protected WmAction(WfActivityActionVO activityActionVO, WfActionVO actionVO){
      if ( activityActionVO == null || actionVO == null ) {
          throw new IllegalArgumentException("activityActionVO = " + activityActionVO + ", actionVO = " + actionVO);
      }
      this.activityActionVO = activityActionVO;
      this.actionVO = actionVO;
    }
    
    public boolean equals(Object obj) {
         if ( (obj == null) || (!(obj instanceof WmAction)) ) return false;
         WmAction action = (WmAction) obj;
         // The activity id is the only null-tolerant field in this comparison, and two null
         // activity ids count as equal; this matches hashCode, which skips a null activity id.
         return this.getPackageId().equals( action.getPackageId() ) &&
                this.getPackageVersion().equals( action.getPackageVersion() ) &&
                this.getProcessId().equals( action.getProcessId() ) &&
                this.getProcessVersion().equals( action.getProcessVersion() ) &&
                this.getActionId().equals( action.getActionId() ) &&
                (this.getActivityId() == null ? action.getActivityId() == null : this.getActivityId().equals( action.getActivityId()) );
    }
    
    public int hashCode() {
        int h = hash;
        if (h == 0) {
            // Standard 17/37 fold over the same fields equals compares; for example, with five
            // field hashes of 1 and no activity id the steps are 630, 23311, 862508, 31912797 and
            // 1180773490, and larger real hashes simply wrap in int arithmetic.
            int result = 17;
            result = 37*result + getPackageId().hashCode();
            result = 37*result + getPackageVersion().hashCode();
            result = 37*result + getProcessId().hashCode();
            result = 37*result + getProcessVersion().hashCode();
            result = 37*result + getActionId().hashCode();
            if ( getActivityId() != null ) {
               result = 37*result + getActivityId().hashCode();
            }
            h = result;
            // The value is computed once from the wrapped ids and kept, so later calls return what
            // the first call saw.
            hash = h;
        }
        return h;
    }
    
    public String getActionCode(){
        return(actionVO.getActionCode());
    }
    
    public String getActionDesc(){
        return(actionVO.getActionDesc());
    }
    
    public String getActionId(){
        return(actionVO.getActionId());
    }
    
    public String getActionName(){
        return(actionVO.getActionName());
    }
    
    public String getActivityId(){
        return(activityActionVO.getActivityId());
    }
    
    public String getPackageId(){
        return(activityActionVO.getPackageId());
    }
    
    public String getPackageVersion(){
        return(activityActionVO.getPackageVersion());
    }
    
    public String getProcessId(){
        return(activityActionVO.getProcessId());
    }
    
    public String getProcessVersion(){
        return(activityActionVO.getProcessVersion());
    }
    
    public String getReserved(){
        return(actionVO.getReserved());
    }
    
    public String getWorkItemCategory(){
        return(activityActionVO.getWorkItemCategory());
    }
    
    public Integer getSequence(){
        return(activityActionVO.getSequence());
    }
    
    public String getCustomizedType(){
        return actionVO.getCustomizedType();
    }
    
    public WfActionVO getActionVO(){
        return actionVO;
    }
    
    public WfActivityActionVO getActivityActionVO(){
        return activityActionVO;
    }
    
    public static final String WORK_ITEM_CATEGORY_NORMAL = "NORMAL";
    public static final String WORK_ITEM_CATEGORY_4TODO = "4TODO";
    public static final String WORK_ITEM_CATEGORY_4DONE = "4DONE";
}
