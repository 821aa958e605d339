package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 *
 * WeEffortDAO.java :流程活动表WE_EFFORT
 *
 */
public class WeEffortDAO extends DAO {
    /** WORK_EFFORT_ID */
    private String workEffortId;
    /** 活动类型 */
    private String workEffortTypeId;
    /** 活动目的 */
    private String workEffortPurposeTypeId;
    /** 活动父级 */
    private String workEffortParentId;
    /** 活动前级 */
    private String workEffortPrevId;
    /** 引擎定义包ID */
    private String workflowPackageId;
    /** 引擎定义包版本号*/
    private String workflowPackageVersion;
    /** 引擎定义流程ID */
    private String workflowProcessId;
    /** 引擎定义流程版本号 */
    private String workflowProcessVersion;
    /** 引擎定义活动ID */
    private String workflowActivityId;
    /** 入转移ID */
    private String inTransitionId;
    /** 当前状态 */
    private String currentState;
    /** 上一次状态更新时间 */
    private Timestamp lastStateUpdate;
    /** 全局唯一ID */
    private String universalId;
    /** Scope内Enum ID */
    private String scopeEnumId;
    /** 优先权 */
    private Integer priority;
    /** 完成百分比 */
    private Integer percentComplete;
    /** 活动名称 */
    private String workEffortName;
    /** 描述 */
    private String description;
    /** 地点描述 */
    private String locationDesc;
    /** 版本号 */
    private Integer revisionNumber;
    /** FIXED_ASSET_ID */
    private String fixedAssetId;
    /** FACILITY_ID */
    private String facilityId;
    /** 创建日期 */
    private Timestamp createdDate;
    /** 创建者 */
    private String createdByUserLogin;
    /** 最后更新记录时间 */
    private Timestamp lastModifiedDate;
    /** 最后更新记录的用户*/
    private String lastModifiedByUserLogin;
    /** 开始日期 */
    private Timestamp estimatedStartDate;
    /** 结束时间 */
    private Timestamp estimatedCompletionDate;
    /** 期望的占有时间 */
    private Double estimatedMilliSeconds;
    /** 设置的占有时间 */
    private Double totalMilliSecondsAllowed;
    /** 花费的金额 */
    private Double totalMoneyAllowed;
    /** MONEY_UOM_ID */
    private String moneyUomId;
    /** 实际开始时间 */
    private Timestamp actualStartDate;
    /** 实际结束时间 */
    private Timestamp actualCompletionDate;
    /** 实际占用时间 */
    private Double actualMilliSeconds;
    /** 特殊条款 */
    private String specialTerms;
    /** 时间性质 */
    private Integer timeTransparency;
    /** 活动URL */
    private String infoUrl;
    /** RECURRENCE_INFO_ID */
    private String recurrenceInfoId;
    /** 运行时数据ID */
    private String runtimeDataId;
    /** 备注ID */
    private String noteId;
    /** 服务装载 */
    private String serviceLoaderName;
    /** 产量 */
    private Integer quantityToProduce;
    /** 已经产量 */
    private Integer quantityProduced;
    /** 拒绝产量 */
    private Integer quantityRejected;
    /** Sourcereference Id*/
    private String sourceReferenceId;
    /** 自定义类型*/
    private String customizedType;
    /** 临时数据保存的UUID*/
    private String appDataUuid;

    /**
     * Getter method for workEffortId property. <br>
     * 
     * @return the workEffortId property.
     */
    public String getWorkEffortId() {
        return workEffortId;
    }

    /**
     * Setter method for workEffortId property. <br>
     * 
     * @param argWorkEffortId the new workEffortId value
     */
    public void setWorkEffortId(String argWorkEffortId) {
        // The old value is read from the field before the assignment below. If the two lines were
        // swapped, both arguments would carry the new value. Every setter in this class keeps this
        // order.
        firePropertyChange("workEffortId", this.workEffortId, argWorkEffortId);
        // workEffortId is stored in WORK_EFFORT_ID, which setupFields makes the key of WE_EFFORT.
        this.workEffortId = argWorkEffortId;
    }

    /**
     * Getter method for workEffortTypeId property. <br>
     * 
     * @return the workEffortTypeId property.
     */
    public String getWorkEffortTypeId() {
        return workEffortTypeId;
    }

    /**
     * Setter method for workEffortTypeId property. <br>
     * 
     * @param argWorkEffortTypeId the new workEffortTypeId value
     */
    public void setWorkEffortTypeId(String argWorkEffortTypeId) {
        firePropertyChange("workEffortTypeId", this.workEffortTypeId,
            argWorkEffortTypeId);
        this.workEffortTypeId = argWorkEffortTypeId;
    }

    /**
     * Getter method for workEffortPurposeTypeId property. <br>
     * 
     * @return the workEffortPurposeTypeId property.
     */
    public String getWorkEffortPurposeTypeId() {
        return workEffortPurposeTypeId;
    }

    /**
     * Setter method for workEffortPurposeTypeId property. <br>
     * 
     * @param argWorkEffortPurposeTypeId the new workEffortPurposeTypeId value
     */
    public void setWorkEffortPurposeTypeId(String argWorkEffortPurposeTypeId) {
        firePropertyChange("workEffortPurposeTypeId", this.workEffortPurposeTypeId,
            argWorkEffortPurposeTypeId);
        this.workEffortPurposeTypeId = argWorkEffortPurposeTypeId;
    }

    /**
     * Getter method for workEffortParentId property. <br>
     * 
     * @return the workEffortParentId property.
     */
    public String getWorkEffortParentId() {
        return workEffortParentId;
    }

    /**
     * Setter method for workEffortParentId property. <br>
     * 
     * @param argWorkEffortParentId the new workEffortParentId value
     */
    public void setWorkEffortParentId(String argWorkEffortParentId) {
        firePropertyChange("workEffortParentId", this.workEffortParentId,
            argWorkEffortParentId);
        this.workEffortParentId = argWorkEffortParentId;
    }

    /**
     * Getter method for workEffortPrevId property. <br>
     * 
     * @return the workEffortPrevId property.
     */
    public String getWorkEffortPrevId() {
        return workEffortPrevId;
    }

    /**
     * Setter method for workEffortPrevId property. <br>
     * 
     * @param argWorkEffortPrevId the new workEffortPrevId value
     */
    public void setWorkEffortPrevId(String argWorkEffortPrevId) {
        firePropertyChange("workEffortPrevId", this.workEffortPrevId,
            argWorkEffortPrevId);
        this.workEffortPrevId = argWorkEffortPrevId;
    }

    /**
     * Getter method for workflowPackageId property. <br>
     * 
     * @return the workflowPackageId property.
     */
    public String getWorkflowPackageId() {
        return workflowPackageId;
    }

    /**
     * Setter method for workflowPackageId property. <br>
     * 
     * @param argWorkflowPackageId the new workflowPackageId value
     */
    public void setWorkflowPackageId(String argWorkflowPackageId) {
        firePropertyChange("workflowPackageId", this.workflowPackageId,
            argWorkflowPackageId);
        this.workflowPackageId = argWorkflowPackageId;
    }

    /**
     * Getter method for workflowPackageVersion property. <br>
     * 
     * @return the workflowPackageVersion property.
     */
    public String getWorkflowPackageVersion() {
        return workflowPackageVersion;
    }

    /**
     * Setter method for workflowPackageVersion property. <br>
     * 
     * @param argWorkflowPackageVersion the new workflowPackageVersion value
     */
    public void setWorkflowPackageVersion(String argWorkflowPackageVersion) {
        firePropertyChange("workflowPackageVersion", this.workflowPackageVersion,
            argWorkflowPackageVersion);
        this.workflowPackageVersion = argWorkflowPackageVersion;
    }

    /**
     * Getter method for workflowProcessId property. <br>
     * 
     * @return the workflowProcessId property.
     */
    public String getWorkflowProcessId() {
        return workflowProcessId;
    }

    /**
     * Setter method for workflowProcessId property. <br>
     * 
     * @param argWorkflowProcessId the new workflowProcessId value
     */
    public void setWorkflowProcessId(String argWorkflowProcessId) {
        firePropertyChange("workflowProcessId", this.workflowProcessId,
            argWorkflowProcessId);
        this.workflowProcessId = argWorkflowProcessId;
    }

    /**
     * Getter method for workflowProcessVersion property. <br>
     * 
     * @return the workflowProcessVersion property.
     */
    public String getWorkflowProcessVersion() {
        return workflowProcessVersion;
    }

    /**
     * Setter method for workflowProcessVersion property. <br>
     * 
     * @param argWorkflowProcessVersion the new workflowProcessVersion value
     */
    public void setWorkflowProcessVersion(String argWorkflowProcessVersion) {
        firePropertyChange("workflowProcessVersion", this.workflowProcessVersion,
            argWorkflowProcessVersion);
        this.workflowProcessVersion = argWorkflowProcessVersion;
    }

    /**
     * Getter method for workflowActivityId property. <br>
     * 
     * @return the workflowActivityId property.
     */
    public String getWorkflowActivityId() {
        return workflowActivityId;
    }

    /**
     * Setter method for workflowActivityId property. <br>
     * 
     * @param argWorkflowActivityId the new workflowActivityId value
     */
    public void setWorkflowActivityId(String argWorkflowActivityId) {
        firePropertyChange("workflowActivityId", this.workflowActivityId,
            argWorkflowActivityId);
        this.workflowActivityId = argWorkflowActivityId;
    }

    /**
     * Getter method for inTransitionId property. <br>
     * 
     * @return the inTransitionId property.
     */
    public String getInTransitionId() {
        return inTransitionId;
    }

    /**
     * Setter method for inTransitionId property. <br>
     * 
     * @param argInTransitionId the new inTransitionId value
     */
    public void setInTransitionId(String argInTransitionId) {
        firePropertyChange("inTransitionId", this.inTransitionId, argInTransitionId);
        this.inTransitionId = argInTransitionId;
    }

    /**
     * Getter method for currentState property. <br>
     * 
     * @return the currentState property.
     */
    public String getCurrentState() {
        return currentState;
    }

    /**
     * Setter method for currentState property. <br>
     * 
     * @param argCurrentState the new currentState value
     */
    public void setCurrentState(String argCurrentState) {
        firePropertyChange("currentState", this.currentState, argCurrentState);
        this.currentState = argCurrentState;
    }

    /**
     * Getter method for lastStateUpdate property. <br>
     * 
     * @return the lastStateUpdate property.
     */
    public Timestamp getLastStateUpdate() {
        return lastStateUpdate;
    }

    /**
     * Setter method for lastStateUpdate property. <br>
     * 
     * @param argLastStateUpdate the new lastStateUpdate value
     */
    public void setLastStateUpdate(Timestamp argLastStateUpdate) {
        firePropertyChange("lastStateUpdate", this.lastStateUpdate,
            argLastStateUpdate);
        this.lastStateUpdate = argLastStateUpdate;
    }

    /**
     * Getter method for universalId property. <br>
     * 
     * @return the universalId property.
     */
    public String getUniversalId() {
        return universalId;
    }

    /**
     * Setter method for universalId property. <br>
     * 
     * @param argUniversalId the new universalId value
     */
    public void setUniversalId(String argUniversalId) {
        firePropertyChange("universalId", this.universalId, argUniversalId);
        this.universalId = argUniversalId;
    }

    /**
     * Getter method for scopeEnumId property. <br>
     * 
     * @return the scopeEnumId property.
     */
    public String getScopeEnumId() {
        return scopeEnumId;
    }

    /**
     * Setter method for scopeEnumId property. <br>
     * 
     * @param argScopeEnumId the new scopeEnumId value
     */
    public void setScopeEnumId(String argScopeEnumId) {
        firePropertyChange("scopeEnumId", this.scopeEnumId, argScopeEnumId);
        this.scopeEnumId = argScopeEnumId;
    }

    /**
     * Getter method for priority property. <br>
     * 
     * @return the priority property.
     */
    public Integer getPriority() {
        // Integer rather than int, so an unset value stays null. Unboxing a null into an int
        // throws NullPointerException, so callers must check for null first.
        return priority;
    }

    /**
     * Setter method for priority property. <br>
     * 
     * @param argPriority the new priority value
     */
    public void setPriority(Integer argPriority) {
        firePropertyChange("priority", this.priority, argPriority);
        this.priority = argPriority;
    }

    /**
     * Getter method for percentComplete property. <br>
     * 
     * @return the percentComplete property.
     */
    public Integer getPercentComplete() {
        return percentComplete;
    }

    /**
     * Setter method for percentComplete property. <br>
     * 
     * @param argPercentComplete the new percentComplete value
     */
    public void setPercentComplete(Integer argPercentComplete) {
        firePropertyChange("percentComplete", this.percentComplete,
            argPercentComplete);
        this.percentComplete = argPercentComplete;
    }

    /**
     * Getter method for workEffortName property. <br>
     * 
     * @return the workEffortName property.
     */
    public String getWorkEffortName() {
        return workEffortName;
    }

    /**
     * Setter method for workEffortName property. <br>
     * 
     * @param argWorkEffortName the new workEffortName value
     */
    public void setWorkEffortName(String argWorkEffortName) {
        firePropertyChange("workEffortName", this.workEffortName, argWorkEffortName);
        this.workEffortName = argWorkEffortName;
    }

    /**
     * Getter method for description property. <br>
     * 
     * @return the description property.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Setter method for description property. <br>
     * 
     * @param argDescription the new description value
     */
    public void setDescription(String argDescription) {
        firePropertyChange("description", this.description, argDescription);
        this.description = argDescription;
    }

    /**
     * Getter method for locationDesc property. <br>
     * 
     * @return the locationDesc property.
     */
    public String getLocationDesc() {
        return locationDesc;
    }

    /**
     * Setter method for locationDesc property. <br>
     * 
     * @param argLocationDesc the new locationDesc value
     */
    public void setLocationDesc(String argLocationDesc) {
        firePropertyChange("locationDesc", this.locationDesc, argLocationDesc);
        this.locationDesc = argLocationDesc;
    }

    /**
     * Getter method for revisionNumber property. <br>
     * 
     * @return the revisionNumber property.
     */
    public Integer getRevisionNumber() {
        return revisionNumber;
    }

    /**
     * Setter method for revisionNumber property. <br>
     * 
     * @param argRevisionNumber the new revisionNumber value
     */
    public void setRevisionNumber(Integer argRevisionNumber) {
        firePropertyChange("revisionNumber", this.revisionNumber, argRevisionNumber);
        this.revisionNumber = argRevisionNumber;
    }

    /**
     * Getter method for fixedAssetId property. <br>
     * 
     * @return the fixedAssetId property.
     */
    public String getFixedAssetId() {
        return fixedAssetId;
    }

    /**
     * Setter method for fixedAssetId property. <br>
     * 
     * @param argFixedAssetId the new fixedAssetId value
     */
    public void setFixedAssetId(String argFixedAssetId) {
        firePropertyChange("fixedAssetId", this.fixedAssetId, argFixedAssetId);
        this.fixedAssetId = argFixedAssetId;
    }

    /**
     * Getter method for facilityId property. <br>
     * 
     * @return the facilityId property.
     */
    public String getFacilityId() {
        return facilityId;
    }

    /**
     * Setter method for facilityId property. <br>
     * 
     * @param argFacilityId the new facilityId value
     */
    public void setFacilityId(String argFacilityId) {
        firePropertyChange("facilityId", this.facilityId, argFacilityId);
        this.facilityId = argFacilityId;
    }

    /**
     * Getter method for createdDate property. <br>
     * 
     * @return the createdDate property.
     */
    public Timestamp getCreatedDate() {
        // The stored Timestamp object itself is returned. Changing it in place with setTime or
        // setNanos alters this field without going through the setter, so no property change is
        // fired.
        return createdDate;
    }

    /**
     * Setter method for createdDate property. <br>
     * 
     * @param argCreatedDate the new createdDate value
     */
    public void setCreatedDate(Timestamp argCreatedDate) {
        firePropertyChange("createdDate", this.createdDate, argCreatedDate);
        this.createdDate = argCreatedDate;
    }

    /**
     * Getter method for createdByUserLogin property. <br>
     * 
     * @return the createdByUserLogin property.
     */
    public String getCreatedByUserLogin() {
        return createdByUserLogin;
    }

    /**
     * Setter method for createdByUserLogin property. <br>
     * 
     * @param argCreatedByUserLogin the new createdByUserLogin value
     */
    public void setCreatedByUserLogin(String argCreatedByUserLogin) {
        firePropertyChange("createdByUserLogin", this.createdByUserLogin,
            argCreatedByUserLogin);
        this.createdByUserLogin = argCreatedByUserLogin;
    }

    /**
     * Getter method for lastModifiedDate property. <br>
     * 
     * @return the lastModifiedDate property.
     */
    public Timestamp getLastModifiedDate() {
        return lastModifiedDate;
    }

    /**
     * Setter method for lastModifiedDate property. <br>
     * 
     * @param argLastModifiedDate the new lastModifiedDate value
     */
    public void setLastModifiedDate(Timestamp argLastModifiedDate) {
        firePropertyChange("lastModifiedDate", this.lastModifiedDate,
            argLastModifiedDate);
        this.lastModifiedDate = argLastModifiedDate;
    }

    /**
     * Getter method for lastModifiedByUserLogin property. <br>
     * 
     * @return the lastModifiedByUserLogin property.
     */
    public String getLastModifiedByUserLogin() {
        return lastModifiedByUserLogin;
    }

    /**
     * Setter method for lastModifiedByUserLogin property. <br>
     * 
     * @param argLastModifiedByUserLogin the new lastModifiedByUserLogin value
     */
    public void setLastModifiedByUserLogin(String argLastModifiedByUserLogin) {
        firePropertyChange("lastModifiedByUserLogin", this.lastModifiedByUserLogin,
            argLastModifiedByUserLogin);
        this.lastModifiedByUserLogin = argLastModifiedByUserLogin;
    }

    /**
     * Getter method for estimatedStartDate property. <br>
     * 
     * @return the estimatedStartDate property.
     */
    public Timestamp getEstimatedStartDate() {
        return estimatedStartDate;
    }

    /**
     * Setter method for estimatedStartDate property. <br>
     * 
     * @param argEstimatedStartDate the new estimatedStartDate value
     */
    public void setEstimatedStartDate(Timestamp argEstimatedStartDate) {
        firePropertyChange("estimatedStartDate", this.estimatedStartDate,
            argEstimatedStartDate);
        this.estimatedStartDate = argEstimatedStartDate;
    }

    /**
     * Getter method for estimatedCompletionDate property. <br>
     * 
     * @return the estimatedCompletionDate property.
     */
    public Timestamp getEstimatedCompletionDate() {
        return estimatedCompletionDate;
    }

    /**
     * Setter method for estimatedCompletionDate property. <br>
     * 
     * @param argEstimatedCompletionDate the new estimatedCompletionDate value
     */
    public void setEstimatedCompletionDate(Timestamp argEstimatedCompletionDate) {
        firePropertyChange("estimatedCompletionDate", this.estimatedCompletionDate,
            argEstimatedCompletionDate);
        this.estimatedCompletionDate = argEstimatedCompletionDate;
    }

    /**
     * Getter method for estimatedMilliSeconds property. <br>
     * 
     * @return the estimatedMilliSeconds property.
     */
    public Double getEstimatedMilliSeconds() {
        // Double rather than double, so the value can be null. Callers must check for null before
        // unboxing or doing arithmetic.
        return estimatedMilliSeconds;
    }

    /**
     * Setter method for estimatedMilliSeconds property. <br>
     * 
     * @param argEstimatedMilliSeconds the new estimatedMilliSeconds value
     */
    public void setEstimatedMilliSeconds(Double argEstimatedMilliSeconds) {
        firePropertyChange("estimatedMilliSeconds", this.estimatedMilliSeconds,
            argEstimatedMilliSeconds);
        this.estimatedMilliSeconds = argEstimatedMilliSeconds;
    }

    /**
     * Getter method for totalMilliSecondsAllowed property. <br>
     * 
     * @return the totalMilliSecondsAllowed property.
     */
    public Double getTotalMilliSecondsAllowed() {
        return totalMilliSecondsAllowed;
    }

    /**
     * Setter method for totalMilliSecondsAllowed property. <br>
     * 
     * @param argTotalMilliSecondsAllowed the new totalMilliSecondsAllowed value
     */
    public void setTotalMilliSecondsAllowed(Double argTotalMilliSecondsAllowed) {
        firePropertyChange("totalMilliSecondsAllowed", this.totalMilliSecondsAllowed,
            argTotalMilliSecondsAllowed);
        this.totalMilliSecondsAllowed = argTotalMilliSecondsAllowed;
    }

    /**
     * Getter method for totalMoneyAllowed property. <br>
     * 
     * @return the totalMoneyAllowed property.
     */
    public Double getTotalMoneyAllowed() {
        return totalMoneyAllowed;
    }

    /**
     * Setter method for totalMoneyAllowed property. <br>
     * 
     * @param argTotalMoneyAllowed the new totalMoneyAllowed value
     */
    public void setTotalMoneyAllowed(Double argTotalMoneyAllowed) {
        firePropertyChange("totalMoneyAllowed", this.totalMoneyAllowed,
            argTotalMoneyAllowed);
        this.totalMoneyAllowed = argTotalMoneyAllowed;
    }

    /**
     * Getter method for moneyUomId property. <br>
     * 
     * @return the moneyUomId property.
     */
    public String getMoneyUomId() {
        return moneyUomId;
    }

    /**
     * Setter method for moneyUomId property. <br>
     * 
     * @param argMoneyUomId the new moneyUomId value
     */
    public void setMoneyUomId(String argMoneyUomId) {
        firePropertyChange("moneyUomId", this.moneyUomId, argMoneyUomId);
        this.moneyUomId = argMoneyUomId;
    }

    /**
     * Getter method for actualStartDate property. <br>
     * 
     * @return the actualStartDate property.
     */
    public Timestamp getActualStartDate() {
        return actualStartDate;
    }

    /**
     * Setter method for actualStartDate property. <br>
     * 
     * @param argActualStartDate the new actualStartDate value
     */
    public void setActualStartDate(Timestamp argActualStartDate) {
        firePropertyChange("actualStartDate", this.actualStartDate, argActualStartDate);
        this.actualStartDate = argActualStartDate;
    }

    /**
     * Getter method for actualCompletionDate property. <br>
     * 
     * @return the actualCompletionDate property.
     */
    public Timestamp getActualCompletionDate() {
        return actualCompletionDate;
    }

    /**
     * Setter method for actualCompletionDate property. <br>
     * 
     * @param argActualCompletionDate the new actualCompletionDate value
     */
    public void setActualCompletionDate(Timestamp argActualCompletionDate) {
        firePropertyChange("actualCompletionDate", this.actualCompletionDate,
            argActualCompletionDate);
        this.actualCompletionDate = argActualCompletionDate;
    }

    /**
     * Getter method for actualMilliSeconds property. <br>
     * 
     * @return the actualMilliSeconds property.
     */
    public Double getActualMilliSeconds() {
        return actualMilliSeconds;
    }

    /**
     * Setter method for actualMilliSeconds property. <br>
     * 
     * @param argActualMilliSeconds the new actualMilliSeconds value
     */
    public void setActualMilliSeconds(Double argActualMilliSeconds) {
        firePropertyChange("actualMilliSeconds", this.actualMilliSeconds,
            argActualMilliSeconds);
        this.actualMilliSeconds = argActualMilliSeconds;
    }

    /**
     * Getter method for specialTerms property. <br>
     * 
     * @return the specialTerms property.
     */
    public String getSpecialTerms() {
        return specialTerms;
    }

    /**
     * Setter method for specialTerms property. <br>
     * 
     * @param argSpecialTerms the new specialTerms value
     */
    public void setSpecialTerms(String argSpecialTerms) {
        firePropertyChange("specialTerms", this.specialTerms, argSpecialTerms);
        this.specialTerms = argSpecialTerms;
    }

    /**
     * Getter method for timeTransparency property. <br>
     * 
     * @return the timeTransparency property.
     */
    public Integer getTimeTransparency() {
        return timeTransparency;
    }

    /**
     * Setter method for timeTransparency property. <br>
     * 
     * @param argTimeTransparency the new timeTransparency value
     */
    public void setTimeTransparency(Integer argTimeTransparency) {
        firePropertyChange("timeTransparency", this.timeTransparency,
            argTimeTransparency);
        this.timeTransparency = argTimeTransparency;
    }

    /**
     * Getter method for infoUrl property. <br>
     * 
     * @return the infoUrl property.
     */
    public String getInfoUrl() {
        return infoUrl;
    }

    /**
     * Setter method for infoUrl property. <br>
     * 
     * @param argInfoUrl the new infoUrl value
     */
    public void setInfoUrl(String argInfoUrl) {
        firePropertyChange("infoUrl", this.infoUrl, argInfoUrl);
        this.infoUrl = argInfoUrl;
    }

    /**
     * Getter method for recurrenceInfoId property. <br>
     * 
     * @return the recurrenceInfoId property.
     */
    public String getRecurrenceInfoId() {
        return recurrenceInfoId;
    }

    /**
     * Setter method for recurrenceInfoId property. <br>
     * 
     * @param argRecurrenceInfoId the new recurrenceInfoId value
     */
    public void setRecurrenceInfoId(String argRecurrenceInfoId) {
        firePropertyChange("recurrenceInfoId", this.recurrenceInfoId,
            argRecurrenceInfoId);
        this.recurrenceInfoId = argRecurrenceInfoId;
    }

    /**
     * Getter method for runtimeDataId property. <br>
     * 
     * @return the runtimeDataId property.
     */
    public String getRuntimeDataId() {
        return runtimeDataId;
    }

    /**
     * Setter method for runtimeDataId property. <br>
     * 
     * @param argRuntimeDataId the new runtimeDataId value
     */
    public void setRuntimeDataId(String argRuntimeDataId) {
        firePropertyChange("runtimeDataId", this.runtimeDataId, argRuntimeDataId);
        this.runtimeDataId = argRuntimeDataId;
    }

    /**
     * Getter method for noteId property. <br>
     * 
     * @return the noteId property.
     */
    public String getNoteId() {
        return noteId;
    }

    /**
     * Setter method for noteId property. <br>
     * 
     * @param argNoteId the new noteId value
     */
    public void setNoteId(String argNoteId) {
        firePropertyChange("noteId", this.noteId, argNoteId);
        this.noteId = argNoteId;
    }

    /**
     * Getter method for serviceLoaderName property. <br>
     * 
     * @return the serviceLoaderName property.
     */
    public String getServiceLoaderName() {
        return serviceLoaderName;
    }

    /**
     * Setter method for serviceLoaderName property. <br>
     * 
     * @param argServiceLoaderName the new serviceLoaderName value
     */
    public void setServiceLoaderName(String argServiceLoaderName) {
        firePropertyChange("serviceLoaderName", this.serviceLoaderName,
            argServiceLoaderName);
        this.serviceLoaderName = argServiceLoaderName;
    }

    /**
     * Getter method for quantityToProduce property. <br>
     * 
     * @return the quantityToProduce property.
     */
    public Integer getQuantityToProduce() {
        return quantityToProduce;
    }

    /**
     * Setter method for quantityToProduce property. <br>
     * 
     * @param argQuantityToProduce the new quantityToProduce value
     */
    public void setQuantityToProduce(Integer argQuantityToProduce) {
        firePropertyChange("quantityToProduce", this.quantityToProduce,
            argQuantityToProduce);
        this.quantityToProduce = argQuantityToProduce;
    }

    /**
     * Getter method for quantityProduced property. <br>
     * 
     * @return the quantityProduced property.
     */
    public Integer getQuantityProduced() {
        return quantityProduced;
    }

    /**
     * Setter method for quantityProduced property. <br>
     * 
     * @param argQuantityProduced the new quantityProduced value
     */
    public void setQuantityProduced(Integer argQuantityProduced) {
        firePropertyChange("quantityProduced", this.quantityProduced,
            argQuantityProduced);
        this.quantityProduced = argQuantityProduced;
    }

    /**
     * Getter method for quantityRejected property. <br>
     * 
     * @return the quantityRejected property.
     */
    public Integer getQuantityRejected() {
        return quantityRejected;
    }

    /**
     * Setter method for quantityRejected property. <br>
     * 
     * @param argQuantityRejected the new quantityRejected value
     */
    public void setQuantityRejected(Integer argQuantityRejected) {
        firePropertyChange("quantityRejected", this.quantityRejected,
            argQuantityRejected);
        this.quantityRejected = argQuantityRejected;
    }

    /**
     * Getter method for sourceReferenceId property. <br>
     * 
     * @return the sourceReferenceId property.
     */
    public String getSourceReferenceId() {
        return sourceReferenceId;
    }

    /**
     * Setter method for sourceReferenceId property. <br>
     * 
     * @param argSourceReferenceId the new sourceReferenceId value
     */
    public void setSourceReferenceId(String argSourceReferenceId) {
        firePropertyChange("sourceReferenceId", this.sourceReferenceId,
            argSourceReferenceId);
        this.sourceReferenceId = argSourceReferenceId;
    }

    /**
     * Getter method for customizedType property. <br>
     * 
     * @return the customizedType property.
     */
    public String getCustomizedType() {
        return customizedType;
    }

    /**
     * Setter method for customizedType property. <br>
     * 
     * @param argCustomizedType the new customizedType value
     */
    public void setCustomizedType(String argCustomizedType) {
        firePropertyChange("customizedType", this.customizedType,
            argCustomizedType);
        this.customizedType = argCustomizedType;
    }

    /**
     * Getter method for appDataUuid property. <br>
     * 
     * @return the appDataUuid property.
     */
    public String getAppDataUuid() {
        return appDataUuid;
    }

    /**
     * Setter method for appDataUuid property. <br>
     * 
     * @param argAppDataUuid the new appDataUuid value
     */
    public void setAppDataUuid(String argAppDataUuid) {
        firePropertyChange("appDataUuid", this.appDataUuid,
            argAppDataUuid);
        this.appDataUuid = argAppDataUuid;
    }
    

    /**
     * Maps the properties to the columns of WE_EFFORT and sets key, UUID and ordering.
     */
    protected void setupFields() throws DAOException {
        // Each first argument matches a field and its getter and setter. Each second argument is a
        // column of WE_EFFORT. Renaming a property means changing this string as well.
        addField("workEffortId", "WORK_EFFORT_ID");
        addField("workEffortTypeId", "WORK_EFFORT_TYPE_ID");
        addField("workEffortPurposeTypeId", "WORK_EFFORT_PURPOSE_TYPE_ID");
        addField("workEffortParentId", "WORK_EFFORT_PARENT_ID");
        addField("workEffortPrevId", "WORK_EFFORT_PREV_ID");
        addField("workflowPackageId", "WORKFLOW_PACKAGE_ID");
        addField("workflowPackageVersion", "WORKFLOW_PACKAGE_VERSION");
        addField("workflowProcessId", "WORKFLOW_PROCESS_ID");
        addField("workflowProcessVersion", "WORKFLOW_PROCESS_VERSION");
        addField("workflowActivityId", "WORKFLOW_ACTIVITY_ID");
        addField("inTransitionId", "IN_TRANSITION_ID");
        addField("currentState", "CURRENT_STATE");
        addField("lastStateUpdate", "LAST_STATE_UPDATE");
        addField("universalId", "UNIVERSAL_ID");
        addField("scopeEnumId", "SCOPE_ENUM_ID");
        addField("priority", "PRIORITY");
        addField("percentComplete", "PERCENT_COMPLETE");
        addField("workEffortName", "WORK_EFFORT_NAME");
        addField("description", "DESCRIPTION");
        addField("locationDesc", "LOCATION_DESC");
        addField("revisionNumber", "REVISION_NUMBER");
        addField("fixedAssetId", "FIXED_ASSET_ID");
        addField("facilityId", "FACILITY_ID");
        addField("createdDate", "CREATED_DATE");
        addField("createdByUserLogin", "CREATED_BY_USER_LOGIN");
        addField("lastModifiedDate", "LAST_MODIFIED_DATE");
        addField("lastModifiedByUserLogin", "LAST_MODIFIED_BY_USER_LOGIN");
        addField("estimatedStartDate", "ESTIMATED_START_DATE");
        addField("estimatedCompletionDate", "ESTIMATED_COMPLETION_DATE");
        addField("estimatedMilliSeconds", "ESTIMATED_MILLI_SECONDS");
        addField("totalMilliSecondsAllowed", "TOTAL_MILLI_SECONDS_ALLOWED");
        addField("totalMoneyAllowed", "TOTAL_MONEY_ALLOWED");
        addField("moneyUomId", "MONEY_UOM_ID");
        addField("actualStartDate", "ACTUAL_START_DATE");
        addField("actualCompletionDate", "ACTUAL_COMPLETION_DATE");
        addField("actualMilliSeconds", "ACTUAL_MILLI_SECONDS");
        addField("specialTerms", "SPECIAL_TERMS");
        addField("timeTransparency", "TIME_TRANSPARENCY");
        addField("infoUrl", "INFO_URL");
        addField("recurrenceInfoId", "RECURRENCE_INFO_ID");
        addField("runtimeDataId", "RUNTIME_DATA_ID");
        addField("noteId", "NOTE_ID");
        addField("serviceLoaderName", "SERVICE_LOADER_NAME");
        addField("quantityToProduce", "QUANTITY_TO_PRODUCE");
        addField("quantityProduced", "QUANTITY_PRODUCED");
        addField("quantityRejected", "QUANTITY_REJECTED");
        addField("sourceReferenceId", "SOURCE_REFERENCE_ID");
        addField("customizedType", "CUSTOMIZED_TYPE");
        addField("appDataUuid", "APP_DATA_UUID");

        // The table name for all fields mapped above.
        setTableName("WE_EFFORT");

        // addKey and addUUID take the column name, while addField's first argument and addOrderBy
        // take property names. Each call must use the spelling its method expects.
        addKey("WORK_EFFORT_ID");
        // WORK_EFFORT_ID is registered both as the key and as the UUID column, so one value plays
        // both roles.
        addUUID("WORK_EFFORT_ID");

        // These are property names, so each must match a first argument of addField above. All
        // four are registered with false, starting with the package version and ending with the
        // actual completion date.
        addOrderBy("workflowPackageVersion", false);
        addOrderBy("workflowProcessVersion", false);
        addOrderBy("actualStartDate", false);
        addOrderBy("actualCompletionDate", false);
    }

    /**
     * The connection is handed to the DAO base class.
     */
    public WeEffortDAO(Connection argCon) {
        super(argCon);
    }

    /**
     * No connection is passed to the base class here.
     */
    public WeEffortDAO() {
        super();
    }
}
