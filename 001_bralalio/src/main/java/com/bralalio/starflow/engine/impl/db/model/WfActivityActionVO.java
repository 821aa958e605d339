package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * <p/>
 * Project  : starflow<br>
 * Package  : com.bralalio.starflow.engine.impl.db.model<br>
 * FileName : WfActivityActionVO.java<br>
 * Description : <一般处理项 (传输对象 AS VO)><br>
 */

public class WfActivityActionVO extends ValueObject {
    /**
     * All fields default to null. The getters return whatever the last setter stored, null
     * included.
     */
    private String packageId;

    private String packageVersion;

    private String processId;

    private String processVersion;

    private String activityId;

    /**
     * Only the id string is held, not a WfActionVO object.
     */
    private String actionId;

    /**
     * workItemCategory is plain text with no value check here.
     */
    private String workItemCategory;

    /**
     * sequence is a boxed Integer, so it can be null. A caller that unboxes it to int, or compares
     * it with <, before it is set gets a NullPointerException.
     */
    private Integer sequence;



    /**
     * Get packageId
     * @return packageId
     */
    public String getPackageId() {
        return packageId;
    }



    /**
    * Set packageId
    * @param _packageId
    */
    public void setPackageId(String _packageId) {
        packageId = _packageId;
    }



    /**
     * Get packageVersion
     * @return packageVersion
     */
    public String getPackageVersion() {
        return packageVersion;
    }



    /**
    * Set packageVersion
    * @param _packageVersion
    */
    public void setPackageVersion(String _packageVersion) {
        packageVersion = _packageVersion;
    }



    /**
     * Get processId
     * @return processId
     */
    public String getProcessId() {
        return processId;
    }



    /**
    * Set processId
    * @param _processId
    */
    public void setProcessId(String _processId) {
        processId = _processId;
    }



    /**
     * Get processVersion
     * @return processVersion
     */
    public String getProcessVersion() {
        return processVersion;
    }



    /**
    * Set processVersion
    * @param _processVersion
    */
    public void setProcessVersion(String _processVersion) {
        processVersion = _processVersion;
    }



    /**
     * Get activityId
     * @return activityId
     */
    public String getActivityId() {
        return activityId;
    }



    /**
    * Set activityId
    * @param _activityId
    */
    public void setActivityId(String _activityId) {
        activityId = _activityId;
    }



    /**
     * Get actionId
     * @return actionId
     */
    public String getActionId() {
        return actionId;
    }



    /**
    * Set actionId
    * @param _actionId
    */
    public void setActionId(String _actionId) {
        actionId = _actionId;
    }



    /**
     * Get workItemCategory
     * @return workItemCategory
     */
    public String getWorkItemCategory() {
        return workItemCategory;
    }



    /**
    * Set workItemCategory
    * @param _workItemCategory
    */
    public void setWorkItemCategory(String _workItemCategory) {
        workItemCategory = _workItemCategory;
    }



    /**
     * Get sequence
     * @return sequence
     */
    public Integer getSequence() {
        return sequence;
    }



    /**
    * Set sequence
    * @param _sequence
    */
    public void setSequence(Integer _sequence) {
        // Null is accepted and stored, so passing null replaces any earlier sequence value.
        sequence = _sequence;
    }


}
