/*
 * Holds one activity record as a mutable bean: each field is private, each getter returns the
 * field as stored, and each setter assigns the argument as given, with no validation, defaulting
 * or copying. The packageId, packageVersion, processId and processVersion fields form the key that
 * WfProcessVO.isMemberOf compares against a process, so they must be filled before that check is
 * made. Numeric fields use wrapper types, so an unset value stays null rather than reading as
 * zero. Yes/no style settings are kept as Strings rather than booleans.
 */
package com.bralalio.starflow.designer.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class WfActivityVO extends ValueObject {
    /**
     * First part of the membership key read by WfProcessVO.isMemberOf, which calls equals on the
     * process side; a null here simply fails to match a process whose packageId is set.
     */
    private String packageId;

    /**
     * Matched null-tolerantly by WfProcessVO.isMemberOf: null matches only a process whose
     * packageVersion is also null, and a non-null value must be equal. Example: process "1"
     * against activity "1" matches, but process "1" against activity null does not.
     */
    private String packageVersion;

    /**
     * Compared with equals against the process's processId in isMemberOf, together with packageId;
     * both must match for the activity to count as a member.
     */
    private String processId;

    /**
     * Same null rule as packageVersion in isMemberOf: two nulls match and null against a value
     * does not, so leaving this unset matches only a process whose processVersion is also unset.
     */
    private String processVersion;

    /**
     * Not part of the membership check, so activities with different activityId values but the
     * same four key fields all count as members of the same process.
     */
    private String activityId;

    private String objectName;

    /**
     * Boxed Integer so that absence can be represented; unboxing a null here into an int throws
     * NullPointerException, so callers check for null first.
     */
    private Integer objectPriority;

    private String description;

    /**
     * Boxed Double like the other numeric fields; null and 0.0 are different states, and nothing
     * here converts one to the other.
     */
    private Double timeLimit;

    /**
     * Held as a raw String id, so this class does not restrict it to any known set of values; the
     * same holds for every other EnumId field here.
     */
    private String startModeEnumId;

    private String finishModeEnumId;

    private String documentationUrl;

    private String iconUrl;

    /**
     * cost, duration, workingTime and waitingTime are stored independently; nothing here keeps any
     * arithmetic relation among them, such as duration equalling workingTime plus waitingTime.
     */
    private Double cost;

    private String instantiationLimitEnumId;

    private Double duration;

    private Double workingTime;

    private Double waitingTime;

    private String activityTypeEnumId;

    /**
     * A setting kept as a String rather than a boolean, like isInlineBlock and the assignment and
     * delegation settings below; compare it with equals, and treat null as a state distinct from
     * any stored value.
     */
    private String canStart;

    private String isInlineBlock;

    /**
     * blockName and the other block fields are stored whether or not isInlineBlock holds any
     * value; this class does not tie them together.
     */
    private String blockName;

    private String blockDocumentationUrl;

    private String blockIconUrl;

    private String blockDescription;

    /**
     * Holds an id of the same kind as activityId, but nothing here checks that it names an
     * activity of the same process or that blockEndActivityId is set alongside it.
     */
    private String blockBeginActivityId;

    private String blockEndActivityId;

    /**
     * joinTypeEnumId and splitTypeEnumId are independent Strings; nothing here requires either one
     * to be set, or both.
     */
    private String joinTypeEnumId;

    private String splitTypeEnumId;

    private String acceptAllAssignments;

    private String completeAllAssignments;

    private String limitService;

    private String limitAfterStart;

    private String delegateAfterStart;

    private String restartOnDelegate;

    private String inheritPriority;

    private String customizedType;

    private String subFlowMultipleInstance;

    private String formUrl;

    /**
     * activityX and activityY are boxed Doubles set separately, so one can be null while the other
     * is not; code reading a position handles each null on its own.
     */
    private Double activityX;

    private Double activityY;

    /**
     * Boxed Integer with no uniqueness or range check here, so two activities may carry the same
     * sequence value.
     */
    private Integer sequence;

    /**
     *
     * @return packageId
     */
    public String getPackageId() {
        // Returns the stored reference, which stays null until setPackageId is called with a
        // value.
        return packageId;
    }

    /**
     *
     * @param packageId
     */
    public void setPackageId(String packageId) {
        // Assigns as given; passing null clears this key part, after which isMemberOf reports no
        // membership for any process whose packageId is set.
        this.packageId = packageId;
    }

    /**
     *
     * @return packageVersion
     */
    public String getPackageVersion() {
        return packageVersion;
    }

    /**
     *
     * @param packageVersion
     */
    public void setPackageVersion(String packageVersion) {
        this.packageVersion = packageVersion;
    }

    /**
     *
     * @return processId
     */
    public String getProcessId() {
        return processId;
    }

    /**
     *
     * @param processId
     */
    public void setProcessId(String processId) {
        this.processId = processId;
    }

    /**
     *
     * @return processVersion
     */
    public String getProcessVersion() {
        return processVersion;
    }

    /**
     *
     * @param processVersion
     */
    public void setProcessVersion(String processVersion) {
        this.processVersion = processVersion;
    }

    /**
     *
     * @return activityId
     */
    public String getActivityId() {
        return activityId;
    }

    /**
     *
     * @param activityId
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     *
     * @return objectName
     */
    public String getObjectName() {
        return objectName;
    }

    /**
     *
     * @param objectName
     */
    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    /**
     *
     * @return objectPriority
     */
    public Integer getObjectPriority() {
        return objectPriority;
    }

    /**
     *
     * @param objectPriority
     */
    public void setObjectPriority(Integer objectPriority) {
        // Accepts null as well as any int value, including negatives; no range is enforced.
        this.objectPriority = objectPriority;
    }

    /**
     *
     * @return description
     */
    public String getDescription() {
        return description;
    }

    /**
     *
     * @param description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     *
     * @return timeLimit
     */
    public Double getTimeLimit() {
        return timeLimit;
    }

    /**
     *
     * @param timeLimit
     */
    public void setTimeLimit(Double timeLimit) {
        this.timeLimit = timeLimit;
    }

    /**
     *
     * @return startModeEnumId
     */
    public String getStartModeEnumId() {
        return startModeEnumId;
    }

    /**
     *
     * @param startModeEnumId
     */
    public void setStartModeEnumId(String startModeEnumId) {
        this.startModeEnumId = startModeEnumId;
    }

    /**
     *
     * @return finishModeEnumId
     */
    public String getFinishModeEnumId() {
        return finishModeEnumId;
    }

    /**
     *
     * @param finishModeEnumId
     */
    public void setFinishModeEnumId(String finishModeEnumId) {
        this.finishModeEnumId = finishModeEnumId;
    }

    /**
     *
     * @return documentationUrl
     */
    public String getDocumentationUrl() {
        return documentationUrl;
    }

    /**
     *
     * @param documentationUrl
     */
    public void setDocumentationUrl(String documentationUrl) {
        this.documentationUrl = documentationUrl;
    }

    /**
     *
     * @return iconUrl
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     *
     * @param iconUrl
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     *
     * @return cost
     */
    public Double getCost() {
        return cost;
    }

    /**
     *
     * @param cost
     */
    public void setCost(Double cost) {
        this.cost = cost;
    }

    /**
     *
     * @return instantiationLimitEnumId
     */
    public String getInstantiationLimitEnumId() {
        return instantiationLimitEnumId;
    }

    /**
     *
     * @param instantiationLimitEnumId
     */
    public void setInstantiationLimitEnumId(String instantiationLimitEnumId) {
        this.instantiationLimitEnumId = instantiationLimitEnumId;
    }

    /**
     *
     * @return duration
     */
    public Double getDuration() {
        return duration;
    }

    /**
     *
     * @param duration
     */
    public void setDuration(Double duration) {
        this.duration = duration;
    }

    /**
     *
     * @return workingTime
     */
    public Double getWorkingTime() {
        return workingTime;
    }

    /**
     *
     * @param workingTime
     */
    public void setWorkingTime(Double workingTime) {
        this.workingTime = workingTime;
    }

    /**
     *
     * @return waitingTime
     */
    public Double getWaitingTime() {
        return waitingTime;
    }

    /**
     *
     * @param waitingTime
     */
    public void setWaitingTime(Double waitingTime) {
        this.waitingTime = waitingTime;
    }

    /**
     *
     * @return activityTypeEnumId
     */
    public String getActivityTypeEnumId() {
        return activityTypeEnumId;
    }

    /**
     *
     * @param activityTypeEnumId
     */
    public void setActivityTypeEnumId(String activityTypeEnumId) {
        this.activityTypeEnumId = activityTypeEnumId;
    }

    /**
     *
     * @return canStart
     */
    public String getCanStart() {
        return canStart;
    }

    /**
     *
     * @param canStart
     */
    public void setCanStart(String canStart) {
        this.canStart = canStart;
    }

    /**
     *
     * @return isInlineBlock
     */
    public String getIsInlineBlock() {
        return isInlineBlock;
    }

    /**
     *
     * @param isInlineBlock
     */
    public void setIsInlineBlock(String isInlineBlock) {
        this.isInlineBlock = isInlineBlock;
    }

    /**
     *
     * @return blockName
     */
    public String getBlockName() {
        return blockName;
    }

    /**
     *
     * @param blockName
     */
    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    /**
     *
     * @return blockDocumentationUrl
     */
    public String getBlockDocumentationUrl() {
        return blockDocumentationUrl;
    }

    /**
     *
     * @param blockDocumentationUrl
     */
    public void setBlockDocumentationUrl(String blockDocumentationUrl) {
        this.blockDocumentationUrl = blockDocumentationUrl;
    }

    /**
     *
     * @return blockIconUrl
     */
    public String getBlockIconUrl() {
        return blockIconUrl;
    }

    /**
     *
     * @param blockIconUrl
     */
    public void setBlockIconUrl(String blockIconUrl) {
        this.blockIconUrl = blockIconUrl;
    }

    /**
     *
     * @return blockDescription
     */
    public String getBlockDescription() {
        return blockDescription;
    }

    /**
     *
     * @param blockDescription
     */
    public void setBlockDescription(String blockDescription) {
        this.blockDescription = blockDescription;
    }

    /**
     *
     * @return blockBeginActivityId
     */
    public String getBlockBeginActivityId() {
        return blockBeginActivityId;
    }

    /**
     *
     * @param blockBeginActivityId
     */
    public void setBlockBeginActivityId(String blockBeginActivityId) {
        this.blockBeginActivityId = blockBeginActivityId;
    }

    /**
     *
     * @return blockEndActivityId
     */
    public String getBlockEndActivityId() {
        return blockEndActivityId;
    }

    /**
     *
     * @param blockEndActivityId
     */
    public void setBlockEndActivityId(String blockEndActivityId) {
        this.blockEndActivityId = blockEndActivityId;
    }

    /**
     *
     * @return joinTypeEnumId
     */
    public String getJoinTypeEnumId() {
        return joinTypeEnumId;
    }

    /**
     *
     * @param joinTypeEnumId
     */
    public void setJoinTypeEnumId(String joinTypeEnumId) {
        this.joinTypeEnumId = joinTypeEnumId;
    }

    /**
     *
     * @return splitTypeEnumId
     */
    public String getSplitTypeEnumId() {
        return splitTypeEnumId;
    }

    /**
     *
     * @param splitTypeEnumId
     */
    public void setSplitTypeEnumId(String splitTypeEnumId) {
        this.splitTypeEnumId = splitTypeEnumId;
    }

    /**
     *
     * @return acceptAllAssignments
     */
    public String getAcceptAllAssignments() {
        return acceptAllAssignments;
    }

    /**
     *
     * @param acceptAllAssignments
     */
    public void setAcceptAllAssignments(String acceptAllAssignments) {
        this.acceptAllAssignments = acceptAllAssignments;
    }

    /**
     *
     * @return completeAllAssignments
     */
    public String getCompleteAllAssignments() {
        return completeAllAssignments;
    }

    /**
     *
     * @param completeAllAssignments
     */
    public void setCompleteAllAssignments(String completeAllAssignments) {
        this.completeAllAssignments = completeAllAssignments;
    }

    /**
     *
     * @return limitService
     */
    public String getLimitService() {
        return limitService;
    }

    /**
     *
     * @param limitService
     */
    public void setLimitService(String limitService) {
        this.limitService = limitService;
    }

    /**
     *
     * @return limitAfterStart
     */
    public String getLimitAfterStart() {
        return limitAfterStart;
    }

    /**
     *
     * @param limitAfterStart
     */
    public void setLimitAfterStart(String limitAfterStart) {
        this.limitAfterStart = limitAfterStart;
    }

    /**
     *
     * @return delegateAfterStart
     */
    public String getDelegateAfterStart() {
        return delegateAfterStart;
    }

    /**
     *
     * @param delegateAfterStart
     */
    public void setDelegateAfterStart(String delegateAfterStart) {
        this.delegateAfterStart = delegateAfterStart;
    }

    /**
     *
     * @return restartOnDelegate
     */
    public String getRestartOnDelegate() {
        return restartOnDelegate;
    }

    /**
     *
     * @param restartOnDelegate
     */
    public void setRestartOnDelegate(String restartOnDelegate) {
        this.restartOnDelegate = restartOnDelegate;
    }

    /**
     *
     * @return inheritPriority
     */
    public String getInheritPriority() {
        return inheritPriority;
    }

    /**
     *
     * @param inheritPriority
     */
    public void setInheritPriority(String inheritPriority) {
        this.inheritPriority = inheritPriority;
    }

    /**
     *
     * @return customizedType
     */
    public String getCustomizedType() {
        return customizedType;
    }

    /**
     *
     * @param customizedType
     */
    public void setCustomizedType(String customizedType) {
        this.customizedType = customizedType;
    }

    /**
     *
     * @return subFlowMultipleInstance
     */
    public String getSubFlowMultipleInstance() {
        return subFlowMultipleInstance;
    }

    /**
     *
     * @param subFlowMultipleInstance
     */
    public void setSubFlowMultipleInstance(String subFlowMultipleInstance) {
        this.subFlowMultipleInstance = subFlowMultipleInstance;
    }

    /**
     *
     * @return formUrl
     */
    public String getFormUrl() {
        return formUrl;
    }

    /**
     *
     * @param formUrl
     */
    public void setFormUrl(String formUrl) {
        this.formUrl = formUrl;
    }

    /**
     *
     * @return activityX
     */
    public Double getActivityX() {
        return activityX;
    }

    /**
     *
     * @param activityX
     */
    public void setActivityX(Double activityX) {
        // Overwrites only the X coordinate; activityY keeps its own value.
        this.activityX = activityX;
    }

    /**
     *
     * @return activityY
     */
    public Double getActivityY() {
        return activityY;
    }

    /**
     *
     * @param activityY
     */
    public void setActivityY(Double activityY) {
        this.activityY = activityY;
    }

    /**
     *
     * @return sequence
     */
    public Integer getSequence() {
        return sequence;
    }

    /**
     *
     * @param sequence
     */
    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }
}
