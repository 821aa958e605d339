/*
 * Carries one row of statistic values keyed by work effort type, workflow package, process and
 * activity, with start and completion dates and a field named second. Every field, dates included,
 * is a String set and returned as is, so no parsing or formatting happens here and the text's
 * format is whatever the producer supplied.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class WeStatisticVO extends ValueObject
{
    // Field

    private String workEffortType;
    private String workflowPackageId;
    private String workflowPackageVersion;
    private String workflowProcessId;
    private String workflowProcessVersion;
    private String activityId;
    /**
     * Unlike the Timestamp dates on WeEffortVO, these dates are text, so comparing two of them
     * orders by characters, where "10" sorts before "9".
     */
    private String actualStartDate;
    private String actualCompletionDate;
    /**
     * Kept as text too; a caller that needs a number must parse it, and null or non-numeric text
     * fails at that parse, not here.
     */
    private String second;

    // Constructor

    public WeStatisticVO()
    {
    }

    // Method

    public String getActivityId()
    {
        return activityId;
    }

    /**
     * Every setter in this class names its parameter after the field, so this. is what makes the
     * assignment reach the field.
     */
    public void setActivityId(String activityId)
    {
        this.activityId = activityId;
    }

    public String getActualCompletionDate()
    {
        return actualCompletionDate;
    }

    public void setActualCompletionDate(String actualCompletionDate)
    {
        this.actualCompletionDate = actualCompletionDate;
    }

    public String getActualStartDate()
    {
        return actualStartDate;
    }

    public void setActualStartDate(String actualStartDate)
    {
        this.actualStartDate = actualStartDate;
    }

    public String getSecond()
    {
        return second;
    }

    public void setSecond(String second)
    {
        this.second = second;
    }

    public String getWorkEffortType()
    {
        return workEffortType;
    }

    public void setWorkEffortType(String workEffortType)
    {
        this.workEffortType = workEffortType;
    }

    public String getWorkflowPackageId()
    {
        return workflowPackageId;
    }

    public void setWorkflowPackageId(String workflowPackageId)
    {
        this.workflowPackageId = workflowPackageId;
    }

    public String getWorkflowPackageVersion()
    {
        return workflowPackageVersion;
    }

    public void setWorkflowPackageVersion(String workflowPackageVersion)
    {
        this.workflowPackageVersion = workflowPackageVersion;
    }

    public String getWorkflowProcessId()
    {
        return workflowProcessId;
    }

    public void setWorkflowProcessId(String workflowProcessId)
    {
        this.workflowProcessId = workflowProcessId;
    }

    public String getWorkflowProcessVersion()
    {
        return workflowProcessVersion;
    }

    public void setWorkflowProcessVersion(String workflowProcessVersion)
    {
        this.workflowProcessVersion = workflowProcessVersion;
    }

}
