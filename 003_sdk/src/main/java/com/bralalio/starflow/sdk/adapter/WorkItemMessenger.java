package com.bralalio.starflow.sdk.adapter;

import com.bralalio.starflow.sdk.WmException;

import java.util.Map;

/**
 * 工作事项消息发送接口
 * 
 */
public interface WorkItemMessenger {
	/**
	 * 通知操作者
	 * 
	 * @param workItemData
	 *            操作者需要的消息数据
	 *            <p>
	 *            参数中包括相应的工作事项UUID，操作者的UUID，工作事项的状态
	 * @param params
	 *            其它参数
	 */
	public void notify(WorkItemData workItemData, Map params) throws WmException;
}
