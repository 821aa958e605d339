/*
 * Completes one fixed work item as the user named "role" with uuid "5", setting no transition or
 * assignment first, then calls simulateServerRunning. A caught WmException fails the test.
 */
package com.bralalio.starflow.test.cn.gov.cnao.docmanage;

import com.bralalio.resourceone.service.UserLogin;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmWorkItem;

public class DispatchManageStep8Test extends DispatchManageAbstractTest{

	final static String workEffortId = "10bbf9e-f9848b2f48-3705ad4bbb4edacef9b5cf6ea7a1ff40";
	
	public void testP2P() {
		try {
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
	 * A new UserLogin is built on each call, so nothing is shared between calls.
	 */
	protected UserLogin getUserLogin(){
		UserLogin userLogin = new UserLogin();
		userLogin.setUserName("role");
		userLogin.setUserUuid("5");
		
		return userLogin;
	}
	
}
