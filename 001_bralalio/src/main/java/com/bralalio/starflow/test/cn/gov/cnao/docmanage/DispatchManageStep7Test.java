/*
 * Completes a single fixed work item as one specific user, with no transition or assignment set
 * first, and then calls simulateServerRunning. A WmException while fetching or completing prints
 * its stack trace and fails the test.
 */
package com.bralalio.starflow.test.cn.gov.cnao.docmanage;

import com.bralalio.resourceone.service.UserLogin;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmWorkItem;

public class DispatchManageStep7Test extends DispatchManageAbstractTest{

	final static String workEffortId = "1242b11-f98a103a1e-3705ad4bbb4edacef9b5cf6ea7a1ff40";
	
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
	 * The same string serves as both user name and uuid.
	 */
	protected UserLogin getUserLogin(){
		UserLogin userLogin = new UserLogin();
		userLogin.setUserName("117a86d8-f74bed7a41-7e384562bc07384f97e60bef481df372");
		userLogin.setUserUuid("117a86d8-f74bed7a41-7e384562bc07384f97e60bef481df372");
		
		return userLogin;
	}
	
}
