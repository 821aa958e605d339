package com.bralalio.starflow.sdk.condition;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.starflow.engine.impl.db.dao.WePartyAssignmentSearchDAO;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作项查询条件
 * 
 */
public class WorkItemCondition {
	/** 已结束的工作项状态 */
	public static final List DEAD_STATES = new ArrayList();

	/** 工作项查询DAO */
	protected WePartyAssignmentSearchDAO partyAssignmentSearchDAO = new WePartyAssignmentSearchDAO();

	static {
		// The states that end an assignment and set its thru date (WeState.isValidCompleteAllState).
		DEAD_STATES.add("CAL_COMPLETED");
		DEAD_STATES.add("CAL_DELEGATED");
		DEAD_STATES.add("CAL_TERMINATED");
		DEAD_STATES.add("CAL_ABORTED");
		DEAD_STATES.add("CAL_DECLINED");
		DEAD_STATES.add("CAL_WITHDRAWN");
		DEAD_STATES.add("CAL_OVERDUE");
	}

	/**
	 * 查询结果排序字段设置，如 "fromDate"、"thruDate"
	 * 
	 * @param propertyName
	 *            排序字段名
	 * @param asc
	 *            true：升序 false：降序
	 */
	public void addOrderBy(String propertyName, boolean asc) {
		partyAssignmentSearchDAO.addOrderBy(propertyName, asc);
	}

	/**
	 * Returns the condition's own DAO, so later setters still change it.
	 */
	public DAO getDAO() {
		return partyAssignmentSearchDAO;
	}

	/**
	 * 设置参与者ID
	 */
	public void setPartyId(String partyId) {
		partyAssignmentSearchDAO.setPartyId(partyId);
	}

	/**
	 * 设置活动实例的UUID
	 */
	public void setWorkEffortId(String workEffortId) {
		partyAssignmentSearchDAO.setWorkEffortId(workEffortId);
	}

	/**
	 * 设置业务数据的UUID
	 */
	public void setAppDataUuid(String appDataUuid) {
		partyAssignmentSearchDAO.setAppDataUuid(appDataUuid);
	}

	/**
	 * 设置工作项当前状态，null 为不限
	 */
	public void setCurrentStates(List currentStates) {
		partyAssignmentSearchDAO.setCurrentStates(currentStates);
	}

	/**
	 * 设置用户自定义类型，null 为不限
	 */
	public void setCustomizedTypes(List customizedTypes) {
		partyAssignmentSearchDAO.setCustomizedTypes(customizedTypes);
	}
}
