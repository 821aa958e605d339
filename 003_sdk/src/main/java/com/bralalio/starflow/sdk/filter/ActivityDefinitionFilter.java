/*
 * Accepts activity definitions whose type enum id matches the configured type, ignoring case; a
 * null type accepts every object.
 */
package com.bralalio.starflow.sdk.filter;

import com.bralalio.starflow.sdk.WmActivityDefinition;

public class ActivityDefinitionFilter implements UniversalFilter
{
    // 工作活动类型
    public static final String TYPE_ROUTE = "WAT_ROUTE";
    public static final String TYPE_NO = "WAT_NO";
    // 子流程活动
    public static final String TYPE_SUBFLOW = "WAT_SUBFLOW";
    // 工具活动
    public static final String TYPE_TOOL = "WAT_TOOL";

    private String activityType = null;

    public ActivityDefinitionFilter(String activityType)
    {
        this.activityType = activityType;
    }

    public boolean accept(Object obj)
    {
        // The unchecked cast comes before the null-type check, so any argument that is not a
        // WmActivityDefinition throws ClassCastException.
        WmActivityDefinition actDefinition = (WmActivityDefinition) obj;
        if (activityType == null) { return true; }
        if (activityType.equalsIgnoreCase(actDefinition.getActivityTypeEnumId())) { return true; }
        return false;
    }
}
