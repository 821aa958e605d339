/*
 * Routes one activity instance along a chosen transition, assigns a single human participant on
 * its parent process to the activity named by forwardActivityId, and completes the work item as
 * the getUserLogin user. The route and the assignment are set before complete() so they are in
 * place when the item finishes. simulateServerRunning is called after the try block.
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

public class DispatchManageStep4Test extends DispatchManageAbstractTest{

	final static String workEffortId = "2b7eea-fb5cb4cf34-3705ad4bbb4edacef9b5cf6ea7a1ff40";
	
	public void testP2P() {
		try {
			//reads
			WmActivityInstance activityInstance = WmFactory.getInstance().getActivityInstance(workEffortId);
			String toActivityId = "Dispatch_Tra13";
			activityInstance.setDynamicTransition(toActivityId);
			
		    List participants = new ArrayList();
		    // The list holds one participant of type "Human", with the same uuid that getUserLogin
		    // later completes the item as.
		    participants.add(new WmParticipant("323e274c-f76fd816c8-fb7bf43fd4793156b1c53297a6a8a3b6","Human"));
		    activityInstance.getParent().setDynamicAssignments(DispatchManageAbstractTest.forwardActivityId,participants);
			
			//complete
			WmWorkItem workItem = WmFactory.getInstance().getWorkItem(workEffortId,getUserLogin().getUserUuid());
			workItem.complete();
			
		} catch (WmException e) {
			e.printStackTrace();
			fail();
		}
		
		simulateServerRunning();
		
	}
	
	protected UserLogin getUserLogin(){
		UserLogin userLogin = new UserLogin();
		userLogin.setUserName("testuser");
		userLogin.setUserUuid("323e274c-f76fd816c8-fb7bf43fd4793156b1c53297a6a8a3b6");
		
		return userLogin;
	}
	
}
