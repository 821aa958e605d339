/*
 * Each test first writes a config file naming an H2 in-memory database. The tests then check that
 * ResourceLocator opens and closes a connection from that file, and that testDBConnection reports
 * a working and an unknown driver. The last test checks that ConfigXmlUtil writes a base config
 * value and reads it back.
 */
package com.bralalio.starflow.designer.util;

import com.bralalio.starflow.designer.config.ConfigXmlUtil;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.ResultSet;

import junit.framework.TestCase;

/**
 * The designer's database settings: config/config.xml in the working directory (target/test-run).
 */
public class ResourceLocatorTest extends TestCase {

	private static final String URL = "jdbc:h2:mem:designer;MODE=DB2;BUILTIN_ALIAS_OVERRIDE=TRUE";

	protected void setUp() throws Exception {
		// The file is rewritten before every test, so the password saved by testSaveIntoEmptyValue
		// does not carry over and each test starts from an empty one.
		writeConfig(URL);
	}

	/** Writes config/config.xml for the given database. */
	public static void writeConfig(String url) throws Exception {
		// The FileWriter below cannot create the config folder itself, so the folder must exist
		// first.
		new File("config").mkdirs();
		FileWriter out = new FileWriter("config/config.xml");
		out.write("<config><baseconfig>"
				+ "<parameter><name>dbdriver</name><value>org.h2.Driver</value></parameter>"
				+ "<parameter><name>dburl</name><value>" + url + "</value></parameter>"
				+ "<parameter><name>dbuser</name><value>sa</value></parameter>"
				+ "<parameter><name>dbpassword</name><value></value></parameter>"
				+ "</baseconfig></config>");
		out.close();
	}

	public void testConnectionFromConfig() throws Exception {
		Connection conn = ResourceLocator.getConnection();
		ResultSet rs = conn.createStatement().executeQuery("SELECT 1 FROM DUAL");
		assertTrue(rs.next());
		ResourceLocator.closeConnection(conn);
		// closeConnection is expected to really close the connection, not just release it.
		assertTrue(conn.isClosed());
	}

	public void testTestDBConnection() {
		assertTrue(ResourceLocator.testDBConnection("org.h2.Driver", URL, "sa", ""));
		// A driver class that cannot be loaded must give false, not an exception.
		assertFalse(ResourceLocator.testDBConnection("no.such.Driver", URL, "sa", ""));
	}

	/** The configure dialog saves the password after a successful test; the stored one is empty. */
	public void testSaveIntoEmptyValue() {
		ConfigXmlUtil.setBaseConfigValue("dbpassword", "secret");
		assertEquals("secret", ConfigXmlUtil.getBaseConfigValue("dbpassword"));
	}
}
