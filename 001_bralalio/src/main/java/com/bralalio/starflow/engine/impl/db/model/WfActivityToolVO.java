package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * <p/>
 * Project  : starflow<br>
 * Package  : com.bralalio.starflow.engine.impl.db.model<br>
 * FileName : WfActivityToolVO.java<br>
 * Description : <活动所对应的工具><br>
 */

public class WfActivityToolVO extends ValueObject {
    /**
     * Fields default to null. Each setter stores the given reference without copying or checking.
     */
    private String packageId;

    private String packageVersion;

    private String processId;

    private String processVersion;

    private String activityId;

    private String toolId;

    /**
     * toolTypeEnumId and executionEnumId are plain Strings, and no allowed values are checked
     * here.
     */
    private String toolTypeEnumId;

    /**
     * actualParameters and extendedAttributes are each held whole as one String and are never
     * parsed in this class.
     */
    private String actualParameters;

    /**
     * executionSequence is a boxed Integer and may be null. Sorting tools by it through unboxing
     * or Integer.compareTo throws NullPointerException on an unset value.
     */
    private Integer executionSequence;

    private String executionEnumId;

    private String extendedAttributes;
    
    /**
     * description is declared last. Its setter uses this. because the parameter shadows the field.
     */
    private String description;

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



	/**
	 * @return 的 description。
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description 对description进行赋值。
	 */
	public void setDescription(String description) {
		// Without this., the assignment would hit the parameter, and the field would keep its old
		// value.
		this.description = description;
	}
}
