/*
 * Maps one row of WF_TYPE_DECLARATION onto a bean of seven String properties. The three-column key
 * is PACKAGE_ID, PACKAGE_VERSION and TYPE_ID, with no process columns, so a type declaration
 * belongs to a package version as a whole rather than to any single process in it. Setters fire a
 * change event and then store the value. setupFields registers fields, table and key but no sort
 * entries.
 */
package com.bralalio.starflow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class WfTypeDeclarationDAO extends DAO {

    /**
     * <pre>
     * 1. 对应数据库表 : WF_TYPE_DECLARATION
     * 
     * 2. 对应字段    : PACKAGE_ID
     *    字段说明    : pacakgeId -- key字段
     * 
     * 3. 对应字段    : PACKAGE_VERSION
     *    字段说明    : pacakgeVersion --key字段
     * 
     * 4. 对应字段    : TYPE_ID
     *    字段说明    : TYPE_ID --key字段
     * 
     * 5. 对应字段    : TYPE_NAME
     *    字段说明    : TYPE_NAME
     * 
     * 6. 对应字段    : DESCRIPTION
     *    字段说明    : 类型描述
     * 
     * 7. 对应字段    : DATA_TYPE_ENUM_ID
     *    字段说明    : DATA_TYPE_ENUM_ID
     * 
     * 8. 对应字段    : COMPLEX_TYPE_INFO_ID
     *    字段说明    : COMPLEX_TYPE_INFO_ID
     * 
     * </pre>
     */
    private String packageId;
    private String packageVersion;
    /**
     * Identifies the type only together with packageId and packageVersion. The same typeId in two
     * package versions gives two rows.
     */
    private String typeId;
    private String typeName;
    private String description;
    /**
     * dataTypeEnumId and complexTypeInfoId are kept as raw Strings; this class neither resolves
     * nor checks them.
     */
    private String dataTypeEnumId;
    private String complexTypeInfoId;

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

    public String getTypeId() {
        return typeId;
    }

    /**
     * Sends the current typeId as the old value before overwriting it, matching every other setter
     * here.
     */
    public void setTypeId(String _typeId) {
        firePropertyChange("typeId", typeId, _typeId);
        typeId = _typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String _typeName) {
        firePropertyChange("typeName", typeName, _typeName);
        typeName = _typeName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String _description) {
        firePropertyChange("description", description, _description);
        description = _description;
    }

    public String getDataTypeEnumId() {
        return dataTypeEnumId;
    }

    public void setDataTypeEnumId(String _dataTypeEnumId) {
        firePropertyChange("dataTypeEnumId", dataTypeEnumId, _dataTypeEnumId);
        dataTypeEnumId = _dataTypeEnumId;
    }

    public String getComplexTypeInfoId() {
        return complexTypeInfoId;
    }

    public void setComplexTypeInfoId(String _complexTypeInfoId) {
        firePropertyChange("complexTypeInfoId", complexTypeInfoId, _complexTypeInfoId);
        complexTypeInfoId = _complexTypeInfoId;
    }

    /**
     * Follows the same sequence as the other DAOs: addField for each of the seven properties, then
     * setTableName, then the three key columns.
     */
    protected void setupFields() throws DAOException {
        addField("packageId", "PACKAGE_ID");
        addField("packageVersion", "PACKAGE_VERSION");
        addField("typeId", "TYPE_ID");
        addField("typeName", "TYPE_NAME");
        addField("description", "DESCRIPTION");
        addField("dataTypeEnumId", "DATA_TYPE_ENUM_ID");
        addField("complexTypeInfoId", "COMPLEX_TYPE_INFO_ID");
        setTableName("WF_TYPE_DECLARATION");
        // The key matches the first three fields. TYPE_NAME, DESCRIPTION and the two id columns
        // can change on an existing row without changing which row it is.
        addKey("PACKAGE_ID");
        addKey("PACKAGE_VERSION");
        addKey("TYPE_ID");
    }

    /**
     * Passes the Connection through to the DAO base constructor.
     */
    public WfTypeDeclarationDAO(Connection conn) {
        super(conn);
    }

    /**
     * Uses the base class's no-argument constructor.
     */
    public WfTypeDeclarationDAO() {

    }
}
