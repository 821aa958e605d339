package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * <p/>
 * Project  : starflow<br>
 * Package  : com.bralalio.starflow.engine.impl.db.model<br>
 * FileName : WfAssignmentNotifyToolVO.java<br>
 * Description : <活动所使用的工具><br>
 */

public class WfAssignmentNotifyToolVO extends ValueObject {
    /**
     * This class carries the same fields, names and types as WfActivityToolVO, so values can be
     * copied between the two field by field. Here description is declared before
     * extendedAttributes.
     */
    private String packageId;

    private String packageVersion;

    private String processId;

    private String processVersion;

    private String activityId;

    private String toolId;

    /**
     * toolTypeEnumId and executionEnumId are free Strings, and this class checks no allowed
     * values.
     */
    private String toolTypeEnumId;

    /**
     * actualParameters is held as one String and is not parsed here.
     */
    private String actualParameters;

    /**
     * executionSequence is a boxed Integer. Ordering by it needs a null check, because an unset
     * value stays null.
     */
    private Integer executionSequence;

    private String executionEnumId;

    private String description;

    /**
     * extendedAttributes is stored whole, and any structure inside it is left to callers.
     */
    private String extendedAttributes;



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
        // Each setter stores the reference unchanged, null included, with no copy.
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
     * Get toolId
     * @return toolId
     */
    public String getToolId() {
        return toolId;
    }



    /**
    * Set toolId
    * @param _toolId
    */
    public void setToolId(String _toolId) {
        toolId = _toolId;
    }



    /**
     * Get toolTypeEnumId
     * @return toolTypeEnumId
     */
    public String getToolTypeEnumId() {
        return toolTypeEnumId;
    }



    /**
    * Set toolTypeEnumId
    * @param _toolTypeEnumId
    */
    public void setToolTypeEnumId(String _toolTypeEnumId) {
        toolTypeEnumId = _toolTypeEnumId;
    }



    /**
     * Get actualParameters
     * @return actualParameters
     */
    public String getActualParameters() {
        return actualParameters;
    }



    /**
    * Set actualParameters
    * @param _actualParameters
    */
    public void setActualParameters(String _actualParameters) {
        actualParameters = _actualParameters;
    }



    /**
     * Get executionSequence
     * @return executionSequence
     */
    public Integer getExecutionSequence() {
        return executionSequence;
    }



    /**
    * Set executionSequence
    * @param _executionSequence
    */
    public void setExecutionSequence(Integer _executionSequence) {
        executionSequence = _executionSequence;
    }



    /**
     * Get executionEnumId
     * @return executionEnumId
     */
    public String getExecutionEnumId() {
        return executionEnumId;
    }



    /**
    * Set executionEnumId
    * @param _executionEnumId
    */
    public void setExecutionEnumId(String _executionEnumId) {
        executionEnumId = _executionEnumId;
    }



    /**
     * Get description
     * @return description
     */
    public String getDescription() {
        return description;
    }



    /**
    * Set description
    * @param _description
    */
    public void setDescription(String _description) {
        description = _description;
    }



    /**
     * Get extendedAttributes
     * @return extendedAttributes
     */
    public String getExtendedAttributes() {
        return extendedAttributes;
    }



    /**
    * Set extendedAttributes
    * @param _extendedAttributes
    */
    public void setExtendedAttributes(String _extendedAttributes) {
        extendedAttributes = _extendedAttributes;
    }


}
