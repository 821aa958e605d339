/*
 * Builds one JUnit 3 suite from test classes in a fixed order, because later classes use data
 * stored by earlier ones in the shared database. Wrapping the suite in a TestSetup runs its setUp
 * once before any test: it initialises the transaction factory and imports the
 * cn.gov.cnao.docmanage package, so the classes that need that package find it. Classes are run in
 * the order they are added.
 */
package com.bralalio.starflow.test;

import com.bralalio.resourceone.service.test.JavaServiceTest;
import com.bralalio.resourceone.service.test.ServiceRegistryTest;
import com.bralalio.resourceone.service.test.TestCaseBase;
import com.bralalio.resourceone.service.test.UtilDateTimeTest;
import com.bralalio.resourceone.service.transaction.TransactionFactory;
import com.bralalio.starflow.admin.xpdl.XpdlParser;
import com.bralalio.starflow.admin.xpdl.test.XpdlParserTest;
import com.bralalio.starflow.engine.test.WfAutomaticServiceTest;
import com.bralalio.starflow.sdk.test.WmDelegateManagerTest;
import com.bralalio.starflow.test.cn.gov.cnao.docmanage.DispatchManageStep0Test;
import com.bralalio.starflow.test.cn.gov.cnao.docmanage.DispatchManageStep1Test;
import com.bralalio.starflow.test.cn.gov.cnao.docmanage.DispatchManageStep2Test;
import com.bralalio.starflow.test.cn.gov.cnao.docmanage.WmFactoryTest;
import com.bralalio.starflow.test.cn.gov.cnao.docmanage.WmProcessInstanceTest;
import com.bralalio.starflow.test.cn.gov.cnao.docmanage.WmWorkItemTest;

import java.sql.Connection;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * The first commit's JUnit 3 classes that can run on this machine, in the order their data needs,
 * on the shared database of DataSource.properties. XpdlParserTest loads the document-dispatch
 * package; the package of TestWorkflow (cn.gov.cnao.docmanage) is loaded first, as no test does it.
 */
public class FirstCommitTests {

    public static Test suite() {
        TestSuite suite = new TestSuite("First commit tests");
        suite.addTestSuite(UtilDateTimeTest.class);
        // XpdlParserTest runs before the factory and dispatch tests that depend on what it stores.
        suite.addTestSuite(XpdlParserTest.class);
        suite.addTestSuite(ServiceRegistryTest.class);
        suite.addTestSuite(JavaServiceTest.class);
        suite.addTestSuite(WmFactoryTest.class);
        suite.addTestSuite(WmWorkItemTest.class);
        suite.addTestSuite(WmProcessInstanceTest.class);
        suite.addTestSuite(WfAutomaticServiceTest.class);
        suite.addTestSuite(WmDelegateManagerTest.class);
        // The three DispatchManage step tests follow each other, each continuing the dispatch from
        // the step before.
        suite.addTestSuite(DispatchManageStep0Test.class);
        suite.addTestSuite(DispatchManageStep1Test.class);
        suite.addTestSuite(DispatchManageStep2Test.class);
        return new TestSetup(suite) {
            // Runs once for the whole suite, before the first test, not before each test.
            protected void setUp() throws Exception {
                TransactionFactory.init();
                Connection conn = TestCaseBase.getConnection();
                // Imports the package from the system class path with the same two flags used by
                // other imports of the sample package, so tests get the package whether or not an
                // older copy is stored.
                XpdlParser.parseAndStore(conn, ClassLoader.getSystemResource("com/bralalio/starflow/test/cn/gov/cnao/docmanage/cn.gov.cnao.docmanage.xml"), true, true);
            }
        };
    }
}
