/*
 * Imports the sample package twice into a fresh in-memory H2 database and reads the definition
 * tables through the DAO factory, checking that the second import replaced the package instead of
 * adding a second copy. The checks also cover an activity's drawn X position and a sub flow's
 * actual parameters. Each DAO gets its key fields set, is handed to the factory, and find returns
 * the matching rows as value objects.
 */
package com.bralalio.starflow.admin.xpdl;

import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.transaction.TransactionFactory;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.starflow.engine.impl.db.dao.WfActivityDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActivitySubFlowDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfPackageDAO;
import com.bralalio.starflow.engine.impl.db.model.WfActivitySubFlowVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityVO;
import com.bralalio.starflow.engine.impl.db.model.WfPackageVO;

import java.sql.Connection;

import junit.framework.TestCase;

/** Importing the sample package into the definition tables. */
public class XpdlSamplePackageTest extends TestCase {

    private static final String SAMPLE = "com/bralalio/starflow/test/cn/gov/tobacco/docmanage/cn.gov.tobacco.docmanage.xml";

    /** Importing again with overwrite replaces the package; drawn positions and a sub flow's actual parameters are kept. */
    public void testImportAgainReplaces() throws Exception {
        // The URL property must be set before init, or the factory would connect to its configured
        // database instead of this private in-memory one.
        System.setProperty(TransactionFactory.URL_PROPERTY, "jdbc:h2:mem:xpdltest;MODE=DB2;BUILTIN_ALIAS_OVERRIDE=TRUE");
        TransactionFactory.init();
        Connection conn = TransactionUtil.getConnection();
        try {
            XpdlParser.parseAndStore(conn, getClass().getClassLoader().getResource(SAMPLE), true, true);
            // The second import of the same file exercises the replace path; afterwards exactly
            // one package row must exist.
            XpdlParser.parseAndStore(conn, getClass().getClassLoader().getResource(SAMPLE), true, true);
            DAOFactory fact = new DAOFactory(conn);

            WfPackageDAO pkg = new WfPackageDAO();
            pkg.setPackageId("cn.gov.tobacco.docmanage");
            fact.setDAO(pkg);
            assertEquals(1, fact.find(new WfPackageVO()).size());

            WfActivityDAO activity = new WfActivityDAO();
            activity.setPackageId("cn.gov.tobacco.docmanage");
            activity.setActivityId("P2P");
            fact.setDAO(activity);
            // P2P must keep its X coordinate of 40 from the file after the replacement.
            assertEquals(new Double(40), ((WfActivityVO) fact.find(new WfActivityVO()).get(0)).getActivityX());

            WfActivitySubFlowDAO subFlow = new WfActivitySubFlowDAO();
            subFlow.setPackageId("cn.gov.tobacco.docmanage");
            subFlow.setActivityId("CounterSign");
            fact.setDAO(subFlow);
            // The CounterSign sub flow keeps its actual parameters as one comma-separated string.
            assertEquals("doctitle,docuuid", ((WfActivitySubFlowVO) fact.find(new WfActivitySubFlowVO()).get(0)).getActualParameters());
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }
}
