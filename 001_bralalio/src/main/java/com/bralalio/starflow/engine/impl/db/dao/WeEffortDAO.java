/*
 * Holds one row of the WE_EFFORT table as bean properties, one private field per column, each with
 * a getter and a setter. Every setter calls firePropertyChange with the property name, the value
 * still in the field and the new value, and only then stores the new value. setupFields registers
 * each property name against its column name, then sets the table name, registers WORK_EFFORT_ID
 * through both addKey and addUUID, and lists four properties for ordering. The two constructors
 * differ only in whether a Connection is handed to the superclass.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 * DAO mapping the WE_EFFORT table.
 */
public class WeEffortDAO extends DAO {

    /**
     * Identity of the work effort. workEffortId maps to WORK_EFFORT_ID, the column setupFields
     * passes to both addKey and addUUID, so this field is the row's key. The type and purpose type
     * ids are free strings with no check on their values here.
     */
    private String workEffortId;
    private String workEffortTypeId;
    private String workEffortPurposeTypeId;

    /**
     * Links to other work efforts by id, held as plain strings. Nothing in this class checks that
     * a parent or previous id differs from workEffortId or names an existing row.
     */
    private String workEffortParentId;
    private String workEffortPrevId;

    /**
     * Package and process ids, each paired with a version kept as a String. The two version
     * properties are the first two entries passed to addOrderBy in setupFields.
     */
    private String workflowPackageId;
    private String workflowPackageVersion;
    private String workflowProcessId;
    private String workflowProcessVersion;

    /**
     * currentState and lastStateUpdate are independent fields: setting the state does not stamp
     * the update time, so a caller that changes one must set the other itself if both are to
     * agree.
     */
    private String workflowActivityId;
    private String inTransitionId;
    private String currentState;
    private Timestamp lastStateUpdate;

    /**
     * Numeric columns use Integer wrappers rather than int, so null can stand for a column with no
     * value. Nothing here keeps percentComplete within 0 to 100 or priority within any range.
     */
    private String universalId;
    private String scopeEnumId;
    private Integer priority;
    private Integer percentComplete;
    private String workEffortName;
    
    /**
     * Descriptive and audit columns. The created and last-modified dates and user logins are
     * filled only through their setters; this class does not stamp them on creation or change.
     */
    private String description;
    private String locationDesc;
    private Integer revisionNumber;
    private String fixedAssetId;
    private String facilityId;
    private Timestamp createdDate;
    private String createdByUserLogin;
    private Timestamp lastModifiedDate;
    private String lastModifiedByUserLogin;
    /**
     * Planned and allowed figures. The millisecond amounts are Doubles, so fractions are kept.
     * totalMoneyAllowed has no currency of its own; moneyUomId beside it holds that unit as a
     * separate column.
     */
    private Timestamp estimatedStartDate;
    private Timestamp estimatedCompletionDate;
    private Double estimatedMilliSeconds;   
    private Double totalMilliSecondsAllowed;
    private Double totalMoneyAllowed;
    private String moneyUomId;
    /**
     * Actual start, completion and elapsed milliseconds. Nothing checks that actualCompletionDate
     * follows actualStartDate or that actualMilliSeconds matches the gap between them.
     */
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
     * Production counts as Integers. No rule ties quantityProduced plus quantityRejected to
     * quantityToProduce, and negative values are accepted.
     */
    private Integer quantityToProduce;
    private Integer quantityProduced;
    private Integer quantityRejected;
    private String sourceReferenceId;
    private String customizedType;
	//UUID
    private String appDataUuid;

    /**
     * Getters return the field as stored, with no null check or default, so an unset property
     * reads as null.
     */
    public String getWorkEffortId() {
        return workEffortId;
    }
    /**
     * The string given to firePropertyChange must equal the field name and the property name
     * passed to addField in setupFields. Renaming a property means changing all three together, or
     * events and column mapping will refer to different names.
     */
    public void setWorkEffortId(String _workEffortId) {
        // Fired before the assignment so the old value passed is the one still held in the field.
        // Swapping the two lines would report the new value as both old and new.
        firePropertyChange("workEffortId", this.workEffortId, _workEffortId);
        this.workEffortId = _workEffortId;
    }

    public String getWorkEffortTypeId() {
        return workEffortTypeId;
    }
    public void setWorkEffortTypeId(String _workEffortTypeId) {
        firePropertyChange("workEffortTypeId", this.workEffortTypeId, _workEffortTypeId);
        this.workEffortTypeId = _workEffortTypeId;
    }

    public String getWorkEffortPurposeTypeId() {
        return workEffortPurposeTypeId;
    }
    public void setWorkEffortPurposeTypeId(String _workEffortPurposeTypeId) {
        // The call is split over two lines only for width; the arguments are the same pattern as
        // every other setter: name, current value, incoming value.
        firePropertyChange("workEffortPurposeTypeId", 
                this.workEffortPurposeTypeId, _workEffortPurposeTypeId);
        this.workEffortPurposeTypeId = _workEffortPurposeTypeId;
    }

    public String getWorkEffortParentId() {
        return workEffortParentId;
    }
    public void setWorkEffortParentId(String _workEffortParentId) {
        firePropertyChange("workEffortParentId", 
                this.workEffortParentId, _workEffortParentId);
        this.workEffortParentId = _workEffortParentId;
    }

    public String getWorkEffortPrevId() {
        return workEffortPrevId;
    }
    public void setWorkEffortPrevId(String _workEffortPrevId) {
        firePropertyChange("workEffortPrevId", 
                this.workEffortPrevId, _workEffortPrevId);
        this.workEffortPrevId = _workEffortPrevId;
    }

    public String getWorkflowPackageId() {
        return workflowPackageId;
    }
    public void setWorkflowPackageId(String _workflowPackageId) {
        firePropertyChange("workflowPackageId", 
                this.workflowPackageId, _workflowPackageId);
        this.workflowPackageId = _workflowPackageId;
    }

    public String getWorkflowPackageVersion() {
        return workflowPackageVersion;
    }
    public void setWorkflowPackageVersion(String _workflowPackageVersion) {
        firePropertyChange("workflowPackageVersion", 
                this.workflowPackageVersion, _workflowPackageVersion);
        this.workflowPackageVersion = _workflowPackageVersion;
    }

    public String getWorkflowProcessId() {
        return workflowProcessId;
    }
    public void setWorkflowProcessId(String _workflowProcessId) {
        firePropertyChange("workflowProcessId", 
                this.workflowProcessId, _workflowProcessId);
        this.workflowProcessId = _workflowProcessId;
    }

    public String getWorkflowProcessVersion() {
        return workflowProcessVersion;
    }
    public void setWorkflowProcessVersion(String _workflowProcessVersion) {
        firePropertyChange("workflowProcessVersion", 
                this.workflowProcessVersion, _workflowProcessVersion);
        this.workflowProcessVersion = _workflowProcessVersion;
    }

    public String getWorkflowActivityId() {
        return workflowActivityId;
    }
    public void setWorkflowActivityId(String _workflowActivityId) {
        firePropertyChange("workflowActivityId", 
                this.workflowActivityId, _workflowActivityId);
        this.workflowActivityId = _workflowActivityId;
    }

    public String getInTransitionId() {
        return inTransitionId;
    }
    public void setInTransitionId(String _inTransitionId) {
        firePropertyChange("inTransitionId", 
                this.inTransitionId, _inTransitionId);
        this.inTransitionId = _inTransitionId;
    }

    public String getCurrentState() {
        return currentState;
    }
    public void setCurrentState(String _currentState) {
        firePropertyChange("currentState", 
                this.currentState, _currentState);
        this.currentState = _currentState;
    }

    /**
     * Returns the Timestamp object held in the field, not a copy, and Timestamp is mutable. A
     * caller that changes the returned object changes this row's value without going through the
     * setter, so no property change is fired.
     */
    public Timestamp getLastStateUpdate() {
        return lastStateUpdate;
    }
    /**
     * The parameter is named _lastStatusUpdate, but the event name and the field are both
     * lastStateUpdate, matching the name registered in setupFields.
     */
    public void setLastStateUpdate(Timestamp _lastStatusUpdate) {
        firePropertyChange("lastStateUpdate", 
                this.lastStateUpdate, _lastStatusUpdate);
        this.lastStateUpdate = _lastStatusUpdate;
    }

    public String getUniversalId() {
        return universalId;
    }
    public void setUniversalId(String _universalId) {
        firePropertyChange("universalId", 
                this.universalId, _universalId);
        this.universalId = _universalId;
    }

    public String getScopeEnumId() {
        return scopeEnumId;
    }
    public void setScopeEnumId(String _scopeEnumId) {
        firePropertyChange("scopeEnumId", 
                this.scopeEnumId, _scopeEnumId);
        this.scopeEnumId = _scopeEnumId;
    }

    public Integer getPriority() {
        return priority;
    }
    /**
     * Integer values are compared by the property-change call as objects, so setting the same
     * number again passes two equal values rather than skipping the call here. The setter itself
     * never compares old and new.
     */
    public void setPriority(Integer _priority) {
        firePropertyChange("priority", 
                this.priority, _priority);
        this.priority = _priority;
    }

    public Integer getPercentComplete() {
        return percentComplete;
    }
    public void setPercentComplete(Integer _percentComplete) {
        firePropertyChange("percentComplete", 
                this.percentComplete, _percentComplete);
        this.percentComplete = _percentComplete;
    }

    public String getWorkEffortName() {
        return workEffortName;
    }
    public void setWorkEffortName(String _workEffortName) {
        firePropertyChange("workEffortName", 
                this.workEffortName, _workEffortName);
        this.workEffortName = _workEffortName;
    }

    /**
     * From here on the accessors read and write through an explicit this, which makes no
     * difference to behaviour compared with the setters above.
     */
    public String getDescription() {
        return this.description;
    }
    public void setDescription(String _description) {
        this.firePropertyChange("description", this.description, _description);
        this.description = _description;
    }
    
    public String getLocationDesc() {
        return this.locationDesc;
    }
    public void setLocationDesc(String _locationDesc) {
        this.firePropertyChange("locationDesc", this.locationDesc, _locationDesc);
        this.locationDesc = _locationDesc;
    }
    
    public Integer getRevisionNumber() {
        return this.revisionNumber;
    }
    public void setRevisionNumber(Integer _revisionNumber) {
        this.firePropertyChange("revisionNumber", this.revisionNumber, _revisionNumber);
        this.revisionNumber = _revisionNumber;
    }
    
    public String getFixedAssetId() {
        return this.fixedAssetId;
    }
    public void setFixedAssetId(String _fixedAssetId) {
        this.firePropertyChange("fixedAssetId", this.fixedAssetId, _fixedAssetId);
        this.fixedAssetId = _fixedAssetId;
    }
    
    public String getFacilityId() {
        return this.facilityId;
    }
    public void setFacilityId(String _facilityId) {
        this.firePropertyChange("facilityId", this.facilityId, _facilityId);
        this.facilityId = _facilityId;
    }
    
    public Timestamp getCreatedDate() {
        return this.createdDate;
    }
    /**
     * The incoming Timestamp reference is stored as given, so later changes the caller makes to
     * that same object also change createdDate without firing an event.
     */
    public void setCreatedDate(Timestamp _createdDate) {
        this.firePropertyChange("createdDate", this.createdDate, _createdDate);
        this.createdDate = _createdDate;
    }
    
    public String getCreatedByUserLogin() {
        return this.createdByUserLogin;
    }
    public void setCreatedByUserLogin(String _createdByUserLogin) {
        this.firePropertyChange("createdByUserLogin", 
                this.createdByUserLogin, _createdByUserLogin);
        this.createdByUserLogin = _createdByUserLogin;
    }
    
    public Timestamp getLastModifiedDate() {
        return this.lastModifiedDate;
    }
    public void setLastModifiedDate(Timestamp _lastModifiedDate) {
        this.firePropertyChange("lastModifiedDate", 
                this.lastModifiedDate, _lastModifiedDate);
        this.lastModifiedDate = _lastModifiedDate;
    }
    
    public String getLastModifiedByUserLogin() {
        return this.lastModifiedByUserLogin;
    }
    public void setLastModifiedByUserLogin(String _lastModifiedByUserLogin) {
        this.firePropertyChange("lastModifiedByUserLogin", 
                this.lastModifiedByUserLogin, _lastModifiedByUserLogin);
        this.lastModifiedByUserLogin = _lastModifiedByUserLogin;
    }
    
    public Timestamp getEstimatedStartDate() {
        return this.estimatedStartDate;
    }
    public void setEstimatedStartDate(Timestamp _estimatedStartDate) {
        this.firePropertyChange("estimatedStartDate", 
                this.estimatedStartDate, _estimatedStartDate);
        this.estimatedStartDate = _estimatedStartDate;
    }
    
    public Timestamp getEstimatedCompletionDate() {
        return this.estimatedCompletionDate;
    }
    public void setEstimatedCompletionDate(Timestamp _estimatedCompletionDate) {
        this.firePropertyChange("estimatedCompletionDate", 
                this.estimatedCompletionDate, _estimatedCompletionDate);
        this.estimatedCompletionDate = _estimatedCompletionDate;
    }
    
    public Double getEstimatedMilliSeconds() {
        return this.estimatedMilliSeconds;
    }
    /**
     * Double is passed through unchanged, so NaN or infinite values are stored if given. No unit
     * conversion happens here; the value is taken as milliseconds as named.
     */
    public void setEstimatedMilliSeconds(Double _estimatedMilliSeconds) {
        this.firePropertyChange("estimatedMilliSeconds", 
                this.estimatedMilliSeconds, _estimatedMilliSeconds);
        this.estimatedMilliSeconds = _estimatedMilliSeconds;
    }
    
    public Double getTotalMilliSecondsAllowed() {
        return this.totalMilliSecondsAllowed;
    }
    public void setTotalMilliSecondsAllowed(Double _totalMilliSecondsAllowed) {
        this.firePropertyChange("totalMilliSecondsAllowed", 
                this.totalMilliSecondsAllowed, _totalMilliSecondsAllowed);
        this.totalMilliSecondsAllowed = _totalMilliSecondsAllowed;
    }
    
    public Double getTotalMoneyAllowed() {
        return this.totalMoneyAllowed;
    }
    /**
     * Money is held as a Double, so amounts such as 0.1 are stored as the nearest binary fraction,
     * not exactly. Any rounding must be done by callers.
     */
    public void setTotalMoneyAllowed(Double _totalMoneyAllowed) {
        this.firePropertyChange("totalMoneyAllowed", 
                this.totalMoneyAllowed, _totalMoneyAllowed);
        this.totalMoneyAllowed = _totalMoneyAllowed;
    }
    
    public String getMoneyUomId() {
        return this.moneyUomId;
    }
    public void setMoneyUomId(String _moneyUomId) {
        this.firePropertyChange("moneyUomId", this.moneyUomId, _moneyUomId);
        this.moneyUomId = _moneyUomId;
    }
    
    public Timestamp getActualStartDate() {
        return this.actualStartDate;
    }
    public void setActualStartDate(Timestamp _actualStartDate) {
        this.firePropertyChange("actualStartDate", this.actualStartDate, _actualStartDate);
        this.actualStartDate = _actualStartDate;
    }
    
    public Timestamp getActualCompletionDate() {
        return this.actualCompletionDate;
    }
    public void setActualCompletionDate(Timestamp _actualCompletionDate) {
        this.firePropertyChange("actualCompletionDate", 
                this.actualCompletionDate, _actualCompletionDate);
        this.actualCompletionDate = _actualCompletionDate;
    }
    
    public Double getActualMilliSeconds() {
        return this.actualMilliSeconds;
    }
    public void setActualMilliSeconds(Double _actualMilliSeconds) {
        this.firePropertyChange("actualMilliSeconds", 
                this.actualMilliSeconds, _actualMilliSeconds);
        this.actualMilliSeconds = _actualMilliSeconds;
    }
    
    public String getSpecialTerms() {
        return this.specialTerms;
    }
    public void setSpecialTerms(String _specialTerms) {
        this.firePropertyChange("specialTerms", this.specialTerms, _specialTerms);
        this.specialTerms = _specialTerms;
    }
    
    public Integer getTimeTransparency() {
        return this.timeTransparency;
    }
    public void setTimeTransparency(Integer _timeTransparency) {
        this.firePropertyChange("timeTransparency", this.timeTransparency, _timeTransparency);
        this.timeTransparency = _timeTransparency;
    }
    
    public String getInfoUrl() {
        return this.infoUrl;
    }
    public void setInfoUrl(String _infoUrl) {
        // The URL is kept as an unchecked String. It is not parsed or validated before being
        // stored or reported in the change event.
        this.firePropertyChange("infoUrl", this.infoUrl, _infoUrl);
        this.infoUrl = _infoUrl;
    }
    
    public String getRecurrenceInfoId() {
        return this.recurrenceInfoId;
    }
    public void setRecurrenceInfoId(String _recurrenceInfoId) {
        this.firePropertyChange("recurrenceInfoId", this.recurrenceInfoId, _recurrenceInfoId);
        this.recurrenceInfoId = _recurrenceInfoId;
    }
    
    public String getRuntimeDataId() {
        return this.runtimeDataId;
    }
    public void setRuntimeDataId(String _runtimeDataId) {
        this.firePropertyChange("runtimeDataId", this.runtimeDataId, _runtimeDataId);
        this.runtimeDataId = _runtimeDataId;
    }
    
    public String getNoteId() {
        return this.noteId;
    }
    public void setNoteId(String _noteId) {
        this.firePropertyChange("noteId", this.noteId, _noteId);
        this.noteId = _noteId;
    }
    
    public String getServiceLoaderName() {
        return this.serviceLoaderName;
    }
    public void setServiceLoaderName(String _serviceLoaderName) {
        this.firePropertyChange("serviceLoaderName", this.serviceLoaderName, _serviceLoaderName);
        this.serviceLoaderName = _serviceLoaderName;
    }
    
    public Integer getQuantityToProduce() {
        return this.quantityToProduce;
    }
    /**
     * Null is accepted and stored, so a cleared quantity reads back as null, not zero. Callers
     * doing arithmetic must handle that case.
     */
    public void setQuantityToProduce(Integer _quantityToProduce) {
        this.firePropertyChange("quantityToProduce", this.quantityToProduce, _quantityToProduce);
        this.quantityToProduce = _quantityToProduce;
    }
    
    public Integer getQuantityProduced() {
        return this.quantityProduced;
    }
    public void setQuantityProduced(Integer _quantityProduced) {
        this.firePropertyChange("quantityProduced", this.quantityProduced, _quantityProduced);
        this.quantityProduced = _quantityProduced;
    }
    
    public Integer getQuantityRejected() {
        return this.quantityRejected;
    }
    public void setQuantityRejected(Integer _quantityRejected) {
        this.firePropertyChange("quantityRejected", this.quantityRejected, _quantityRejected);
        this.quantityRejected = _quantityRejected;
    }
    
    public String getSourceReferenceId() {
        return this.sourceReferenceId;
    }
    public void setSourceReferenceId(String _sourceReferenceId) {
        this.firePropertyChange("sourceReferenceId", this.sourceReferenceId, _sourceReferenceId);
        this.sourceReferenceId = _sourceReferenceId;
    }
    
    public String getCustomizedType() {
        return this.customizedType;
    }
    public void setCustomizedType(String _customizedType) {
        // Free-form type string. No fixed set of allowed values is enforced here.
        this.firePropertyChange("customizedType", this.customizedType, _customizedType);
        this.customizedType = _customizedType;
    }
	
	//UUID
    public String getAppDataUuid() {
        // Kept as a String column, not a java.util.UUID, so no format check happens when it is set
        // or read.
        return this.appDataUuid;
    }
    public void setAppDataUuid(String _appDataUuid) {
        // Same pattern as the other setters: the event carries "appDataUuid", which is also the
        // name registered against APP_DATA_UUID in setupFields.
        this.firePropertyChange("appDataUuid", this.appDataUuid, _appDataUuid);
        this.appDataUuid = _appDataUuid;
    }

    /**
     * Registers the mapping the superclass works from. Each addField pairs a bean property name,
     * first, with a column name, second. The property names here must match the names used in
     * firePropertyChange and the getter and setter names above. Declared to throw DAOException,
     * which passes straight out of any failing call since nothing here catches it.
     */
    protected void setupFields() throws DAOException {

        // Order here follows the field declarations. Each of the fields declared above is
        // registered once, ending with appDataUuid against APP_DATA_UUID.
        this.addField("workEffortId", "WORK_EFFORT_ID");
        this.addField("workEffortTypeId", "WORK_EFFORT_TYPE_ID");
        this.addField("workEffortPurposeTypeId", "WORK_EFFORT_PURPOSE_TYPE_ID");
        this.addField("workEffortParentId", "WORK_EFFORT_PARENT_ID");
        this.addField("workEffortPrevId", "WORK_EFFORT_PREV_ID");
        this.addField("workflowPackageId", "WORKFLOW_PACKAGE_ID");
        this.addField("workflowPackageVersion", "WORKFLOW_PACKAGE_VERSION");
        this.addField("workflowProcessId", "WORKFLOW_PROCESS_ID");
        this.addField("workflowProcessVersion", "WORKFLOW_PROCESS_VERSION");
        this.addField("workflowActivityId", "WORKFLOW_ACTIVITY_ID");
        this.addField("inTransitionId", "IN_TRANSITION_ID");
        this.addField("currentState", "CURRENT_STATE");
        this.addField("lastStateUpdate", "LAST_STATE_UPDATE");
        this.addField("universalId", "UNIVERSAL_ID");
        this.addField("scopeEnumId", "SCOPE_ENUM_ID");
        this.addField("priority", "PRIORITY");
        this.addField("percentComplete", "PERCENT_COMPLETE");
        this.addField("workEffortName", "WORK_EFFORT_NAME");
        
        // The audit, estimate, actual and quantity columns are registered the same way as the
        // block above; the blank line only groups them.
        this.addField("description", "DESCRIPTION");
        this.addField("locationDesc", "LOCATION_DESC");
        this.addField("revisionNumber", "REVISION_NUMBER");
        this.addField("fixedAssetId", "FIXED_ASSET_ID");
        this.addField("facilityId", "FACILITY_ID");
        this.addField("createdDate", "CREATED_DATE");
        this.addField("createdByUserLogin", "CREATED_BY_USER_LOGIN");
        this.addField("lastModifiedDate", "LAST_MODIFIED_DATE");
        this.addField("lastModifiedByUserLogin", "LAST_MODIFIED_BY_USER_LOGIN");
        this.addField("estimatedStartDate", "ESTIMATED_START_DATE");
        this.addField("estimatedCompletionDate", "ESTIMATED_COMPLETION_DATE");
        this.addField("estimatedMilliSeconds", "ESTIMATED_MILLI_SECONDS");
        this.addField("totalMilliSecondsAllowed", "TOTAL_MILLI_SECONDS_ALLOWED");
        this.addField("totalMoneyAllowed", "TOTAL_MONEY_ALLOWED");
        this.addField("moneyUomId", "MONEY_UOM_ID");
        this.addField("actualStartDate", "ACTUAL_START_DATE");
        this.addField("actualCompletionDate", "ACTUAL_COMPLETION_DATE");
        this.addField("actualMilliSeconds", "ACTUAL_MILLI_SECONDS");
        this.addField("specialTerms", "SPECIAL_TERMS");
        this.addField("timeTransparency", "TIME_TRANSPARENCY");
        this.addField("infoUrl", "INFO_URL");
        this.addField("recurrenceInfoId", "RECURRENCE_INFO_ID");
        this.addField("runtimeDataId", "RUNTIME_DATA_ID");
        this.addField("noteId", "NOTE_ID");
        this.addField("serviceLoaderName", "SERVICE_LOADER_NAME");
        this.addField("quantityToProduce", "QUANTITY_TO_PRODUCE");
        this.addField("quantityProduced", "QUANTITY_PRODUCED");
        this.addField("quantityRejected", "QUANTITY_REJECTED");
        this.addField("sourceReferenceId", "SOURCE_REFERENCE_ID");
        this.addField("customizedType", "CUSTOMIZED_TYPE");
		//UUID
        this.addField("appDataUuid", "APP_DATA_UUID");

        // Set after all fields are registered. The key and order-by calls that follow name columns
        // and properties already added.
        this.setTableName("WE_EFFORT");
        // addKey takes the column name WORK_EFFORT_ID, not the property name workEffortId, unlike
        // the addOrderBy calls below, which take property names.
        this.addKey("WORK_EFFORT_ID");
        // The key column is also registered with addUUID, so the same WORK_EFFORT_ID column is
        // both key and UUID column. APP_DATA_UUID is registered only as an ordinary field, not
        // here.
        this.addUUID("WORK_EFFORT_ID");

        // Default sort: package version, process version, then start and completion dates
        this.addOrderBy("workflowPackageVersion", false);
        // addOrderBy takes property names, unlike addKey. Each of the four calls passes the same
        // false flag, and they are listed in the order in which they are meant to sort: package
        // version, process version, actual start, actual completion.
        this.addOrderBy("workflowProcessVersion", false);
        this.addOrderBy("actualStartDate", false);
        // Last of the four ordering entries. Rows whose earlier entries are equal are separated by
        // actualCompletionDate.
        this.addOrderBy("actualCompletionDate", false);
    }

    /**
     * Passes the given Connection to the superclass constructor unchanged. This class neither
     * opens nor closes it, and nothing here checks it for null.
     */
    public WeEffortDAO(Connection conn) {
        super(conn);
    }

    /**
     * No-argument form, with no Connection passed to the superclass. It also lets the class be
     * created as a plain bean before any connection is chosen.
     */
    public WeEffortDAO() {
        super();
    }

}
