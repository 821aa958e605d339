/*
 * Holds one process record as a mutable bean and decides which activities and transitions belong
 * to it. The two isMemberOf overloads apply one rule to a WfActivityVO or a WfTransitionVO:
 * packageId and processId must be equal, and packageVersion and processVersion must be equal or
 * both null. Each overload dereferences this process's packageId and processId directly, so those
 * two fields must be set before either overload is called; the version fields may stay null. All
 * other members are plain accessors that store and return values without validation or copying.
 */
package com.bralalio.starflow.designer.db.model;

import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.starflow.engine.impl.db.model.WfTransitionVO;

import java.sql.Timestamp;

public class WfProcessVO extends ValueObject {
    /**
     * Must be non-null before isMemberOf is called, since that method calls equals on it directly.
     */
    private String packageId;

    /**
     * May be null; isMemberOf then matches only members whose packageVersion is also null.
     */
    private String packageVersion;

    /**
     * Like packageId, this field must be non-null when isMemberOf runs.
     */
    private String processId;

    /**
     * Optional for isMemberOf, under the same both-null-or-equal rule as packageVersion.
     */
    private String processVersion;

    private String objectName;

    private Integer objectPriority;

    private String description;

    /**
     * Timestamp is mutable and shared through the accessors, as in WfPackageVO, so changing a
     * returned instance changes this process's value.
     */
    private Timestamp creationDateTime;

    private String author;

    private String codepage;

    private String countryGeo;

    private String publicationStatusId;

    private Double timeLimit;

    /**
     * validFromDate and validToDate are set independently; nothing here keeps the start before the
     * end or requires both to be set.
     */
    private Timestamp validFromDate;

    private Timestamp validToDate;

    private String responsibleListId;

    private String participantListId;

    private String documentationUrl;

    private String durationUomId;

    /**
     * duration, workingTime and waitingTime are stored independently, with no sum or ordering kept
     * among them; durationUomId is a separate String.
     */
    private Double duration;

    private Double workingTime;

    private Double waitingTime;

    /**
     * Held only as a String id, and isMemberOf is not applied to it here, so it may name an
     * activity that does not belong to this process.
     */
    private String defaultStartActivityId;

    private String sourceReferenceField;

    private String responsible;

    private String customizedType;

    /**
     * processX and processY are boxed and set separately, so either may be null on its own.
     */
    private Double processX;

    private Double processY;

    /**
     *
     * @return packageId
     */
    public String getPackageId() {
        return packageId;
    }

    /**
     *
     * @param packageId
     */
    public void setPackageId(String packageId) {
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
     * @return creationDateTime
     */
    public Timestamp getCreationDateTime() {
        return creationDateTime;
    }

    /**
     *
     * @param creationDateTime
     */
    public void setCreationDateTime(Timestamp creationDateTime) {
        this.creationDateTime = creationDateTime;
    }

    /**
     *
     * @return author
     */
    public String getAuthor() {
        return author;
    }

    /**
     *
     * @param author
     */
    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     *
     * @return codepage
     */
    public String getCodepage() {
        return codepage;
    }

    /**
     *
     * @param codepage
     */
    public void setCodepage(String codepage) {
        this.codepage = codepage;
    }

    /**
     *
     * @return countryGeo
     */
    public String getCountryGeo() {
        return countryGeo;
    }

    /**
     *
     * @param countryGeo
     */
    public void setCountryGeo(String countryGeo) {
        this.countryGeo = countryGeo;
    }

    /**
     *
     * @return publicationStatusId
     */
    public String getPublicationStatusId() {
        return publicationStatusId;
    }

    /**
     *
     * @param publicationStatusId
     */
    public void setPublicationStatusId(String publicationStatusId) {
        this.publicationStatusId = publicationStatusId;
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
     * @return validFromDate
     */
    public Timestamp getValidFromDate() {
        return validFromDate;
    }

    /**
     *
     * @param validFromDate
     */
    public void setValidFromDate(Timestamp validFromDate) {
        this.validFromDate = validFromDate;
    }

    /**
     *
     * @return validToDate
     */
    public Timestamp getValidToDate() {
        return validToDate;
    }

    /**
     *
     * @param validToDate
     */
    public void setValidToDate(Timestamp validToDate) {
        this.validToDate = validToDate;
    }

    /**
     *
     * @return responsibleListId
     */
    public String getResponsibleListId() {
        return responsibleListId;
    }

    /**
     *
     * @param responsibleListId
     */
    public void setResponsibleListId(String responsibleListId) {
        this.responsibleListId = responsibleListId;
    }

    /**
     *
     * @return participantListId
     */
    public String getParticipantListId() {
        return participantListId;
    }

    /**
     *
     * @param participantListId
     */
    public void setParticipantListId(String participantListId) {
        this.participantListId = participantListId;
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
     * @return durationUomId
     */
    public String getDurationUomId() {
        return durationUomId;
    }

    /**
     *
     * @param durationUomId
     */
    public void setDurationUomId(String durationUomId) {
        this.durationUomId = durationUomId;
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
     * @return defaultStartActivityId
     */
    public String getDefaultStartActivityId() {
        return defaultStartActivityId;
    }

    /**
     *
     * @param defaultStartActivityId
     */
    public void setDefaultStartActivityId(String defaultStartActivityId) {
        this.defaultStartActivityId = defaultStartActivityId;
    }

    /**
     *
     * @return sourceReferenceField
     */
    public String getSourceReferenceField() {
        return sourceReferenceField;
    }

    /**
     *
     * @param sourceReferenceField
     */
    public void setSourceReferenceField(String sourceReferenceField) {
        this.sourceReferenceField = sourceReferenceField;
    }

    /**
     *
     * @return responsible
     */
    public String getResponsible() {
        return responsible;
    }

    /**
     *
     * @param responsible
     */
    public void setResponsible(String responsible) {
        this.responsible = responsible;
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
     * @return processX
     */
    public Double getProcessX() {
        return processX;
    }

    /**
     *
     * @param processX
     */
    public void setProcessX(Double processX) {
        this.processX = processX;
    }

    /**
     *
     * @return processY
     */
    public Double getProcessY() {
        return processY;
    }

    /**
     *
     * @param processY
     */
    public void setProcessY(Double processY) {
        this.processY = processY;
    }

    /**
     * 该活动是否属于此流程.
     *
     * @param activityVO 工作流活动信息表的value object
     * @return 此活动属于此流程时为true, 否则为false
     */
    public boolean isMemberOf(WfActivityVO activityVO) {
        // A null argument returns false at once instead of reaching any comparison.
        if (activityVO != null) {
            // Evaluated first, so a null packageId or processId on this process throws
            // NullPointerException before any version is compared; a null id on the activity just
            // makes equals return false.
            boolean result1 = this.packageId.equals(activityVO.getPackageId())
                    && this.processId.equals(activityVO.getProcessId());
            // Both-null-or-equal test. Process null with activity null gives true, and process "1"
            // with activity "1" gives true. Process "1" with activity null, or process null with
            // activity "1", gives false.
            boolean result2 = (this.packageVersion == null && activityVO.getPackageVersion() == null)
                    || (this.packageVersion != null && this.packageVersion.equals(activityVO
                    .getPackageVersion()));
            // Same rule for the process version; it is checked even when result2 is already false,
            // since all three locals are computed before the combined return.
            boolean result3 = (this.processVersion == null && activityVO.getProcessVersion() == null)
                    || (this.processVersion != null && this.processVersion.equals(activityVO
                    .getProcessVersion()));
            // Example: a process with packageId P, processId A, packageVersion "1" and no
            // processVersion, checked against an activity with the same four values, gives true,
            // true, true and so returns true. Giving the activity processVersion "2" makes result3
            // false, and the method returns false.
            return result1 && result2 && result3;
        } else {
            return false;
        }
    }

    /**
     * 该转移是否属于此流程.
     *
     * @param transitionVO 工作流转移信息表的value object
     * @return 此转移属于此流程时为true, 否则为false
     */
    public boolean isMemberOf(WfTransitionVO transitionVO) {
        // Same rule as the WfActivityVO overload, applied to a transition's package and process
        // fields; a null transition returns false.
        if (transitionVO != null) {
            // As for activities, this process's packageId and processId must be non-null here,
            // while null ids on the transition only cause a mismatch.
            boolean result1 = this.packageId.equals(transitionVO.getPackageId())
                    && this.processId.equals(transitionVO.getProcessId());
            // Versions are matched by the same both-null-or-equal rule, so a transition and an
            // activity with identical key fields get the same answer from the two overloads.
            boolean result2 = (this.packageVersion == null && transitionVO.getPackageVersion() == null)
                    || (this.packageVersion != null && this.packageVersion.equals(transitionVO
                    .getPackageVersion()));
            boolean result3 = (this.processVersion == null && transitionVO.getProcessVersion() == null)
                    || (this.processVersion != null && this.processVersion.equals(transitionVO
                    .getProcessVersion()));
            return result1 && result2 && result3;
        } else {
            return false;
        }
    }
}
