/*
 * Sets the transition an activity instance takes and finds which activity that transition leads
 * to. It then assigns a human participant to that activity on the owning process instance and
 * completes the work item as the user "role" with uuid "6". Every routing step happens before
 * complete(), and simulateServerRunning runs after the try block.
 */
package com.bralalio.starflow.test.cn.gov.cnao.docmanage;

import com.bralalio.resourceone.service.UserLogin;
import com.bralalio.starflow.sdk.WmActivityInstance;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmParticipant;
import com.bralalio.starflow.sdk.WmProcessInstance;
import com.bralalio.starflow.sdk.WmTransitionDefinition;
import com.bralalio.starflow.sdk.WmWorkItem;

public class DispatchManageStep5Test extends DispatchManageAbstractTest{

	final static String workEffortId = "13785d3-f98480ff82-3705ad4bbb4edacef9b5cf6ea7a1ff40";
	
	public void testP2P() {
		try {
			//reads
			WmActivityInstance activityInstance = WmFactory.getInstance().getActivityInstance(workEffortId);
			String transitionId = "DispatchManage_Tra10";
			activityInstance.setDynamicTransition(transitionId);
			
			// The definition is looked up by processId from the base class plus the same
			// transition id, so the target activity comes from the definition rather than being
			// written here.
			WmTransitionDefinition transitionDefinition = WmFactory.getInstance().getTransitionDefinition(processId,transitionId);

			String toActivityId = transitionDefinition.getToActivityId();
			
			String processInstanceId = activityInstance.getParent().getWorkEffortId();
			// The process instance is loaded again through the factory, using the work effort id
			// of the activity's parent.
			WmProcessInstance processInstance = WmFactory.getInstance().getProcessInstance(processInstanceId);
			processInstance.setDynamicAssignment(toActivityId,new WmParticipant("323e274c-f76fd816c8-fb7bf43fd4793156b1c53297a6a8a3b6","Human"));

			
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
		userLogin.setUserName("role");
		userLogin.setUserUuid("6");
		
		return userLogin;
	}
	

	
}
