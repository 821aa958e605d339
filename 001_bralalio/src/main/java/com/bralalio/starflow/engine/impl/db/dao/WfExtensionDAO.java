/*
 * Maps one row of WF_EXTENSION to a bean with seven properties: package and process coordinates,
 * an object id, an attribute name and an attribute value. Each setter fires a property change with
 * the old and new value before it assigns. setupFields pairs each property with its column, names
 * the table and declares six key columns. Unlike the neighbouring DAOs, this class has no Javadoc,
 * and its no-argument constructor has an empty body, which still runs DAO's no-argument
 * constructor implicitly.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfExtensionDAO extends DAO {
    private String packageId;
    private String packageVersion;
    private String processId;
    private String processVersion;
    private String objectId;
    private String attributeName;
    /**
     * This is the only column outside the key; the object id and attribute name are key parts, so
     * rows are told apart by them and not by the value.
     */
    private String attributeValue;

    public WfExtensionDAO() {
    }

    public WfExtensionDAO(Connection conn) {
        super(conn);
    }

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

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String _objectId) {
        firePropertyChange("objectId", objectId, _objectId);
        objectId = _objectId;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String _attributeName) {
        firePropertyChange("attributeName", attributeName, _attributeName);
        attributeName = _attributeName;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setAttributeValue(String _attributeValue) {
        firePropertyChange("attributeValue", attributeValue, _attributeValue);
        attributeValue = _attributeValue;
    }

    protected void setupFields() throws DAOException {
        addField("packageId", "PACKAGE_ID");
        addField("packageVersion", "PACKAGE_VERSION");
        addField("processId", "PROCESS_ID");
        addField("processVersion", "PROCESS_VERSION");
        addField("objectId", "OBJECT_ID");
        addField("attributeName", "ATTRIBUTE_NAME");
        addField("attributeValue", "ATTRIBUTE_VALUE");

        setTableName("WF_EXTENSION");
        addKey("PACKAGE_ID");
        addKey("PACKAGE_VERSION");
        addKey("PROCESS_ID");
        addKey("PROCESS_VERSION");
        addKey("OBJECT_ID");
        // Because ATTRIBUTE_NAME is part of the key, one OBJECT_ID in one process version can hold
        // several attributes, one row per distinct name, and a second row with the same name for
        // that object would collide on the key.
        addKey("ATTRIBUTE_NAME");
    }
}
