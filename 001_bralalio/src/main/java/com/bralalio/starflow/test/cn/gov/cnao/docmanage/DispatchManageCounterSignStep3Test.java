/*
 * Last counter-sign step, run by the first user. It forces CounterSign_Tra59, stores an
 * outParamTest1 value in the activity instance's context, completes the work item and waits three
 * minutes. Unlike the earlier steps, it sets no dynamic assignment.
 */
package com.bralalio.starflow.test.cn.gov.cnao.docmanage;

import com.bralalio.resourceone.service.UserLogin;
import com.bralalio.starflow.sdk.WmActivityInstance;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmWorkItem;

import junit.framework.Assert;

public class DispatchManageCounterSignStep3Test extends
        DispatchManageAbstractTest {

    static final String workEffortId="687719-fb5cb77ea3-3705ad4bbb4edacef9b5cf6ea7a1ff40";     

    public void testP2P() {
        try {
            WmActivityInstance activityInstance = WmFactory.getInstance().
                getActivityInstance(workEffortId);
            activityInstance.setDynamicTransition(
                    "CounterSign_Tra59");
            // The context value is set before complete(), so it is in place when the activity
            // finishes.
            activityInstance.setContext("outParamTest1", "Hello world, Out parameters!");

            WmWorkItem workItem=WmFactory.getInstance().getWorkItem(
                    workEffortId, getUserLogin().getUserUuid());
            workItem.complete();

        } catch (WmException e) {
            e.printStackTrace();
            Assert.fail();
        }

        // 180000 ms, three minutes.
        simulateServerRunning(3*60*1000);
    }

    /**
     * Same UUID as the login in DispatchManageCounterSignStep1Test and as the participant assigned
     * in DispatchManageCounterSignStep2Test.
     */
    protected UserLogin getUserLogin() {
        UserLogin userLogin=new UserLogin();
        userLogin.setUserName("张三");
        userLogin.setUserUuid("7b9e7591-f77aa729ef-fb7bf43fd4793156b1c53297a6a8a3b6");
        return userLogin;
    }

}
