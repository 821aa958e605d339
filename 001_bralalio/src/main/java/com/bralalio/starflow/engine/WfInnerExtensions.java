package com.bralalio.starflow.engine;

/**
 * 服务拓展的内置支持
 */
public class WfInnerExtensions {
	/**
	 * 支持【退回至任意点】功能，{KEY}定义用于标记上一个流转点的活动定义ID
	 */
	public static final String LAST_RETURN_ACTIVITY_ID = "LastReturnActivityId";
	
	/**
	 * 支持动态参与者DynamicParticipant为Assignment，{OBJECT_ID}指定Assignment名称，
	 * 定义其初始化状态值
	 */
	public static final String ASSIGNMENT_INIT_STATE = "AssignmentInitState";
	
}
