package com.bralalio.starflow.engine;

import com.bralalio.starflow.engine.exception.InvalidRequester;
import com.bralalio.starflow.engine.exception.NotEnabled;
import com.bralalio.starflow.engine.exception.RequesterRequired;
import com.bralalio.starflow.engine.exception.TransitionNotAllowed;
import com.bralalio.starflow.engine.exception.WfException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 * 流程管理，创建流程及管理流程生命周期.
 * 
 */
public interface WfProcessMgr {
	/**
	 * 请求当前流程实例的数目
	 * 
	 * @return int 流程实例数目
	 */
	public int howManyProcess() throws WfException;

	/**
	 * 请求包含当前流程实例对象的迭代子
	 * 
	 * @return Iterator 当前流程实例对象迭代子
	 */
	public Iterator getProcessIterator() throws WfException;

	/**
	 * 获取流程实例对象列表
	 * 
	 * @param toSearch
	 *            所采集的流程的数目.
	 * 
	 * @return List 流程对象列表
	 */
	public List getSequenceProcess(int toSearch)
			throws WfException;

	/**
	 * 确定流程实例是否是流程管理器列表的成员
	 * 
	 * @param member
	 *            需要判定的流程实例
	 * 
	 * @return boolean true表示在流程管理器列表中
	 */
	public boolean isMemberOfProcess(WfProcess member)
			throws WfException;

	/**
	 * 获取流程管理器的状态类型
	 * 
	 * @return List 状态列表
	 */
	public List processMgrStateType()
			throws WfException;

	/**
	 * 设置流程管理器的状态
	 * 
	 * @param newState
	 *            新的状态值
	 * @exception TransitionNotAllowed
	 *                不允许此状态切换
	 */
	public void setProcessMgrState(String newState)
			throws WfException,
			TransitionNotAllowed;

	/**
	 * 获取流程管理器名称
	 * 
	 * @return java.lang.String 此流程管理器名称
	 */
	public String getName() throws WfException;

	/**
	 * 获取流程管理器的描述
	 * 
	 * @return java.lang.String 此流程管理器描述
	 */
	public String getDescription() throws WfException;

	/**
	 * 获取流程管理器的类型定义（ProcessMgrCategory）
	 * 
	 * @return java.lang.String 此流程管理器所属类型
	 */
	public String getCategory() throws WfException;

	/**
	 * 获取流程管理器流程定义版本信息
	 * 
	 * @return java.lang.String 此流程管理器所基于的流程定义版本信息
	 */
	public String getVersion() throws WfException;

	/**
	 * 获取流程管理器支持的上下文信息
	 * 
	 * @return Map 此流程管理器支持的上下文信息
	 */
	public Map getContextSignature() throws WfException;

	/**
	 * 获取流程管理器支持结果参数信息
	 * 
	 * @return Map 此流程管理器所支持的结果参数信息
	 */
	public Map getResultSignature() throws WfException;

	/**
	 * 获取流程管理器初始化的上下文信息
	 * 
	 * @return Map 此流程管理器初始化的上下文信息
	 */
	public Map getInitialContext() throws WfException;

	/**
	 * 创建一个流程实例，如无法满足条件抛出异常.
	 * 
	 * @param requester
	 *            请求者
	 * @param contextId
	 *            上下文信息的存放介质信息.
	 * @param priority
	 *            优先级
	 * @param description
	 *            描述
	 * 
	 * @return WfProcess 流程实例
	 * @exception NotEnabled
	 *                流程定义无效.
	 * @exception InvalidRequester
	 *                请求者对象无效
	 * @exception RequesterRequired
	 *                需要请求者
	 */
	public WfProcess createProcess(WfRequester requester,
			String contextId, String priority, String description)
			throws WfException,
			NotEnabled,
			InvalidRequester,
			RequesterRequired;
}
