package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * <p/>
 * Project  : starflow<br>
 * Package  : com.bralalio.starflow.engine.impl.db.model<br>
 * FileName : WfActivityVO.java<br>
 * Description : <流程-活动节点><br>
 */

public class WfActivityVO extends ValueObject {
    /**
     * This is a plain holder with no logic. Every field starts null, setters store the argument
     * unchanged, and getters return it as is. Boxed Integer and Double fields can therefore be
     * null and throw NullPointerException when a caller unboxes them.
     */
    private String packageId;

    private String packageVersion;

    private String processId;

    private String processVersion;

    private String activityId;

    private String objectName;

    /**
     * objectPriority is an Integer that may be null. Nothing here bounds its range.
     */
    private Integer objectPriority;

    private String description;

    /**
     * timeLimit, cost, duration, workingTime and waitingTime are boxed Doubles with no unit or
     * range check here. Null means the value was never set.
     */
    private Double timeLimit;

    /**
     * startModeEnumId and finishModeEnumId are free Strings, and no enum type restricts them in
     * this class.
     */
    private String startModeEnumId;

    private String finishModeEnumId;

    /**
     * documentationUrl and iconUrl are plain Strings. No URL parsing or checking happens here.
     */
    private String documentationUrl;

    private String iconUrl;

    private Double cost;
    
    /** 允许实例化限制 */
    private String instantiationLimitEnumId;

    private Double duration;
    
    private Double workingTime;
    
    private Double waitingTime;
    
    /** 是否子流程 */
    private String activityTypeEnumId;
    
    /**
     * canStart and the similar fields below are Strings, not booleans. This class does not define
     * which text values count as true.
     */
    private String canStart;
    
    /**
     * The block fields from isInlineBlock to blockEndActivityId are set one by one, and nothing
     * keeps them consistent. For example, blockBeginActivityId may be set while blockEndActivityId
     * stays null.
     */
    private String isInlineBlock;
    
    private String blockName;
    
    private String blockDocumentationUrl;
    
    private String blockIconUrl;
    
    private String blockDescription;
    
    /**
     * blockBeginActivityId and blockEndActivityId hold activity ids as text, not references to
     * other WfActivityVO objects.
     */
    private String blockBeginActivityId;
    
    private String blockEndActivityId;
    
    /** 链接类型 */
    private String joinTypeEnumId;
    
    /**
     * splitTypeEnumId is independent of joinTypeEnumId. Setting one leaves the other as it was.
     */
    private String splitTypeEnumId;

    private String acceptAllAssignments;

    private String completeAllAssignments;

    private String limitService;

    private String limitAfterStart;

    private String delegateAfterStart;

    private String restartOnDelegate;

    private String inheritPriority;

    private String customizedType;

    /**
     * subFlowMultipleInstance is held as text. Its setter's parameter is named
     * _subFlowInstanceMode, but the value is stored in this field.
     */
    private String subFlowMultipleInstance;

    /**
     * formUrl is stored as text, and nothing here checks its form.
     */
    private String formUrl;

    /**
     * activityX and activityY are boxed Doubles that start null, so a caller reading a position
     * must handle an unset coordinate.
     */
    private Double activityX;

    private Double activityY;

	/**
	 * sequence is a boxed Integer. Unboxing it before it is set throws NullPointerException.
	 */
	private Integer sequence;

    /**
     * Get isInlineBlock
     * @return isInlineBlock
     */
    public String getIsInlineBlock() {
        return isInlineBlock;
    }
	
    /**
     * Set isInlineBlock
     * @param _isInlineBlock
     */
    public void setIsInlineBlock(String _isInlineBlock) {
        isInlineBlock = _isInlineBlock;
    }
	
    /**
     * Get blockName
     * @return blockName
     */
    public String getBlockName() {
        return blockName;
    }
	
    /**
     * Set blockName
     * @param _blockName
     */
    public void setBlockName(String _blockName) {
        blockName = _blockName;
    }
	
    /**
     * Get blockDocumentationUrl
     * @return blockDocumentationUrl
     */
    public String getBlockDocumentationUrl() {
        return blockDocumentationUrl;
    }
	
    /**
     * Set blockDocumentationUrl
     * @param _blockDocumentationUrl
     */
    public void setBlockDocumentationUrl(String _blockDocumentationUrl) {
        blockDocumentationUrl = _blockDocumentationUrl;
    }
	
    /**
     * Get blockIconUrl
     * @return blockIconUrl
     */
    public String getBlockIconUrl() {
        return blockIconUrl;
    }	
	
    /**
     * Set blockIconUrl
     * @param _blockIconUrl
     */
    public void setBlockIconUrl(String _blockIconUrl) {
        blockIconUrl = _blockIconUrl;
    }	
	
    /**
     * Get blockDescription
     * @return blockDescription
     */
    public String getBlockDescription() {
        return blockDescription;
    }
	
    /**
     * Set blockDescription
     * @param _blockDescription
     */
    public void setBlockDescription(String _blockDescription) {
        blockDescription = _blockDescription;
    }	
	
    /**
     * Get blockBeginActivityId
     * @return blockBeginActivityId
     */
    public String getBlockBeginActivityId() {
        return blockBeginActivityId;
    }
	
    /**
     * Set blockBeginActivityId
     * @param _blockBeginActivityId
     */
    public void setBlockBeginActivityId(String _blockBeginActivityId) {
        blockBeginActivityId = _blockBeginActivityId;
    }
	
    /**
     * Get blockEndActivityId
     * @return blockEndActivityId
     */
    public String getBlockEndActivityId() {
        return blockEndActivityId;
    }
	
    /**
     * Set blockEndActivityId
     * @param _blockEndActivityId
     */
    public void setBlockEndActivityId(String _blockEndActivityId) {
        blockEndActivityId = _blockEndActivityId;
    }

	/**
	 * @return 的 joinTypeEnumId。
	 */
	public String getJoinTypeEnumId() {
		return joinTypeEnumId;
	}
	/**
	 * @param joinTypeEnumId 对joinTypeEnumId进行赋值。
	 */
	public void setJoinTypeEnumId(String joinTypeEnumId) {
		// The this. prefix is needed because the parameter shadows the field. A bare assignment
		// would leave joinTypeEnumId unchanged.
		this.joinTypeEnumId = joinTypeEnumId;
	}
	/**
	 * @return 的 splitTypeEnumId。
	 */
	public String getSplitTypeEnumId() {
		return splitTypeEnumId;
	}
	/**
	 * @param splitTypeEnumId 对splitTypeEnumId进行赋值。
	 */
	public void setSplitTypeEnumId(String splitTypeEnumId) {
		// This has the same shadowing as setJoinTypeEnumId. Without this., splitTypeEnumId would
		// never change.
		this.splitTypeEnumId = splitTypeEnumId;
	}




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
     * Get objectName
     * @return objectName
     */
    public String getObjectName() {
        return objectName;
    }



    /**
    * Set objectName
    * @param _objectName
    */
    public void setObjectName(String _objectName) {
        objectName = _objectName;
    }



    /**
     * Get objectPriority
     * @return objectPriority
     */
    public Integer getObjectPriority() {
        return objectPriority;
    }



    /**
    * Set objectPriority
    * @param _objectPriority
    */
    public void setObjectPriority(Integer _objectPriority) {
        objectPriority = _objectPriority;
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
     * Get timeLimit
     * @return timeLimit
     */
    public Double getTimeLimit() {
        return timeLimit;
    }



    /**
    * Set timeLimit
    * @param _timeLimit
    */
    public void setTimeLimit(Double _timeLimit) {
        // Null is accepted and replaces any earlier time limit.
        timeLimit = _timeLimit;
    }



    /**
     * Get startModeEnumId
     * @return startModeEnumId
     */
    public String getStartModeEnumId() {
        return startModeEnumId;
    }



    /**
    * Set startModeEnumId
    * @param _startModeEnumId
    */
    public void setStartModeEnumId(String _startModeEnumId) {
        startModeEnumId = _startModeEnumId;
    }



    /**
     * Get finishModeEnumId
     * @return finishModeEnumId
     */
    public String getFinishModeEnumId() {
        return finishModeEnumId;
    }



    /**
    * Set finishModeEnumId
    * @param _finishModeEnumId
    */
    public void setFinishModeEnumId(String _finishModeEnumId) {
        finishModeEnumId = _finishModeEnumId;
    }



    /**
     * Get documentationUrl
     * @return documentationUrl
     */
    public String getDocumentationUrl() {
        return documentationUrl;
    }



    /**
    * Set documentationUrl
    * @param _documentationUrl
    */
    public void setDocumentationUrl(String _documentationUrl) {
        documentationUrl = _documentationUrl;
    }



    /**
     * Get iconUrl
     * @return iconUrl
     */
    public String getIconUrl() {
        return iconUrl;
    }



    /**
    * Set iconUrl
    * @param _iconUrl
    */
    public void setIconUrl(String _iconUrl) {
        iconUrl = _iconUrl;
    }



    /**
     * Get cost
     * @return cost
     */
    public Double getCost() {
        return cost;
    }



    /**
    * Set cost
    * @param _cost
    */
    public void setCost(Double _cost) {
        cost = _cost;
    }



    /**
     * Get instantiationLimitEnumId
     * @return instantiationLimitEnumId
     */
    public String getInstantiationLimitEnumId() {
        return instantiationLimitEnumId;
    }



    /**
    * Set instantiationLimitEnumId
    * @param _instantiationLimitEnumId
    */
    public void setInstantiationLimitEnumId(String _instantiationLimitEnumId) {
        instantiationLimitEnumId = _instantiationLimitEnumId;
    }



    /**
     * Get duration
     * @return duration
     */
    public Double getDuration() {
        return duration;
    }



    /**
    * Set duration
    * @param _duration
    */
    public void setDuration(Double _duration) {
        duration = _duration;
    }



    /**
     * Get workingTime
     * @return workingTime
     */
    public Double getWorkingTime() {
        return workingTime;
    }



    /**
    * Set workingTime
    * @param _workingTime
    */
    public void setWorkingTime(Double _workingTime) {
        workingTime = _workingTime;
    }



    /**
     * Get waitingTime
     * @return waitingTime
     */
    public Double getWaitingTime() {
        return waitingTime;
    }



    /**
    * Set waitingTime
    * @param _waitingTime
    */
    public void setWaitingTime(Double _waitingTime) {
        waitingTime = _waitingTime;
    }



    /**
     * Get activityTypeEnumId
     * @return activityTypeEnumId
     */
    public String getActivityTypeEnumId() {
        return activityTypeEnumId;
    }



    /**
    * Set activityTypeEnumId
    * @param _activityTypeEnumId
    */
    public void setActivityTypeEnumId(String _activityTypeEnumId) {
        activityTypeEnumId = _activityTypeEnumId;
    }



    /**
     * Get canStart
     * @return canStart
     */
    public String getCanStart() {
        return canStart;
    }



    /**
    * Set canStart
    * @param _canStart
    */
    public void setCanStart(String _canStart) {
        canStart = _canStart;
    }



    /**
     * Get acceptAllAssignments
     * @return acceptAllAssignments
     */
    public String getAcceptAllAssignments() {
        return acceptAllAssignments;
    }



    /**
    * Set acceptAllAssignments
    * @param _acceptAllAssignments
    */
    public void setAcceptAllAssignments(String _acceptAllAssignments) {
        acceptAllAssignments = _acceptAllAssignments;
    }



    /**
     * Get completeAllAssignments
     * @return completeAllAssignments
     */
    public String getCompleteAllAssignments() {
        return completeAllAssignments;
    }



    /**
    * Set completeAllAssignments
    * @param _completeAllAssignments
    */
    public void setCompleteAllAssignments(String _completeAllAssignments) {
        completeAllAssignments = _completeAllAssignments;
    }



    /**
     * Get limitService
     * @return limitService
     */
    public String getLimitService() {
        return limitService;
    }



    /**
    * Set limitService
    * @param _limitService
    */
    public void setLimitService(String _limitService) {
        limitService = _limitService;
    }



    /**
     * Get limitAfterStart
     * @return limitAfterStart
     */
    public String getLimitAfterStart() {
        return limitAfterStart;
    }



    /**
    * Set limitAfterStart
    * @param _limitAfterStart
    */
    public void setLimitAfterStart(String _limitAfterStart) {
        limitAfterStart = _limitAfterStart;
    }



    /**
     * Get delegateAfterStart
     * @return delegateAfterStart
     */
    public String getDelegateAfterStart() {
        return delegateAfterStart;
    }



    /**
    * Set delegateAfterStart
    * @param _delegateAfterStart
    */
    public void setDelegateAfterStart(String _delegateAfterStart) {
        delegateAfterStart = _delegateAfterStart;
    }



    /**
     * Get restartOnDelegate
     * @return restartOnDelegate
     */
    public String getRestartOnDelegate() {
        return restartOnDelegate;
    }



    /**
    * Set restartOnDelegate
    * @param _restartOnDelegate
    */
    public void setRestartOnDelegate(String _restartOnDelegate) {
        restartOnDelegate = _restartOnDelegate;
    }



    /**
     * Get inheritPriority
     * @return inheritPriority
     */
    public String getInheritPriority() {
        return inheritPriority;
    }



    /**
    * Set inheritPriority
    * @param _inheritPriority
    */
    public void setInheritPriority(String _inheritPriority) {
        inheritPriority = _inheritPriority;
    }



    /**
     * Get customizedType
     * @return customizedType
     */
    public String getCustomizedType() {
        return customizedType;
    }



    /**
    * Set customizedType
    * @param _customizedType
    */
    public void setCustomizedType(String _customizedType) {
        customizedType = _customizedType;
    }



    /**
     * Get subFlowMultipleInstance
     * @return subFlowMultipleInstance
     */
    public String getSubFlowMultipleInstance() {
        return subFlowMultipleInstance;
    }



    /**
    * Set subFlowMultipleInstance
    * @param _subFlowInstanceMode
    */
    public void setSubFlowMultipleInstance(String _subFlowInstanceMode) {
        // The value goes into subFlowMultipleInstance whatever the parameter is called, and
        // getSubFlowMultipleInstance returns exactly this value.
        subFlowMultipleInstance = _subFlowInstanceMode;
    }



    /**
     * Get formUrl
     * @return formUrl
     */
    public String getFormUrl() {
        return formUrl;
    }



    /**
    * Set formUrl
    * @param _formUrl
    */
    public void setFormUrl(String _formUrl) {
        formUrl = _formUrl;
    }



    /**
     * Get activityX
     * @return activityX
     */
    public Double getActivityX() {
        return activityX;
    }



    /**
    * Set activityX
    * @param _activityX
    */
    public void setActivityX(Double _activityX) {
        activityX = _activityX;
    }



    /**
     * Get activityY
     * @return activityY
     */
    public Double getActivityY() {
        return activityY;
    }



    /**
    * Set activityY
    * @param _activityY
    */
    public void setActivityY(Double _activityY) {
        activityY = _activityY;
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
		// this. is required here, as in the other shadowed setters. Without it, the field keeps
		// its old value.
		this.sequence = sequence;
	}
}
