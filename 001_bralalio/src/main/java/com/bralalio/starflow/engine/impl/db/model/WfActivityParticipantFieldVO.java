package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * <p/>
 * Project  : starflow<br>
 * Package  : com.bralalio.starflow.engine.impl.db.model<br>
 * FileName : WfActivityParticipantFieldVO.java<br>
 * Description : <活动-参与方-参与字段><br>
 */

public class WfActivityParticipantFieldVO extends ValueObject {
    /**
     * Fields start null. Setters store without checks, and getters return the stored reference.
     */
    private String packageId;

    private String packageVersion;

    private String processId;

    private String processVersion;

    private String activityId;

    private String participantId;

    /**
     * participantOperTypeId is held as text, and this class does not restrict its values.
     */
    private String participantOperTypeId;

    private String fieldId;

    /**
     * rightCode is a boxed Integer that may be null. Unboxing it before it is set throws
     * NullPointerException.
     */
    private Integer rightCode;

	/**
	 * The sequence and displayName setters use this. because their parameters share the field
	 * names.
	 */
	private Integer sequence;
	
	private String displayName;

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
     * Get participantId
     * @return participantId
     */
    public String getParticipantId() {
        return participantId;
    }



    /**
    * Set participantId
    * @param _participantId
    */
    public void setParticipantId(String _participantId) {
        participantId = _participantId;
    }



    /**
     * Get participantOperTypeId
     * @return participantOperTypeId
     */
    public String getParticipantOperTypeId() {
        return participantOperTypeId;
    }



    /**
    * Set participantOperTypeId
    * @param _participantOperTypeId
    */
    public void setParticipantOperTypeId(String _participantOperTypeId) {
        participantOperTypeId = _participantOperTypeId;
    }



    /**
     * Get fieldId
     * @return fieldId
     */
    public String getFieldId() {
        return fieldId;
    }



    /**
    * Set fieldId
    * @param _fieldId
    */
    public void setFieldId(String _fieldId) {
        fieldId = _fieldId;
    }



    /**
     * Get rightCode
     * @return rightCode
     */
    public Integer getRightCode() {
        return rightCode;
    }



    /**
    * Set rightCode
    * @param _rightCode
    */
    public void setRightCode(Integer _rightCode) {
        rightCode = _rightCode;
    }



    
    
    
	/**
	 * @return 的 sequence。
	 */
	public Integer getSequence() {
		return sequence;
	}
	/**
	 * @param sequence 对sequence进行赋值。
	 */
	public void setSequence(Integer sequence) {
		// The this. prefix is required. With a bare sequence = sequence, the parameter would be
		// assigned to itself and the field would stay unchanged.
		this.sequence = sequence;
	}
	/**
	 * @return 的 displayName。
	 */
	public String getDisplayName() {
		return displayName;
	}
	/**
	 * @param displayName 对displayName进行赋值。
	 */
	public void setDisplayName(String displayName) {
		// This has the same shadowing as setSequence. Removing this. would leave displayName
		// unchanged.
		this.displayName = displayName;
	}
}
