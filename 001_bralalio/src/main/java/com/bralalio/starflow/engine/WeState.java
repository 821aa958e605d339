/*
 * Defines the string codes for assignment states, a map from each code to a description fetched
 * through Messages, and static predicates that group the codes. isValid and getStateDesc read
 * stateMap, while isLive, isValidAcceptAllState and isValidCompleteAllState compare against fixed
 * subsets of codes. getInitState reads the AssignmentInitState extension attribute and falls back
 * to CAL_ACCEPTED.
 */
package com.bralalio.starflow.engine;

import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.Messages;
import com.bralalio.starflow.engine.exception.WfException;

import java.util.HashMap;
import java.util.Map;

/**
 * 工作流引擎内部状态。
 */
public class WeState {
	/** 已送出。*/
	public static final String CAL_SENT = "CAL_SENT";
	/** 已接收。*/
	public static final String CAL_ACCEPTED = "CAL_ACCEPTED";
	/** 已完成。*/
	public static final String CAL_COMPLETED = "CAL_COMPLETED";
	/** 已等待。*/
	public static final String CAL_WAITING = "CAL_WAITING";
	/** 已被委托。*/
	public static final String CAL_DELEGATED = "CAL_DELEGATED";
	/** 已被终止。*/
	public static final String CAL_TERMINATED = "CAL_TERMINATED";
	/** 已被中止。*/
	public static final String CAL_ABORTED = "CAL_ABORTED";
	/** 已被拒绝。*/
	public static final String CAL_DECLINED = "CAL_DECLINED";
	/** 已逾期。*/
	public static final String CAL_OVERDUE = "CAL_OVERDUE";
	/**
	 * WITHDRAWN is in the complete-all group; DELETED is in no predicate group but is still a
	 * valid code in stateMap.
	 */
	public static final String CAL_WITHDRAWN = "CAL_WITHDRAWN";
	public static final String CAL_DELETED = "CAL_DELETED";

	/**
	 * 是否为活动状态：ACCEPTED/WAITING/SENT。
	 * @param state
	 * @return
	 */
	public static boolean isLive(String state) {
		// Case is ignored here, unlike in the other predicates, so "cal_sent" is live yet fails
		// isValid; a null state is not live because equalsIgnoreCase(null) returns false.
		if (
			WeState.CAL_ACCEPTED.equalsIgnoreCase(state)
				|| WeState.CAL_WAITING.equalsIgnoreCase(state)
				|| WeState.CAL_SENT.equalsIgnoreCase(state)
			) {
			return true;
		}
		return false;
	}

	/**
	 * 判断 <code>state</code> 是否合法。
	 * @param state
	 * @return 如果包含在stateMap中，是就返回true，否则返回false。
	 */
    public static boolean isValid(String state) {
		// The lookup is case-sensitive and checks against the eleven codes put into stateMap by
		// the static block.
		return (state!=null && stateMap.containsKey(state));
	}

	/**
	 * 判断 <code>state</code> 是否可以“全部接受操作”。
	 * @param state
	 * @return
	 */
    public static boolean isValidAcceptAllState(String state) {
		// Accept-all states are ACCEPTED plus the seven complete-all states; SENT, WAITING and
		// DELETED are excluded.
		return (WeState.CAL_ACCEPTED.equals(state) || isValidCompleteAllState(state));
	}
    
	/**
	 * 判断 <code>state</code> 是否可以“全部完成操作”。
	 * @param state
	 * @return
	 */
    public static boolean isValidCompleteAllState(String state) {
		// Seven states qualify; null returns false because equals(null) is false.
		return (WeState.CAL_COMPLETED.equals(state)
            || WeState.CAL_DELEGATED.equals(state)
            || WeState.CAL_TERMINATED.equals(state)
            || WeState.CAL_ABORTED.equals(state)
            || WeState.CAL_DECLINED.equals(state)
            || WeState.CAL_WITHDRAWN.equals(state)
            || WeState.CAL_OVERDUE.equals(state));
	}
    
	/**
	 * Declared before the static block, so the map already exists when the block fills it; in this
	 * class it is only read after that.
	 */
	private static Map stateMap = new HashMap();
    static {
        stateMap.put(WeState.CAL_ACCEPTED, Messages.getString("WeState.CAL_ACCEPTED")); //$NON-NLS-1$
        stateMap.put(WeState.CAL_COMPLETED, Messages.getString("WeState.CAL_COMPLETED")); //$NON-NLS-1$
        stateMap.put(WeState.CAL_DECLINED, Messages.getString("WeState.CAL_DECLINED")); //$NON-NLS-1$
        stateMap.put(WeState.CAL_DELEGATED, Messages.getString("WeState.CAL_DELEGATED")); //$NON-NLS-1$
        stateMap.put(WeState.CAL_SENT, Messages.getString("WeState.CAL_SENT")); //$NON-NLS-1$
        stateMap.put(WeState.CAL_TERMINATED, Messages.getString("WeState.CAL_TERMINATED")); //$NON-NLS-1$
        stateMap.put(WeState.CAL_ABORTED, Messages.getString("WeState.CAL_ABORTED")); //$NON-NLS-1$
        stateMap.put(WeState.CAL_WAITING, Messages.getString("WeState.CAL_WAITING")); //$NON-NLS-1$
        stateMap.put(WeState.CAL_OVERDUE, Messages.getString("WeState.CAL_OVERDUE")); //$NON-NLS-1$
        stateMap.put(WeState.CAL_WITHDRAWN, Messages.getString("WeState.CAL_WITHDRAWN")); //$NON-NLS-1$
        stateMap.put(WeState.CAL_DELETED, Messages.getString("WeState.CAL_DELETED")); //$NON-NLS-1$
    }

	/**
	 * 获得状态key对应的状态描述。
	 * @param state
	 * @return
	 */
    public static String getStateDesc(String state) {
    	String desc = null;
    	if (state != null)
	        desc = (String) stateMap.get(state);
        // Null codes and codes missing from stateMap both fall back to the WeState.UNKNOWN
        // message.
        return desc != null? desc : Messages.getString("WeState.UNKNOWN"); //$NON-NLS-1$
    }

	/**
	 * 取得某个活动或某个流程的"AssignmentInitState"参数的值。
	 * 是通过扩展属性来配置的，默认值为WeState.CAL_ACCEPTED。
	 * @param packageId
	 * @param packageVersion
	 * @param processId
	 * @param processVersion
	 * @return
	 */
    public static String getInitState(String packageId, String packageVersion, String processId, String processVersion) {
        WfExtensionManager em = WfExtensionManager.getInstance(packageId, packageVersion);

        String initState = null;		
        try {
        	// Reads the attribute at process level, passing WfConstants.NA where an activity id
        	// would go.
        	initState = em.getAttributeValue(processId, processVersion, WfConstants.NA, "AssignmentInitState");
		} catch (WfException e) {
		    // A failed lookup is only logged, so a broken extension configuration still yields
		    // CAL_ACCEPTED rather than an exception.
		    Debug.warn(e);
		}
		// Because isValid is case-sensitive, a configured "cal_sent" or any other unknown text
		// becomes CAL_ACCEPTED.
		if (initState == null || !isValid(initState)) {
			initState = WeState.CAL_ACCEPTED;
		}
		return initState;
    }
	
}
