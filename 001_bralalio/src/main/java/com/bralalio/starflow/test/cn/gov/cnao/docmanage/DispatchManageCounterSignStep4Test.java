/*
 * Completes a top-level counter-sign work item. It forces transition DispatchManage_Tra150 and
 * gives the Forward activity of the parent process to one person before completing the item, then
 * waits.
 */
package com.bralalio.starflow.test.cn.gov.cnao.docmanage;

import com.bralalio.resourceone.service.UserLogin;
import com.bralalio.starflow.sdk.WmActivityInstance;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmParticipant;
import com.bralalio.starflow.sdk.WmWorkItem;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

/**
 * 顶层流程会签(会签与会签拟稿人转发)
 */
public class DispatchManageCounterSignStep4Test extends
        DispatchManageAbstractTest {

    static final String workEffortId="161dff-fb5bfe0010-3705ad4bbb4edacef9b5cf6ea7a1ff40";       

    public void testP2P() {
        try {
            WmActivityInstance activityInstance = WmFactory.getInstance().
                getActivityInstance(workEffortId);
            activityInstance.setDynamicTransition(
                    "DispatchManage_Tra150");
            List participants=new ArrayList();
            // The assigned UUID equals this test's own login, so testuser1 completes this item and
            // is also the Forward participant.
            participants.add(new WmParticipant(
                    "323e274c-f76fd816c8-fb7bf43fd4793156b1c53297a6a8a3b6",
                    "Human"));
            activityInstance.getParent().setDynamicAssignments(
                    forwardActivityId, participants);

            // The work item is fetched only after the transition and assignment are set, and
            // completing it comes last.
            WmWorkItem workItem=WmFactory.getInstance().getWorkItem(
                    workEffortId, getUserLogin().getUserUuid());
            workItem.complete();

        } catch (WmException e) {
            e.printStackTrace();
            Assert.fail();
        }

        // No duration is passed here, unlike the other steps, so the no-argument overload of the
        // base class decides the wait.
        simulateServerRunning();
    }

    /**
     * Same identity as in DispatchManageStep1Test and DispatchManageCounterSignStep0Test.
     */
    protected UserLogin getUserLogin() {
        UserLogin userLogin=new UserLogin();
        userLogin.setUserName("testuser1");
        userLogin.setUserUuid("323e274c-f76fd816c8-fb7bf43fd4793156b1c53297a6a8a3b6");
        return userLogin;
    }

}
