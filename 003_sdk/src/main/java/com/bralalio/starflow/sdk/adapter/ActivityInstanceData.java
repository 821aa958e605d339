/*
 * Holds a work effort ID and its current state, both set once by the constructor and only read
 * afterwards through the getters.
 */
package com.bralalio.starflow.sdk.adapter;

/**
 * 表示工作事项实例（WorkEffort）的参数类
 * 
 */
public class ActivityInstanceData {
	private String currentState;
	private String workEffortId;

	/**
	 * Arguments come in the order ID, then state.
	 */
	public ActivityInstanceData(String workEffortId,String currentState) {
		this.workEffortId=workEffortId;
		this.currentState=currentState;
	}
	public String getCurrentState() {
		return currentState;
	}

	public String getWorkEffortId() {
		return workEffortId;
	}

}
