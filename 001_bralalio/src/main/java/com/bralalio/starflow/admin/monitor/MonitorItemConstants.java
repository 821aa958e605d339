package com.bralalio.starflow.admin.monitor;

/**
 * 监控的一些常亮定义
 */

public class MonitorItemConstants {
   /**
    * 流程定义运行中的实例个数
    */
    public static final String PROCESS_DEF_LIVE_NUM ="PROCESS_DEF_LIVE_NUM";
    /**
     * 流程定义总共的实例个数
     */
    public static final String PROCESS_DEF_ALL_NUM ="PROCESS_DEF_ALL_NUM";
    /**
     * 流程定义实例的平均时长
     */
    public static final String PROCESS_DEF_AVG_COST ="PROCESS_DEF_AVG_COST";
    /**
     * 流程定义监控查询参数（综合）
     */
    public static final String STATE_ALL="ALL";
    /**
     * 流程定义监控查询参数（运行中）
     */
    public static final String STATE_LIVE="LIVE";
    /**
     * 流程定义监控查询参数（已经处理完毕）
     */
    public static final String STATE_DONE="DONE";
    /**
     * 活动定义平均分为时长
     */
    public static final String ACTIVITY_DEF_AVG_COST ="ACTIVITY_DEF_AVG_COST";
     /**
    * 监控分析模块所属的模块名称
    */
    public static final String SF_MONITOR="sf_monitor";
}
