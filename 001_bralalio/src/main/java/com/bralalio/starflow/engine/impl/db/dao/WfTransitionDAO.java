/*
 * Maps one row of WF_TRANSITION, a link from one activity to another inside one version of a
 * process, onto a bean of 17 properties. Setters report the old and new value through
 * firePropertyChange and then store the new value. setupFields pairs each property with its column
 * and names the table. It also declares a five-column key: the four process key columns of
 * WF_PROCESS plus TRANSITION_ID. Four sort entries are registered last, by property name.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * Every column is held as a String except sequence, which is a boxed Integer; enum-like ids and
 * the condition expression are kept as raw text, and no parsing happens in this class.
 */
public class WfTransitionDAO extends DAO {

    /**
     * <pre>
     * 1. 对应数据库表 : WF_TRANSITION
     * 
     * 2. 对应字段    : PACKAGE_ID
     *    字段说明    : pacakgeId -- key字段
     * 
     * 3. 对应字段    : PACKAGE_VERSION
     *    字段说明    : pacakgeVersion --key字段
     * 
     * 4. 对应字段    : PROCESS_ID
     *    字段说明    : 流程id -- key字段
     * 
     * 5. 对应字段    : PROCESS_VERSION
     *    字段说明    : 流程版本 -- key字段
     * 
     * 6. 对应字段    : TRANSITION_ID
     *    字段说明    : 连线id--key字段
     * 
     * 7. 对应字段    : TRANSITION_NAME
     *    字段说明    : 连线名称
     * 
     * 8. 对应字段    : DESCRIPTION
     *    字段说明    : 连线描述
     * 
     * 9. 对应字段    : CONDITION_EXPR
     *    字段说明    : CONDITION_EXPR
     * 
     * 10. 对应字段    : CONDITION_TYPE_ENUM_ID
     *     字段说明    : CONDITION_TYPE_ENUM_ID
     * 
     * 11. 对应字段    : FROM_ACTIVITY_ID
     *     字段说明    : FROM_ACTIVITY_ID
     * 
     * 12. 对应字段    : TO_ACTIVITY_ID
     *     字段说明    : TO_ACTIVITY_ID
     * 
     * 13. 对应字段    : LOOP_TYPE_ENUM_ID
     *     字段说明    : LOOP_TYPE_ENUM_ID
     * 
     * 14. 对应字段    : ROUTING_TYPE
     *     字段说明    : ROUTING_TYPE
     * 
     * 15. 对应字段    : BREAK_POINT
     *     字段说明    : 断点
     * 
     * 16. 对应字段    : EXTENDED_ATTRIBUTES
     *     字段说明    : EXTENDED_ATTRIBUTES
     * 
     * 17. 对应字段    : CUSTOMIZED_TYPE
     *     字段说明    : 连线类型
     * 
     * 18. 对应字段    : SEQUENCE
     *     字段说明    : 序列号
     * 
     * </pre>
     */
    private String packageId;
    private String packageVersion;
    private String processId;
    private String processVersion;
    /**
     * Identifies a transition only together with the four package and process fields above it. The
     * same transitionId in two process versions names two different rows.
     */
    private String transitionId;
    private String transitionName;
    private String description;
    /**
     * Held and stored as given; nothing in this class evaluates or validates the expression.
     */
    private String conditionExpr;
    private String conditionTypeEnumId;
    /**
     * fromActivityId and toActivityId are plain Strings and are not key columns. Changing an
     * endpoint updates the existing row instead of creating a new one.
     */
    private String fromActivityId;
    private String toActivityId;
    private String loopTypeEnumId;
    private String routingType;
    private String breakPoint;
    private String extendedAttributes;
    private String customizedType;
    /**
     * Boxed so the sequence can be null when it is unset; it is also one of the sort entries in
     * setupFields.
     */
    private Integer sequence;

    public String getPackageId() {
        return packageId;
    }

    /**
     * Captures the current packageId as the old value before assigning, the order every setter in
     * this class follows.
     */
    public void setPackageId(String _packageId) {
        firePropertyChange("packageId", packageId, _packageId);
        packageId = _packageId;
    }

    public String getPackageVersion() {
        return packageVersion;
    }

    public void setPackageVersion(String _packageVersion) {
        firePropertyChange("packageVersion", packageVersion, _packageVersion);
        packageVersion = _packageVersion;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String _processId) {
        firePropertyChange("processId", processId, _processId);
        processId = _processId;
    }

    public String getProcessVersion() {
        return processVersion;
    }

    public void setProcessVersion(String _processVersion) {
        firePropertyChange("processVersion", processVersion, _processVersion);
        processVersion = _processVersion;
    }

    public String getTransitionId() {
        return transitionId;
    }

    public void setTransitionId(String _transitionId) {
        firePropertyChange("transitionId", transitionId, _transitionId);
        transitionId = _transitionId;
    }

    public String getTransitionName() {
        return transitionName;
    }

    public void setTransitionName(String _transitionName) {
        firePropertyChange("transitionName", transitionName, _transitionName);
        transitionName = _transitionName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String _description) {
        firePropertyChange("description", description, _description);
        description = _description;
    }

    public String getConditionExpr() {
        return conditionExpr;
    }

    public void setConditionExpr(String _conditionExpr) {
        firePropertyChange("conditionExpr", conditionExpr, _conditionExpr);
        conditionExpr = _conditionExpr;
    }

    public String getConditionTypeEnumId() {
        return conditionTypeEnumId;
    }

    /**
     * Takes any String; this class does not check it against a fixed set of condition types.
     */
    public void setConditionTypeEnumId(String _conditionTypeEnumId) {
        firePropertyChange("conditionTypeEnumId", conditionTypeEnumId, _conditionTypeEnumId);
        conditionTypeEnumId = _conditionTypeEnumId;
    }

    public String getFromActivityId() {
        return fromActivityId;
    }

    public void setFromActivityId(String _fromActivityId) {
        firePropertyChange("fromActivityId", fromActivityId, _fromActivityId);
        fromActivityId = _fromActivityId;
    }

    public String getToActivityId() {
        return toActivityId;
    }

    public void setToActivityId(String _toActivityId) {
        firePropertyChange("toActivityId", toActivityId, _toActivityId);
        toActivityId = _toActivityId;
    }

    public String getLoopTypeEnumId() {
        return loopTypeEnumId;
    }

    public void setLoopTypeEnumId(String _loopTypeEnumId) {
        firePropertyChange("loopTypeEnumId", loopTypeEnumId, _loopTypeEnumId);
        loopTypeEnumId = _loopTypeEnumId;
    }

    public String getRoutingType() {
        return routingType;
    }

    public void setRoutingType(String _routingType) {
        firePropertyChange("routingType", routingType, _routingType);
        routingType = _routingType;
    }

    public String getBreakPoint() {
        return breakPoint;
    }

    public void setBreakPoint(String _breakPoint) {
        firePropertyChange("breakPoint", breakPoint, _breakPoint);
        breakPoint = _breakPoint;
    }

    public String getExtendedAttributes() {
        return extendedAttributes;
    }

    public void setExtendedAttributes(String _extendedAttributes) {
        firePropertyChange("extendedAttributes", extendedAttributes, _extendedAttributes);
        extendedAttributes = _extendedAttributes;
    }

    public String getCustomizedType() {
        return customizedType;
    }

    public void setCustomizedType(String _customizedType) {
        firePropertyChange("customizedType", customizedType, _customizedType);
        customizedType = _customizedType;
    }

    public Integer getSequence() {
        return sequence;
    }

    /**
     * Reports the old and new sequence, both possibly null, before replacing the stored value.
     */
    public void setSequence(Integer _sequence) {
        firePropertyChange("sequence", sequence, _sequence);
        sequence = _sequence;
    }

    /**
     * Uses the same addField, setTableName and addKey order as the process DAO. The extra key
     * column TRANSITION_ID is what separates transitions within one process version.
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
        addKey("PACKAGE_ID");
        addKey("PACKAGE_VERSION");
        addKey("PROCESS_ID");
        addKey("PROCESS_VERSION");
        addKey("TRANSITION_ID");

        // Sort entries use property names; the flag is false for the two version entries and true
        // for sequence and transitionId.
        addOrderBy("packageVersion", false);
        addOrderBy("processVersion", false);
        addOrderBy("sequence", true);
        addOrderBy("transitionId", true);
    }

    /**
     * Passes the Connection to the DAO base constructor unchanged.
     */
    public WfTransitionDAO(Connection conn) {
        super(conn);
    }

    /**
     * Relies on the base class's no-argument constructor for any setup.
     */
    public WfTransitionDAO() {

    }
}
