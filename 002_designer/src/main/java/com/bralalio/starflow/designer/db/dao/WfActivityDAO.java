/*
 * Holds one row of the WF_ACTIVITY table, describing a single activity of a versioned process
 * inside a versioned package, as a bean of forty-two properties. Every setter reports the change
 * through firePropertyChange before storing the new value, so the base class receives the prior
 * value as the old one. setupFields declares the mapping: property-to-column pairs, the table
 * name, a five-column key, and three sort entries. Values are stored as given. Numbers use boxed
 * Integer and Double, and flags and enum identifiers use String, so null passes through any setter
 * unchanged.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfActivityDAO extends DAO {
	
	/**
	 * These five properties form the key set in setupFields and identify one activity within a
	 * given package version and process version.
	 */
	private String packageId;
	private String packageVersion;
	private String processId;
	private String processVersion;
	private String activityId;
	/**
	 * objectPriority is a boxed Integer, so an unset priority stays null instead of becoming zero.
	 */
	private String objectName;
	private Integer objectPriority;
	private String description;
	/**
	 * timeLimit, cost, duration, workingTime and waitingTime are boxed Double values stored as
	 * given; nothing in this class checks their sign, range or unit.
	 */
	private Double timeLimit;
	/**
	 * Properties ending in EnumId hold identifier strings as they are; nothing here checks them
	 * against a set of allowed values.
	 */
	private String startModeEnumId;
	private String finishModeEnumId;
	private String documentationUrl;
	private String iconUrl;
	private Double cost;
	private String instantiationLimitEnumId;
	private Double duration;
	private Double workingTime;
	private Double waitingTime;
	private String activityTypeEnumId;
	/**
	 * Flags such as canStart and isInlineBlock are Strings rather than booleans, so whatever text
	 * the column holds, including null, passes through unchanged, and callers must agree on the
	 * values used.
	 */
	private String canStart;
	private String isInlineBlock;
	/**
	 * The block properties are plain strings; blockBeginActivityId and blockEndActivityId are not
	 * checked against the activityId of any other row.
	 */
	private String blockName;
	private String blockDocumentationUrl;
	private String blockIconUrl;
	private String blockDescription;
	private String blockBeginActivityId;
	private String blockEndActivityId;
	/**
	 * Join and split types follow the same EnumId pattern as the start and finish modes: free
	 * strings with no validation here.
	 */
	private String joinTypeEnumId;
	private String splitTypeEnumId;
	/**
	 * The assignment, limit, delegate, restart and priority-inheritance settings that follow are
	 * all String properties, each mapped to a column of the same name in upper snake case.
	 */
	private String acceptAllAssignments;
	private String completeAllAssignments;
	private String limitService;
	private String limitAfterStart;
	private String delegateAfterStart;
	private String restartOnDelegate;
	private String inheritPriority;
	private String customizedType;
	private String subFlowMultipleInstance;
	private String formUrl;
	/**
	 * activityX and activityY are boxed Double position values, so an activity without a stored
	 * position keeps null rather than 0.0.
	 */
	private Double activityX;
	private Double activityY;
	/**
	 * sequence is the last of the three sort properties registered in setupFields and is not part
	 * of the key.
	 */
	private Integer sequence;		
	
	public String getPackageId() {
		return packageId;
	}
	
	public void setPackageId(String packageId) {
		// Reporting first keeps this.packageId at its previous value for the event. Assigning
		// first would make old and new equal for every change, and the same order holds in each
		// setter below.
		firePropertyChange("packageId", this.packageId, packageId);
		this.packageId = packageId;
	}					
	
	public String getPackageVersion() {
		return packageVersion;
	}
	
	public void setPackageVersion(String packageVersion) {
		firePropertyChange("packageVersion", this.packageVersion, packageVersion);
		this.packageVersion = packageVersion;
	}					
	
	public String getProcessId() {
		return processId;
	}
	
	public void setProcessId(String processId) {
		firePropertyChange("processId", this.processId, processId);
		this.processId = processId;
	}					
	
	public String getProcessVersion() {
		return processVersion;
	}
	
	public void setProcessVersion(String processVersion) {
		firePropertyChange("processVersion", this.processVersion, processVersion);
		this.processVersion = processVersion;
	}					
	
	public String getActivityId() {
		return activityId;
	}
	
	public void setActivityId(String activityId) {
		firePropertyChange("activityId", this.activityId, activityId);
		this.activityId = activityId;
	}					
	
	public String getObjectName() {
		return objectName;
	}
	
	public void setObjectName(String objectName) {
		firePropertyChange("objectName", this.objectName, objectName);
		this.objectName = objectName;
	}					
	
	public Integer getObjectPriority() {
		return objectPriority;
	}
	
	public void setObjectPriority(Integer objectPriority) {
		// firePropertyChange receives boxed Integer objects here, so both the old and the new
		// priority may be null.
		firePropertyChange("objectPriority", this.objectPriority, objectPriority);
		this.objectPriority = objectPriority;
	}					
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		firePropertyChange("description", this.description, description);
		this.description = description;
	}					
	
	public Double getTimeLimit() {
		return timeLimit;
	}
	
	public void setTimeLimit(Double timeLimit) {
		// Double values are passed boxed as well; a change from null to a number is reported with
		// null as the old value.
		firePropertyChange("timeLimit", this.timeLimit, timeLimit);
		this.timeLimit = timeLimit;
	}					
	
	public String getStartModeEnumId() {
		return startModeEnumId;
	}
	
	public void setStartModeEnumId(String startModeEnumId) {
		firePropertyChange("startModeEnumId", this.startModeEnumId, startModeEnumId);
		this.startModeEnumId = startModeEnumId;
	}					
	
	public String getFinishModeEnumId() {
		return finishModeEnumId;
	}
	
	public void setFinishModeEnumId(String finishModeEnumId) {
		firePropertyChange("finishModeEnumId", this.finishModeEnumId, finishModeEnumId);
		this.finishModeEnumId = finishModeEnumId;
	}					
	
	public String getDocumentationUrl() {
		return documentationUrl;
	}
	
	public void setDocumentationUrl(String documentationUrl) {
		firePropertyChange("documentationUrl", this.documentationUrl, documentationUrl);
		this.documentationUrl = documentationUrl;
	}					
	
	public String getIconUrl() {
		return iconUrl;
	}
	
	public void setIconUrl(String iconUrl) {
		firePropertyChange("iconUrl", this.iconUrl, iconUrl);
		this.iconUrl = iconUrl;
	}					
	
	public Double getCost() {
		return cost;
	}
	
	public void setCost(Double cost) {
		firePropertyChange("cost", this.cost, cost);
		this.cost = cost;
	}					
	
	public String getInstantiationLimitEnumId() {
		return instantiationLimitEnumId;
	}
	
	public void setInstantiationLimitEnumId(String instantiationLimitEnumId) {
		firePropertyChange("instantiationLimitEnumId", this.instantiationLimitEnumId, instantiationLimitEnumId);
		this.instantiationLimitEnumId = instantiationLimitEnumId;
	}					
	
	public Double getDuration() {
		return duration;
	}
	
	public void setDuration(Double duration) {
		firePropertyChange("duration", this.duration, duration);
		this.duration = duration;
	}					
	
	public Double getWorkingTime() {
		return workingTime;
	}
	
	public void setWorkingTime(Double workingTime) {
		firePropertyChange("workingTime", this.workingTime, workingTime);
		this.workingTime = workingTime;
	}					
	
	public Double getWaitingTime() {
		return waitingTime;
	}
	
	public void setWaitingTime(Double waitingTime) {
		firePropertyChange("waitingTime", this.waitingTime, waitingTime);
		this.waitingTime = waitingTime;
	}					
	
	public String getActivityTypeEnumId() {
		return activityTypeEnumId;
	}
	
	public void setActivityTypeEnumId(String activityTypeEnumId) {
		firePropertyChange("activityTypeEnumId", this.activityTypeEnumId, activityTypeEnumId);
		this.activityTypeEnumId = activityTypeEnumId;
	}					
	
	public String getCanStart() {
		return canStart;
	}
	
	public void setCanStart(String canStart) {
		firePropertyChange("canStart", this.canStart, canStart);
		this.canStart = canStart;
	}					
	
	public String getIsInlineBlock() {
		return isInlineBlock;
	}
	
	public void setIsInlineBlock(String isInlineBlock) {
		firePropertyChange("isInlineBlock", this.isInlineBlock, isInlineBlock);
		this.isInlineBlock = isInlineBlock;
	}					
	
	public String getBlockName() {
		return blockName;
	}
	
	public void setBlockName(String blockName) {
		firePropertyChange("blockName", this.blockName, blockName);
		this.blockName = blockName;
	}					
	
	public String getBlockDocumentationUrl() {
		return blockDocumentationUrl;
	}
	
	public void setBlockDocumentationUrl(String blockDocumentationUrl) {
		firePropertyChange("blockDocumentationUrl", this.blockDocumentationUrl, blockDocumentationUrl);
		this.blockDocumentationUrl = blockDocumentationUrl;
	}					
	
	public String getBlockIconUrl() {
		return blockIconUrl;
	}
	
	public void setBlockIconUrl(String blockIconUrl) {
		firePropertyChange("blockIconUrl", this.blockIconUrl, blockIconUrl);
		this.blockIconUrl = blockIconUrl;
	}					
	
	public String getBlockDescription() {
		return blockDescription;
	}
	
	public void setBlockDescription(String blockDescription) {
		firePropertyChange("blockDescription", this.blockDescription, blockDescription);
		this.blockDescription = blockDescription;
	}					
	
	public String getBlockBeginActivityId() {
		return blockBeginActivityId;
	}
	
	public void setBlockBeginActivityId(String blockBeginActivityId) {
		firePropertyChange("blockBeginActivityId", this.blockBeginActivityId, blockBeginActivityId);
		this.blockBeginActivityId = blockBeginActivityId;
	}					
	
	public String getBlockEndActivityId() {
		return blockEndActivityId;
	}
	
	public void setBlockEndActivityId(String blockEndActivityId) {
		firePropertyChange("blockEndActivityId", this.blockEndActivityId, blockEndActivityId);
		this.blockEndActivityId = blockEndActivityId;
	}					
	
	public String getJoinTypeEnumId() {
		return joinTypeEnumId;
	}
	
	public void setJoinTypeEnumId(String joinTypeEnumId) {
		firePropertyChange("joinTypeEnumId", this.joinTypeEnumId, joinTypeEnumId);
		this.joinTypeEnumId = joinTypeEnumId;
	}					
	
	public String getSplitTypeEnumId() {
		return splitTypeEnumId;
	}
	
	public void setSplitTypeEnumId(String splitTypeEnumId) {
		firePropertyChange("splitTypeEnumId", this.splitTypeEnumId, splitTypeEnumId);
		this.splitTypeEnumId = splitTypeEnumId;
	}					
	
	public String getAcceptAllAssignments() {
		return acceptAllAssignments;
	}
	
	public void setAcceptAllAssignments(String acceptAllAssignments) {
		firePropertyChange("acceptAllAssignments", this.acceptAllAssignments, acceptAllAssignments);
		this.acceptAllAssignments = acceptAllAssignments;
	}					
	
	public String getCompleteAllAssignments() {
		return completeAllAssignments;
	}
	
	public void setCompleteAllAssignments(String completeAllAssignments) {
		firePropertyChange("completeAllAssignments", this.completeAllAssignments, completeAllAssignments);
		this.completeAllAssignments = completeAllAssignments;
	}					
	
	public String getLimitService() {
		return limitService;
	}
	
	public void setLimitService(String limitService) {
		firePropertyChange("limitService", this.limitService, limitService);
		this.limitService = limitService;
	}					
	
	public String getLimitAfterStart() {
		return limitAfterStart;
	}
	
	public void setLimitAfterStart(String limitAfterStart) {
		firePropertyChange("limitAfterStart", this.limitAfterStart, limitAfterStart);
		this.limitAfterStart = limitAfterStart;
	}					
	
	public String getDelegateAfterStart() {
		return delegateAfterStart;
	}
	
	public void setDelegateAfterStart(String delegateAfterStart) {
		firePropertyChange("delegateAfterStart", this.delegateAfterStart, delegateAfterStart);
		this.delegateAfterStart = delegateAfterStart;
	}					
	
	public String getRestartOnDelegate() {
		return restartOnDelegate;
	}
	
	public void setRestartOnDelegate(String restartOnDelegate) {
		firePropertyChange("restartOnDelegate", this.restartOnDelegate, restartOnDelegate);
		this.restartOnDelegate = restartOnDelegate;
	}					
	
	public String getInheritPriority() {
		return inheritPriority;
	}
	
	public void setInheritPriority(String inheritPriority) {
		firePropertyChange("inheritPriority", this.inheritPriority, inheritPriority);
		this.inheritPriority = inheritPriority;
	}					
	
	public String getCustomizedType() {
		return customizedType;
	}
	
	public void setCustomizedType(String customizedType) {
		firePropertyChange("customizedType", this.customizedType, customizedType);
		this.customizedType = customizedType;
	}					
	
	public String getSubFlowMultipleInstance() {
		return subFlowMultipleInstance;
	}
	
	public void setSubFlowMultipleInstance(String subFlowMultipleInstance) {
		firePropertyChange("subFlowMultipleInstance", this.subFlowMultipleInstance, subFlowMultipleInstance);
		this.subFlowMultipleInstance = subFlowMultipleInstance;
	}					
	
	public String getFormUrl() {
		return formUrl;
	}
	
	public void setFormUrl(String formUrl) {
		firePropertyChange("formUrl", this.formUrl, formUrl);
		this.formUrl = formUrl;
	}					
	
	public Double getActivityX() {
		return activityX;
	}
	
	public void setActivityX(Double activityX) {
		firePropertyChange("activityX", this.activityX, activityX);
		// Coordinates go through the same fire-then-assign path as every other property, so moving
		// an activity reports two separate changes, one for X and one for Y.
		this.activityX = activityX;
	}					
	
	public Double getActivityY() {
		return activityY;
	}
	
	public void setActivityY(Double activityY) {
		firePropertyChange("activityY", this.activityY, activityY);
		this.activityY = activityY;
	}					
	
	public Integer getSequence() {
		return sequence;
	}
	
	public void setSequence(Integer sequence) {
		firePropertyChange("sequence", this.sequence, sequence);
		this.sequence = sequence;
	}					
						
	/**
	 * Each addField call pairs a property name, matching the string used in that property's
	 * setter, with a column name. The strings are not checked against the fields at compile time,
	 * so renaming a field means editing its setter and this list by hand.
	 */
	protected void setupFields() throws DAOException {
		addField("packageId", "PACKAGE_ID");
		addField("packageVersion", "PACKAGE_VERSION");
		addField("processId", "PROCESS_ID");
		addField("processVersion", "PROCESS_VERSION");
		addField("activityId", "ACTIVITY_ID");
		addField("objectName", "OBJECT_NAME");
		addField("objectPriority", "OBJECT_PRIORITY");
		addField("description", "DESCRIPTION");
		addField("timeLimit", "TIME_LIMIT");
		addField("startModeEnumId", "START_MODE_ENUM_ID");
		addField("finishModeEnumId", "FINISH_MODE_ENUM_ID");
		addField("documentationUrl", "DOCUMENTATION_URL");
		addField("iconUrl", "ICON_URL");
		addField("cost", "COST");
		addField("instantiationLimitEnumId", "INSTANTIATION_LIMIT_ENUM_ID");
		addField("duration", "DURATION");
		addField("workingTime", "WORKING_TIME");
		addField("waitingTime", "WAITING_TIME");
		addField("activityTypeEnumId", "ACTIVITY_TYPE_ENUM_ID");
		addField("canStart", "CAN_START");
		addField("isInlineBlock", "IS_INLINE_BLOCK");
		addField("blockName", "BLOCK_NAME");
		addField("blockDocumentationUrl", "BLOCK_DOCUMENTATION_URL");
		addField("blockIconUrl", "BLOCK_ICON_URL");
		addField("blockDescription", "BLOCK_DESCRIPTION");
		addField("blockBeginActivityId", "BLOCK_BEGIN_ACTIVITY_ID");
		addField("blockEndActivityId", "BLOCK_END_ACTIVITY_ID");
		addField("joinTypeEnumId", "JOIN_TYPE_ENUM_ID");
		addField("splitTypeEnumId", "SPLIT_TYPE_ENUM_ID");
		addField("acceptAllAssignments", "ACCEPT_ALL_ASSIGNMENTS");
		addField("completeAllAssignments", "COMPLETE_ALL_ASSIGNMENTS");
		addField("limitService", "LIMIT_SERVICE");
		addField("limitAfterStart", "LIMIT_AFTER_START");
		addField("delegateAfterStart", "DELEGATE_AFTER_START");
		addField("restartOnDelegate", "RESTART_ON_DELEGATE");
		addField("inheritPriority", "INHERIT_PRIORITY");
		addField("customizedType", "CUSTOMIZED_TYPE");
		addField("formUrl", "FORM_URL");
		addField("activityX", "ACTIVITY_X");
		addField("activityY", "ACTIVITY_Y");
		addField("sequence", "SEQUENCE");
		// The table name is set after the field pairs and before the keys; all three DAO classes
		// in this package use the same order.
		setTableName("WF_ACTIVITY");
		// Five key columns, given by column name, not property name. Every other mapped column,
		// including SEQUENCE, sits outside the key, so two rows may share a sequence value.
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("PROCESS_ID");
		addKey("PROCESS_VERSION");
		addKey("ACTIVITY_ID");
		// Sort entries take property names. packageVersion and processVersion are registered with
		// false and sequence with true, in that order, so sequence only takes effect among rows
		// that tie on both versions.
		addOrderBy("packageVersion", false);
		addOrderBy("processVersion", false);
		addOrderBy("sequence", true);
	}

	/**
	 * No-argument constructor; no connection is passed to the base class.
	 */
	public WfActivityDAO() {
	}
	
	/**
	 * Passes the given JDBC connection straight to the base class; this class keeps no reference
	 * to it.
	 */
	public WfActivityDAO(Connection connection) {
		super(connection);
	}
}
