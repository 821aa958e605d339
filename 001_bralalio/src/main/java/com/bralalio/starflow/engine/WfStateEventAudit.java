package com.bralalio.starflow.engine;

import com.bralalio.starflow.engine.exception.WfException;

/**
 * 流程/活动 状态改变事件
 */
public interface WfStateEventAudit extends WfEventAudit {
	
	/**
	 * 
	 * @return String 原状态
	 */
	public String oldState() throws WfException;

	/**
	 * 
	 * @return String 新状态
	 */
	public String newState() throws WfException;
}
