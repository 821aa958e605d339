package com.bralalio.starflow.admin.xpdl;

import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.service.transaction.TransactionFactory;
import com.bralalio.resourceone.service.transaction.TransactionUtil;
import com.bralalio.starflow.engine.impl.db.dao.WfActivityDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfActivitySubFlowDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfApplicationDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfPackageDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfProcessDAO;
import com.bralalio.starflow.engine.impl.db.dao.WfTransitionDAO;
import com.bralalio.starflow.engine.impl.db.model.WfActivitySubFlowVO;
import com.bralalio.starflow.engine.impl.db.model.WfActivityVO;
import com.bralalio.starflow.engine.impl.db.model.WfApplicationVO;
import com.bralalio.starflow.engine.impl.db.model.WfPackageVO;
import com.bralalio.starflow.engine.impl.db.model.WfProcessVO;
import com.bralalio.starflow.engine.impl.db.model.WfTransitionVO;

import java.sql.Connection;
import java.util.List;

import junit.framework.TestCase;

/** WF-1: the sample packages load into a fresh database and read back through the DAOs. */
public class XpdlSamplePackageTest extends TestCase {

    private static final String SAMPLE = "com/bralalio/starflow/test/cn/gov/tobacco/docmanage/cn.gov.tobacco.docmanage.xml";

    public void testSamplePackageLoads() throws Exception {
        System.setProperty(TransactionFactory.URL_PROPERTY, "jdbc:h2:mem:xpdltest;MODE=Oracle");
        TransactionFactory.init();
        Connection conn = TransactionUtil.getConnection();
        try {
            XpdlParser.parseAndStore(conn, getClass().getClassLoader().getResource(SAMPLE), true, true);
            // importing again with overwrite replaces the package
            XpdlParser.parseAndStore(conn, getClass().getClassLoader().getResource(SAMPLE), true, true);
            XpdlParser.parseAndStore(conn, getClass().getClassLoader().getResource(
                    "com/bralalio/starflow/test/cn/gov/cnao/docmanage/cn.gov.cnao.docmanage.xml"), true, true);
            DAOFactory fact = new DAOFactory(conn);

            WfPackageDAO pkg = new WfPackageDAO();
            pkg.setPackageId("cn.gov.tobacco.docmanage");
            fact.setDAO(pkg);
            List rows = fact.find(new WfPackageVO());
            assertEquals(1, rows.size());
            assertEquals("1.0.1", ((WfPackageVO) rows.get(0)).getPackageVersion());

            WfProcessDAO process = new WfProcessDAO();
            process.setPackageId("cn.gov.tobacco.docmanage");
            process.setProcessId("DispatchManage");
            fact.setDAO(process);
            assertEquals("P2P", ((WfProcessVO) fact.find(new WfProcessVO()).get(0)).getDefaultStartActivityId());

            WfActivityDAO activity = new WfActivityDAO();
            activity.setPackageId("cn.gov.tobacco.docmanage");
            activity.setProcessId("DispatchManage");
            fact.setDAO(activity);
            rows = fact.find(new WfActivityVO());
            assertEquals(8, rows.size());
            WfActivityVO p2p = (WfActivityVO) rows.get(0);
            assertEquals("P2P", p2p.getActivityId());
            assertEquals("Y", p2p.getCanStart());
            assertEquals(new Double(40), p2p.getActivityX());
            assertEquals("WAT_SUBFLOW", ((WfActivityVO) rows.get(2)).getActivityTypeEnumId());

            WfActivitySubFlowDAO subFlow = new WfActivitySubFlowDAO();
            subFlow.setPackageId("cn.gov.tobacco.docmanage");
            subFlow.setActivityId("CounterSign");
            fact.setDAO(subFlow);
            WfActivitySubFlowVO subFlowVO = (WfActivitySubFlowVO) fact.find(new WfActivitySubFlowVO()).get(0);
            assertEquals("CounterSign", subFlowVO.getSubFlowProcessId());
            assertEquals("doctitle,docuuid", subFlowVO.getActualParameters());

            WfApplicationDAO app = new WfApplicationDAO();
            app.setPackageId("cn.gov.tobacco.docmanage");
            app.setApplicationId("helloWorld");
            fact.setDAO(app);
            WfApplicationVO appVO = (WfApplicationVO) fact.find(new WfApplicationVO()).get(0);
            assertEquals("java", appVO.getExternalEngineName());

            WfTransitionDAO transition = new WfTransitionDAO();
            transition.setPackageId("cn.gov.tobacco.docmanage");
            transition.setProcessId("DispatchManage");
            fact.setDAO(transition);
            assertEquals(11, fact.find(new WfTransitionVO()).size());
            transition.setTransitionId("DispatchManage_Tra11");
            WfTransitionVO condition = (WfTransitionVO) fact.find(new WfTransitionVO()).get(0);
            assertEquals("approved != void && \"N\".equals(approved)", condition.getConditionExpr());

            process = new WfProcessDAO();
            process.setPackageId("cn.gov.cnao.docmanage");
            process.setProcessId("TestWorkflow");
            process.setProcessVersion("1.0");
            fact.setDAO(process);
            assertEquals("approve_order", ((WfProcessVO) fact.find(new WfProcessVO()).get(0)).getDefaultStartActivityId());
        } finally {
            TransactionUtil.closeConnection(conn);
        }
    }
}
