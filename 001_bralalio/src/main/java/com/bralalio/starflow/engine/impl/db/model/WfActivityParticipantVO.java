package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * <p/>
 * Project  : starflow<br>
 * Package  : com.bralalio.starflow.engine.impl.db.model<br>
 * FileName : WfActivityParticipantVO.java<br>
 * Description : <活动所对应的执行人><br>
 */

public class WfActivityParticipantVO extends ValueObject {
    /**
     * Holds only identifiers. Every field is a String that starts null and is stored exactly as
     * passed to its setter.
     */
    private String packageId;

    private String packageVersion;

    private String processId;

    private String processVersion;

    private String activityId;

    /**
     * This class has the same first seven fields, names and types as WfActivityParticipantFieldVO,
     * so values can be copied between the two field by field.
     */
    private String participantId;

    /**
     * participantId and participantOperTypeId are separate strings, and nothing checks that they
     * are set together.
     */
    private String participantOperTypeId;



    /**
     * Get packageId
     * @return packageId
     */
    public String getPackageId() {
        return packageId;
    }



    /**
    * Set packageId
    * @param _packageId
    */
    public void setPackageId(String _packageId) {
        packageId = _packageId;
    }



    /**
     * Get packageVersion
     * @return packageVersion
     */
    public String getPackageVersion() {
        return packageVersion;
    }



    /**
    * Set packageVersion
    * @param _packageVersion
    */
    public void setPackageVersion(String _packageVersion) {
        packageVersion = _packageVersion;
    }



    /**
     * Get processId
     * @return processId
     */
    public String getProcessId() {
        return processId;
    }



    /**
    * Set processId
    * @param _processId
    */
    public void setProcessId(String _processId) {
        processId = _processId;
    }



    /**
     * Get processVersion
     * @return processVersion
     */
    public String getProcessVersion() {
        return processVersion;
    }



    /**
    * Set processVersion
    * @param _processVersion
    */
    public void setProcessVersion(String _processVersion) {
        processVersion = _processVersion;
    }



    /**
     * Get activityId
     * @return activityId
     */
    public String getActivityId() {
        return activityId;
    }



    /**
    * Set activityId
    * @param _activityId
    */
    public void setActivityId(String _activityId) {
        activityId = _activityId;
    }



    /**
     * Get participantId
     * @return participantId
     */
    public String getParticipantId() {
        return participantId;
    }



    /**
    * Set participantId
    * @param _participantId
    */
    public void setParticipantId(String _participantId) {
        participantId = _participantId;
    }



    /**
     * Get participantOperTypeId
     * @return participantOperTypeId
     */
    public String getParticipantOperTypeId() {
        return participantOperTypeId;
    }



    /**
    * Set participantOperTypeId
    * @param _participantOperTypeId
    */
    public void setParticipantOperTypeId(String _participantOperTypeId) {
        // Null is stored as given, with no check.
        participantOperTypeId = _participantOperTypeId;
    }


}
