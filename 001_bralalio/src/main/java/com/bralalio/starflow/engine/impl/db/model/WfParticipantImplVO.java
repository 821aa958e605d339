/*
 * Pairs a participant id with one implementation entry, given by id, name and type, within a
 * package and process at given versions. Values are kept and returned unchanged by plain
 * accessors.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class WfParticipantImplVO extends ValueObject {
	private String packageId; //包ID
	private String packageVersion; //包版本号
	private String processId; //流程ID
	private String processVersion; //流程版本号
	private String participantId; //参与者Id
	private String participantImplId; //参与者实现ID
	private String participantImplName; //参与者实现code
	/**
	 * The type is free text; no check ties it to the name or the id.
	 */
	private String participantImplType; //参与者实现类型
	/**
	 * A boxed Integer with no rule in this class: it may be null, and nothing here stops two
	 * entries from sharing a value.
	 */
	private Integer sequence;

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String _packageId) {
		this.packageId = _packageId;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public void setPackageVersion(String _packageVersion) {
		this.packageVersion = _packageVersion;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String _processId) {
		this.processId = _processId;
	}

	public String getProcessVersion() {
		return processVersion;
	}

	public void setProcessVersion(String _processVersion) {
		this.processVersion = _processVersion;
	}

	public String getParticipantId() {
		return participantId;
	}

	public void setParticipantId(String _participantId) {
		this.participantId = _participantId;
	}

	public String getParticipantImplId() {
		return participantImplId;
	}

	public void setParticipantImplId(String _participantImplId) {
		this.participantImplId = _participantImplId;
	}

	public String getParticipantImplName() {
		return participantImplName;
	}

	public void setParticipantImplName(String _participantImplName) {
		this.participantImplName = _participantImplName;
	}

	public String getParticipantImplType() {
		return participantImplType;
	}

	public void setParticipantImplType(String _participantImplType) {
		this.participantImplType = _participantImplType;
	}

	public Integer getSequence() {
		return sequence;
	}

	/**
	 * Assigning null is accepted; unboxing the result to int later throws NullPointerException.
	 */
	public void setSequence(Integer _sequence) {
		this.sequence = _sequence;
	}

}
