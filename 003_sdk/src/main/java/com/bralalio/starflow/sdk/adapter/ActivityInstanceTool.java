package com.bralalio.starflow.sdk.adapter;

import com.bralalio.starflow.sdk.WmException;

import java.util.Map;

/**
 * 任务扩展工具接口
 * 
 */
public interface ActivityInstanceTool {
	/**
	 * 执行任务
	 * 
	 * @param data
	 *            要执行的工作事项数据
	 * @param params
	 *            执行任务所需要的参数
	 * @throws WmException
	 */
	public void exec(ActivityInstanceData data, Map params) throws WmException;

}
