/*
 * Fetches one workflow work item, reassigns it to another user, then fetches it again as the
 * original user and as the new one, printing each result. Nothing is asserted; a caught
 * WmException prints its stack trace and calls fail().
 */
package com.bralalio.starflow.test.cn.gov.cnao.docmanage;

import com.bralalio.resourceone.service.UserLogin;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmWorkItem;

public class DispatchManageStep3Test extends DispatchManageAbstractTest{

	final static String workEffortId = "193a66f-f98a0bbd5b-3705ad4bbb4edacef9b5cf6ea7a1ff40";
	public void testP2P() {
		try {
			//receives
			System.out.println("before reassigned");
			WmWorkItem workItem = WmFactory.getInstance().getWorkItem(workEffortId,getUserLogin().getUserUuid());
			System.out.println(workItem);
			
			//reassigns
			String reassignedUserUuid01 = "reassignedUserUuid01"; 
			// The second argument is passed as null; the two rereads below must come after this
			// call so they print the state after the reassignment.
			workItem.reassign(reassignedUserUuid01,null);
			
			//check out
			System.out.println("after reassigned, delegater");
			workItem = WmFactory.getInstance().getWorkItem(workEffortId,getUserLogin().getUserUuid());
			
			System.out.println(workItem);
			
			System.out.println("after reassigned, delegatee");
			workItem = WmFactory.getInstance().getWorkItem(workEffortId,reassignedUserUuid01);
			
			System.out.println(workItem);
			
			
		} catch (WmException e) {
			e.printStackTrace();
			fail();
		}
		
	}
	
	/**
	 * Builds a new UserLogin on each call; its uuid is the one the work item is first read and
	 * reassigned under.
	 */
	protected UserLogin getUserLogin(){
		UserLogin userLogin = new UserLogin();
		userLogin.setUserName("testuser");
		userLogin.setUserUuid("323e274c-f76fd816c8-fb7bf43fd4793156b1c53297a6a8a3b6");
		
		return userLogin;
	}
	
}
