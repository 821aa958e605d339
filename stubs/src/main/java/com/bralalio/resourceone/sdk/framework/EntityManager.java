/* Stand-in for the ResourceOne platform's com.bralalio.resourceone.sdk.framework.EntityManager:
   persons and organisations read with plain JDBC from the SYS_* tables of the database at the
   system property starflow.jdbc.url, else at the URL the build wrote (user sa, no password). */
package com.bralalio.resourceone.sdk.framework;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class EntityManager {
    private static final String PERSON_SQL = "SELECT PERSONUUID, USERID, CNNAME FROM SYS_PERSON ";
    private static final EntityManager instance = new EntityManager();

    public static EntityManager getInstance() throws EntityException {
        return instance;
    }

    /** A connection to the database of the SYS_* tables; the caller closes it. */
    public static Connection getConnection() throws SQLException {
        String url = System.getProperty("starflow.jdbc.url");
        if (url == null) {
            Properties settings = new Properties();
            try {
                InputStream in = EntityManager.class.getResourceAsStream("entity.properties");
                settings.load(in);
                in.close();
            } catch (IOException e) {
                throw new SQLException("Cannot read entity.properties: " + e);
            }
            url = settings.getProperty("starflow.jdbc.url");
        }
        return DriverManager.getConnection(url, "sa", "");
    }

    public Person findPersonByUuid(String uuid) throws EntityException {
        List persons = findPersons(PERSON_SQL + "WHERE PERSONUUID = ?", new Object[] {uuid});
        return persons.isEmpty() ? null : (Person) persons.get(0);
    }

    Person findPersonByUserId(String userId) throws EntityException {
        List persons = findPersons(PERSON_SQL + "WHERE USERID = ? AND DELTAG = '0'", new Object[] {userId});
        return persons.isEmpty() ? null : (Person) persons.get(0);
    }

    /** The persons of the organisation and of all organisations below it. */
    public List findPersonsRecursivelyByOrgUuid(String orgUuid) throws EntityException {
        List persons = findPersons(PERSON_SQL + "WHERE DELTAG = '0' AND PERSONUUID IN "
                + "(SELECT PERSONUUID FROM SYS_ORGPERSON WHERE ORGUUID = ?) ORDER BY SEQUENCENO", new Object[] {orgUuid});
        List subOrgs = query("SELECT ORGUUID FROM SYS_ORG WHERE PARENTORGUUID = ?", new Object[] {orgUuid}, 1);
        for (int i = 0; i < subOrgs.size(); i++) {
            persons.addAll(findPersonsRecursivelyByOrgUuid((String) ((Object[]) subOrgs.get(i))[0]));
        }
        return persons;
    }

    /** Persons of a query whose columns are PERSONUUID, USERID, CNNAME. */
    public List findPersons(String sql, Object[] params) throws EntityException {
        List rows = query(sql, params, 3);
        List persons = new ArrayList();
        for (int i = 0; i < rows.size(); i++) {
            Object[] row = (Object[]) rows.get(i);
            persons.add(new Person((String) row[0], (String) row[1], (String) row[2]));
        }
        return persons;
    }

    /** The rows of a query, each an array of its first columns. */
    public List query(String sql, Object[] params, int columns) throws EntityException {
        Connection conn = null;
        try {
            conn = getConnection();
            PreparedStatement stmt = conn.prepareStatement(sql);
            for (int i = 0; i < params.length; i++) {
                stmt.setObject(i + 1, params[i]);
            }
            ResultSet rs = stmt.executeQuery();
            List rows = new ArrayList();
            while (rs.next()) {
                Object[] row = new Object[columns];
                for (int i = 0; i < columns; i++) {
                    row[i] = rs.getObject(i + 1);
                }
                rows.add(row);
            }
            return rows;
        } catch (SQLException e) {
            throw new EntityException("Failed to query the SYS_ tables.", e);
        } finally {
            try {
                if (conn != null) conn.close();
            } catch (SQLException e) {
                // nothing left to do with a connection that won't close
            }
        }
    }
}
