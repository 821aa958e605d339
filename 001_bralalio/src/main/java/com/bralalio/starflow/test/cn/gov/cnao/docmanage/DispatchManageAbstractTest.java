package com.bralalio.starflow.test.cn.gov.cnao.docmanage;

import com.bralalio.resourceone.service.test.TestCaseBase;
import com.bralalio.starflow.sdk.WmFactory;

/**
 * This class is the super class of all JUnit TestCases for
 * workflow service provider testing.
 * 
 */
public abstract class DispatchManageAbstractTest extends TestCaseBase {
    
    /**
     * Activity ids within the DispatchManage process. Ids of the counter-sign subprocess carry the
     * "CounterSign." prefix.
     */
    static String processId="DispatchManage";
    static String p2pActivityId="P2P"; //拟稿
    static String approveActivityId="Approve";//审批
    static String forwardActivityId="Forward";//转发拟稿人
    static String signActivityId="Sign";//签收
    static String auditActivityId="Audit";//审核
    static String counterSignActivityId="CounterSign";//会签
    static String counterSignP2PActivityId="CounterSign.P2P";
    static String counterSignApproveActivityId="CounterSign.Approve";//会签子流程审核
    static String counterSignForwardActivityId="CounterSign.Forward";//会签子流程转发拟稿人
    
    protected void setUp() throws Exception {
        super.setUp();
        // Runs after the base setUp, so the dispatcher passed here comes from the base fixture.
        // Every step test relies on this factory init.
        WmFactory.init(getDispatcher(), "cn.gov.tobacco.docmanage", null);
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }
}
