/*
 * Describes one participant in a package and process at given versions: its id, name, description
 * and type id. Each value goes through a plain getter and setter with no checks. The same
 * participantId name appears in WfParticipantListVO and WfParticipantImplVO, where it is likewise
 * a plain string.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class WfParticipantVO extends ValueObject {
	private String packageId; //包ID
	private String processId; //流程ID
	private String packageVersion; //包版本号
	private String processVersion; //流程版本号
	private String participantId; //参与者id
	private String participantName; //参与者名字
	private String description; //描述
	/**
	 * The type is an id string; the class keeps it without checking it against any known set.
	 */
	private String participantTypeId; //参与者类型

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String _packageId) {
		this.packageId = _packageId;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String _processId) {
		this.processId = _processId;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public void setPackageVersion(String _packageVersion) {
		this.packageVersion = _packageVersion;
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

	public String getParticipantName() {
		return participantName;
	}

	public void setParticipantName(String _participantName) {
		this.participantName = _participantName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String _description) {
		this.description = _description;
	}

	public String getParticipantTypeId() {
		return participantTypeId;
	}

	/**
	 * No field has a default, so a new instance returns null from every getter until the matching
	 * setter is called.
	 */
	public void setParticipantTypeId(String _participantTypeId) {
		this.participantTypeId = _participantTypeId;
	}

}
