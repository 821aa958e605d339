/*
 * Next counter-sign step, run by the second user. It forces CounterSign_Tra58, assigns one person
 * to activity CounterSign_Act1 of the parent process, writes two notes, completes the item and
 * waits three minutes.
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

public class DispatchManageCounterSignStep2Test extends
        DispatchManageAbstractTest {

    static final String workEffortId="13a66f-fb5cb72265-3705ad4bbb4edacef9b5cf6ea7a1ff40"; 

    public void testP2P() {
        try {
            WmActivityInstance activityInstance = WmFactory.getInstance().
                getActivityInstance(workEffortId);
            activityInstance.setDynamicTransition("CounterSign_Tra58");
            List participants=new ArrayList();
            // This UUID is the login of DispatchManageCounterSignStep1Test and
            // DispatchManageCounterSignStep3Test, so the work returns to the first user.
            participants.add(new WmParticipant(
                    "7b9e7591-f77aa729ef-fb7bf43fd4793156b1c53297a6a8a3b6",
                    "Human"));
            // The activity id is given as a literal here rather than through a base-class
            // constant.
            activityInstance.getParent().setDynamicAssignments(
                    "CounterSign_Act1", participants);

            WmWorkItem workItem=WmFactory.getInstance().getWorkItem(
                    workEffortId, getUserLogin().getUserUuid());
            // The notes are written before complete(), note1 first and then note2.
            workItem.takeNote("note1", null, "note1");
            workItem.takeNote("note2", null, "note2");
            workItem.complete();

        } catch (WmException e) {
            e.printStackTrace();
            Assert.fail();
        }

        // 3 * 60 * 1000 = 180000 ms.
        simulateServerRunning(3*60*1000);
    }

    /**
     * This UUID matches the participant assigned in DispatchManageCounterSignStep1Test.
     */
    protected UserLogin getUserLogin() {
        UserLogin userLogin=new UserLogin();
        userLogin.setUserName("李四");
        userLogin.setUserUuid("7b9e7591-f77ab377d6-fb7bf43fd4793156b1c53297a6a8a3b6");
        return userLogin;
    }

}
