package com.bralalio.starflow.engine;

import com.bralalio.resourceone.service.ResultWaiter;
import com.bralalio.starflow.engine.exception.InvalidPerformer;
import com.bralalio.starflow.engine.exception.WfException;

import java.util.Map;

/**
 * 流程申请者接口：登记它创建的流程，并在流程结束时收到通知。
 */
public interface WfRequester {

	/**
	 * Registers a new process with its start context; the waiter receives the process result
	 * when the process completes.
	 */
	public void registerProcess(WfProcess process, Map context, ResultWaiter waiter) throws WfException;

	/**
	 * Receives an event of a registered process, such as its completion.
	 */
	public void receiveEvent(WfEventAudit event) throws WfException, InvalidPerformer;
}
