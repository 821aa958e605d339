/*
 * Picks a fixed transition for one activity instance, then completes its work item as the user
 * from getUserLogin. The transition is set before complete() so that completion has it.
 * simulateServerRunning runs once the try block ends.
 */
package com.bralalio.starflow.test.cn.gov.cnao.docmanage;

import com.bralalio.resourceone.service.UserLogin;
import com.bralalio.starflow.sdk.WmActivityInstance;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmWorkItem;

public class DispatchManageStep6Test extends DispatchManageAbstractTest{

	final static String workEffortId = "1e228bc-f98a0d4de4-3705ad4bbb4edacef9b5cf6ea7a1ff40";
	
	public void testP2P() {
		try {
			//reads
			WmActivityInstance activityInstance = WmFactory.getInstance().getActivityInstance(workEffortId);
			String toActivityId = "Dispatch_Tra9";
			activityInstance.setDynamicTransition(toActivityId);
			
			
			//complete
			WmWorkItem workItem = WmFactory.getInstance().getWorkItem(workEffortId,getUserLogin().getUserUuid());
			workItem.complete();
			
		} catch (WmException e) {
			e.printStackTrace();
			fail();
		}
		
		simulateServerRunning();
		
	}
	
	/**
	 * Returns a new UserLogin on each call, using the same string as both name and uuid.
	 */
	protected UserLogin getUserLogin(){
		UserLogin userLogin = new UserLogin();
		userLogin.setUserName("323e274c-f76fd816c8-fb7bf43fd4793156b1c53297a6a8a3b6");
		userLogin.setUserUuid("323e274c-f76fd816c8-fb7bf43fd4793156b1c53297a6a8a3b6");
		
		return userLogin;
	}
	

	
}
