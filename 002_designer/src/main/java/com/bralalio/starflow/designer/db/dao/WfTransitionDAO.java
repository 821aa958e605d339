/*
 * Represents one row of the WF_TRANSITION table as a bean, with a getter and a setter for each
 * column. Each setter first passes the property name, the value it still holds and the new value
 * to firePropertyChange, and only then stores the new value. setupFields uses methods inherited
 * from DAO to tie each property name to its column, name the table, list the five key columns and
 * set the ordering. The two constructors differ only in whether a Connection is passed up to DAO.
 */
package com.bralalio.starflow.designer.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfTransitionDAO extends DAO {

	private String packageId;

	private String packageVersion;

	private String processId;

	private String processVersion;

	private String transitionId;

	private String transitionName;

	private String description;

	private String conditionExpr;

	private String conditionTypeEnumId;

	private String fromActivityId;

	private String toActivityId;

	private String loopTypeEnumId;

	private String routingType;

	private String breakPoint;

	private String extendedAttributes;

	private String customizedType;

	/**
	 * Integer rather than int, so the sequence can be left null. It is the only non-String
	 * property here, and it is one of the properties used in the ordering set up in setupFields.
	 */
	private Integer sequence;

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		// The notification must come before the assignment, because at that moment this.packageId
		// still holds the previous value. Swapping the two lines would report the new value as
		// both old and new. Every setter below follows the same order.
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

	public String getTransitionId() {
		return transitionId;
	}

	public void setTransitionId(String transitionId) {
		firePropertyChange("transitionId", this.transitionId, transitionId);
		this.transitionId = transitionId;
	}

	public String getTransitionName() {
		return transitionName;
	}

	public void setTransitionName(String transitionName) {
		firePropertyChange("transitionName", this.transitionName, transitionName);
		this.transitionName = transitionName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		firePropertyChange("description", this.description, description);
		this.description = description;
	}

	public String getConditionExpr() {
		return conditionExpr;
	}

	public void setConditionExpr(String conditionExpr) {
		firePropertyChange("conditionExpr", this.conditionExpr, conditionExpr);
		this.conditionExpr = conditionExpr;
	}

	public String getConditionTypeEnumId() {
		return conditionTypeEnumId;
	}

	public void setConditionTypeEnumId(String conditionTypeEnumId) {
		firePropertyChange("conditionTypeEnumId", this.conditionTypeEnumId, conditionTypeEnumId);
		this.conditionTypeEnumId = conditionTypeEnumId;
	}

	public String getFromActivityId() {
		return fromActivityId;
	}

	public void setFromActivityId(String fromActivityId) {
		firePropertyChange("fromActivityId", this.fromActivityId, fromActivityId);
		this.fromActivityId = fromActivityId;
	}

	public String getToActivityId() {
		return toActivityId;
	}

	public void setToActivityId(String toActivityId) {
		firePropertyChange("toActivityId", this.toActivityId, toActivityId);
		this.toActivityId = toActivityId;
	}

	public String getLoopTypeEnumId() {
		return loopTypeEnumId;
	}

	public void setLoopTypeEnumId(String loopTypeEnumId) {
		firePropertyChange("loopTypeEnumId", this.loopTypeEnumId, loopTypeEnumId);
		this.loopTypeEnumId = loopTypeEnumId;
	}

	public String getRoutingType() {
		return routingType;
	}

	public void setRoutingType(String routingType) {
		firePropertyChange("routingType", this.routingType, routingType);
		this.routingType = routingType;
	}

	public String getBreakPoint() {
		return breakPoint;
	}

	public void setBreakPoint(String breakPoint) {
		firePropertyChange("breakPoint", this.breakPoint, breakPoint);
		this.breakPoint = breakPoint;
	}

	public String getExtendedAttributes() {
		return extendedAttributes;
	}

	public void setExtendedAttributes(String extendedAttributes) {
		firePropertyChange("extendedAttributes", this.extendedAttributes, extendedAttributes);
		this.extendedAttributes = extendedAttributes;
	}

	public String getCustomizedType() {
		return customizedType;
	}

	public void setCustomizedType(String customizedType) {
		firePropertyChange("customizedType", this.customizedType, customizedType);
		this.customizedType = customizedType;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		// Because the field is an Integer, both the old and the new value passed here may be null.
		firePropertyChange("sequence", this.sequence, sequence);
		this.sequence = sequence;
	}

	/**
	 * Each addField call pairs a property name on the left with a column name on the right. The
	 * left string must stay in step with the getter and setter names above, since nothing else in
	 * this class connects them.
	 */
	protected void setupFields() throws DAOException {
		addField("packageId", "PACKAGE_ID");
		addField("packageVersion", "PACKAGE_VERSION");
		addField("processId", "PROCESS_ID");
		addField("processVersion", "PROCESS_VERSION");
		addField("transitionId", "TRANSITION_ID");
		addField("transitionName", "TRANSITION_NAME");
		addField("description", "DESCRIPTION");
		addField("conditionExpr", "CONDITION_EXPR");
		addField("conditionTypeEnumId", "CONDITION_TYPE_ENUM_ID");
		addField("fromActivityId", "FROM_ACTIVITY_ID");
		addField("toActivityId", "TO_ACTIVITY_ID");
		addField("loopTypeEnumId", "LOOP_TYPE_ENUM_ID");
		addField("routingType", "ROUTING_TYPE");
		addField("breakPoint", "BREAK_POINT");
		addField("extendedAttributes", "EXTENDED_ATTRIBUTES");
		addField("customizedType", "CUSTOMIZED_TYPE");
		addField("sequence", "SEQUENCE");
		setTableName("WF_TRANSITION");
		// Keys are given by column name, whereas addOrderBy below takes property names. The key
		// registered here is the combination of package id and version, process id and version,
		// and transition id, not the transition id alone.
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("PROCESS_ID");
		addKey("PROCESS_VERSION");
		addKey("TRANSITION_ID");
		// Sort criteria are added in this order: package version, process version, sequence,
		// transition id. The flag is false for both versions and true for sequence and transition
		// id.
		addOrderBy("packageVersion", false);
		addOrderBy("processVersion", false);
		addOrderBy("sequence", true);
		addOrderBy("transitionId", true);
	}

	/**
	 * Hands the JDBC Connection straight to the DAO constructor. This constructor sets none of the
	 * properties, so they stay null until their setters are called.
	 */
	public WfTransitionDAO(Connection connection) {
		super(connection);
	}

	/**
	 * No-argument form, which leaves the Connection to whatever DAO's own no-argument constructor
	 * does.
	 */
	public WfTransitionDAO() {
		super();
	}

}
