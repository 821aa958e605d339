package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * <p/>
 * Project  : starflow<br>
 * Package  : com.bralalio.starflow.engine.impl.db.model<br>
 * FileName : WfActivitySubFlowVO.java<br>
 * Description : <活动所对应的子流程><br>
 */

public class WfActivitySubFlowVO extends ValueObject {
    /**
     * All fields are Strings that start null. Setters store the value as passed, with no
     * validation.
     */
    private String packageId;

    private String packageVersion;

    /**
     * processId and processVersion form a pair separate from subFlowProcessId and
     * subFlowProcessVersion. Each setter touches only its own field, so setting one pair never
     * fills the other.
     */
    private String processId;

    private String processVersion;

    private String activityId;

    /**
     * actualParameters is one String, and nothing in this class splits or parses it.
     */
    private String actualParameters;

    private String subFlowProcessId;

    /**
     * The version is text, so under String comparison "10" orders before "9".
     */
    private String subFlowProcessVersion;

    /**
     * executionEnumId is free text here. No enum type or value list is enforced.
     */
    private String executionEnumId;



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
     * Get subFlowProcessId
     * @return subFlowProcessId
     */
    public String getSubFlowProcessId() {
        return subFlowProcessId;
    }



    /**
    * Set subFlowProcessId
    * @param _subFlowProcessId
    */
    public void setSubFlowProcessId(String _subFlowProcessId) {
        subFlowProcessId = _subFlowProcessId;
    }



    /**
     * Get subFlowProcessVersion
     * @return subFlowProcessVersion
     */
    public String getSubFlowProcessVersion() {
        return subFlowProcessVersion;
    }



    /**
    * Set subFlowProcessVersion
    * @param _subFlowProcessVersion
    */
    public void setSubFlowProcessVersion(String _subFlowProcessVersion) {
        subFlowProcessVersion = _subFlowProcessVersion;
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


}
