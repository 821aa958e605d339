package com.bralalio.starflow.engine;

import com.bralalio.starflow.engine.exception.AlreadyRunning;
import com.bralalio.starflow.engine.exception.CannotChangeRequester;
import com.bralalio.starflow.engine.exception.CannotComplete;
import com.bralalio.starflow.engine.exception.CannotDelete;
import com.bralalio.starflow.engine.exception.CannotStart;
import com.bralalio.starflow.engine.exception.InvalidData;
import com.bralalio.starflow.engine.exception.InvalidState;
import com.bralalio.starflow.engine.exception.ResultNotAvailable;
import com.bralalio.starflow.engine.exception.WfException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 * Execution Object 流程实例. 提供对流程实例操作的抽象.
 */
public interface WfProcess extends WfExecutionObject {

	/**
	 * 获取此流程的请求者
	 * 
	 * 
	 * @return WfRequester 此流程的请求者
	 */
	public WfRequester getRequester() throws WfException;

	/**
	 * 设置此流程的请求者
	 * 
	 * @param requester
	 *            此流程的请求者
	 * @exception CannotChangeRequester
	 *                此流程的请求者无法更改
	 */
	public void setRequester(WfRequester requester) throws WfException,
			CannotChangeRequester;

	/**
	 * 请求实时活动步骤的数目
	 * 
	 * @return int 正在活动中的步骤的数目
	 */
	public int howManyLiveSteps() throws WfException;

	/**
	 * 请求实时或非实时活动步骤的数目
	 * 
	 * @return int 活动步骤的数目
	 */
	public int howManySteps() throws WfException;

	/**
	 * 请求实时活动步骤的迭代子
	 * 
	 * @return Iterator 正在活动中的步骤的迭代子
	 */
	public Iterator getLiveStepsIterator() throws WfException;

	/**
	 * 请求实时或非实时活动步骤的迭代子
	 * 
	 * @return Iterator 活动步骤的迭代子
	 */
	public Iterator getStepsIterator() throws WfException;

	/**
	 * 获取实时活动步骤的信息
	 * 
	 * @param toSearch
	 *            所采集的步骤的数目.
	 * @return List 活动步骤列表
	 */
	public List getLiveSequenceSteps(int toSearch)
			throws WfException;

	/**
	 * 获取实时或非实时活动步骤的信息
	 * 
	 * @param toSearch
	 *            所采集的步骤的数目.
	 * @return List 活动步骤列表
	 */
	public List getSequenceSteps(int toSearch) throws WfException;

	/**
	 * 确定此活动步骤是否是实时步骤的一员
	 * 
	 * @param member
	 *            需要判定的活动步骤
	 * @return boolean 如果此活动步骤是实时步骤的一员，返回true
	 */
	public boolean isMemberOfLiveStep(WfActivity member) throws WfException;

	/**
	 * 确定此活动步骤是否是实时或非实时步骤的一员
	 * 
	 * @param member
	 *            需要判定的活动步骤
	 * @return boolean 如果此活动步骤是实时或非实时的一员，返回true
	 */
	public boolean isMemberOfStep(WfActivity member) throws WfException;

	/**
	 * 返回流程管理器
	 * 
	 * @return WfProcessMgr 此流程实例的管理器
	 */
	public WfProcessMgr getManager() throws WfException;

	/**
	 * 返回结果
	 * 
	 * 
	 * @return Map 流程结果数据.
	 * @exception ResultNotAvailable
	 *                结果不可用
	 */
	public Map getResult()
			throws WfException, ResultNotAvailable;

	/**
	 * 收集流程节点的执行结果.
	 * 
	 * @param results
	 *            结果值
	 * @param fromActivity
	 *            结果来源节点
	 * @exception InvalidData
	 *                数据无效
	 */
	public void receiveResults(WfActivity fromActivity, Map results)
			throws WfException,
			InvalidData;

	/**
	 * 通知该流程节点处于活动完成状态.
	 * 
	 * @param activityTarget
	 *            需要更新的节点对象
	 */
	public void activityComplete(WfActivity activityTarget) throws WfException;

	/**
	 * 通知该流程节点处于活动完成状态.
	 * 
	 * @param activityTarget
	 *            需要更新的节点对象
	 * @param completionCode
	 *            提供该活动结果信息
	 */
	public void activityComplete(WfActivity activityTarget, int completionCode)
			throws WfException;

	/**
	 * 启动该流程实例，将它放入开放状态
	 * 
	 * @exception AlreadyRunning
	 *                此流程实例已经处在运行中
	 * @exception CannotStart
	 *                此流程实例无法启动，处在不适当状态
	 */
	public void start()
			throws WfException,
			CannotStart,
			AlreadyRunning;

	/**
	 * 启动该流程实例，该流程将在特定活动上执行
	 * 
	 * @param activityId
	 *            需要开始启动的节点对象名
	 * @exception AlreadyRunning
	 *                此流程实例已经处在运行中
	 * @exception CannotStart
	 *                此流程实例无法启动，处在不适当状态
	 */
	public void start(String activityId)
			throws WfException,
			CannotStart,
			AlreadyRunning;

	/**
	 * 返回指定状态的节点对象迭代子
	 * 
	 * @param state
	 *            指定需要检索的状态
	 * @return Iterator 指定状态的节点对象迭代子
	 * @exception InvalidState
	 *                状态无效
	 */
	public Iterator getActivitiesInState(String state)
			throws WfException,
			InvalidState;

	/**
	 * 完成该流程实例的运行操作
	 * 
	 * @exception CannotComplete
	 *                此流程实例无法完成其运行
	 */
	public void complete()
			throws WfException,
			CannotComplete;

	/**
	 * 删除该流程
	 * 
	 * @exception CannotDelete
	 *                此流程实例无法完成删除动作
	 */
	public void delete()
			throws WfException,
			CannotDelete;
}
