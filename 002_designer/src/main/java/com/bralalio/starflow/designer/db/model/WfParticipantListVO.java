/*
 * Holds one participant-list record as a mutable bean, with a getter and setter per field and no
 * other logic. It pairs participantListId, the id that WfPackageVO and WfProcessVO also carry,
 * with the package and process key fields, a participantId and a participantIndex.
 */
package com.bralalio.starflow.designer.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class WfParticipantListVO extends ValueObject {
    /**
     * Not generated here; it stays null until setParticipantListId is called with a value.
     */
    private String participantListId;

    private String packageId;

    private String processId;

    private String packageVersion;

    private String processVersion;

    /**
     * String id only; nothing here checks that it names an existing participant.
     */
    private String participantId;

    /**
     * Boxed Integer, so null is allowed; this class enforces no uniqueness or ordering of indexes
     * within one participantListId.
     */
    private Integer participantIndex;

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
     * @return participantId
     */
    public String getParticipantId() {
        return participantId;
    }

    /**
     *
     * @param participantId
     */
    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    /**
     *
     * @return participantIndex
     */
    public Integer getParticipantIndex() {
        return participantIndex;
    }

    /**
     *
     * @param participantIndex
     */
    public void setParticipantIndex(Integer participantIndex) {
        this.participantIndex = participantIndex;
    }
}
