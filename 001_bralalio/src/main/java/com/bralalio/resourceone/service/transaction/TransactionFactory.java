package com.bralalio.resourceone.service.transaction;

import com.bralalio.resourceone.service.util.Debug;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * Opens the JDBC connections of the transactions. The URL comes from the system property
 * starflow.jdbc.url, else from transaction.properties, which the build fills in. The schema and
 * the sample organisation are created on first use, when the tables are missing.
 */
public class TransactionFactory {

    private static final String module = TransactionFactory.class.getName();

    public static final String URL_PROPERTY = "starflow.jdbc.url";

    private static final String USER = "sa";
    private static final String PASSWORD = "";

    private static volatile String url;

    /** Kept open so that the database stays open between transactions. */
    private static Connection keeper;

    /**
     * Reads the setting and creates the schema when the tables are missing. The start servlets
     * handle no exception here, so a failure is logged and the next connection tries again.
     */
    public static synchronized void init() {
        try {
            Properties settings = new Properties();
            InputStream in = TransactionFactory.class.getResourceAsStream("transaction.properties");
            settings.load(in);
            in.close();
            Class.forName(settings.getProperty("starflow.jdbc.driver"));
            String newUrl = System.getProperty(URL_PROPERTY, settings.getProperty(URL_PROPERTY));
            Debug.info("Database: " + newUrl, module);
            Connection conn = DriverManager.getConnection(newUrl, USER, PASSWORD);
            try {
                ResultSet rs = conn.getMetaData().getTables(null, null, "WF_PACKAGE", null);
                boolean exists = rs.next();
                rs.close();
                if (!exists) {
                    Debug.info("Creating the schema and the sample organisation.", module);
                    runScript(conn, "schema.sql");
                    runScript(conn, "sample-org.sql");
                }
            } catch (Exception e) {
                try {
                    conn.close();
                } catch (SQLException ignored) {
                    // the original failure is logged below
                }
                throw e;
            }
            // the new keeper is open before the old one closes, so an in-memory database survives
            Connection old = keeper;
            keeper = conn;
            url = newUrl;
            if (old != null) {
                old.close();
            }
        } catch (Exception e) {
            Debug.error(e, "Cannot set up the database.", module);
        }
    }

    /** A new connection to the database; the first call initialises the factory. */
    static Connection getConnection() throws TransactionException {
        synchronized (TransactionFactory.class) {
            if (url == null) {
                init();
            }
        }
        if (url == null) {
            throw new TransactionException("The database is not set up, see the log.");
        }
        try {
            return DriverManager.getConnection(url, USER, PASSWORD);
        } catch (SQLException e) {
            throw new TransactionException("Cannot connect to " + url, e);
        }
    }

    /** Runs the statements of a script resource; each ends with ';' at the end of a line. */
    private static void runScript(Connection conn, String resource) throws IOException, SQLException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                TransactionFactory.class.getResourceAsStream(resource), "UTF-8"));
        Statement stmt = conn.createStatement();
        try {
            StringBuffer sql = new StringBuffer();
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                line = line.trim();
                if (line.startsWith("--")) {
                    continue;
                }
                sql.append(line).append('\n');
                if (line.endsWith(";")) {
                    stmt.execute(sql.substring(0, sql.lastIndexOf(";")));
                    sql.setLength(0);
                }
            }
        } finally {
            stmt.close();
            reader.close();
        }
    }
}
