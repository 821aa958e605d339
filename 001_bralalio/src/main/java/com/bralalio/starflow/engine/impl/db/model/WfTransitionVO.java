/*
 * Holds one transition definition of a process as a mutable bean, keyed by package id and version,
 * process id and version, and transitionId. It joins two activities through fromActivityId and
 * toActivityId and carries the condition text and type, the routing and loop settings, and an
 * ordering number. The class only stores values; WfProcessVO.isMemberOf reads its four key fields
 * to decide whether it belongs to a given process.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class WfTransitionVO extends ValueObject {
	/**
	 * These four key fields are compared by WfProcessVO.isMemberOf. A null version there matches
	 * only a null version.
	 */
	private String packageId;
	private String packageVersion;
	private String processId;
	private String processVersion;
	private String transitionId;
	private String transitionName;
	private String description;
	/**
	 * The condition is stored as plain text together with its type id; no code here parses or
	 * evaluates it.
	 */
	private String conditionExpr;
	private String conditionTypeEnumId;
	/**
	 * fromActivityId and toActivityId give the direction of the transition, from its source
	 * activity to its target activity within the same process key.
	 */
	private String fromActivityId;
	private String toActivityId;
	private String loopTypeEnumId;
	private String routingType;
	private String breakPoint;
	/**
	 * Extended attributes are kept as one string, not split into separate fields.
	 */
	private String extendedAttributes;
	private String customizedType;
	/**
	 * sequence is an Integer and may be null when no order is set.
	 */
	private Integer sequence;

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String _packageId) {
		packageId = _packageId;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public void setPackageVersion(String _packageVersion) {
		packageVersion = _packageVersion;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String _processId) {
		processId = _processId;
	}

	public String getProcessVersion() {
		return processVersion;
	}

	public void setProcessVersion(String _processVersion) {
		processVersion = _processVersion;
	}

	public String getTransitionId() {
		return transitionId;
	}

	public void setTransitionId(String _transitionId) {
		transitionId = _transitionId;
	}

	public String getTransitionName() {
		return transitionName;
	}

	public void setTransitionName(String _transitionName) {
		transitionName = _transitionName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String _description) {
		description = _description;
	}

	public String getConditionExpr() {
		return conditionExpr;
	}

	public void setConditionExpr(String _conditionExpr) {
		conditionExpr = _conditionExpr;
	}

	public String getConditionTypeEnumId() {
		return conditionTypeEnumId;
	}

	public void setConditionTypeEnumId(String _conditionTypeEnumId) {
		conditionTypeEnumId = _conditionTypeEnumId;
	}

	public String getFromActivityId() {
		return fromActivityId;
	}

	public void setFromActivityId(String _fromActivityId) {
		fromActivityId = _fromActivityId;
	}

	public String getToActivityId() {
		return toActivityId;
	}

	public void setToActivityId(String _toActivityId) {
		toActivityId = _toActivityId;
	}

	public String getLoopTypeEnumId() {
		return loopTypeEnumId;
	}

	public void setLoopTypeEnumId(String _loopTypeEnumId) {
		loopTypeEnumId = _loopTypeEnumId;
	}

	public String getRoutingType() {
		return routingType;
	}

	public void setRoutingType(String _routingType) {
		routingType = _routingType;
	}

	public String getBreakPoint() {
		return breakPoint;
	}

	public void setBreakPoint(String _breakPoint) {
		breakPoint = _breakPoint;
	}

	public String getExtendedAttributes() {
		return extendedAttributes;
	}

	public void setExtendedAttributes(String _extendedAttributes) {
		extendedAttributes = _extendedAttributes;
	}

	public String getCustomizedType() {
		return customizedType;
	}

	public void setCustomizedType(String _customizedType) {
		customizedType = _customizedType;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer _sequence) {
		sequence = _sequence;
	}
}
