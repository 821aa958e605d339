/*
 * Holds reserved key strings, each starting with two underscores, for values passed back from a
 * sub-flow (all fields or the last field, each with an Original variant, and participant ids) and
 * for an owner note.
 */
package com.bralalio.starflow.engine;

/**
 *   These keys are specially reserved for this-engine.
 */
public class WeInnerFieldKeys {

	public static final String SUB_FLOW_ALL_FIELDS_RETURN = "__SubFlowAllFieldsReturn";
	public static final String SUB_FLOW_LAST_FIELD_RETURN = "__SubFlowLastFieldReturn";
    public static final String SUB_FLOW_ALL_FIELDS_RETURN_ORIGINAL = "__SubFlowAllFieldsReturnOriginal";
    public static final String SUB_FLOW_LAST_FIELD_RETURN_ORIGINAL = "__SubFlowLastFieldReturnOriginal";
	public static final String SUB_FLOW_ALL_PARTICIPANT_IDS = "__SubFlowAllParticipantIds";
    public static final String SUB_FLOW_LAST_PARTICIPANT_ID = "__SubFlowLastParticipantId";
    public static final String OWNER_NOTE = "__OwnerNote";

}
