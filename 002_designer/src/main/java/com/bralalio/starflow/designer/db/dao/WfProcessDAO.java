/*
 * Maps rows of WF_PROCESS onto a bean of twenty-eight properties. Ids and text are Strings, the
 * priority is an Integer, the creation and validity dates are Timestamps, and the time limit,
 * duration, working and waiting times, processX and processY are Doubles. Every setter hands the
 * old and new value to the inherited firePropertyChange before it overwrites the field.
 * setupFields registers one column per property, the table, a four-column key and three order
 * entries with the DAO base class. The constructors pass the connection, if one is given, to that
 * class.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class WfProcessDAO extends DAO {

	/**
	 * packageId, packageVersion, processId and processVersion form this table's key. The same four
	 * columns open the keys of WF_PARTICIPANT, WF_PARTICIPANT_IMPL and WF_PARTICIPANT_LIST, so a
	 * row in those tables can be matched to a process row by equal values in these four columns.
	 */
	private String packageId;

	private String packageVersion;

	private String processId;

	private String processVersion;

	private String objectName;

	/**
	 * Integer, not int, so an unset priority stays null instead of defaulting to zero.
	 */
	private Integer objectPriority;

	private String description;

	/**
	 * java.sql.Timestamp, as are validFromDate and validToDate; each of the three maps to its own
	 * column in setupFields.
	 */
	private Timestamp creationDateTime;

	private String author;

	private String codepage;

	private String countryGeo;

	private String publicationStatusId;

	/**
	 * A Double wrapper, like duration, workingTime, waitingTime, processX and processY, so any of
	 * them can be null.
	 */
	private Double timeLimit;

	private Timestamp validFromDate;

	private Timestamp validToDate;

	private String responsibleListId;

	/**
	 * The column PARTICIPANT_LIST_ID also appears as a key column of WF_PARTICIPANT_LIST.
	 */
	private String participantListId;

	private String documentationUrl;

	private String durationUomId;

	private Double duration;

	private Double workingTime;

	private Double waitingTime;

	private String defaultStartActivityId;

	private String sourceReferenceField;

	/**
	 * Kept apart from responsibleListId: RESPONSIBLE and RESPONSIBLE_LIST_ID are registered as
	 * separate columns.
	 */
	private String responsible;

	private String customizedType;

	private Double processX;

	private Double processY;

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		// firePropertyChange runs before the assignment so that this.packageId still holds the old
		// value; every setter in this class follows the same order.
		this.firePropertyChange("packageId", this.packageId, packageId);
		this.packageId = packageId;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public void setPackageVersion(String packageVersion) {
		this.firePropertyChange("packageVersion", this.packageVersion, packageVersion);
		this.packageVersion = packageVersion;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String processId) {
		this.firePropertyChange("processId", this.processId, processId);
		this.processId = processId;
	}

	public String getProcessVersion() {
		return processVersion;
	}

	public void setProcessVersion(String processVersion) {
		this.firePropertyChange("processVersion", this.processVersion, processVersion);
		this.processVersion = processVersion;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.firePropertyChange("objectName", this.objectName, objectName);
		this.objectName = objectName;
	}

	public Integer getObjectPriority() {
		return objectPriority;
	}

	public void setObjectPriority(Integer objectPriority) {
		this.firePropertyChange("objectPriority", this.objectPriority, objectPriority);
		this.objectPriority = objectPriority;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.firePropertyChange("description", this.description, description);
		this.description = description;
	}

	public Timestamp getCreationDateTime() {
		return creationDateTime;
	}

	/**
	 * The Timestamp reference itself is stored, not a copy, so later changes made to the passed
	 * object show through this field.
	 */
	public void setCreationDateTime(Timestamp creationDateTime) {
		this.firePropertyChange("creationDateTime", this.creationDateTime, creationDateTime);
		this.creationDateTime = creationDateTime;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.firePropertyChange("author", this.author, author);
		this.author = author;
	}

	public String getCodepage() {
		return codepage;
	}

	public void setCodepage(String codepage) {
		this.firePropertyChange("codepage", this.codepage, codepage);
		this.codepage = codepage;
	}

	public String getCountryGeo() {
		return countryGeo;
	}

	public void setCountryGeo(String countryGeo) {
		this.firePropertyChange("countryGeo", this.countryGeo, countryGeo);
		this.countryGeo = countryGeo;
	}

	public String getPublicationStatusId() {
		return publicationStatusId;
	}

	public void setPublicationStatusId(String publicationStatusId) {
		this.firePropertyChange("publicationStatusId", this.publicationStatusId, publicationStatusId);
		this.publicationStatusId = publicationStatusId;
	}

	public Double getTimeLimit() {
		return timeLimit;
	}

	/**
	 * No range check is made here: a negative value, NaN or null is reported and stored as given.
	 */
	public void setTimeLimit(Double timeLimit) {
		this.firePropertyChange("timeLimit", this.timeLimit, timeLimit);
		this.timeLimit = timeLimit;
	}

	public Timestamp getValidFromDate() {
		return validFromDate;
	}

	/**
	 * Nothing here compares validFromDate with validToDate, so a start later than the end is
	 * accepted.
	 */
	public void setValidFromDate(Timestamp validFromDate) {
		this.firePropertyChange("validFromDate", this.validFromDate, validFromDate);
		this.validFromDate = validFromDate;
	}

	public Timestamp getValidToDate() {
		return validToDate;
	}

	public void setValidToDate(Timestamp validToDate) {
		this.firePropertyChange("validToDate", this.validToDate, validToDate);
		this.validToDate = validToDate;
	}

	public String getResponsibleListId() {
		return responsibleListId;
	}

	public void setResponsibleListId(String responsibleListId) {
		this.firePropertyChange("responsibleListId", this.responsibleListId, responsibleListId);
		this.responsibleListId = responsibleListId;
	}

	public String getParticipantListId() {
		return participantListId;
	}

	public void setParticipantListId(String participantListId) {
		this.firePropertyChange("participantListId", this.participantListId, participantListId);
		this.participantListId = participantListId;
	}

	public String getDocumentationUrl() {
		return documentationUrl;
	}

	public void setDocumentationUrl(String documentationUrl) {
		this.firePropertyChange("documentationUrl", this.documentationUrl, documentationUrl);
		this.documentationUrl = documentationUrl;
	}

	public String getDurationUomId() {
		return durationUomId;
	}

	public void setDurationUomId(String durationUomId) {
		this.firePropertyChange("durationUomId", this.durationUomId, durationUomId);
		this.durationUomId = durationUomId;
	}

	public Double getDuration() {
		return duration;
	}

	public void setDuration(Double duration) {
		this.firePropertyChange("duration", this.duration, duration);
		this.duration = duration;
	}

	public Double getWorkingTime() {
		return workingTime;
	}

	public void setWorkingTime(Double workingTime) {
		this.firePropertyChange("workingTime", this.workingTime, workingTime);
		this.workingTime = workingTime;
	}

	public Double getWaitingTime() {
		return waitingTime;
	}

	public void setWaitingTime(Double waitingTime) {
		this.firePropertyChange("waitingTime", this.waitingTime, waitingTime);
		this.waitingTime = waitingTime;
	}

	public String getDefaultStartActivityId() {
		return defaultStartActivityId;
	}

	public void setDefaultStartActivityId(String defaultStartActivityId) {
		this.firePropertyChange("defaultStartActivityId", this.defaultStartActivityId, defaultStartActivityId);
		this.defaultStartActivityId = defaultStartActivityId;
	}

	public String getSourceReferenceField() {
		return sourceReferenceField;
	}

	public void setSourceReferenceField(String sourceReferenceField) {
		this.firePropertyChange("sourceReferenceField", this.sourceReferenceField, sourceReferenceField);
		this.sourceReferenceField = sourceReferenceField;
	}

	public String getResponsible() {
		return responsible;
	}

	public void setResponsible(String responsible) {
		this.firePropertyChange("responsible", this.responsible, responsible);
		this.responsible = responsible;
	}

	public String getCustomizedType() {
		return customizedType;
	}

	public void setCustomizedType(String customizedType) {
		this.firePropertyChange("customizedType", this.customizedType, customizedType);
		this.customizedType = customizedType;
	}

	public Double getProcessX() {
		return processX;
	}

	/**
	 * Stored independently of processY; each has its own change event and its own column.
	 */
	public void setProcessX(Double processX) {
		this.firePropertyChange("processX", this.processX, processX);
		this.processX = processX;
	}

	public Double getProcessY() {
		return processY;
	}

	public void setProcessY(Double processY) {
		this.firePropertyChange("processY", this.processY, processY);
		this.processY = processY;
	}

	/**
	 * Each addField call pairs a property name with a column name. The twenty-eight calls cover
	 * every field declared above, in the same order.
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
		setTableName("WF_PROCESS");
		// addKey takes column names. Only these four columns identify a row, so every other
		// column, including OBJECT_NAME and PROCESS_X, lies outside the key.
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("PROCESS_ID");
		addKey("PROCESS_VERSION");
		// addOrderBy takes property names rather than columns. The entries are added as
		// packageVersion, then objectName, then processVersion, and both version entries pass
		// false while objectName passes true. packageId and processId appear in none of them.
		addOrderBy("packageVersion", false);
		addOrderBy("objectName", true);
		addOrderBy("processVersion", false);
	}

	/**
	 * The connection is passed straight to the base class; the no-argument form calls the base
	 * constructor with none.
	 */
	public WfProcessDAO(Connection conn) {
		super(conn);
	}

	public WfProcessDAO() {
		super();
	}	

}
