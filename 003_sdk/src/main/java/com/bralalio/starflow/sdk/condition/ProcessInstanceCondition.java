/*
 * Collects criteria for searching process instances and writes each one into a WeEffortSearchDAO
 * owned by the condition, which getDAO then returns for the query. The constructor sets the work
 * effort type to WORK_FLOW, so every condition starts with that type. Each setter forwards its
 * value, sometimes under a different DAO property name. The two string overloads split
 * ';'-separated UUIDs into lists before delegating to the list forms. LIVE_STATES and DEAD_STATES
 * are shared static lists of state names that callers can pass to setCurrentStates.
 */
package com.bralalio.starflow.sdk.condition;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.starflow.engine.impl.db.dao.WeEffortSearchDAO;
import com.bralalio.starflow.sdk.extension.AppData;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * 流程实例查询条件
 * 
 */
public class ProcessInstanceCondition {
	/** 未结束的流程状态 */
	public static final List LIVE_STATES = new ArrayList();

	/** 已结束的流程状态 */
	public static final List DEAD_STATES = new ArrayList();

	/** 流程实例查询DAO */
	protected WeEffortSearchDAO effortSearchDAO = new WeEffortSearchDAO();

	static {
		// Filled once at class load. The live list holds running, suspended and not-started; the
		// dead list holds aborted, completed and terminated.
		LIVE_STATES.add("WF_RUNNING");
		LIVE_STATES.add("WF_SUSPENDED");
		LIVE_STATES.add("WF_NOT_STARTED");

		DEAD_STATES.add("WF_ABORTED");
		DEAD_STATES.add("WF_COMPLETED");
		DEAD_STATES.add("WF_TERMINATED");
	}

	public ProcessInstanceCondition() {
		effortSearchDAO.setWorkEffortTypeId("WORK_FLOW");
	}

	/**
	 * 查询结果排序字段设置<br>
	 * <b>注意：必须使用mapping中要设置的排序字段</b> <br>
	 * 
	 * 例如表dual, 字段A，想降序排列则需 <br>
	 * 
	 * <code>queryParam.addOrderBy("A", false);</code>
	 * 
	 * @param propertyName
	 *            排序字段名
	 * @param asc
	 *            true：升序 false：降序
	 */
	public void addOrderBy(String propertyName, boolean asc) {
		effortSearchDAO.addOrderBy(propertyName, asc);
	}

	public DAO getDAO() {
		return effortSearchDAO;
	}

	/**
	 * 设置工作事项当前状态
	 * 
	 * @param currentStates
	 *            工作事项当前状态
	 */
	public void setCurrentStates(List currentStates) {
		// Passing LIVE_STATES or DEAD_STATES selects unfinished or finished processes; for
		// example, setCurrentStates(DEAD_STATES) covers the three ended states.
		effortSearchDAO.setCurrentStates(currentStates);
	}

	/**
	 * 设置用户自定义类型
	 * 
	 * @param customizedTypes
	 *            用户自定义类型
	 */
	public void setCustomizedTypes(List customizedTypes) {
		effortSearchDAO.setCustomizedTypes(customizedTypes);
	}

	/**
	 * 设置实际开始时间
	 * 
	 * @param actualStartDate1
	 *            实际开始时间起
	 * @param actualStartDate2
	 *            实际开始时间止
	 */
	public void setActualStartDate(java.sql.Timestamp actualStartDate1,
			java.sql.Timestamp actualStartDate2) {
		// Both bounds are forwarded as given, and a null for either one is passed on unchanged.
		effortSearchDAO.setActualStartDate1(actualStartDate1);
		effortSearchDAO.setActualStartDate2(actualStartDate2);
	}

	/**
	 * 设置实际完成时间
	 * 
	 * @param actualCompletionDate1
	 *            实际完成时间起
	 * @param actualCompletionDate2
	 *            实际完成时间止
	 */
	public void setActualCompletionDate(java.sql.Timestamp actualCompletionDate1,
			java.sql.Timestamp actualCompletionDate2) {
		effortSearchDAO.setActualCompletionDate1(actualCompletionDate1);
		effortSearchDAO.setActualCompletionDate2(actualCompletionDate2);
	}

	/**
	 * 设置最后状态更新时间
	 * 
	 * @param lastStateUpdate
	 *            最后状态更新时间
	 */
	public void setLastStateUpdate(java.sql.Timestamp lastStateUpdate) {
		effortSearchDAO.setLastStateUpdate(lastStateUpdate);
	}

	/**
	 * 设置流程实例的UUID
	 * 
	 * @param workEffortId
	 *            流程实例的UUID
	 */
	public void setWorkEffortId(String workEffortId) {
		effortSearchDAO.setWorkEffortId(workEffortId);
	}

	/**
	 * 设置流程的包名
	 * 
	 * @param workflowPackageId
	 *            流程的包名
	 */
	public void setWorkflowPackageId(String workflowPackageId) {
		effortSearchDAO.setWorkflowPackageId(workflowPackageId);
	}

	/**
	 * 设置流程包版本
	 * 
	 * @param workflowPackageVersion
	 *            流程包版本
	 */
	public void setWorkflowPackageVersion(String workflowPackageVersion) {
		effortSearchDAO.setWorkflowPackageVersion(workflowPackageVersion);
	}

	/**
	 * 设置流程ID
	 * 
	 * @param workflowProcessId
	 *            流程ID
	 */
	public void setWorkflowProcessId(String workflowProcessId) {
		effortSearchDAO.setWorkflowProcessId(workflowProcessId);
	}

	/**
	 * 设置流程的版本号
	 * 
	 * @param workflowProcessVersion
	 *            流程的版本号
	 */
	public void setWorkflowProcessVersion(String workflowProcessVersion) {
		effortSearchDAO.setWorkflowProcessVersion(workflowProcessVersion);
	}

	/**
	 * 设置任务ID
	 * 
	 * @param workflowActivityId
	 *            任务ID
	 */
	public void setWorkflowActivityId(String workflowActivityId) {
		effortSearchDAO.setWorkflowActivityId(workflowActivityId);
	}

	/**
	 * 设置流程的业务数据的UUID列表
	 * 
	 * @param appDataUuids
	 *            流程的业务数据的UUID列表
	 */
	public void setAppDataUuids(List appDataUuids) {
		effortSearchDAO.setAppDataUuids(appDataUuids);
	}

	/**
	 * 设置流程的业务数据的UUID
	 * 
	 * @param appDataUuids
	 *            流程的业务数据的UUID,可用';'分隔多个uuid
	 */
	public void setAppDataUuids(String appDataUuids) {
		// A null string is ignored and leaves any earlier list in place. StringTokenizer drops
		// empty tokens, so "a;;b;" yields [a, b], while "" yields an empty list that is still set.
		if (appDataUuids != null) {
			List uuids = new ArrayList();
			StringTokenizer st = new StringTokenizer(appDataUuids, ";");
			while (st.hasMoreTokens()) {
				uuids.add(st.nextToken());
			}
			// Delegates to the List overload, so both forms end up in the same DAO property.
			this.setAppDataUuids(uuids);
		}
	}

	/**
	 * 设置流程基本信息的所有者UUID列表
	 * 
	 * @param processOwnerUuids
	 *            所有者UUID列表
	 */
	public void setProcessOwnerUuids(List processOwnerUuids) {
		// Owner UUIDs are stored as the DAO's created-by user logins.
		effortSearchDAO.setCreatedByUserLogins(processOwnerUuids);
	}

	/**
	 * 设置流程基本信息的所有者UUID
	 * 
	 * @param processOwnerUuids
	 *            所有者UUID<br>
	 *            可以用';'分格的多个UUID
	 */
	public void setProcessOwnerUuids(String processOwnerUuids) {
		// Uses the same parsing as setAppDataUuids(String): null does nothing, and "u1;u2" becomes
		// [u1, u2] before the list overload is called.
		if (processOwnerUuids != null) {
			List uuids = new ArrayList();
			StringTokenizer st = new StringTokenizer(processOwnerUuids, ";");
			while (st.hasMoreTokens()) {
				uuids.add(st.nextToken());
			}
			this.setProcessOwnerUuids(uuids);
		}

	}

	/**
	 * 设置流程执行者的UUID
	 * 
	 * @param processPerformUuid
	 *            流程执行者的UUID
	 */
	public void setProcessPerformerUuid(String processPerformUuid) {
		// The performer UUID is passed as one value and is not split on ';' like the owner and app
		// data strings.
		effortSearchDAO.setProcessPerformerUuid(processPerformUuid);
	}

	/**
	 * 设置App数据实体
	 * 
	 * @param data
	 *            App数据实体
	 */
	public void setAppData(AppData data) {
		// Hands the AppData object itself to the DAO, separately from any UUID list set through
		// setAppDataUuids.
		effortSearchDAO.setAppData(data);
	}
}
