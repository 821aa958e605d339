/*
 * Holds the fixed string codes shared by the designer. They cover dynamic participant kinds,
 * activity modes and types, execution modes, join and split types, transition condition kinds,
 * control types, participant operation types and work item categories, plus an engine name and a
 * not-applicable marker. The codes are compared as plain strings, so a stored value matches only
 * if it is spelled exactly as defined here.
 */
package com.bralalio.starflow.designer.db;

/**
 * The prefixes group related codes: WAM and WAT for activity kinds, WEX for execution, WJT and WST
 * for joins and splits, and WTC for transition conditions. Some values differ from their field
 * names, such as WET_WORKFLOW holding WORK_FLOW and ORG holding OrganizationalUnit.
 */
public class WfConstants{

  /**
   * 定义动态角色类型：人员
   */
  public static final String HUMAN = "Human";

  /**
   * 定义动态角色类型：角色
   */
  public static final String ROLE = "Role";

  /**
   * 定义动态角色类型：组织
   */
  public static final String ORG = "OrganizationalUnit";

  /**
   * 定义动态角色类型：岗位Owner
   */
  public static final String OWNER = "Owner";

  /**
   * 定义：无
   */
  public static final String NA = "_NA_";

  /**
   * 定义流程引擎名称
   */
  public static final String ENGINE_NAME = "workflow";

  //自动活动
  public static final String WAM_AUTOMATIC = "WAM_AUTOMATIC";

  //手动活动
  public static final String WAM_MANUAL = "WAM_MANUAL";

  //路由活动
  public static final String WAT_ROUTE = "WAT_ROUTE";

  //无执行活动
  public static final String WAT_NO = "WAT_NO";

  //子流程活动
  public static final String WAT_SUBFLOW = "WAT_SUBFLOW";

  //工具活动
  public static final String WAT_TOOL = "WAT_TOOL";

  //同步执行
  public static final String WEX_SYNCHR = "WEX_SYNCHR";

  //异步执行
  public static final String WEX_ASYNCHR = "WEX_ASYNCHR";

  //AND Join
  public static final String WJT_AND = "WJT_AND";

  //XOR Join
  public static final String WJT_XOR = "WJT_XOR";

  //AND Split
  public static final String WST_AND = "WST_AND";

  //XOR Split
  public static final String WST_XOR = "WST_XOR";

  //条件转移
  public static final String WTC_CONDITION = "WTC_CONDITION";

  //其它转移
  public static final String WTC_OTHERWISE = "WTC_OTHERWISE";

  //异常转移
  public static final String WTC_EXCEPTION = "WTC_EXCEPTION";

  //缺省异常转移
  public static final String WTC_DEFAULTEXCEPTION = "WTC_DEFAULTEXCEPTION";

  /** 工作流控制类型 */
  public static final String WET_WORKFLOW = "WORK_FLOW";
  /** 工作项控制类型 */
  public static final String WET_ACTIVITY = "ACTIVITY";

  /** 约定参与者操作类型ID: 执行者 */
  public static final String ACTIVITY_PARTICIPANT_OPER_TYPE_ID_PERFORMER =
      "PERFORMER";
  /** 约定参与者操作类型ID: 观察者 */
  public static final String ACTIVITY_PARTICIPANT_OPER_TYPE_ID_OBSERVER =
      "OBSERVER";

  /** 约定工作项动作工作项种类: 一般 */
  public static final String ACTIVITY_ACTION_WORK_ITEM_CATEGORY_NORMAL =
      "NORMAL";
  /** 约定工作项动作工作项种类: 4TODO工作项 */
  public static final String ACTIVITY_ACTION_WORK_ITEM_CATEGORY_4TODO =
      "4TODO";
  /** 约定工作项动作工作项种类: 4DONE工作项 */
  public static final String ACTIVITY_ACTION_WORK_ITEM_CATEGORY_4DONE =
      "4DONE";
}
