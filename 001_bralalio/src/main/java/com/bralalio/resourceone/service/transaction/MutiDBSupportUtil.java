package com.bralalio.resourceone.service.transaction;

import com.bralalio.resourceone.service.util.Debug;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Tells which SQL dialect a connection speaks, for the SQL that differs between databases.
 */
public class MutiDBSupportUtil {

    private static final String module = MutiDBSupportUtil.class.getName();

    /**
     * "ORACLE" for Oracle, "IBMDB2" for DB2 and for H2 in DB2 mode, else the product name in upper
     * case; null when the connection cannot tell.
     */
    public static String getConnectionDBType(Connection conn) {
        try {
            DatabaseMetaData md = conn.getMetaData();
            String name = md.getDatabaseProductName().toUpperCase();
            if (name.indexOf("ORACLE") >= 0) {
                return "ORACLE";
            }
            if (name.startsWith("DB2") || ("H2".equals(name) && "DB2".equalsIgnoreCase(h2Mode(conn)))) {
                return "IBMDB2";
            }
            return name;
        } catch (SQLException e) {
            Debug.error(e, "Cannot read the database type.", module);
            return null;
        }
    }

    private static String h2Mode(Connection conn) throws SQLException {
        Statement stmt = conn.createStatement();
        try {
            ResultSet rs = stmt.executeQuery(
                    "SELECT SETTING_VALUE FROM INFORMATION_SCHEMA.SETTINGS WHERE SETTING_NAME = 'MODE'");
            return rs.next() ? rs.getString(1) : null;
        } finally {
            stmt.close();
        }
    }
}
