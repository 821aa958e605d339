/*
 * Completes a counter-sign work item for one user. It forces transition CounterSign_Tra11, assigns
 * a single person to the CounterSign.P2P activity of the parent process, records two notes,
 * completes the item and waits three minutes.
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

public class DispatchManageCounterSignStep1Test extends
        DispatchManageAbstractTest {

    static final String workEffortId="7c6e42-fb5cb5ed65-3705ad4bbb4edacef9b5cf6ea7a1ff40";

    public void testP2P() {
        try {
            WmActivityInstance activityInstance = WmFactory.getInstance().
                getActivityInstance(workEffortId);
            // The transition and the assignment are set before complete(), so they take effect
            // when the item finishes.
            activityInstance.setDynamicTransition("CounterSign_Tra11");
            List participants=new ArrayList();
            // This person UUID is the login of DispatchManageCounterSignStep2Test, so the next
            // step's user is the one assigned.
            participants.add(new WmParticipant(
                    "7b9e7591-f77ab377d6-fb7bf43fd4793156b1c53297a6a8a3b6",
                    "Human"));
            activityInstance.getParent().setDynamicAssignments(
                    counterSignP2PActivityId, participants);

            WmWorkItem workItem=WmFactory.getInstance().getWorkItem(
                    workEffortId, getUserLogin().getUserUuid());
            // Two notes, each with its own name and field id and a null second argument, are
            // written before completion.
            workItem.takeNote("note1", null, "note1");
            workItem.takeNote("note2", null, "note2");
            workItem.complete();

        } catch (WmException e) {
            e.printStackTrace();
            Assert.fail();
        }

        // 3 * 60 * 1000 = 180000 ms for the server to process the completion.
        simulateServerRunning(3*60*1000);
    }

    /**
     * Identity whose work item is fetched and completed; DispatchManageCounterSignStep2Test
     * assigns work back to this UUID.
     */
    protected UserLogin getUserLogin() {
        UserLogin userLogin=new UserLogin();
        userLogin.setUserName("张三");
        userLogin.setUserUuid("7b9e7591-f77aa729ef-fb7bf43fd4793156b1c53297a6a8a3b6");
        return userLogin;
    }

}
