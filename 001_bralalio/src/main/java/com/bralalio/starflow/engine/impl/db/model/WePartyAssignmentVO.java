/*
 * Holds one party's assignment to a work effort, scoped by workflow package, process and activity
 * identifiers, with a role, a fromDate and thruDate pair, its own state and timestamp, and
 * delegant details. Every field is a plain property whose getter and setter store or return the
 * value unchanged, and the empty constructor leaves all of them null. Several fields share names
 * and types with WeEffortVO, but nothing here copies between the two classes, so a caller keeping
 * them consistent must set both.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class WePartyAssignmentVO extends ValueObject
{
    // Field

    private String workEffortId;
    private String workflowPackageId;
    private String workflowPackageVersion;
    private String workflowProcessId;
    private String workflowProcessVersion;
    private String workflowActivityId;
    private String partyId;
    private String partyName;
    private String roleTypeId;
    /**
     * fromDate and thruDate are independent: nothing checks that fromDate comes before thruDate,
     * and either may be null.
     */
    private Timestamp fromDate;
    private Timestamp thruDate;
    private String facilityId;
    private String currentState;
    private Timestamp lastStateUpdate;
    private String comments;
    /**
     * mustRsvp is a String rather than a Boolean, so any text or null is accepted and no
     * particular values are enforced.
     */
    private String mustRsvp;
    private String expectationEnumId;
    /**
     * timeLimit is a Double with no unit fixed by this class; an unset value is null, so unboxing
     * it into a double throws NullPointerException.
     */
    private Double timeLimit;

    private String customizedType;
    private String appDataUuid;

    /**
     * delegantId and delegantName are set separately; setting one neither clears nor fills the
     * other, so a caller replacing the delegant must update both.
     */
    private String delegantId;
    private String delegantName;

    // Constructor

    public WePartyAssignmentVO()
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

    public String getPartyId()
    {
        return partyId;
    }

    public void setPartyId(String _partyId)
    {
        partyId = _partyId;
    }

    public String getPartyName()
    {
        return partyName;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the
     * assignment would write the parameter to itself and leave the field unchanged.
     */
    public void setPartyName(String partyName)
    {
        this.partyName = partyName;
    }

    public String getRoleTypeId()
    {
        return roleTypeId;
    }

    public void setRoleTypeId(String _roleTypeId)
    {
        roleTypeId = _roleTypeId;
    }

    public Timestamp getFromDate()
    {
        return fromDate;
    }

    /**
     * Keeps the caller's Timestamp instance, so later setTime calls on that object also change
     * this assignment's fromDate.
     */
    public void setFromDate(Timestamp _fromDate)
    {
        fromDate = _fromDate;
    }

    public Timestamp getThruDate()
    {
        return thruDate;
    }

    public void setThruDate(Timestamp _thruDate)
    {
        thruDate = _thruDate;
    }

    public String getFacilityId()
    {
        return facilityId;
    }

    public void setFacilityId(String _facilityId)
    {
        facilityId = _facilityId;
    }

    public String getCurrentState()
    {
        return currentState;
    }

    public void setCurrentState(String _currentState)
    {
        currentState = _currentState;
    }

    public Timestamp getLastStateUpdate()
    {
        return lastStateUpdate;
    }

    public void setLastStateUpdate(Timestamp _lastStateUpdate)
    {
        lastStateUpdate = _lastStateUpdate;
    }

    public String getComments()
    {
        return comments;
    }

    public void setComments(String _comments)
    {
        comments = _comments;
    }

    public String getMustRsvp()
    {
        return mustRsvp;
    }

    public void setMustRsvp(String _mustRsvp)
    {
        mustRsvp = _mustRsvp;
    }

    public String getExpectationEnumId()
    {
        return expectationEnumId;
    }

    public void setExpectationEnumId(String _expectationEnumId)
    {
        expectationEnumId = _expectationEnumId;
    }

    public Double getTimeLimit()
    {
        return timeLimit;
    }

    public void setTimeLimit(Double _timeLimit)
    {
        timeLimit = _timeLimit;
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

    public void setAppDataUuid(String _appDataUuid)
    {
        appDataUuid = _appDataUuid;
    }

    public String getDelegantId()
    {
        return delegantId;
    }

    public void setDelegantId(String _delegantId)
    {
        delegantId = _delegantId;
    }

    public String getDelegantName()
    {
        return delegantName;
    }

    public void setDelegantName(String _delegantName)
    {
        delegantName = _delegantName;
    }

}
