/*
 * Maps one row of the WF_PROCESS table onto a bean of 28 typed properties, one per column. Each
 * setter passes the property's old and new value to the inherited firePropertyChange and then
 * stores the new value. setupFields links every property name to its column, names the table,
 * declares a four-column key and adds three sort entries, all through calls on the DAO base class.
 * A property name is spelled the same way in its setter's event and in its addField entry, so
 * renaming one means renaming the other.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 * Reads and writes nothing by itself: the getters and setters hold state, and setupFields
 * describes the table to the inherited DAO methods. Two constructors let a caller pass a JDBC
 * Connection or leave connection handling to the base class.
 */
public class WfProcessDAO extends DAO {

    /**
     * <pre>
     * 1. 对应数据库表 : WF_PROCESS
     * 
     * 2. 对应字段    : PACKAGE_ID
     *    字段说明    : pacakgeId -- key字段
     * 
     * 3. 对应字段    : PACKAGE_VERSION
     *    字段说明    : pacakgeVersion --key字段
     * 
     * 4. 对应字段    : PROCESS_ID
     *    字段说明    : 流程id -- key字段
     * 
     * 5. 对应字段    : PROCESS_VERSION
     *    字段说明    : 流程版本 -- key字段
     * 
     * 6. 对应字段    : OBJECT_NAME
     *    字段说明    : 流程名称
     * 
     * 7. 对应字段    : OBJECT_PRIORITY
     *    字段说明    : 对象优先级
     * 
     * 8. 对应字段    : DESCRIPTION
     *    字段说明    : 流程描述
     * 
     * 9. 对应字段    : CREATION_DATE_TIME
     *    字段说明    : 创建时间
     * 
     * 10. 对应字段    : AUTHOR
     *     字段说明    : 作者
     * 
     * 11. 对应字段    : CODEPAGE
     *     字段说明    : CODEPAGE
     * 
     * 12. 对应字段    : COUNTRY_GEO
     *     字段说明    : COUNTRY_GEO
     * 
     * 13. 对应字段    : PUBLICATION_STATUS_ID
     *     字段说明    : PUBLICATION_STATUS_ID
     * 
     * 14. 对应字段    : TIME_LIMIT
     *     字段说明    : TIME_LIMIT
     * 
     * 15. 对应字段    : VALID_FROM_DATE
     *     字段说明    : VALID_FROM_DATE
     * 
     * 16. 对应字段    : VALID_TO_DATE
     *     字段说明    : VALID_TO_DATE
     * 
     * 17. 对应字段    : RESPONSIBLE_LIST_ID
     *     字段说明    : RESPONSIBLE_LIST_ID
     * 
     * 18. 对应字段    : PARTICIPANT_LIST_ID
     *     字段说明    : PARTICIPANT_LIST_ID
     * 
     * 19. 对应字段    : DOCUMENTATION_URL
     *     字段说明    : DOCUMENTATION_URL
     * 
     * 20. 对应字段    : DURATION_UOM_ID
     *     字段说明    : DURATION_UOM_ID
     * 
     * 21. 对应字段    : DURATION
     *     字段说明    : DURATION
     * 
     * 22. 对应字段    : WORKING_TIME
     *     字段说明    : WORKING_TIME
     * 
     * 23. 对应字段    : WAITING_TIME
     *     字段说明    : WAITING_TIME
     * 
     * 24. 对应字段    : DEFAULT_START_ACTIVITY_ID
     *     字段说明    : DEFAULT_START_ACTIVITY_ID
     * 
     * 25. 对应字段    : SOURCE_REFERENCE_FIELD
     *     字段说明    : SOURCE_REFERENCE_FIELD
     * 
     * 26. 对应字段    : RESPONSIBLE
     *     字段说明    : 负责人
     * 
     * 27. 对应字段    : CUSTOMIZED_TYPE
     *     字段说明    : 流程类型
     * 
     * 28. 对应字段    : PROCESS_X
     *     字段说明    : PROCESS_X
     * 
     * 29. 对应字段    : PROCESS_Y
     *     字段说明    : PROCESS_Y
     * 
     * </pre>
     */
    private String packageId;
    private String packageVersion;
    private String processId;
    private String processVersion;
    private String objectName;
    /**
     * Boxed Integer rather than int, so the priority can be null when no value has been set;
     * callers that unbox it must check for null first.
     */
    private Integer objectPriority;
    private String description;
    /**
     * java.sql.Timestamp, like validFromDate and validToDate below, so each date-time field is
     * typed as a SQL timestamp rather than as a plain java.util.Date.
     */
    private Timestamp creationDateTime;
    private String author;
    private String codepage;
    private String countryGeo;
    private String publicationStatusId;
    /**
     * Every numeric measure here (timeLimit, duration, workingTime, waitingTime, processX,
     * processY) is a boxed Double, so each can be null, and arithmetic on it must handle that
     * case.
     */
    private Double timeLimit;
    private Timestamp validFromDate;
    private Timestamp validToDate;
    private String responsibleListId;
    private String participantListId;
    private String documentationUrl;
    private String durationUomId;
    private Double duration;
    private Double workingTime;
    private Double waitingTime;
    private String defaultStartActivityId;
    private String sourceReferenceField;
    private String responsible;
    private String customizedType;
    /**
     * processX and processY are a pair of Doubles set independently; one can hold a value while
     * the other is still null.
     */
    private Double processX;
    private Double processY;

    public String getPackageId() {
        return packageId;
    }

    /**
     * Reads the field before overwriting it, so the event carries the value that is being
     * replaced. If the assignment came first, old and new would both be _packageId. Every setter
     * in this class keeps this order.
     */
    public void setPackageId(String _packageId) {
        firePropertyChange("packageId", packageId, _packageId);
        packageId = _packageId;
    }

    public String getPackageVersion() {
        return packageVersion;
    }

    public void setPackageVersion(String _packageVersion) {
        firePropertyChange("packageVersion", packageVersion, _packageVersion);
        packageVersion = _packageVersion;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String _processId) {
        firePropertyChange("processId", processId, _processId);
        processId = _processId;
    }

    public String getProcessVersion() {
        return processVersion;
    }

    public void setProcessVersion(String _processVersion) {
        firePropertyChange("processVersion", processVersion, _processVersion);
        processVersion = _processVersion;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String _objectName) {
        firePropertyChange("objectName", objectName, _objectName);
        objectName = _objectName;
    }

    public Integer getObjectPriority() {
        return objectPriority;
    }

    /**
     * A null argument is accepted and stored as is; nothing here substitutes a default priority.
     */
    public void setObjectPriority(Integer _objectPriority) {
        firePropertyChange("objectPriority", objectPriority, _objectPriority);
        objectPriority = _objectPriority;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String _description) {
        firePropertyChange("description", description, _description);
        description = _description;
    }

    public Timestamp getCreationDateTime() {
        return creationDateTime;
    }

    /**
     * Stores the Timestamp reference it is given, not a copy, so later changes to that same
     * Timestamp object also change what this bean holds.
     */
    public void setCreationDateTime(Timestamp _creationDateTime) {
        firePropertyChange("creationDateTime", creationDateTime, _creationDateTime);
        creationDateTime = _creationDateTime;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String _author) {
        firePropertyChange("author", author, _author);
        author = _author;
    }

    public String getCodepage() {
        return codepage;
    }

    public void setCodepage(String _codepage) {
        firePropertyChange("codepage", codepage, _codepage);
        codepage = _codepage;
    }

    public String getCountryGeo() {
        return countryGeo;
    }

    public void setCountryGeo(String _countryGeo) {
        firePropertyChange("countryGeo", countryGeo, _countryGeo);
        countryGeo = _countryGeo;
    }

    public String getPublicationStatusId() {
        return publicationStatusId;
    }

    public void setPublicationStatusId(String _publicationStatusId) {
        firePropertyChange("publicationStatusId", publicationStatusId, _publicationStatusId);
        publicationStatusId = _publicationStatusId;
    }

    public Double getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(Double _timeLimit) {
        firePropertyChange("timeLimit", timeLimit, _timeLimit);
        timeLimit = _timeLimit;
    }

    public Timestamp getValidFromDate() {
        return validFromDate;
    }

    public void setValidFromDate(Timestamp _validFromDate) {
        firePropertyChange("validFromDate", validFromDate, _validFromDate);
        validFromDate = _validFromDate;
    }

    public Timestamp getValidToDate() {
        return validToDate;
    }

    public void setValidToDate(Timestamp _validToDate) {
        firePropertyChange("validToDate", validToDate, _validToDate);
        validToDate = _validToDate;
    }

    public String getResponsibleListId() {
        return responsibleListId;
    }

    public void setResponsibleListId(String _responsibleListId) {
        firePropertyChange("responsibleListId", responsibleListId, _responsibleListId);
        responsibleListId = _responsibleListId;
    }

    public String getParticipantListId() {
        return participantListId;
    }

    public void setParticipantListId(String _participantListId) {
        firePropertyChange("participantListId", participantListId, _participantListId);
        participantListId = _participantListId;
    }

    public String getDocumentationUrl() {
        return documentationUrl;
    }

    public void setDocumentationUrl(String _documentationUrl) {
        firePropertyChange("documentationUrl", documentationUrl, _documentationUrl);
        documentationUrl = _documentationUrl;
    }

    public String getDurationUomId() {
        return durationUomId;
    }

    public void setDurationUomId(String _durationUomId) {
        firePropertyChange("durationUomId", durationUomId, _durationUomId);
        durationUomId = _durationUomId;
    }

    public Double getDuration() {
        return duration;
    }

    public void setDuration(Double _duration) {
        firePropertyChange("duration", duration, _duration);
        duration = _duration;
    }

    public Double getWorkingTime() {
        return workingTime;
    }

    public void setWorkingTime(Double _workingTime) {
        firePropertyChange("workingTime", workingTime, _workingTime);
        workingTime = _workingTime;
    }

    public Double getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(Double _waitingTime) {
        firePropertyChange("waitingTime", waitingTime, _waitingTime);
        waitingTime = _waitingTime;
    }

    public String getDefaultStartActivityId() {
        return defaultStartActivityId;
    }

    public void setDefaultStartActivityId(String _defaultStartActivityId) {
        firePropertyChange("defaultStartActivityId", defaultStartActivityId, _defaultStartActivityId);
        defaultStartActivityId = _defaultStartActivityId;
    }

    public String getSourceReferenceField() {
        return sourceReferenceField;
    }

    public void setSourceReferenceField(String _sourceReferenceField) {
        firePropertyChange("sourceReferenceField", sourceReferenceField, _sourceReferenceField);
        sourceReferenceField = _sourceReferenceField;
    }

    public String getResponsible() {
        return responsible;
    }

    public void setResponsible(String _responsible) {
        firePropertyChange("responsible", responsible, _responsible);
        responsible = _responsible;
    }

    public String getCustomizedType() {
        return customizedType;
    }

    public void setCustomizedType(String _customizedType) {
        firePropertyChange("customizedType", customizedType, _customizedType);
        customizedType = _customizedType;
    }

    public Double getProcessX() {
        return processX;
    }

    public void setProcessX(Double _processX) {
        firePropertyChange("processX", processX, _processX);
        processX = _processX;
    }

    public Double getProcessY() {
        return processY;
    }

    public void setProcessY(Double _processY) {
        firePropertyChange("processY", processY, _processY);
        processY = _processY;
    }

    /**
     * Builds the mapping in four steps: 28 property-to-column pairs, the table name, the key
     * columns, then the sort entries. addField takes the bean property name first and the column
     * name second; for example "creationDateTime" maps to CREATION_DATE_TIME.
     */
    protected void setupFields() throws DAOException {
        addField("packageId", "PACKAGE_ID");
        addField("packageVersion", "PACKAGE_VERSION");
        addField("processId", "PROCESS_ID");
        addField("processVersion", "PROCESS_VERSION");
        addField("objectName", "OBJECT_NAME");
        addField("objectPriority", "OBJECT_PRIORITY");
        addField("description", "DESCRIPTION");
        addField("creationDateTime", "CREATION_DATE_TIME");
        addField("author", "AUTHOR");
        addField("codepage", "CODEPAGE");
        addField("countryGeo", "COUNTRY_GEO");
        addField("publicationStatusId", "PUBLICATION_STATUS_ID");
        addField("timeLimit", "TIME_LIMIT");
        addField("validFromDate", "VALID_FROM_DATE");
        addField("validToDate", "VALID_TO_DATE");
        addField("responsibleListId", "RESPONSIBLE_LIST_ID");
        addField("participantListId", "PARTICIPANT_LIST_ID");
        addField("documentationUrl", "DOCUMENTATION_URL");
        addField("durationUomId", "DURATION_UOM_ID");
        addField("duration", "DURATION");
        addField("workingTime", "WORKING_TIME");
        addField("waitingTime", "WAITING_TIME");
        addField("defaultStartActivityId", "DEFAULT_START_ACTIVITY_ID");
        addField("sourceReferenceField", "SOURCE_REFERENCE_FIELD");
        addField("responsible", "RESPONSIBLE");
        addField("customizedType", "CUSTOMIZED_TYPE");
        addField("processX", "PROCESS_X");
        addField("processY", "PROCESS_Y");
        // Sets the table name after all fields are added and before any keys, so the key columns
        // below refer to columns of WF_PROCESS.
        setTableName("WF_PROCESS");
        // The key is the combination of all four columns. The same PROCESS_ID under two
        // PACKAGE_VERSION values gives two separate rows. Likewise, bumping only PROCESS_VERSION
        // gives a new row rather than changing the old one.
        addKey("PACKAGE_ID");
        addKey("PACKAGE_VERSION");
        addKey("PROCESS_ID");
        addKey("PROCESS_VERSION");

        // addOrderBy takes bean property names such as "packageVersion", while addKey above takes
        // column names; the two call styles must not be mixed up. The flag is false for both
        // version entries and true for objectName.
        addOrderBy("packageVersion", false);
        addOrderBy("objectName", true);
        addOrderBy("processVersion", false);
    }

    /**
     * Hands the given Connection straight to the DAO base constructor; this class keeps no
     * reference to it.
     */
    public WfProcessDAO(Connection conn) {
        super(conn);
    }

    /**
     * Leaves all setup to the base class's no-argument constructor, so no Connection is supplied
     * here.
     */
    public WfProcessDAO() {

    }
}
