/*
 * Moves a DispatchManage process into counter-signing. It loads the activity instance with a fixed
 * id, forces transition DispatchManage_Tra26, and assigns two organizational units to the
 * CounterSign activity of the parent process. It then completes the current user's work item with
 * a custom completion type and waits six minutes for the server.
 */
package com.bralalio.starflow.test.cn.gov.cnao.docmanage;

import com.bralalio.resourceone.service.UserLogin;
import com.bralalio.starflow.sdk.WmActivityInstance;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmParticipant;
import com.bralalio.starflow.sdk.WmProcessInstance;
import com.bralalio.starflow.sdk.WmWorkItem;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

/**
 * Completes a work item and hands the process over to counter-signing
 * by two organizational units.
 * 
 */
public class DispatchManageCounterSignStep0Test extends
        DispatchManageAbstractTest {

    /**
     * The same id is used for both the activity instance and the work item lookups, so both refer
     * to one activity.
     */
    static final String workEffortId="2d96f2-fb5cb5324b-3705ad4bbb4edacef9b5cf6ea7a1ff40"; 
                                     
	public void testP2P() {
        try {
            WmActivityInstance activityInstance = WmFactory.getInstance().
                getActivityInstance(workEffortId);
            activityInstance.setDynamicTransition("DispatchManage_Tra26");

            WmProcessInstance processInstance = activityInstance.getParent();
            List participants=new ArrayList();
            participants.add(new WmParticipant(
                    "3f39e75-f751ea8731-d9519a8eeb7514770b4d5731cd770813",
                    "OrganizationalUnit"));
            participants.add(new WmParticipant(
                    "3f39e75-f751ea8944-d9519a8eeb7514770b4d5731cd770813",
                    "OrganizationalUnit"));
            
            
            // The transition and the assignments are set before complete(), so they are in place
            // when completing the item advances the process.
            processInstance.setDynamicAssignments(counterSignActivityId,
                    participants);

            // The user UUID comes from the overridden getUserLogin, so that login decides whose
            // work item is completed.
            WmWorkItem workItem=WmFactory.getInstance().getWorkItem(
                    workEffortId, getUserLogin().getUserUuid());
            workItem.complete("customizedType:counterSign");

        } catch (WmException e) {
            e.printStackTrace();
            // fail() throws, so after a WmException the server wait below is skipped.
            Assert.fail();
        }
		
        // 6 * 60 * 1000 = 360000 ms.
        simulateServerRunning(6*60*1000);
	}

    /**
     * Same UUID that DispatchManageCounterSignStep4Test uses as its login and assigns to the
     * Forward activity.
     */
    protected UserLogin getUserLogin() {
        UserLogin userLogin=new UserLogin();
        userLogin.setUserName("testuser1");
        userLogin.setUserUuid("323e274c-f76fd816c8-fb7bf43fd4793156b1c53297a6a8a3b6");
        return userLogin;
    }

}
