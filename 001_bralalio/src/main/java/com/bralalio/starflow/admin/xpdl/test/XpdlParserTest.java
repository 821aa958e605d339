/*
 * JUnit test that parses a sample XPDL resource from the system class path, stores it and prints
 * the returned list. Any exception fails the test.
 */
package com.bralalio.starflow.admin.xpdl.test;

import com.bralalio.resourceone.service.test.TestCaseBase;
import com.bralalio.starflow.admin.xpdl.XpdlParser;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import junit.framework.Assert;

public class XpdlParserTest extends TestCaseBase {

  private static final String testXpdl = "com/bralalio/starflow/test/cn/gov/tobacco/docmanage/cn.gov.tobacco.docmanage.xml";

  public void testParse() {
    Connection conn = null;
    try {
      System.out.println("Begin to parse :"+testXpdl);
      conn = TestCaseBase.getConnection();
      // The two true flags turn on both the overwrite option and the removeWorkEffort option,
      // which the import servlet reads from its form.
      List vos = XpdlParser.parseAndStore(conn, ClassLoader.getSystemResource(testXpdl), true, true);
      System.out.println(vos);
      System.out.println("Finish parse and store.");
    } catch (Exception e) {
      e.printStackTrace();
      Assert.fail();
    } finally {
      try {
        conn.close();
      } catch (SQLException e1) {
        e1.printStackTrace();
        Assert.fail();
      }
    }
  }

}
