/*
 * Holds one process definition record as a mutable bean of getters and setters, and answers
 * whether an activity or transition record belongs to this process. Membership is decided only by
 * the four key fields packageId, packageVersion, processId and processVersion, which both
 * isMemberOf overloads compare the same way. The key fields must be set before either overload is
 * called.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class WfProcessVO extends ValueObject {
	/**
	 * packageId, packageVersion, processId and processVersion together form the process key that
	 * isMemberOf compares against other records.
	 */
	private String packageId;
	private String packageVersion;
	private String processId;
	private String processVersion;
	private String objectName;
	/**
	 * Integer and Double are wrapper types, so these fields can hold null when no value was set,
	 * which stays distinct from zero.
	 */
	private Integer objectPriority;
	private String description;
	/**
	 * java.sql.Timestamp keeps sub-millisecond precision, unlike a plain java.util.Date.
	 */
	private Timestamp creationDateTime;
	private String author;
	private String codepage;
	private String countryGeo;
	private String publicationStatusId;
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
	private Double processX;
	private Double processY;

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String _packageId) {
		packageId = _packageId;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public void setPackageVersion(String _packageVersion) {
		packageVersion = _packageVersion;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String _processId) {
		processId = _processId;
	}

	public String getProcessVersion() {
		return processVersion;
	}

	public void setProcessVersion(String _processVersion) {
		processVersion = _processVersion;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String _objectName) {
		objectName = _objectName;
	}

	public Integer getObjectPriority() {
		return objectPriority;
	}

	public void setObjectPriority(Integer _objectPriority) {
		objectPriority = _objectPriority;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String _description) {
		description = _description;
	}

	public Timestamp getCreationDateTime() {
		return creationDateTime;
	}

	public void setCreationDateTime(Timestamp _creationDateTime) {
		creationDateTime = _creationDateTime;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String _author) {
		author = _author;
	}

	public String getCodepage() {
		return codepage;
	}

	public void setCodepage(String _codepage) {
		codepage = _codepage;
	}

	public String getCountryGeo() {
		return countryGeo;
	}

	public void setCountryGeo(String _countryGeo) {
		countryGeo = _countryGeo;
	}

	public String getPublicationStatusId() {
		return publicationStatusId;
	}

	public void setPublicationStatusId(String _publicationStatusId) {
		publicationStatusId = _publicationStatusId;
	}

	public Double getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(Double _timeLimit) {
		timeLimit = _timeLimit;
	}

	public Timestamp getValidFromDate() {
		return validFromDate;
	}

	public void setValidFromDate(Timestamp _validFromDate) {
		validFromDate = _validFromDate;
	}

	public Timestamp getValidToDate() {
		return validToDate;
	}

	public void setValidToDate(Timestamp _validToDate) {
		validToDate = _validToDate;
	}

	public String getResponsibleListId() {
		return responsibleListId;
	}

	public void setResponsibleListId(String _responsibleListId) {
		responsibleListId = _responsibleListId;
	}

	public String getParticipantListId() {
		return participantListId;
	}

	public void setParticipantListId(String _participantListId) {
		participantListId = _participantListId;
	}

	public String getDocumentationUrl() {
		return documentationUrl;
	}

	public void setDocumentationUrl(String _documentationUrl) {
		documentationUrl = _documentationUrl;
	}

	public String getDurationUomId() {
		return durationUomId;
	}

	public void setDurationUomId(String _durationUomId) {
		durationUomId = _durationUomId;
	}

	public Double getDuration() {
		return duration;
	}

	public void setDuration(Double _duration) {
		duration = _duration;
	}

	public Double getWorkingTime() {
		return workingTime;
	}

	public void setWorkingTime(Double _workingTime) {
		workingTime = _workingTime;
	}

	public Double getWaitingTime() {
		return waitingTime;
	}

	public void setWaitingTime(Double _waitingTime) {
		waitingTime = _waitingTime;
	}

	public String getDefaultStartActivityId() {
		return defaultStartActivityId;
	}

	public void setDefaultStartActivityId(String _defaultStartActivityId) {
		defaultStartActivityId = _defaultStartActivityId;
	}

	public String getSourceReferenceField() {
		return sourceReferenceField;
	}

	public void setSourceReferenceField(String _sourceReferenceField) {
		sourceReferenceField = _sourceReferenceField;
	}

	public String getResponsible() {
		return responsible;
	}

	public void setResponsible(String _responsible) {
		responsible = _responsible;
	}

	public String getCustomizedType() {
		return customizedType;
	}

	public void setCustomizedType(String _customizedType) {
		customizedType = _customizedType;
	}

	public Double getProcessX() {
		return processX;
	}

	public void setProcessX(Double _processX) {
		processX = _processX;
	}

	public Double getProcessY() {
		return processY;
	}

	public void setProcessY(Double _processY) {
		processY = _processY;
	}

	/**
	 * Returns true only when the activity carries the same package id, process id, package version
	 * and process version as this process, and false for a null activity.
	 */
	public boolean isMemberOf(WfActivityVO activityVO) {
		if (activityVO != null) {
			// The ids are compared by calling equals on this object's fields, so packageId and
			// processId must be non-null here or a NullPointerException is thrown. The activity's
			// ids may be null, which simply gives false.
			boolean idEquals = packageId.equals(activityVO.getPackageId())
					&& processId.equals(activityVO.getProcessId());
			// Versions may be null: two nulls count as equal, while null against a value, or a
			// value against null, does not. For example, packageVersion "1" against "1" matches,
			// null against null matches, and null against "1" fails. Both the package and the
			// process version must match.
			boolean versionEquals = ((packageVersion == null && activityVO
					.getPackageVersion() == null)
					|| (packageVersion != null && packageVersion
							.equals(activityVO.getPackageVersion())))
					&& ((processVersion == null && activityVO
							.getProcessVersion() == null) || (processVersion != null && processVersion
							.equals(activityVO.getProcessVersion())));
			// Ids and versions must all agree, so a record with the right ids but another process
			// version is not a member.
			return idEquals && versionEquals;
		}
		return false;
	}

	/**
	 * Applies the same key comparison as the activity overload to a transition record, with the
	 * same non-null requirement on this object's packageId and processId.
	 */
	public boolean isMemberOf(WfTransitionVO transitionVO) {
		if (transitionVO != null) {
			boolean idEquals = packageId.equals(transitionVO.getPackageId())
					&& processId.equals(transitionVO.getProcessId());
			// Same null-tolerant version rule: null equals only null, and a non-null version must
			// be equal by value.
			boolean versionEquals = ((packageVersion == null && transitionVO
					.getPackageVersion() == null)
					|| (packageVersion != null && packageVersion
							.equals(transitionVO.getPackageVersion())))
					&& ((processVersion == null && transitionVO
							.getProcessVersion() == null) || (processVersion != null && processVersion
							.equals(transitionVO.getProcessVersion())));
			return idEquals && versionEquals;
		}
		return false;
	}
}
