/*
 * Holds one row of the WF_ACTIVITY table as a bean, so that the generic DAO superclass can move
 * activity rows between Java objects and the database. Each property is a private field with a
 * getter and a setter. Every setter fires a property change with the old and new values through
 * the inherited firePropertyChange and then stores the value. setupFields gives the DAO its
 * property-to-column pairs, the table name, a five-column key and three ordering properties.
 * Values pass through as Strings, Integers and Doubles, and no field is converted or validated
 * here.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * The five fields declared first make up the key in setupFields. An activity id is therefore
 * unique only together with the package and process ids and their versions. For example, two rows
 * with ACTIVITY_ID "A1" but PROCESS_VERSION "1" and "2" are different keys.
 */
public class WfActivityDAO extends DAO {
	private String packageId;

	private String packageVersion;

	private String processId;

	private String processVersion;

	private String activityId;

	/**
	 * From here on the fields hold plain data. None of them is part of the key, so updating them
	 * does not change which row an object maps to.
	 */
	private String objectName;

	/**
	 * Integer and the Double fields below use wrapper types, so a column with no value can be held
	 * as null, which an int or a double could not hold. Unboxing a null from getObjectPriority()
	 * into an int throws NullPointerException.
	 */
	private Integer objectPriority;

	private String description;

	/**
	 * timeLimit, cost, duration, workingTime and waitingTime are Doubles mapped to their own
	 * columns. This class does no arithmetic on them and sets no range, so negative values or null
	 * are stored as given.
	 */
	private Double timeLimit;

	/**
	 * The fields ending in EnumId are plain Strings. Whatever code the column holds passes through
	 * as text, and nothing in this class checks it against a set of allowed values.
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
	 * canStart, isInlineBlock and the assignment, limit, delegate, restart and inherit fields are
	 * Strings rather than Booleans. No conversion happens here, so callers must compare the stored
	 * text themselves, and null stays distinct from any flag text.
	 */
	private String canStart;

	private String isInlineBlock;

	/**
	 * The block fields are stored and mapped like the rest. blockBeginActivityId and
	 * blockEndActivityId are free text, and nothing here checks them against any ACTIVITY_ID.
	 */
	private String blockName;

	private String blockDocumentationUrl;

	private String blockIconUrl;

	private String blockDescription;

	private String blockBeginActivityId;

	private String blockEndActivityId;

	private String joinTypeEnumId;

	private String splitTypeEnumId;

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
	 * activityX and activityY are Doubles mapped to ACTIVITY_X and ACTIVITY_Y. Like the other
	 * numeric fields, they accept null.
	 */
	private Double activityX;

	private Double activityY;

	/**
	 * SEQUENCE is not a key column, so it need not be unique. In this class its only other use is
	 * as the last property passed to addOrderBy.
	 */
	private Integer sequence;

	public String getPackageId() {
		return packageId;
	}

	/**
	 * The current field value is passed as the old value before the assignment overwrites it. For
	 * example, setActivityId("A2") on an object holding "A1" fires ("activityId", "A1", "A2") and
	 * then stores "A2". Every setter in this class follows the same two-step order.
	 */
	public void setPackageId(String _packageId) {
		firePropertyChange("packageId", this.packageId, _packageId);
		this.packageId = _packageId;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public void setPackageVersion(String _packageVersion) {
		firePropertyChange("packageVersion", this.packageVersion,
				_packageVersion);
		this.packageVersion = _packageVersion;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String _processId) {
		firePropertyChange("processId", this.processId, _processId);
		this.processId = _processId;
	}

	public String getProcessVersion() {
		return processVersion;
	}

	public void setProcessVersion(String _processVersion) {
		firePropertyChange("processVersion", this.processVersion,
				_processVersion);
		this.processVersion = _processVersion;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String _activityId) {
		firePropertyChange("activityId", this.activityId, _activityId);
		this.activityId = _activityId;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String _objectName) {
		firePropertyChange("objectName", this.objectName, _objectName);
		this.objectName = _objectName;
	}

	public Integer getObjectPriority() {
		return objectPriority;
	}

	/**
	 * A null argument is accepted and fired as the new value. This is how a column's value can be
	 * cleared through the bean.
	 */
	public void setObjectPriority(Integer _objectPriority) {
		firePropertyChange("objectPriority", this.objectPriority,
				_objectPriority);
		this.objectPriority = _objectPriority;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String _description) {
		firePropertyChange("description", this.description, _description);
		this.description = _description;
	}

	public Double getTimeLimit() {
		return timeLimit;
	}

	public void setTimeLimit(Double _timeLimit) {
		firePropertyChange("timeLimit", this.timeLimit, _timeLimit);
		this.timeLimit = _timeLimit;
	}

	public String getStartModeEnumId() {
		return startModeEnumId;
	}

	public void setStartModeEnumId(String _startModeEnumId) {
		firePropertyChange("startModeEnumId", this.startModeEnumId,
				_startModeEnumId);
		this.startModeEnumId = _startModeEnumId;
	}

	public String getFinishModeEnumId() {
		return finishModeEnumId;
	}

	public void setFinishModeEnumId(String _finishModeEnumId) {
		firePropertyChange("finishModeEnumId", this.finishModeEnumId,
				_finishModeEnumId);
		this.finishModeEnumId = _finishModeEnumId;
	}

	public String getDocumentationUrl() {
		return documentationUrl;
	}

	public void setDocumentationUrl(String _documentationUrl) {
		firePropertyChange("documentationUrl", this.documentationUrl,
				_documentationUrl);
		this.documentationUrl = _documentationUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String _iconUrl) {
		firePropertyChange("iconUrl", this.iconUrl, _iconUrl);
		this.iconUrl = _iconUrl;
	}

	public Double getCost() {
		return cost;
	}

	public void setCost(Double _cost) {
		firePropertyChange("cost", this.cost, _cost);
		this.cost = _cost;
	}

	public String getInstantiationLimitEnumId() {
		return instantiationLimitEnumId;
	}

	public void setInstantiationLimitEnumId(String _instantiationLimitEnumId) {
		firePropertyChange("instantiationLimitEnumId",
				this.instantiationLimitEnumId, _instantiationLimitEnumId);
		this.instantiationLimitEnumId = _instantiationLimitEnumId;
	}

	public Double getDuration() {
		return duration;
	}

	public void setDuration(Double _duration) {
		firePropertyChange("duration", this.duration, _duration);
		this.duration = _duration;
	}

	public Double getWorkingTime() {
		return workingTime;
	}

	public void setWorkingTime(Double _workingTime) {
		firePropertyChange("workingTime", this.workingTime, _workingTime);
		this.workingTime = _workingTime;
	}

	public Double getWaitingTime() {
		return waitingTime;
	}

	public void setWaitingTime(Double _waitingTime) {
		firePropertyChange("waitingTime", this.waitingTime, _waitingTime);
		this.waitingTime = _waitingTime;
	}

	public String getActivityTypeEnumId() {
		return activityTypeEnumId;
	}

	public void setActivityTypeEnumId(String _activityTypeEnumId) {
		firePropertyChange("activityTypeEnumId", this.activityTypeEnumId,
				_activityTypeEnumId);
		this.activityTypeEnumId = _activityTypeEnumId;
	}

	public String getCanStart() {
		return canStart;
	}

	public void setCanStart(String _canStart) {
		firePropertyChange("canStart", this.canStart, _canStart);
		this.canStart = _canStart;
	}

	public String getIsInlineBlock() {
		return isInlineBlock;
	}

	public void setIsInlineBlock(String _isInlineBlock) {
		firePropertyChange("isInlineBlock", this.isInlineBlock, _isInlineBlock);
		this.isInlineBlock = _isInlineBlock;
	}

	public String getBlockName() {
		return blockName;
	}

	public void setBlockName(String _blockName) {
		firePropertyChange("blockName", this.blockName, _blockName);
		this.blockName = _blockName;
	}

	public String getBlockDocumentationUrl() {
		return blockDocumentationUrl;
	}

	public void setBlockDocumentationUrl(String _blockDocumentationUrl) {
		firePropertyChange("blockDocumentationUrl", this.blockDocumentationUrl,
				_blockDocumentationUrl);
		this.blockDocumentationUrl = _blockDocumentationUrl;
	}

	public String getBlockIconUrl() {
		return blockIconUrl;
	}

	public void setBlockIconUrl(String _blockIconUrl) {
		firePropertyChange("blockIconUrl", this.blockIconUrl, _blockIconUrl);
		this.blockIconUrl = _blockIconUrl;
	}

	public String getBlockDescription() {
		return blockDescription;
	}

	public void setBlockDescription(String _blockDescription) {
		firePropertyChange("blockDescription", this.blockDescription,
				_blockDescription);
		this.blockDescription = _blockDescription;
	}

	public String getBlockBeginActivityId() {
		return blockBeginActivityId;
	}

	public void setBlockBeginActivityId(String _blockBeginActivityId) {
		firePropertyChange("blockBeginActivityId", this.blockBeginActivityId,
				_blockBeginActivityId);
		this.blockBeginActivityId = _blockBeginActivityId;
	}

	public String getBlockEndActivityId() {
		return blockEndActivityId;
	}

	public void setBlockEndActivityId(String _blockEndActivityId) {
		firePropertyChange("blockEndActivityId", this.blockEndActivityId,
				_blockEndActivityId);
		this.blockEndActivityId = _blockEndActivityId;
	}

	public String getJoinTypeEnumId() {
		return joinTypeEnumId;
	}

	public void setJoinTypeEnumId(String _joinTypeEnumId) {
		firePropertyChange("joinTypeEnumId", this.joinTypeEnumId,
				_joinTypeEnumId);
		this.joinTypeEnumId = _joinTypeEnumId;
	}

	public String getSplitTypeEnumId() {
		return splitTypeEnumId;
	}

	public void setSplitTypeEnumId(String _splitTypeEnumId) {
		firePropertyChange("splitTypeEnumId", this.splitTypeEnumId,
				_splitTypeEnumId);
		this.splitTypeEnumId = _splitTypeEnumId;
	}

	public String getAcceptAllAssignments() {
		return acceptAllAssignments;
	}

	public void setAcceptAllAssignments(String _acceptAllAssignments) {
		firePropertyChange("acceptAllAssignments", this.acceptAllAssignments,
				_acceptAllAssignments);
		this.acceptAllAssignments = _acceptAllAssignments;
	}

	public String getCompleteAllAssignments() {
		return completeAllAssignments;
	}

	public void setCompleteAllAssignments(String _completeAllAssignments) {
		firePropertyChange("completeAllAssignments",
				this.completeAllAssignments, _completeAllAssignments);
		this.completeAllAssignments = _completeAllAssignments;
	}

	public String getLimitService() {
		return limitService;
	}

	public void setLimitService(String _limitService) {
		firePropertyChange("limitService", this.limitService, _limitService);
		this.limitService = _limitService;
	}

	public String getLimitAfterStart() {
		return limitAfterStart;
	}

	public void setLimitAfterStart(String _limitAfterStart) {
		firePropertyChange("limitAfterStart", this.limitAfterStart,
				_limitAfterStart);
		this.limitAfterStart = _limitAfterStart;
	}

	public String getDelegateAfterStart() {
		return delegateAfterStart;
	}

	public void setDelegateAfterStart(String _delegateAfterStart) {
		firePropertyChange("delegateAfterStart", this.delegateAfterStart,
				_delegateAfterStart);
		this.delegateAfterStart = _delegateAfterStart;
	}

	public String getRestartOnDelegate() {
		return restartOnDelegate;
	}

	public void setRestartOnDelegate(String _restartOnDelegate) {
		firePropertyChange("restartOnDelegate", this.restartOnDelegate,
				_restartOnDelegate);
		this.restartOnDelegate = _restartOnDelegate;
	}

	public String getInheritPriority() {
		return inheritPriority;
	}

	public void setInheritPriority(String _inheritPriority) {
		firePropertyChange("inheritPriority", this.inheritPriority,
				_inheritPriority);
		this.inheritPriority = _inheritPriority;
	}

	public String getCustomizedType() {
		return customizedType;
	}

	public void setCustomizedType(String _customizedType) {
		firePropertyChange("customizedType", this.customizedType,
				_customizedType);
		this.customizedType = _customizedType;
	}

	public String getSubFlowMultipleInstance() {
		return subFlowMultipleInstance;
	}

	public void setSubFlowMultipleInstance(String _subFlowInstanceMode) {
		firePropertyChange("subFlowMultipleInstance",
				this.subFlowMultipleInstance, _subFlowInstanceMode);
		this.subFlowMultipleInstance = _subFlowInstanceMode;
	}

	public String getFormUrl() {
		return formUrl;
	}

	public void setFormUrl(String _formUrl) {
		firePropertyChange("formUrl", this.formUrl, _formUrl);
		this.formUrl = _formUrl;
	}

	public Double getActivityX() {
		return activityX;
	}

	public void setActivityX(Double _activityX) {
		firePropertyChange("activityX", this.activityX, _activityX);
		this.activityX = _activityX;
	}

	public Double getActivityY() {
		return activityY;
	}

	public void setActivityY(Double _activityY) {
		firePropertyChange("activityY", this.activityY, _activityY);
		this.activityY = _activityY;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer _sequence) {
		firePropertyChange("sequence", this.sequence, _sequence);
		this.sequence = _sequence;
	}

	/**
	 * Each addField call pairs a property name, spelled exactly as the string its setter fires,
	 * with an upper-case column name. If a property is renamed, the setter's firePropertyChange
	 * string must change too, or the two will no longer match.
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
		// The table name is given once, after the property-to-column pairs.
		setTableName("WF_ACTIVITY");
		// Unlike addField and addOrderBy, addKey takes column names rather than property names.
		// The five calls here match the five identity fields declared at the top of the class.
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("PROCESS_ID");
		addKey("PROCESS_VERSION");
		addKey("ACTIVITY_ID");
		// addOrderBy takes property names. The two version properties pass false and sequence
		// passes true, the same flag that WfActivityActionDAO gives its sequence. The calls are
		// made in the order packageVersion, processVersion, sequence.
		addOrderBy("packageVersion", false);
		addOrderBy("processVersion", false);
		addOrderBy("sequence", true);
	}

	/**
	 * Hands the Connection to the DAO superclass; this class stores no reference of its own.
	 */
	public WfActivityDAO(Connection conn) {
		super(conn);
	}

	/**
	 * No connection is set here, so this object has whatever state the DAO superclass's
	 * no-argument constructor leaves.
	 */
	public WfActivityDAO() {
	}
}
