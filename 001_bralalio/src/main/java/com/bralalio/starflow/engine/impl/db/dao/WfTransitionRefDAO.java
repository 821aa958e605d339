/*
 * Maps rows of WF_TRANSITION_REF, each pairing one activity id with one transition id inside a
 * given package and process version. All six properties are key columns, so a row holds nothing
 * beyond its key, and the same six values can appear only once. Setters fire a change event before
 * storing, and setupFields registers fields, table and keys without any sort entry.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfTransitionRefDAO extends DAO {

    /**
     * <pre>
     * 1. 对应数据库表 : WF_TRANSITION_REF
     * 
     * 2. 对应字段    : PACKAGE_ID
     *    字段说明    : 流程包id --key字段
     * 
     * 3. 对应字段    : PACKAGE_VERSION
     *    字段说明    : 流程包版本 -- key字段
     * 
     * 4. 对应字段    : PROCESS_ID
     *    字段说明    : 流程Id -- key字段
     * 
     * 5. 对应字段    : PROCESS_VERSION
     *    字段说明    : 流程版本 -- key字段
     * 
     * 6. 对应字段    : ACTIVITY_ID
     *    字段说明    : 活动id --key字段
     * 
     * 7. 对应字段    : TRANSITION_ID
     *    字段说明    : Transitionid -- key字段
     * 
     * </pre>
     */
    private String packageId;
    private String packageVersion;
    private String processId;
    private String processVersion;
    /**
     * activityId and transitionId together are the link itself; the first four fields only scope
     * it to one process version.
     */
    private String activityId;
    private String transitionId;

    public String getPackageId() {
        return packageId;
    }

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

    public String getActivityId() {
        return activityId;
    }

    /**
     * Fires with the still-unchanged activityId as the old value, then assigns; the other setters
     * here follow the same order.
     */
    public void setActivityId(String _activityId) {
        firePropertyChange("activityId", activityId, _activityId);
        activityId = _activityId;
    }

    public String getTransitionId() {
        return transitionId;
    }

    public void setTransitionId(String _transitionId) {
        firePropertyChange("transitionId", transitionId, _transitionId);
        transitionId = _transitionId;
    }

    /**
     * Adds no addOrderBy call, unlike the process and transition DAOs, so this class registers no
     * sort entries.
     */
    protected void setupFields() throws DAOException {
        addField("packageId", "PACKAGE_ID");
        addField("packageVersion", "PACKAGE_VERSION");
        addField("processId", "PROCESS_ID");
        addField("processVersion", "PROCESS_VERSION");
        addField("activityId", "ACTIVITY_ID");
        addField("transitionId", "TRANSITION_ID");
        setTableName("WF_TRANSITION_REF");
        addKey("PACKAGE_ID");
        addKey("PACKAGE_VERSION");
        addKey("PROCESS_ID");
        addKey("PROCESS_VERSION");
        // Both link columns are part of the key. One activity can pair with many transitions, and
        // one transition with many activities, as separate rows.
        addKey("ACTIVITY_ID");
        addKey("TRANSITION_ID");
    }

    /**
     * Forwards the Connection to the DAO base constructor.
     */
    public WfTransitionRefDAO(Connection conn) {
        super(conn);
    }

    public WfTransitionRefDAO() {

    }
}
