/*
 * Builds search criteria for notes by forwarding each setter's value straight into one
 * WeEffortNoteDataSearchDAO created with the condition. getDAO hands that same DAO, carrying
 * whatever criteria have been set so far, to the caller that runs the query.
 */
package com.bralalio.starflow.sdk.condition;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.starflow.engine.impl.db.dao.WeEffortNoteDataSearchDAO;

/**
 * 意见查询条件
 * 
 */
public class NoteCondition {
	/**
	 * Created per condition instance and used by every setter, so all criteria end up in the same
	 * search object.
	 */
	protected WeEffortNoteDataSearchDAO searchDAO = new WeEffortNoteDataSearchDAO();

	public DAO getDAO() {
		return searchDAO;
	}

	/**
	 * 设置流程实例的UUID
	 * 
	 * @param processWorkEffortId
	 *            流程实例的UUID
	 */
	public void setProcessWorkEffortId(String processWorkEffortId) {
		// The process instance ID is stored as the note's parent work effort ID.
		searchDAO.setWorkEffortParentId(processWorkEffortId);
	}

	/**
	 * 设置任务实例的UUID
	 * 
	 * @param activityWorkEffortId
	 *            任务实例的UUID
	 */
	public void setActivityWorkEffortId(String activityWorkEffortId) {
		searchDAO.setWorkEffortId(activityWorkEffortId);
	}

	/**
	 * 设置任务ID
	 * 
	 * @param activityId
	 *            任务ID
	 */
	public void setActivityId(String activityId) {
		searchDAO.setWorkflowActivityId(activityId);
	}

	/**
	 * 设置字段数据的ID
	 * 
	 * @param fieldId
	 *            字段数据的ID
	 */
	public void setFieldId(String fieldId) {
		searchDAO.setFieldId(fieldId);
	}

	/**
	 * 设置字段数据的用户自定义类型
	 * 
	 * @param fieldCustomizedType
	 *            字段数据的用户自定义类型
	 */
	public void setFieldCustomizedType(String fieldCustomizedType) {
		searchDAO.setFieldCustomizedType(fieldCustomizedType);
	}

	/**
	 * 设置工作人员的UUID
	 * 
	 * @param participantId
	 *            工作人员的UUID
	 */
	public void setParticipantId(String participantId) {
		// The participant ID goes into the DAO's party ID property.
		searchDAO.setPartyId(participantId);
	}

}
