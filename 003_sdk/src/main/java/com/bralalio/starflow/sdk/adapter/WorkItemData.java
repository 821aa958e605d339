/*
 * Carries a work effort ID, a person UUID and a current state as one value that the constructor
 * fills and the getters only read.
 */
package com.bralalio.starflow.sdk.adapter;

/**
 * 向操作者发送消息时用到的数据
 * 
 */
public class WorkItemData {
	private String personUuid;
	private String currentState;
	private String workEffortId;

	/**
	 * Argument order is ID, person, state, which differs from the field declaration order.
	 */
	public WorkItemData(String workEffortId, String personUuid, String currentState) {
		this.workEffortId = workEffortId;
		this.personUuid = personUuid;
		this.currentState = currentState;
	}

	public String getCurrentState() {
		return currentState;
	}

	public String getPersonUuid() {
		return personUuid;
	}

	public String getWorkEffortId() {
		return workEffortId;
	}

}
