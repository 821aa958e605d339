package com.bralalio.starflow.designer.util;

import com.bralalio.resourceone.service.transaction.TransactionFactory;
import com.bralalio.resourceone.service.util.Debug;
import com.bralalio.starflow.designer.config.ConfigXmlUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * JDBC connections to the workflow database set up in config/config.xml (dbdriver, dburl, dbuser,
 * dbpassword). The driver jar must be on the plug-in's class path.
 */
public class ResourceLocator {

	private static final String module = ResourceLocator.class.getName();

	/** The database whose schema TransactionFactory has set up. */
	private static String schemaUrl;

	/**
	 * A new connection; the settings are read again on every call. The first connection to a
	 * database creates its schema and sample organisation when missing, as every other start does.
	 */
	public static Connection getConnection() throws Exception {
		Class.forName(ConfigXmlUtil.getBaseConfigValue("dbdriver"));
		String url = ConfigXmlUtil.getBaseConfigValue("dburl");
		if (!url.equals(schemaUrl)) {
			System.setProperty(TransactionFactory.URL_PROPERTY, url);
			TransactionFactory.init();
			schemaUrl = url;
		}
		return DriverManager.getConnection(url,
				ConfigXmlUtil.getBaseConfigValue("dbuser"), ConfigXmlUtil.getBaseConfigValue("dbpassword"));
	}

	public static void closeConnection(Connection conn) {
		try {
			conn.close();
		} catch (SQLException e) {
			Debug.warn(e, "Cannot close the connection.", module);
		}
	}

	/**
	 * True when a connection with these settings opens; a missing driver or a refused connection
	 * gives false.
	 */
	public static boolean testDBConnection(String driver, String url, String user, String password) {
		try {
			Class.forName(driver);
			DriverManager.getConnection(url, user, password).close();
			return true;
		} catch (Exception e) {
			Debug.warn("Cannot connect to " + url + ": " + e, module);
			return false;
		}
	}
}
