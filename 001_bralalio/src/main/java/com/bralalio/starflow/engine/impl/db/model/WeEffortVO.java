/*
 * Holds one work effort record as a flat set of private fields, each with a plain getter and
 * setter that stores or returns the value with no validation, conversion or defaulting. The
 * no-argument constructor leaves every field null, so a caller fills the object with setters in
 * any order and reads back exactly what was set. Links to a parent, a previous effort, a workflow
 * package, process and activity, and an incoming transition are all held as String identifiers.
 * Counts and amounts use wrapper types so that null can stand for an unset value. Nothing here
 * derives one field from another; for example, setting actualStartDate and actualCompletionDate
 * leaves actualMilliSeconds untouched.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

/**
 * Extends ValueObject, so whatever contract that base type carries applies here as well; this
 * class adds no overrides of its own.
 */
public class WeEffortVO extends ValueObject
{
    // Field

    private String workEffortId;
    /**
     * workEffortTypeId and workEffortPurposeTypeId are stored as free text; no lookup or check
     * ties them to a known set of values.
     */
    private String workEffortTypeId;
    private String workEffortPurposeTypeId;
    /**
     * workEffortParentId and workEffortPrevId hold the identifiers of other work efforts as text
     * only; the object keeps no reference to those records and checks neither that they exist nor
     * that an id differs from workEffortId.
     */
    private String workEffortParentId;
    private String workEffortPrevId;
    private String workflowPackageId;
    /**
     * Package and process versions are Strings, so no numeric form is enforced, and any ordering a
     * caller does with String.compareTo works on characters, where "10" sorts before "9".
     */
    private String workflowPackageVersion;
    private String workflowProcessId;
    private String workflowProcessVersion;
    private String workflowActivityId;
    private String inTransitionId;
    /**
     * currentState accepts any string, and setting it leaves lastStateUpdate unchanged, so a
     * caller that wants the two to agree must also call setLastStateUpdate, since neither setter
     * reads the other field.
     */
    private String currentState;
    /**
     * Timestamp fields keep whatever object the setter received; because Timestamp is mutable, the
     * holder and the caller share that one instance.
     */
    private Timestamp lastStateUpdate;
    private String universalId;
    private String scopeEnumId;
    /**
     * Counts and amounts use wrapper types, so an unset field is null; assigning getPriority() to
     * an int, for example, throws NullPointerException until setPriority has been called with a
     * non-null value.
     */
    private Integer priority;
    private Integer percentComplete;
    private String workEffortName;
    private String description;
    private String locationDesc;
    /**
     * revisionNumber is never incremented here; a caller that wants it to count changes must read
     * it, add one and set it back, so 3 becomes 4.
     */
    private Integer revisionNumber;
    private String fixedAssetId;
    private String facilityId;
    private Timestamp createdDate;
    private String createdByUserLogin;
    private Timestamp lastModifiedDate;
    private String lastModifiedByUserLogin;
    /**
     * Estimated and actual dates are independent fields, and no code here compares them or fills
     * one from the other.
     */
    private Timestamp estimatedStartDate;
    private Timestamp estimatedCompletionDate;
    private Double estimatedMilliSeconds;
    private Double totalMilliSecondsAllowed;
    private Double totalMoneyAllowed;
    private String moneyUomId;
    private Timestamp actualStartDate;
    private Timestamp actualCompletionDate;
    private Double actualMilliSeconds;
    private String specialTerms;
    private Integer timeTransparency;
    private String infoUrl;
    private String recurrenceInfoId;
    private String runtimeDataId;
    private String noteId;
    private String serviceLoaderName;
    /**
     * The three quantity fields are independent; for example quantityToProduce 10,
     * quantityProduced 5 and quantityRejected 7 are all accepted together, since no sum or limit
     * is checked.
     */
    private Integer quantityToProduce;
    private Integer quantityProduced;
    private Integer quantityRejected;
    private String sourceReferenceId;

    /**
     * customizedType and appDataUuid also appear, with the same String types, on
     * WePartyAssignmentVO; nothing here copies them between the two classes, so a caller that
     * needs them to match sets each object itself.
     */
    private String customizedType;
    private String appDataUuid;

    // Constructor

    public WeEffortVO()
    {
    }

    // Method
    public String getWorkEffortId()
    {
        return workEffortId;
    }

    public void setWorkEffortId(String _workEffortId)
    {
        workEffortId = _workEffortId;
    }

    public String getWorkEffortTypeId()
    {
        return workEffortTypeId;
    }

    public void setWorkEffortTypeId(String _workEffortTypeId)
    {
        workEffortTypeId = _workEffortTypeId;
    }

    public String getWorkEffortPurposeTypeId()
    {
        return workEffortPurposeTypeId;
    }

    public void setWorkEffortPurposeTypeId(String _workEffortPurposeTypeId)
    {
        workEffortPurposeTypeId = _workEffortPurposeTypeId;
    }

    public String getWorkEffortParentId()
    {
        return workEffortParentId;
    }

    public void setWorkEffortParentId(String _workEffortParentId)
    {
        workEffortParentId = _workEffortParentId;
    }

    public String getWorkEffortPrevId()
    {
        return workEffortPrevId;
    }

    public void setWorkEffortPrevId(String _workEffortPrevId)
    {
        workEffortPrevId = _workEffortPrevId;
    }

    public String getWorkflowPackageId()
    {
        return workflowPackageId;
    }

    public void setWorkflowPackageId(String _workflowPackageId)
    {
        workflowPackageId = _workflowPackageId;
    }

    public String getWorkflowPackageVersion()
    {
        return workflowPackageVersion;
    }

    public void setWorkflowPackageVersion(String _workflowPackageVersion)
    {
        workflowPackageVersion = _workflowPackageVersion;
    }

    public String getWorkflowProcessId()
    {
        return workflowProcessId;
    }

    public void setWorkflowProcessId(String _workflowProcessId)
    {
        workflowProcessId = _workflowProcessId;
    }

    public String getWorkflowProcessVersion()
    {
        return workflowProcessVersion;
    }

    public void setWorkflowProcessVersion(String _workflowProcessVersion)
    {
        workflowProcessVersion = _workflowProcessVersion;
    }

    public String getWorkflowActivityId()
    {
        return workflowActivityId;
    }

    public void setWorkflowActivityId(String _workflowActivityId)
    {
        workflowActivityId = _workflowActivityId;
    }

    public String getInTransitionId()
    {
        return inTransitionId;
    }

    public void setInTransitionId(String _inTransitionId)
    {
        inTransitionId = _inTransitionId;
    }

    public String getCurrentState()
    {
        return currentState;
    }

    public void setCurrentState(String _currentState)
    {
        currentState = _currentState;
    }

    /**
     * Returns the stored Timestamp itself rather than a copy, so calling setTime on the result
     * changes the value this object reports afterwards.
     */
    public Timestamp getLastStateUpdate()
    {
        return lastStateUpdate;
    }

    public void setLastStateUpdate(Timestamp _lastStateUpdate)
    {
        lastStateUpdate = _lastStateUpdate;
    }

    public String getUniversalId()
    {
        return universalId;
    }

    public void setUniversalId(String _universalId)
    {
        universalId = _universalId;
    }

    public String getScopeEnumId()
    {
        return scopeEnumId;
    }

    public void setScopeEnumId(String _scopeEnumId)
    {
        scopeEnumId = _scopeEnumId;
    }

    public Integer getPriority()
    {
        return priority;
    }

    public void setPriority(Integer _priority)
    {
        priority = _priority;
    }

    public Integer getPercentComplete()
    {
        return percentComplete;
    }

    /**
     * Accepts any Integer, including null, negative numbers or values above 100 such as 150; no
     * clamping is done.
     */
    public void setPercentComplete(Integer _percentComplete)
    {
        percentComplete = _percentComplete;
    }

    public String getWorkEffortName()
    {
        return workEffortName;
    }

    public void setWorkEffortName(String _workEffortName)
    {
        workEffortName = _workEffortName;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String _description)
    {
        description = _description;
    }

    public String getLocationDesc()
    {
        return locationDesc;
    }

    public void setLocationDesc(String _locationDesc)
    {
        locationDesc = _locationDesc;
    }

    public Integer getRevisionNumber()
    {
        return revisionNumber;
    }

    public void setRevisionNumber(Integer _revisionNumber)
    {
        revisionNumber = _revisionNumber;
    }

    public String getFixedAssetId()
    {
        return fixedAssetId;
    }

    public void setFixedAssetId(String _fixedAssetId)
    {
        fixedAssetId = _fixedAssetId;
    }

    public String getFacilityId()
    {
        return facilityId;
    }

    public void setFacilityId(String _facilityId)
    {
        facilityId = _facilityId;
    }

    public Timestamp getCreatedDate()
    {
        return createdDate;
    }

    public void setCreatedDate(Timestamp _createdDate)
    {
        createdDate = _createdDate;
    }

    public String getCreatedByUserLogin()
    {
        return createdByUserLogin;
    }

    public void setCreatedByUserLogin(String _createdByUserLogin)
    {
        createdByUserLogin = _createdByUserLogin;
    }

    public Timestamp getLastModifiedDate()
    {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Timestamp _lastModifiedDate)
    {
        lastModifiedDate = _lastModifiedDate;
    }

    public String getLastModifiedByUserLogin()
    {
        return lastModifiedByUserLogin;
    }

    public void setLastModifiedByUserLogin(String _lastModifiedByUserLogin)
    {
        lastModifiedByUserLogin = _lastModifiedByUserLogin;
    }

    public Timestamp getEstimatedStartDate()
    {
        return estimatedStartDate;
    }

    public void setEstimatedStartDate(Timestamp _estimatedStartDate)
    {
        estimatedStartDate = _estimatedStartDate;
    }

    public Timestamp getEstimatedCompletionDate()
    {
        return estimatedCompletionDate;
    }

    public void setEstimatedCompletionDate(Timestamp _estimatedCompletionDate)
    {
        estimatedCompletionDate = _estimatedCompletionDate;
    }

    public Double getEstimatedMilliSeconds()
    {
        return estimatedMilliSeconds;
    }

    public void setEstimatedMilliSeconds(Double _estimatedMilliSeconds)
    {
        estimatedMilliSeconds = _estimatedMilliSeconds;
    }

    public Double getTotalMilliSecondsAllowed()
    {
        return totalMilliSecondsAllowed;
    }

    /**
     * Stored independently of estimatedMilliSeconds; nothing checks that the estimate stays within
     * the allowance.
     */
    public void setTotalMilliSecondsAllowed(Double _totalMilliSecondsAllowed)
    {
        totalMilliSecondsAllowed = _totalMilliSecondsAllowed;
    }

    public Double getTotalMoneyAllowed()
    {
        return totalMoneyAllowed;
    }

    public void setTotalMoneyAllowed(Double _totalMoneyAllowed)
    {
        totalMoneyAllowed = _totalMoneyAllowed;
    }

    public String getMoneyUomId()
    {
        return moneyUomId;
    }

    public void setMoneyUomId(String _moneyUomId)
    {
        // Kept apart from totalMoneyAllowed; changing the unit does not convert the amount.
        moneyUomId = _moneyUomId;
    }

    public Timestamp getActualStartDate()
    {
        return actualStartDate;
    }

    /**
     * Does not compare against actualCompletionDate, so a start later than the completion is
     * stored as given.
     */
    public void setActualStartDate(Timestamp _actualStartDate)
    {
        actualStartDate = _actualStartDate;
    }

    public Timestamp getActualCompletionDate()
    {
        return actualCompletionDate;
    }

    public void setActualCompletionDate(Timestamp _actualCompletionDate)
    {
        actualCompletionDate = _actualCompletionDate;
    }

    public Double getActualMilliSeconds()
    {
        return actualMilliSeconds;
    }

    public void setActualMilliSeconds(Double _actualMilliSeconds)
    {
        actualMilliSeconds = _actualMilliSeconds;
    }

    public String getSpecialTerms()
    {
        return specialTerms;
    }

    public void setSpecialTerms(String _specialTerms)
    {
        specialTerms = _specialTerms;
    }

    public Integer getTimeTransparency()
    {
        return timeTransparency;
    }

    public void setTimeTransparency(Integer _timeTransparency)
    {
        timeTransparency = _timeTransparency;
    }

    public String getInfoUrl()
    {
        return infoUrl;
    }

    public void setInfoUrl(String _infoUrl)
    {
        // Stores the text as given; no URL parsing or format check takes place.
        infoUrl = _infoUrl;
    }

    public String getRecurrenceInfoId()
    {
        return recurrenceInfoId;
    }

    public void setRecurrenceInfoId(String _recurrenceInfoId)
    {
        recurrenceInfoId = _recurrenceInfoId;
    }

    public String getRuntimeDataId()
    {
        return runtimeDataId;
    }

    public void setRuntimeDataId(String _runtimeDataId)
    {
        runtimeDataId = _runtimeDataId;
    }

    public String getNoteId()
    {
        return noteId;
    }

    public void setNoteId(String _noteId)
    {
        noteId = _noteId;
    }

    public String getServiceLoaderName()
    {
        return serviceLoaderName;
    }

    public void setServiceLoaderName(String _serviceLoaderName)
    {
        serviceLoaderName = _serviceLoaderName;
    }

    public Integer getQuantityToProduce()
    {
        return quantityToProduce;
    }

    public void setQuantityToProduce(Integer _quantityToProduce)
    {
        quantityToProduce = _quantityToProduce;
    }

    public Integer getQuantityProduced()
    {
        return quantityProduced;
    }

    public void setQuantityProduced(Integer _quantityProduced)
    {
        quantityProduced = _quantityProduced;
    }

    public Integer getQuantityRejected()
    {
        return quantityRejected;
    }

    public void setQuantityRejected(Integer _quantityRejected)
    {
        quantityRejected = _quantityRejected;
    }

    public String getSourceReferenceId()
    {
        return sourceReferenceId;
    }

    public void setSourceReferenceId(String _sourceReferenceId)
    {
        sourceReferenceId = _sourceReferenceId;
    }

    public String getCustomizedType()
    {
        return customizedType;
    }

    public void setCustomizedType(String _customizedType)
    {
        customizedType = _customizedType;
    }

    public String getAppDataUuid()
    {
        return appDataUuid;
    }

    /**
     * Stores the text as given; no UUID format check is made, so any string, empty or null, is
     * accepted.
     */
    public void setAppDataUuid(String _appDataUuid)
    {
        appDataUuid = _appDataUuid;
    }

}
