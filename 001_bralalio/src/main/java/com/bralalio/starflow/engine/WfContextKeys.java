/*
 * Holds string key constants, each value starting with two underscores, covering the start
 * activity, process owner, user login, dynamic assignments, transitions and activities, previous
 * and parent efforts and participants, next-assignment settings and application data.
 */
package com.bralalio.starflow.engine;

public class WfContextKeys {
    public static final String START_ACTIVITY_ID = "__startActivityId";
    public static final String PROCESS_OWNER_ID = "__ProcessOwnerId";
    public static final String USER_LOGIN = "__userLogin";
    public static final String WORK_EFFORT_NAME = "__workEffortName";
    public static final String DYNAMIC_ASSIGNMENTS = "__dynamicAssignments";
    public static final String DYNAMIC_TRANSITIONS = "__dynamicTransitions";
    public static final String DYNAMIC_ACTIVITIES = "__dynamicActivities";
    /**
     * PREVIOUS_EFFORT_ID and PREVIOUS_EFFORT_IDS differ only by a trailing "s" in their values, so
     * using one in place of the other reads a different entry without any error.
     */
    public static final String PREVIOUS_EFFORT_ID = "__previousEffortId";
    public static final String PREVIOUS_EFFORT_IDS = "__previousEffortIds";
    public static final String PREVIOUS_PARTICIPANT_ID = "__previousParticipantId";
    public static final String NEXT_ASSIGNMENT_CUSTOMIZED_TYPE = "__nextAssignmentCustomizedType";
    public static final String NEXT_ASSIGNMENT_TIME_LIMIT = "__nextAssignmentTimeLimit";
    public static final String PARENT_EFFORT_ID = "__parentEffortId";
    public static final String PARENT_PARTICIPANTS = "__parentParticipants";
    public static final String PARENT_WAITING_PARTICIPANT = "__parentWaitingParticipant";
    
    public static final String APP_DATA_UUID = "__appDataUuid";
}
