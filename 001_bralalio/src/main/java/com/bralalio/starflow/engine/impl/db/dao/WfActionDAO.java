/*
 * Maps a WF_ACTION row, an action defined within a versioned workflow package and process, onto
 * ten bean properties. setupFields registers every column, names the table and declares a
 * five-column key. Each setter fires a property change with the old and new value before
 * assigning. No logic beyond this mapping lives here; reading and writing rows rests with the DAO
 * base class.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfActionDAO extends DAO {
    /**
     * These first five properties together form the key, so an action ID is unique only within one
     * package version and one process version.
     */
    private String packageId;

    private String packageVersion;

    private String processId;

    private String processVersion;

    private String actionId;

    private String actionName;

    private String actionCode;

    private String actionDesc;
    
    /**
     * This is a non-key column, like actionName, actionCode, actionDesc and reserved, so changing
     * it leaves the row's identity unchanged.
     */
    private String customizedType;

    /**
     * It is stored and mapped like any other column; nothing here reads or interprets it.
     */
    private String reserved;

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

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String _actionId) {
        firePropertyChange("actionId", actionId, _actionId);
        actionId = _actionId;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String _actionName) {
        firePropertyChange("actionName", actionName, _actionName);
        actionName = _actionName;
    }

    public String getActionCode() {
        return actionCode;
    }

    public void setActionCode(String _actionCode) {
        firePropertyChange("actionCode", actionCode, _actionCode);
        actionCode = _actionCode;
    }

    public String getActionDesc() {
        return actionDesc;
    }

    public void setActionDesc(String _actionDesc) {
        firePropertyChange("actionDesc", actionDesc, _actionDesc);
        actionDesc = _actionDesc;
    }

    public String getCustomizedType() {
        return customizedType;
    }

    public void setCustomizedType(String _customizedType) {
        firePropertyChange("customizedType", customizedType, _customizedType);
        customizedType = _customizedType;
    }

    public String getReserved() {
        return reserved;
    }

    public void setReserved(String _reserved) {
        firePropertyChange("reserved", reserved, _reserved);
        reserved = _reserved;
    }
    
    /**
     * Every key added below is also registered as a field above, so keep the two lists in step
     * when a column changes.
     */
    protected void setupFields() throws DAOException {
        addField("packageId", "PACKAGE_ID");
        addField("packageVersion", "PACKAGE_VERSION");
        addField("processId", "PROCESS_ID");
        addField("processVersion", "PROCESS_VERSION");
        addField("actionId", "ACTION_ID");
        addField("actionName", "ACTION_NAME");
        addField("actionCode", "ACTION_CODE");
        addField("actionDesc", "ACTION_DESC");
        addField("customizedType", "CUSTOMIZED_TYPE");
        addField("reserved", "RESERVED");
        setTableName("WF_ACTION");
        // Example: action A1 under package P at version 1 and the same action under version 2 are
        // separate rows, because both versions are key parts.
        addKey("PACKAGE_ID");
        addKey("PACKAGE_VERSION");
        addKey("PROCESS_ID");
        addKey("PROCESS_VERSION");
        addKey("ACTION_ID");
    }

    /**
     * The two constructors differ only in whether a Connection is handed to the base class.
     */
    public WfActionDAO(Connection conn) {
        super(conn);
    }

    public WfActionDAO() {
        super();
    }


}
