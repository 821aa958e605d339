/*
 * Holds one entry of a participant list: the list id, the owning package and process with
 * versions, the participant id and its index. Nothing in this class makes participantListId
 * unique; participantId and participantIndex are simply stored beside it.
 */
package com.bralalio.starflow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

public class WfParticipantListVO extends ValueObject {
	private String participantListId; //唯一标识ID
	private String packageId; //所属包ID
	private String processId; //所属流程ID
	/**
	 * These two version fields carry the same comment but hold separate values, one for the
	 * package and one for the process.
	 */
	private String packageVersion; //版本号
	private String processVersion; //版本号
	private String participantId; //参与者ID
	/**
	 * The index is a boxed Integer with no range or uniqueness check, so null, negative or
	 * repeated values are all stored as given.
	 */
	private Integer participantIndex; //序号

	public String getParticipantListId() {
		return participantListId;
	}

	public void setParticipantListId(String _participantListId) {
		this.participantListId = _participantListId;
	}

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

	public Integer getParticipantIndex() {
		return participantIndex;
	}

	public void setParticipantIndex(Integer _participantIndex) {
		this.participantIndex = _participantIndex;
	}

}
