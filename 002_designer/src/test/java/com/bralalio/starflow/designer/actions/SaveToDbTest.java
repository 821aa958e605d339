/*
 * Stores a sample package twice through XpdlParser and checks that the database then holds it
 * exactly once, under its Id and with the expected name. It also checks that activity Audit's X
 * and Y columns hold the drawn coordinates.
 */
package com.bralalio.starflow.designer.actions;

import com.bralalio.resourceone.service.transaction.TransactionFactory;
import com.bralalio.resourceone.service.util.UtilXml;
import com.bralalio.starflow.designer.db.XpdlParser;
import com.bralalio.starflow.designer.model.command.WfCommandsTest;
import com.bralalio.starflow.designer.model.wfmc.element.WfPackage;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import junit.framework.TestCase;

import org.w3c.dom.Document;

/** Saving to the database stores the package as the save action does, positions as drawn. */
public class SaveToDbTest extends TestCase {

    private static final String URL = "jdbc:h2:mem:savetodb;MODE=DB2;BUILTIN_ALIAS_OVERRIDE=TRUE";

    public void testPackageIsStoredAndReplaced() throws Exception {
        // Points TransactionFactory at a named in-memory H2 database in DB2 mode and lets it set
        // up the schema. The named database lives on while the connection opened below stays open.
        System.setProperty(TransactionFactory.URL_PROPERTY, URL);
        TransactionFactory.init();
        WfPackage pkg = WfCommandsTest.openSample().getWfPackage();
        Connection conn = DriverManager.getConnection(URL, "sa", "");
        // The second store of the same package must replace the first, which the single-row check
        // below requires.
        for (int i = 0; i < 2; i++) {
            Document doc = UtilXml.makeEmptyXmlDocument();
            pkg.toXML(doc);
            XpdlParser.isMadebygef = true;
            XpdlParser.parseAndStore(DriverManager.getConnection(URL, "sa", ""), doc, true, false);
        }
        ResultSet rs = conn.createStatement().executeQuery(
                "SELECT PACKAGE_NAME FROM WF_PACKAGE WHERE PACKAGE_ID = 'cn.gov.tobacco.docmanage'");
        assertTrue(rs.next());
        assertEquals("公文管理", rs.getString(1));
        // No second row, so storing the package twice did not duplicate it.
        assertFalse(rs.next());
        rs = conn.createStatement().executeQuery(
                "SELECT ACTIVITY_X, ACTIVITY_Y FROM WF_ACTIVITY WHERE ACTIVITY_ID = 'Audit'");
        assertTrue(rs.next());
        assertEquals(670, rs.getInt(1));
        assertEquals(90, rs.getInt(2));
        conn.close();
    }
}
