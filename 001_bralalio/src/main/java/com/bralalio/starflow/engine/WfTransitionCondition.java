/*
 * Evaluates a transition's condition expression against process and activity context maps,
 * reporting failures as EvaluationException.
 */
package com.bralalio.starflow.engine;

import com.bralalio.resourceone.service.DispatchContext;
import com.bralalio.starflow.engine.exception.EvaluationException;

import java.util.Map;

/** 表示在逻辑流转中的判断条件 */
public interface WfTransitionCondition {
	public Boolean evaluateCondition(Map processContext,
			Map activityContext, String expression,
			DispatchContext dispatchContext) throws EvaluationException;
}
