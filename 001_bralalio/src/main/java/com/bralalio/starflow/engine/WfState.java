/*
 * Defines the six state codes for process and activity instances, classifies them as open or
 * closed, and maps each to a localized description loaded from Messages when the class
 * initializes.
 */
package com.bralalio.starflow.engine;

import com.bralalio.starflow.Messages;

import java.util.HashMap;
import java.util.Map;

/**
 * 流程或者活动实例对象状态
 */
public class WfState {
	/** 流程或活动实例对象状态标识为 "运行中"（open） */
	public static final String STATE_RUNNING = "WF_RUNNING";

	/** 流程或活动实例对象状态标识为 "尚未开始"（open） */
	public static final String STATE_NOT_STARTED = "WF_NOT_STARTED";

	/** 流程或活动实例对象状态标识为 "挂起"（open） */
	public static final String STATE_SUSPENDED = "WF_SUSPENDED";

	/** 流程或活动实例对象状态标识为 "完成"（close） */
	public static final String STATE_COMPLETED = "WF_COMPLETED";

	/** 流程或活动实例对象状态标识为 "终止"（close） */
	public static final String STATE_TERMINATED = "WF_TERMINATED";

	/** 流程或活动实例对象状态标识为 "中断"（close） */
	public static final String STATE_ABORTED = "WF_ABORTED";

	/** 判定状态标识是否为运行、尚未开始或挂起状态 */
	public static boolean isOpen(String state) {
		// Matching ignores case, so 'wf_running' counts as open; null is not open.
		if (STATE_RUNNING.equalsIgnoreCase(state)
				|| STATE_NOT_STARTED.equalsIgnoreCase(state)
				|| STATE_SUSPENDED.equalsIgnoreCase(state))
			return true;
		else
			return false;
	}

	/** 判定状态标识是否为结束状态 */
	public static boolean isClosed(String state) {
		// Anything not open counts as closed, including null and unknown codes such as 'FOO'.
		return !isOpen(state);
	}

	/** 获得状态标识描述 */
	public static String getStateDesc(String state) {
		// A null state skips the map lookup and falls through to the unknown description.
		String desc = null;
		if (state != null)
			desc = (String) stateMap.get(state);
		// Unlike isOpen, this lookup is case-sensitive, so 'wf_running' gets the unknown
		// description.
		return (desc != null ? desc : Messages.getString("WfState.UNKNOWN"));
	}

	private static Map stateMap = new HashMap();

	static {
		stateMap.put(STATE_ABORTED, Messages.getString("WfState.ABORTED"));
		stateMap.put(STATE_COMPLETED, Messages.getString("WfState.COMPLETED"));
		stateMap.put(STATE_NOT_STARTED, Messages
				.getString("WfState.NOT_STARTED"));
		stateMap.put(STATE_RUNNING, Messages.getString("WfState.RUNNING"));
		stateMap.put(STATE_SUSPENDED, Messages.getString("WfState.SUSPENDED"));
		stateMap.put(STATE_TERMINATED, Messages.getString("WfState.TERMINATED"));
	}
}
