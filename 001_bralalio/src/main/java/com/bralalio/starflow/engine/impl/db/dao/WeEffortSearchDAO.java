/*
 * Builds one SQL SELECT over the WE_EFFORT table from search criteria held in bean properties,
 * with every criterion written into the SQL text as a literal. Callers set criteria through
 * setters, which report each change through the inherited firePropertyChange and then store the
 * value; the setters that take a java.util.List turn it into an IN-list string straight away.
 * setupFields registers the 49 column properties with their table-qualified columns. getSearchSQL
 * reads the criteria, the connection's database type and the inherited _orderByFields to build the
 * query. Paired date fields ending in 1 and 2 become lower and upper bounds, and an AppData probe
 * becomes a nested SELECT of WE_APP_DATA UUIDs.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;
import com.bralalio.resourceone.service.transaction.MutiDBSupportUtil;
import com.bralalio.resourceone.service.util.UtilMisc;
import com.bralalio.starflow.sdk.extension.AppData;

import java.text.SimpleDateFormat;

/**
 * Extends SearchDAO and uses its addField, firePropertyChange, getConnection and _orderByFields
 * members; the query itself comes only from the two overridden methods, setupFields and
 * getSearchSQL.
 */
public class WeEffortSearchDAO  extends  SearchDAO {

    /**
     * The fields from here through appDataUuid match the WE_EFFORT columns one to one, in the same
     * order as the SELECT list and the addField calls. getSearchSQL filters on only seven of them:
     * workEffortId, workEffortTypeId, workflowPackageId, workflowPackageVersion,
     * workflowProcessId, workflowProcessVersion and workflowActivityId. The other column fields
     * are carried but never narrow a search.
     */
    private String workEffortId;
    private String workEffortTypeId;
    private String workEffortPurposeTypeId;
    private String workEffortParentId;
    private String workEffortPrevId;
    /**
     * This field is always part of the filter, because getSearchSQL puts it in the fixed first
     * WHERE condition. When it is unset, escapeSql returns null and StringBuffer.append writes the
     * text null between the quotes, so the query compares the column with the string 'null'.
     */
    private String workflowPackageId;
    /**
     * Like workflowPackageId, this value is always compared, in the second fixed WHERE condition,
     * with the same result when it is null.
     */
    private String workflowPackageVersion;
    private String workflowProcessId;
    private String workflowProcessVersion;
    private String workflowActivityId;
    private String inTransitionId;
    private String currentState;
    private java.sql.Timestamp lastStateUpdate;
    private String universalId;
    private String scopeEnumId;
    private Integer priority;
    private Integer percentComplete;
    private String workEffortName;
    private String description;
    private String locationDesc;
    private Integer revisionNumber;
    private String fixedAssetId;
    private String facilityId;
    private java.sql.Timestamp createdDate;
    private String createdByUserLogin;
    private java.sql.Timestamp lastModifiedDate;
    private String lastModifiedByUserLogin;
    private java.sql.Timestamp estimatedStartDate;
    private java.sql.Timestamp estimatedCompletionDate;
    private Double estimatedMilliSeconds;
    private Double totalMilliSecondsAllowed;
    private Double totalMoneyAllowed;
    private String moneyUomId;
    private java.sql.Timestamp actualStartDate;
    private java.sql.Timestamp actualCompletionDate;
    private Double actualMilliSeconds;
    private String specialTerms;
    private Integer timeTransparency;
    private String infoUrl;
    private String recurrenceInfoId;
    private String runtimeDataId;
    private String noteId;
    private String serviceLoaderName;
    private Integer quantityToProduce;
    private Integer quantityProduced;
    private Integer quantityRejected;
    private String sourceReferenceId;
    private String customizedType;
    private String appDataUuid;

    // non columns
    private java.sql.Timestamp actualStartDate1;
    /**
     * This is the upper bound that pairs with actualStartDate1 on ACTUAL_START_DATE. The
     * comparison is strict (less than), while the lower bound is inclusive, and either bound may
     * be set alone to leave that side of the range open.
     */
    private java.sql.Timestamp actualStartDate2;
    /**
     * This pair bounds ACTUAL_COMPLETION_DATE: the value ending in 1 is inclusive and the value
     * ending in 2 is exclusive.
     */
    private java.sql.Timestamp actualCompletionDate1;
    private java.sql.Timestamp actualCompletionDate2;
    /**
     * This pair bounds CREATED_DATE in the same half-open way as the other two date pairs.
     */
    private java.sql.Timestamp createdDate1;
    private java.sql.Timestamp createdDate2;
    /**
     * Holds the string that UtilMisc.getSqlInSentence4String built from the list passed to
     * setCurrentStates. getSearchSQL puts it between the IN parentheses unchanged, so it has to be
     * a comma-separated SQL value list already.
     */
    private String currentStates;
    /**
     * Built the same way from a list and used the same way, against CUSTOMIZED_TYPE.
     */
    private String customizedTypes;
    /**
     * Built the same way and used against APP_DATA_UUID. The condition is independent of the
     * appData subquery; when both are set, both conditions apply.
     */
    private String appDataUuids;
    /**
     * Built the same way and used against CREATED_BY_USER_LOGIN.
     */
    private String createdByUserLogins;
    /**
     * When set, getSearchSQL limits APP_DATA_UUID to the UUIDs returned by a WE_APP_DATA subquery
     * built from this object's non-null extension values.
     */
    private AppData appData;
    /**
     * Can be set but has no getter. When non-null, getSearchSQL keeps only WORK_FLOW rows that are
     * the parent of an effort assigned to this value, or that this value created.
     */
    private String processPerformerUuid;

    public String getWorkEffortId(){

        return workEffortId;

    }

    /**
     * Fires the change event while the field still holds the old value, then stores the new one.
     * Every column setter uses this order; with the two lines swapped, the event would carry the
     * new value as both old and new.
     */
    public void setWorkEffortId(String _workEffortId) {
       this.firePropertyChange("workEffortId", this.workEffortId, _workEffortId);
        this.workEffortId = _workEffortId;
    }

    public String getWorkEffortTypeId(){

        return workEffortTypeId;

    }

    public void setWorkEffortTypeId(String _workEffortTypeId) {
       this.firePropertyChange("workEffortTypeId", this.workEffortTypeId, _workEffortTypeId);
        this.workEffortTypeId = _workEffortTypeId;
    }

    public String getWorkEffortPurposeTypeId(){

        return workEffortPurposeTypeId;

    }

    public void setWorkEffortPurposeTypeId(String _workEffortPurposeTypeId) {
       this.firePropertyChange("workEffortPurposeTypeId", this.workEffortPurposeTypeId, _workEffortPurposeTypeId);
        this.workEffortPurposeTypeId = _workEffortPurposeTypeId;
    }

    public String getWorkEffortParentId(){

        return workEffortParentId;

    }

    public void setWorkEffortParentId(String _workEffortParentId) {
       this.firePropertyChange("workEffortParentId", this.workEffortParentId, _workEffortParentId);
        this.workEffortParentId = _workEffortParentId;
    }

    public String getWorkEffortPrevId(){

        return workEffortPrevId;

    }

    public void setWorkEffortPrevId(String _workEffortPrevId) {
       this.firePropertyChange("workEffortPrevId", this.workEffortPrevId, _workEffortPrevId);
        this.workEffortPrevId = _workEffortPrevId;
    }

    public String getWorkflowPackageId(){

        return workflowPackageId;

    }

    public void setWorkflowPackageId(String _workflowPackageId) {
       this.firePropertyChange("workflowPackageId", this.workflowPackageId, _workflowPackageId);
        this.workflowPackageId = _workflowPackageId;
    }

    public String getWorkflowPackageVersion(){

        return workflowPackageVersion;

    }

    public void setWorkflowPackageVersion(String _workflowPackageVersion) {
       this.firePropertyChange("workflowPackageVersion", this.workflowPackageVersion, _workflowPackageVersion);
        this.workflowPackageVersion = _workflowPackageVersion;
    }

    public String getWorkflowProcessId(){

        return workflowProcessId;

    }

    public void setWorkflowProcessId(String _workflowProcessId) {
       this.firePropertyChange("workflowProcessId", this.workflowProcessId, _workflowProcessId);
        this.workflowProcessId = _workflowProcessId;
    }

    public String getWorkflowProcessVersion(){

        return workflowProcessVersion;

    }

    public void setWorkflowProcessVersion(String _workflowProcessVersion) {
       this.firePropertyChange("workflowProcessVersion", this.workflowProcessVersion, _workflowProcessVersion);
        this.workflowProcessVersion = _workflowProcessVersion;
    }

    public String getWorkflowActivityId(){

        return workflowActivityId;

    }

    public void setWorkflowActivityId(String _workflowActivityId) {
       this.firePropertyChange("workflowActivityId", this.workflowActivityId, _workflowActivityId);
        this.workflowActivityId = _workflowActivityId;
    }

    public String getInTransitionId(){

        return inTransitionId;

    }

    public void setInTransitionId(String _inTransitionId) {
       this.firePropertyChange("inTransitionId", this.inTransitionId, _inTransitionId);
        this.inTransitionId = _inTransitionId;
    }

    public String getCurrentState(){

        return currentState;

    }

    public void setCurrentState(String _currentState) {
       this.firePropertyChange("currentState", this.currentState, _currentState);
        this.currentState = _currentState;
    }

    public java.sql.Timestamp getLastStateUpdate(){

        return lastStateUpdate;

    }

    public void setLastStateUpdate(java.sql.Timestamp _lastStateUpdate) {
       this.firePropertyChange("lastStateUpdate", this.lastStateUpdate, _lastStateUpdate);
        this.lastStateUpdate = _lastStateUpdate;
    }

    public String getUniversalId(){

        return universalId;

    }

    public void setUniversalId(String _universalId) {
       this.firePropertyChange("universalId", this.universalId, _universalId);
        this.universalId = _universalId;
    }

    public String getScopeEnumId(){

        return scopeEnumId;

    }

    public void setScopeEnumId(String _scopeEnumId) {
       this.firePropertyChange("scopeEnumId", this.scopeEnumId, _scopeEnumId);
        this.scopeEnumId = _scopeEnumId;
    }

    public Integer getPriority(){

        return priority;

    }

    public void setPriority(Integer _priority) {
       this.firePropertyChange("priority", this.priority, _priority);
        this.priority = _priority;
    }

    public Integer getPercentComplete(){

        return percentComplete;

    }

    public void setPercentComplete(Integer _percentComplete) {
       this.firePropertyChange("percentComplete", this.percentComplete, _percentComplete);
        this.percentComplete = _percentComplete;
    }

    public String getWorkEffortName(){

        return workEffortName;

    }

    public void setWorkEffortName(String _workEffortName) {
       this.firePropertyChange("workEffortName", this.workEffortName, _workEffortName);
        this.workEffortName = _workEffortName;
    }

    public String getDescription(){

        return description;

    }

    public void setDescription(String _description) {
       this.firePropertyChange("description", this.description, _description);
        this.description = _description;
    }

    public String getLocationDesc(){

        return locationDesc;

    }

    public void setLocationDesc(String _locationDesc) {
       this.firePropertyChange("locationDesc", this.locationDesc, _locationDesc);
        this.locationDesc = _locationDesc;
    }

    public Integer getRevisionNumber(){

        return revisionNumber;

    }

    public void setRevisionNumber(Integer _revisionNumber) {
       this.firePropertyChange("revisionNumber", this.revisionNumber, _revisionNumber);
        this.revisionNumber = _revisionNumber;
    }

    public String getFixedAssetId(){

        return fixedAssetId;

    }

    public void setFixedAssetId(String _fixedAssetId) {
       this.firePropertyChange("fixedAssetId", this.fixedAssetId, _fixedAssetId);
        this.fixedAssetId = _fixedAssetId;
    }

    public String getFacilityId(){

        return facilityId;

    }

    public void setFacilityId(String _facilityId) {
       this.firePropertyChange("facilityId", this.facilityId, _facilityId);
        this.facilityId = _facilityId;
    }

    public java.sql.Timestamp getCreatedDate(){

        return createdDate;

    }

    public void setCreatedDate(java.sql.Timestamp _createdDate) {
       this.firePropertyChange("createdDate", this.createdDate, _createdDate);
        this.createdDate = _createdDate;
    }

    public String getCreatedByUserLogin(){

        return createdByUserLogin;

    }

    public void setCreatedByUserLogin(String _createdByUserLogin) {
       this.firePropertyChange("createdByUserLogin", this.createdByUserLogin, _createdByUserLogin);
        this.createdByUserLogin = _createdByUserLogin;
    }

    public java.sql.Timestamp getLastModifiedDate(){

        return lastModifiedDate;

    }

    public void setLastModifiedDate(java.sql.Timestamp _lastModifiedDate) {
       this.firePropertyChange("lastModifiedDate", this.lastModifiedDate, _lastModifiedDate);
        this.lastModifiedDate = _lastModifiedDate;
    }

    public String getLastModifiedByUserLogin(){

        return lastModifiedByUserLogin;

    }

    public void setLastModifiedByUserLogin(String _lastModifiedByUserLogin) {
       this.firePropertyChange("lastModifiedByUserLogin", this.lastModifiedByUserLogin, _lastModifiedByUserLogin);
        this.lastModifiedByUserLogin = _lastModifiedByUserLogin;
    }

    public java.sql.Timestamp getEstimatedStartDate(){

        return estimatedStartDate;

    }

    public void setEstimatedStartDate(java.sql.Timestamp _estimatedStartDate) {
       this.firePropertyChange("estimatedStartDate", this.estimatedStartDate, _estimatedStartDate);
        this.estimatedStartDate = _estimatedStartDate;
    }

    public java.sql.Timestamp getEstimatedCompletionDate(){

        return estimatedCompletionDate;

    }

    public void setEstimatedCompletionDate(java.sql.Timestamp _estimatedCompletionDate) {
       this.firePropertyChange("estimatedCompletionDate", this.estimatedCompletionDate, _estimatedCompletionDate);
        this.estimatedCompletionDate = _estimatedCompletionDate;
    }

    public Double getEstimatedMilliSeconds(){

        return estimatedMilliSeconds;

    }

    public void setEstimatedMilliSeconds(Double _estimatedMilliSeconds) {
       this.firePropertyChange("estimatedMilliSeconds", this.estimatedMilliSeconds, _estimatedMilliSeconds);
        this.estimatedMilliSeconds = _estimatedMilliSeconds;
    }

    public Double getTotalMilliSecondsAllowed(){

        return totalMilliSecondsAllowed;

    }

    public void setTotalMilliSecondsAllowed(Double _totalMilliSecondsAllowed) {
       this.firePropertyChange("totalMilliSecondsAllowed", this.totalMilliSecondsAllowed, _totalMilliSecondsAllowed);
        this.totalMilliSecondsAllowed = _totalMilliSecondsAllowed;
    }

    public Double getTotalMoneyAllowed(){

        return totalMoneyAllowed;

    }

    public void setTotalMoneyAllowed(Double _totalMoneyAllowed) {
       this.firePropertyChange("totalMoneyAllowed", this.totalMoneyAllowed, _totalMoneyAllowed);
        this.totalMoneyAllowed = _totalMoneyAllowed;
    }

    public String getMoneyUomId(){

        return moneyUomId;

    }

    public void setMoneyUomId(String _moneyUomId) {
       this.firePropertyChange("moneyUomId", this.moneyUomId, _moneyUomId);
        this.moneyUomId = _moneyUomId;
    }

    public java.sql.Timestamp getActualStartDate(){

        return actualStartDate;

    }

    public void setActualStartDate(java.sql.Timestamp _actualStartDate) {
       this.firePropertyChange("actualStartDate", this.actualStartDate, _actualStartDate);
        this.actualStartDate = _actualStartDate;
    }

    public java.sql.Timestamp getActualCompletionDate(){

        return actualCompletionDate;

    }

    public void setActualCompletionDate(java.sql.Timestamp _actualCompletionDate) {
       this.firePropertyChange("actualCompletionDate", this.actualCompletionDate, _actualCompletionDate);
        this.actualCompletionDate = _actualCompletionDate;
    }

    public Double getActualMilliSeconds(){

        return actualMilliSeconds;

    }

    public void setActualMilliSeconds(Double _actualMilliSeconds) {
       this.firePropertyChange("actualMilliSeconds", this.actualMilliSeconds, _actualMilliSeconds);
        this.actualMilliSeconds = _actualMilliSeconds;
    }

    public String getSpecialTerms(){

        return specialTerms;

    }

    public void setSpecialTerms(String _specialTerms) {
       this.firePropertyChange("specialTerms", this.specialTerms, _specialTerms);
        this.specialTerms = _specialTerms;
    }

    public Integer getTimeTransparency(){

        return timeTransparency;

    }

    public void setTimeTransparency(Integer _timeTransparency) {
       this.firePropertyChange("timeTransparency", this.timeTransparency, _timeTransparency);
        this.timeTransparency = _timeTransparency;
    }

    public String getInfoUrl(){

        return infoUrl;

    }

    public void setInfoUrl(String _infoUrl) {
       this.firePropertyChange("infoUrl", this.infoUrl, _infoUrl);
        this.infoUrl = _infoUrl;
    }

    public String getRecurrenceInfoId(){

        return recurrenceInfoId;

    }

    public void setRecurrenceInfoId(String _recurrenceInfoId) {
       this.firePropertyChange("recurrenceInfoId", this.recurrenceInfoId, _recurrenceInfoId);
        this.recurrenceInfoId = _recurrenceInfoId;
    }

    public String getRuntimeDataId(){

        return runtimeDataId;

    }

    public void setRuntimeDataId(String _runtimeDataId) {
       this.firePropertyChange("runtimeDataId", this.runtimeDataId, _runtimeDataId);
        this.runtimeDataId = _runtimeDataId;
    }

    public String getNoteId(){

        return noteId;

    }

    public void setNoteId(String _noteId) {
       this.firePropertyChange("noteId", this.noteId, _noteId);
        this.noteId = _noteId;
    }

    public String getServiceLoaderName(){

        return serviceLoaderName;

    }

    public void setServiceLoaderName(String _serviceLoaderName) {
       this.firePropertyChange("serviceLoaderName", this.serviceLoaderName, _serviceLoaderName);
        this.serviceLoaderName = _serviceLoaderName;
    }

    public Integer getQuantityToProduce(){

        return quantityToProduce;

    }

    public void setQuantityToProduce(Integer _quantityToProduce) {
       this.firePropertyChange("quantityToProduce", this.quantityToProduce, _quantityToProduce);
        this.quantityToProduce = _quantityToProduce;
    }

    public Integer getQuantityProduced(){

        return quantityProduced;

    }

    public void setQuantityProduced(Integer _quantityProduced) {
       this.firePropertyChange("quantityProduced", this.quantityProduced, _quantityProduced);
        this.quantityProduced = _quantityProduced;
    }

    public Integer getQuantityRejected(){

        return quantityRejected;

    }

    public void setQuantityRejected(Integer _quantityRejected) {
       this.firePropertyChange("quantityRejected", this.quantityRejected, _quantityRejected);
        this.quantityRejected = _quantityRejected;
    }

    public String getSourceReferenceId(){

        return sourceReferenceId;

    }

    public void setSourceReferenceId(String _sourceReferenceId) {
       this.firePropertyChange("sourceReferenceId", this.sourceReferenceId, _sourceReferenceId);
        this.sourceReferenceId = _sourceReferenceId;
    }

    public String getCustomizedType(){

        return customizedType;

    }

    public void setCustomizedType(String _customizedType) {
       this.firePropertyChange("customizedType", this.customizedType, _customizedType);
        this.customizedType = _customizedType;
    }

    public String getAppDataUuid(){

        return appDataUuid;

    }

    public void setAppDataUuid(String _appDataUuid) {
       this.firePropertyChange("appDataUuid", this.appDataUuid, _appDataUuid);
        this.appDataUuid = _appDataUuid;
    }

    public java.sql.Timestamp getActualStartDate1(){

        return actualStartDate1;

    }

    /**
     * The parameter name has no suffix, but the event name and the field are actualStartDate1. The
     * value is used only as a search bound and is not registered in setupFields.
     */
    public void setActualStartDate1(java.sql.Timestamp _actualStartDate) {
       this.firePropertyChange("actualStartDate1", this.actualStartDate1, _actualStartDate);
        this.actualStartDate1 = _actualStartDate;
    }

    public java.sql.Timestamp getActualStartDate2(){

        return actualStartDate2;

    }

    public void setActualStartDate2(java.sql.Timestamp _actualStartDate) {
       this.firePropertyChange("actualStartDate2", this.actualStartDate2, _actualStartDate);
        this.actualStartDate2 = _actualStartDate;
    }

    public java.sql.Timestamp getActualCompletionDate1(){

        return actualCompletionDate1;

    }

    /**
     * Sets the inclusive lower bound for ACTUAL_COMPLETION_DATE. The event is named
     * actualCompletionDate1, which differs from the column property actualCompletionDate, so
     * listeners can tell the bound from the column value.
     */
    public void setActualCompletionDate1(java.sql.Timestamp _actualCompletionDate) {
       this.firePropertyChange("actualCompletionDate1", this.actualCompletionDate1, _actualCompletionDate);
        this.actualCompletionDate1 = _actualCompletionDate;
    }

    public java.sql.Timestamp getActualCompletionDate2(){

        return actualCompletionDate2;

    }

    public void setActualCompletionDate2(java.sql.Timestamp _actualCompletionDate) {
       this.firePropertyChange("actualCompletionDate2", this.actualCompletionDate2, _actualCompletionDate);
        this.actualCompletionDate2 = _actualCompletionDate;
    }

    public java.sql.Timestamp getCreatedDate1(){

        return createdDate1;

    }

    /**
     * Sets the inclusive lower bound on CREATED_DATE. createdDate2 holds the exclusive upper
     * bound.
     */
    public void setCreatedDate1(java.sql.Timestamp _createdDate) {
       this.firePropertyChange("createdDate1", this.createdDate1, _createdDate);
        this.createdDate1 = _createdDate;
    }

    public java.sql.Timestamp getCreatedDate2(){

        return createdDate2;

    }

    public void setCreatedDate2(java.sql.Timestamp _createdDate) {
       this.firePropertyChange("createdDate2", this.createdDate2, _createdDate);
        this.createdDate2 = _createdDate;
    }

    /**
     * Returns the IN-list string the setter built, not the List that was passed in, so this
     * getter's type does not match its setter's parameter.
     */
    public String getCurrentStates(){

        return currentStates;

    }

    /**
     * Converts the list before firing the event, so listeners receive the old and new IN-list
     * strings rather than the raw List.
     */
    public void setCurrentStates(java.util.List _currentStates) {
    	String __currentStates = UtilMisc.getSqlInSentence4String(_currentStates);
       this.firePropertyChange("currentStates", this.currentStates, __currentStates);
        this.currentStates = __currentStates;
    }
    
    public String getCustomizedTypes(){

        return customizedTypes;

    }

    /**
     * Converts the list with the same helper as setCurrentStates, and the event carries strings in
     * the same way.
     */
    public void setCustomizedTypes(java.util.List _customizedTypes) {
    	String __customizedTypes = UtilMisc.getSqlInSentence4String(_customizedTypes);
       this.firePropertyChange("customizedTypes", this.customizedTypes, __customizedTypes);
        this.customizedTypes = __customizedTypes;
    }
    
    public String getAppDataUuids(){

        return appDataUuids;

    }

    /**
     * Converts the list the same way; the result becomes the APP_DATA_UUID IN condition.
     */
    public void setAppDataUuids(java.util.List _appDataUuids) {
    	String __appDataUuids = UtilMisc.getSqlInSentence4String(_appDataUuids);
       this.firePropertyChange("appDataUuids", this.appDataUuids, __appDataUuids);
        this.appDataUuids = __appDataUuids;
    }
    
    public String getCreatedByUserLogins(){

        return createdByUserLogins;

    }

    /**
     * Converts the list the same way; the result becomes the CREATED_BY_USER_LOGIN IN condition.
     */
    public void setCreatedByUserLogins(java.util.List _createdByUserLogins) {
    	String __createdByUserLogins = UtilMisc.getSqlInSentence4String(_createdByUserLogins);
       this.firePropertyChange("createdByUserLogins", this.createdByUserLogins, __createdByUserLogins);
        this.createdByUserLogins = __createdByUserLogins;
    }
    
    public AppData getAppData(){

        return appData;

    }

    /**
     * Stores the reference, not a copy, so changes made to the same AppData object before
     * getSearchSQL runs still show up in the subquery.
     */
    public void setAppData(AppData _appData) {
       this.firePropertyChange("appData", this.appData, _appData);
        this.appData = _appData;
    }
    /**
     * Assigns the value directly, without firing a property change. getSearchSQL later escapes it
     * and writes it into two string literals.
     */
    public void setProcessPerformerUuid(String processPerformerUuid) {
	this.processPerformerUuid = processPerformerUuid;
}

    /**
     * Registers the 49 column properties, each with its WE_EFFORT column name, through the
     * inherited addField. The range bounds, IN lists, appData and performer criteria are not
     * registered because none of them is a column of its own.
     */
    protected void setupFields() throws DAOException {
       this.addField("workEffortId", "WE_EFFORT.WORK_EFFORT_ID");
       this.addField("workEffortTypeId", "WE_EFFORT.WORK_EFFORT_TYPE_ID");
       this.addField("workEffortPurposeTypeId", "WE_EFFORT.WORK_EFFORT_PURPOSE_TYPE_ID");
       this.addField("workEffortParentId", "WE_EFFORT.WORK_EFFORT_PARENT_ID");
       this.addField("workEffortPrevId", "WE_EFFORT.WORK_EFFORT_PREV_ID");
       this.addField("workflowPackageId", "WE_EFFORT.WORKFLOW_PACKAGE_ID");
       this.addField("workflowPackageVersion", "WE_EFFORT.WORKFLOW_PACKAGE_VERSION");
       this.addField("workflowProcessId", "WE_EFFORT.WORKFLOW_PROCESS_ID");
       this.addField("workflowProcessVersion", "WE_EFFORT.WORKFLOW_PROCESS_VERSION");
       this.addField("workflowActivityId", "WE_EFFORT.WORKFLOW_ACTIVITY_ID");
       this.addField("inTransitionId", "WE_EFFORT.IN_TRANSITION_ID");
       this.addField("currentState", "WE_EFFORT.CURRENT_STATE");
       this.addField("lastStateUpdate", "WE_EFFORT.LAST_STATE_UPDATE");
       this.addField("universalId", "WE_EFFORT.UNIVERSAL_ID");
       this.addField("scopeEnumId", "WE_EFFORT.SCOPE_ENUM_ID");
       this.addField("priority", "WE_EFFORT.PRIORITY");
       this.addField("percentComplete", "WE_EFFORT.PERCENT_COMPLETE");
       this.addField("workEffortName", "WE_EFFORT.WORK_EFFORT_NAME");
       this.addField("description", "WE_EFFORT.DESCRIPTION");
       this.addField("locationDesc", "WE_EFFORT.LOCATION_DESC");
       this.addField("revisionNumber", "WE_EFFORT.REVISION_NUMBER");
       this.addField("fixedAssetId", "WE_EFFORT.FIXED_ASSET_ID");
       this.addField("facilityId", "WE_EFFORT.FACILITY_ID");
       this.addField("createdDate", "WE_EFFORT.CREATED_DATE");
       this.addField("createdByUserLogin", "WE_EFFORT.CREATED_BY_USER_LOGIN");
       this.addField("lastModifiedDate", "WE_EFFORT.LAST_MODIFIED_DATE");
       this.addField("lastModifiedByUserLogin", "WE_EFFORT.LAST_MODIFIED_BY_USER_LOGIN");
       this.addField("estimatedStartDate", "WE_EFFORT.ESTIMATED_START_DATE");
       this.addField("estimatedCompletionDate", "WE_EFFORT.ESTIMATED_COMPLETION_DATE");
       this.addField("estimatedMilliSeconds", "WE_EFFORT.ESTIMATED_MILLI_SECONDS");
       this.addField("totalMilliSecondsAllowed", "WE_EFFORT.TOTAL_MILLI_SECONDS_ALLOWED");
       this.addField("totalMoneyAllowed", "WE_EFFORT.TOTAL_MONEY_ALLOWED");
       this.addField("moneyUomId", "WE_EFFORT.MONEY_UOM_ID");
       this.addField("actualStartDate", "WE_EFFORT.ACTUAL_START_DATE");
       this.addField("actualCompletionDate", "WE_EFFORT.ACTUAL_COMPLETION_DATE");
       this.addField("actualMilliSeconds", "WE_EFFORT.ACTUAL_MILLI_SECONDS");
       this.addField("specialTerms", "WE_EFFORT.SPECIAL_TERMS");
       this.addField("timeTransparency", "WE_EFFORT.TIME_TRANSPARENCY");
       this.addField("infoUrl", "WE_EFFORT.INFO_URL");
       this.addField("recurrenceInfoId", "WE_EFFORT.RECURRENCE_INFO_ID");
       this.addField("runtimeDataId", "WE_EFFORT.RUNTIME_DATA_ID");
       this.addField("noteId", "WE_EFFORT.NOTE_ID");
       this.addField("serviceLoaderName", "WE_EFFORT.SERVICE_LOADER_NAME");
       this.addField("quantityToProduce", "WE_EFFORT.QUANTITY_TO_PRODUCE");
       this.addField("quantityProduced", "WE_EFFORT.QUANTITY_PRODUCED");
       this.addField("quantityRejected", "WE_EFFORT.QUANTITY_REJECTED");
       this.addField("sourceReferenceId", "WE_EFFORT.SOURCE_REFERENCE_ID");
       this.addField("customizedType", "WE_EFFORT.CUSTOMIZED_TYPE");
       this.addField("appDataUuid", "WE_EFFORT.APP_DATA_UUID");
    }

    // Doubles single quotes so a value cannot end its SQL string literal; null stays null.
    private static String escapeSql(String value) {
        // For example, the value a'b becomes a''b, which the database reads back as the original
        // single quote.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Builds the statement in four parts: the fixed column list, two always-present package
     * conditions, the optional AND clauses in a set order, and finally ORDER BY. Each appended
     * piece ends with a space so the next keyword stays separate. Criteria that are null add
     * nothing.
     */
    protected String getSearchSQL()  {
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT ");
        // Lists the same 49 columns, in the same order, as the fields and the addField calls
        // above.
        sql.append("WE_EFFORT.WORK_EFFORT_ID,WE_EFFORT.WORK_EFFORT_TYPE_ID,WE_EFFORT.WORK_EFFORT_PURPOSE_TYPE_ID,WE_EFFORT.WORK_EFFORT_PARENT_ID,WE_EFFORT.WORK_EFFORT_PREV_ID,WE_EFFORT.WORKFLOW_PACKAGE_ID,WE_EFFORT.WORKFLOW_PACKAGE_VERSION,WE_EFFORT.WORKFLOW_PROCESS_ID,WE_EFFORT.WORKFLOW_PROCESS_VERSION,WE_EFFORT.WORKFLOW_ACTIVITY_ID,WE_EFFORT.IN_TRANSITION_ID,WE_EFFORT.CURRENT_STATE,WE_EFFORT.LAST_STATE_UPDATE,WE_EFFORT.UNIVERSAL_ID,WE_EFFORT.SCOPE_ENUM_ID,WE_EFFORT.PRIORITY,WE_EFFORT.PERCENT_COMPLETE,WE_EFFORT.WORK_EFFORT_NAME,WE_EFFORT.DESCRIPTION,WE_EFFORT.LOCATION_DESC,WE_EFFORT.REVISION_NUMBER,WE_EFFORT.FIXED_ASSET_ID,WE_EFFORT.FACILITY_ID,WE_EFFORT.CREATED_DATE,WE_EFFORT.CREATED_BY_USER_LOGIN,WE_EFFORT.LAST_MODIFIED_DATE,WE_EFFORT.LAST_MODIFIED_BY_USER_LOGIN,WE_EFFORT.ESTIMATED_START_DATE,WE_EFFORT.ESTIMATED_COMPLETION_DATE,WE_EFFORT.ESTIMATED_MILLI_SECONDS,WE_EFFORT.TOTAL_MILLI_SECONDS_ALLOWED,WE_EFFORT.TOTAL_MONEY_ALLOWED,WE_EFFORT.MONEY_UOM_ID,WE_EFFORT.ACTUAL_START_DATE,WE_EFFORT.ACTUAL_COMPLETION_DATE,WE_EFFORT.ACTUAL_MILLI_SECONDS,WE_EFFORT.SPECIAL_TERMS,WE_EFFORT.TIME_TRANSPARENCY,WE_EFFORT.INFO_URL,WE_EFFORT.RECURRENCE_INFO_ID,WE_EFFORT.RUNTIME_DATA_ID,WE_EFFORT.NOTE_ID,WE_EFFORT.SERVICE_LOADER_NAME,WE_EFFORT.QUANTITY_TO_PRODUCE,WE_EFFORT.QUANTITY_PRODUCED,WE_EFFORT.QUANTITY_REJECTED,WE_EFFORT.SOURCE_REFERENCE_ID,WE_EFFORT.CUSTOMIZED_TYPE,WE_EFFORT.APP_DATA_UUID ");
        sql.append("FROM ");
        sql.append("WE_EFFORT ");
        sql.append("WHERE WE_EFFORT.WORKFLOW_PACKAGE_ID = '").append(escapeSql(workflowPackageId)).append("' ");
        sql.append("AND WE_EFFORT.WORKFLOW_PACKAGE_VERSION = '").append(escapeSql(workflowPackageVersion)).append("' ");

        // Each optional equality filter is added only when its value is non-null. Each one starts
        // with AND, which works because the two fixed package conditions have already opened the
        // WHERE clause.
        if(workflowProcessId != null){
            sql.append("AND WE_EFFORT.WORKFLOW_PROCESS_ID = '").append(escapeSql(workflowProcessId)).append("' ");
        }

        if(workflowProcessVersion != null){
            sql.append("AND WE_EFFORT.WORKFLOW_PROCESS_VERSION = '").append(escapeSql(workflowProcessVersion)).append("' ");
        }

        if(workflowActivityId != null){
            sql.append("AND WE_EFFORT.WORKFLOW_ACTIVITY_ID = '").append(escapeSql(workflowActivityId)).append("' ");
        }

        if(workEffortId != null){
            sql.append("AND WE_EFFORT.WORK_EFFORT_ID = '").append(escapeSql(workEffortId)).append("' ");
        }

        if(workEffortTypeId != null){
            sql.append("AND WE_EFFORT.WORK_EFFORT_TYPE_ID = '").append(escapeSql(workEffortTypeId)).append("' ");
        }

        // Each of the six date bounds asks for the connection's database type again. For Oracle,
        // the value is formatted to whole seconds and wrapped in to_date, so the Timestamp's
        // fraction is dropped. For IBMDB2, the Timestamp's own toString text, which keeps the
        // fractional seconds, is quoted directly.
        if(actualStartDate1 != null){
        	
        	if("ORACLE".equalsIgnoreCase(MutiDBSupportUtil.getConnectionDBType(getConnection()))){
        		// A new SimpleDateFormat is built for each use. Its HH gives 24-hour time,
        		// matching HH24 in the to_date mask, so afternoon hours are not read as morning.
        		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        		sql.append("AND WE_EFFORT.ACTUAL_START_DATE >= to_date('").append(formatter.format(actualStartDate1)).append("','YYYY-MM-DD HH24:MI:SS') ");
        	}else if("IBMDB2".equalsIgnoreCase(MutiDBSupportUtil.getConnectionDBType(getConnection()))){
        		sql.append("AND WE_EFFORT.ACTUAL_START_DATE >= '").append(actualStartDate1).append("' ");
        	} 
        		
        }

        // The upper bound is strict, so with both bounds set the range is half-open: a row at
        // exactly actualStartDate1 is included and a row at exactly actualStartDate2 is excluded.
        // Two back-to-back ranges therefore never count the same row twice.
        if(actualStartDate2 != null){
        	
        	if("ORACLE".equalsIgnoreCase(MutiDBSupportUtil.getConnectionDBType(getConnection()))){
        		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        		sql.append("AND WE_EFFORT.ACTUAL_START_DATE < to_date('").append(formatter.format(actualStartDate2)).append("','YYYY-MM-DD HH24:MI:SS') ");
        	}else if("IBMDB2".equalsIgnoreCase(MutiDBSupportUtil.getConnectionDBType(getConnection()))){
        		sql.append("AND WE_EFFORT.ACTUAL_START_DATE < '").append(actualStartDate2).append("' ");
        	} 
        		
        }

        // Inclusive lower bound on ACTUAL_COMPLETION_DATE, formatted for each database type in the
        // same way as the start-date bounds.
        if(actualCompletionDate1 != null){
        	
        	if("ORACLE".equalsIgnoreCase(MutiDBSupportUtil.getConnectionDBType(getConnection()))){
        		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        		sql.append("AND WE_EFFORT.ACTUAL_COMPLETION_DATE >= to_date('").append(formatter.format(actualCompletionDate1)).append("','YYYY-MM-DD HH24:MI:SS') ");
        	}else if("IBMDB2".equalsIgnoreCase(MutiDBSupportUtil.getConnectionDBType(getConnection()))){
        		sql.append("AND WE_EFFORT.ACTUAL_COMPLETION_DATE >= '").append(actualCompletionDate1).append("' ");
        	} 

        }

        // Exclusive upper bound on ACTUAL_COMPLETION_DATE.
        if(actualCompletionDate2 != null){
        	
        	if("ORACLE".equalsIgnoreCase(MutiDBSupportUtil.getConnectionDBType(getConnection()))){
        		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        		sql.append("AND WE_EFFORT.ACTUAL_COMPLETION_DATE < to_date('").append(formatter.format(actualCompletionDate2)).append("','YYYY-MM-DD HH24:MI:SS') ");
        	}else if("IBMDB2".equalsIgnoreCase(MutiDBSupportUtil.getConnectionDBType(getConnection()))){
        		sql.append("AND WE_EFFORT.ACTUAL_COMPLETION_DATE < '").append(actualCompletionDate2).append("' ");
        	} 

        }

        // Inclusive lower bound on CREATED_DATE.
        if(createdDate1 != null){

        	
        	if("ORACLE".equalsIgnoreCase(MutiDBSupportUtil.getConnectionDBType(getConnection()))){
        		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        		sql.append("AND WE_EFFORT.CREATED_DATE >= to_date('").append(formatter.format(createdDate1)).append("','YYYY-MM-DD HH24:MI:SS') ");
        	}else if("IBMDB2".equalsIgnoreCase(MutiDBSupportUtil.getConnectionDBType(getConnection()))){
        		sql.append("AND WE_EFFORT.CREATED_DATE >= '").append(createdDate1).append("' ");
        	} 
        		


        }
        // Exclusive upper bound on CREATED_DATE.
        if(createdDate2 != null){


        	
        	if("ORACLE".equalsIgnoreCase(MutiDBSupportUtil.getConnectionDBType(getConnection()))){
        		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        		sql.append("AND WE_EFFORT.CREATED_DATE < to_date('").append(formatter.format(createdDate2)).append("','YYYY-MM-DD HH24:MI:SS') ");
        	}else if("IBMDB2".equalsIgnoreCase(MutiDBSupportUtil.getConnectionDBType(getConnection()))){
        		sql.append("AND WE_EFFORT.CREATED_DATE < '").append(createdDate2).append("' ");
        	} 
        }



        // The four IN lists are pasted as built by UtilMisc when their setters ran; escapeSql is
        // not applied to them here.
        if(this.currentStates != null){
            sql.append("AND WE_EFFORT.CURRENT_STATE IN (").append(currentStates).append(") ");
        }
        if(this.customizedTypes != null){
            sql.append("AND WE_EFFORT.CUSTOMIZED_TYPE IN (").append(customizedTypes).append(") ");
        }
        if(this.appDataUuids != null){
            sql.append("AND WE_EFFORT.APP_DATA_UUID IN (").append(appDataUuids).append(") ");
        }
        if(this.appData != null){
        	// Only the Oracle check is passed in, so any other database type gets the quoted
        	// toString form for the subquery's timestamps. The subquery returns a single column,
        	// which is what IN needs.
        	String appDataSql = getAppDataSearchSQL(this.appData, "ORACLE".equalsIgnoreCase(MutiDBSupportUtil.getConnectionDBType(getConnection())));
            sql.append("AND WE_EFFORT.APP_DATA_UUID IN (").append(appDataSql).append(") ");
        }
        if(this.createdByUserLogins != null){
            sql.append("AND WE_EFFORT.CREATED_BY_USER_LOGIN IN (").append(createdByUserLogins).append(") ");
        }
		// Keeps only WORK_FLOW rows that meet one of two conditions. The first is that the row's
		// id is the parent of an effort with a WE_PARTY_ASSIGNMENT row for this PARTY_ID. The
		// second is that the row was created under this login. The two subqueries are joined with
		// OR inside one pair of parentheses, so the whole block ANDs with the earlier filters.
		if(processPerformerUuid!=null){
        	// The unqualified WORK_EFFORT_TYPE_ID and WORK_EFFORT_ID here resolve to the outer
        	// WE_EFFORT, the only table in the outer FROM.
        	sql.append(new StringBuffer().append("AND WORK_EFFORT_TYPE_ID='WORK_FLOW' and (").append(
				"WORK_EFFORT_ID in(Select distinct WORK_EFFORT_PARENT_ID from WE_EFFORT,WE_PARTY_ASSIGNMENT where WE_EFFORT.WORK_EFFORT_ID=WE_PARTY_ASSIGNMENT.WORK_EFFORT_ID and PARTY_ID='")
				.append(escapeSql(this.processPerformerUuid)).append("') or ").append(
				"WORK_EFFORT_ID in (Select WORK_EFFORT_ID from WE_EFFORT where CREATED_BY_USER_LOGIN='").append(escapeSql(this.processPerformerUuid)).append("'))").toString());
		}

        // The inherited _orderByFields text is added verbatim after ORDER BY. This has to be the
        // last clause because the SQL allows no WHERE condition after ORDER BY.
        if(this._orderByFields != null){
            sql.append("ORDER BY ").append(this._orderByFields);
        }

        return sql.toString();
    }

    /**
     * The public entry point always passes false, so timestamps are compared with their quoted
     * toString text whatever the database is. Only getSearchSQL reaches the Oracle to_date form.
     */
    public static String getAppDataSearchSQL(AppData appData) {
        return getAppDataSearchSQL(appData, false);
    }

    /**
     * Builds a SELECT of APP_DATA_UUID from WE_APP_DATA with one AND condition for each non-null
     * extension value on the AppData. The result has no surrounding parentheses, so callers supply
     * them, as getSearchSQL does with IN ( ).
     */
    private static String getAppDataSearchSQL(AppData appData, boolean oracle) {
        StringBuffer appDataSql = new StringBuffer();
        appDataSql.append("SELECT ");
        appDataSql.append("WE_APP_DATA.APP_DATA_UUID ");
        appDataSql.append("FROM ");
        appDataSql.append("WE_APP_DATA ");
        // WHERE 1=1 lets every optional condition start with AND. When every probe value is null,
        // the subquery returns all UUIDs in WE_APP_DATA, and the outer IN only requires
        // APP_DATA_UUID to appear there.
        appDataSql.append("WHERE 1=1 ");
        
        // Matches a substring: a probe value of ab is written as LIKE '%ab%' and matches a stored
        // xaby. escapeSql doubles only single quotes, so % or _ inside the value still act as SQL
        // wildcards.
        if(appData.getStringEx1() != null){
        	appDataSql.append("AND WE_APP_DATA.STRING_EX1 LIKE '%").append(escapeSql(appData.getStringEx1())).append("%' ");
        }
        
        // The same substring match, on STRING_EX2.
        if(appData.getStringEx2() != null){
        	appDataSql.append("AND WE_APP_DATA.STRING_EX2 LIKE '%").append(escapeSql(appData.getStringEx2())).append("%' ");
        }
        
        // The same substring match, on STRING_EX3.
        if(appData.getStringEx3() != null){
        	appDataSql.append("AND WE_APP_DATA.STRING_EX3 LIKE '%").append(escapeSql(appData.getStringEx3())).append("%' ");
        }
        
        // The same substring match, on STRING_EX4.
        if(appData.getStringEx4() != null){
        	appDataSql.append("AND WE_APP_DATA.STRING_EX4 LIKE '%").append(escapeSql(appData.getStringEx4())).append("%' ");
        }
        
        // The timestamp probes test exact equality, not a range, so a stored value matches only if
        // it equals the probe after that database's conversion.
        if(appData.getTimestampEx1() != null){
        	if(oracle){
        		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        		appDataSql.append("AND WE_APP_DATA.TIMESTAMP_EX1 = to_date('").append(formatter.format(appData.getTimestampEx1())).append("','YYYY-MM-DD HH24:MI:SS') ");
        	}else{
        		appDataSql.append("AND WE_APP_DATA.TIMESTAMP_EX1 = '").append(appData.getTimestampEx1()).append("' ");
        	}
        }
        
        // The same exact-equality test, on TIMESTAMP_EX2, with the same Oracle or toString choice.
        if(appData.getTimestampEx2() != null){
        	if(oracle){
        		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        		appDataSql.append("AND WE_APP_DATA.TIMESTAMP_EX2 = to_date('").append(formatter.format(appData.getTimestampEx2())).append("','YYYY-MM-DD HH24:MI:SS') ");
        	}else{
        		appDataSql.append("AND WE_APP_DATA.TIMESTAMP_EX2 = '").append(appData.getTimestampEx2()).append("' ");
        	}
        }
        
        // The number is appended unquoted through its toString, so a probe of 7 becomes
        // INTEGER_EX1 = 7.
        if(appData.getIntegerEx1() != null){
        	appDataSql.append("AND WE_APP_DATA.INTEGER_EX1 = ").append(appData.getIntegerEx1()).append(" ");
        }
        
        // The Long value is appended unquoted in the same way, against LONG_EX1.
        if(appData.getLongEx1() != null){
        	appDataSql.append("AND WE_APP_DATA.LONG_EX1 = ").append(appData.getLongEx1()).append(" ");
        }
        
        // Returns the subquery text alone; getSearchSQL wraps it in parentheses after IN.
        return appDataSql.toString();
    }
}
