package com.bralalio.starflow.engine;

/**
 * Holds shared string and int constants for the engine, grouped by name prefix, such as WAM, WAT,
 * WEX, WJT, WST, WTC and WET, plus participant roles, work item categories and start activity
 * types.
 */
public class WfConstants {
	/**
	 * Placeholder id for "no process or activity": WeDelegateManager's overloads without a
	 * processId pass it, and WeState.getInitState passes it as the activity id.
	 */
	public static final String NA = "_NA_";

	public static final String ENGINE_NAME = "workflow";
	
	public static final String WAM_AUTOMATIC = "WAM_AUTOMATIC";
	public static final String WAM_MANUAL = "WAM_MANUAL";

	public static final String WAT_ROUTE = "WAT_ROUTE";
	public static final String WAT_NO = "WAT_NO";
	public static final String WAT_SUBFLOW = "WAT_SUBFLOW";
	public static final String WAT_TOOL = "WAT_TOOL";

	public static final String WEX_SYNCHR = "WEX_SYNCHR";
	public static final String WEX_ASYNCHR = "WEX_ASYNCHR";

	public static final String WJT_AND = "WJT_AND";
	public static final String WJT_XOR = "WJT_XOR";

	public static final String WST_AND = "WST_AND";
	public static final String WST_XOR = "WST_XOR";

	public static final String WTC_CONDITION = "WTC_CONDITION";
	public static final String WTC_OTHERWISE = "WTC_OTHERWISE";
	public static final String WTC_EXCEPTION = "WTC_EXCEPTION";
	public static final String WTC_DEFAULTEXCEPTION = "WTC_DEFAULTEXCEPTION";

	/**
	 * The values differ from the constant names here: WET_WORKFLOW is "WORK_FLOW" and WET_ACTIVITY
	 * is "ACTIVITY".
	 */
	public static final String WET_WORKFLOW = "WORK_FLOW";
	public static final String WET_ACTIVITY = "ACTIVITY";

	public static final String ACTIVITY_PARTICIPANT_OPER_TYPE_ID_PERFORMER = "PERFORMER";
	public static final String ACTIVITY_PARTICIPANT_OPER_TYPE_ID_OBSERVER = "OBSERVER";
	
    public static final String ACTIVITY_ACTION_WORK_ITEM_CATEGORY_NORMAL = "NORMAL";
    public static final String ACTIVITY_ACTION_WORK_ITEM_CATEGORY_4TODO = "4TODO";
    public static final String ACTIVITY_ACTION_WORK_ITEM_CATEGORY_4DONE = "4DONE";
    
    /** 起始环节类型：按规则*/
    public static final int START_ACTIVITY_TYPE_RULE = 1;
    /** 起始环节类型：随机（不按规则，可手动选择）*/
    public static final int START_ACTIVITY_TYPE_RANDOM = 2;
    /** 回调提交环节类型 */
    public static final String CALLBACK_COMPLETE = "CALLBACK_COMPLETE";

}
