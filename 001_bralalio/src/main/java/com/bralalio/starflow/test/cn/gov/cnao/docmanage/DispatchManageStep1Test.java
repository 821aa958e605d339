/*
 * Starts a new DispatchManage process instance. It builds a context map of document values plus
 * myName and title, and creates the instance under a fixed display name owned by the test user's
 * UUID. It then assigns the P2P activity to that same user, starts the process and waits four
 * minutes for the server.
 */
package com.bralalio.starflow.test.cn.gov.cnao.docmanage;

import com.bralalio.resourceone.service.UserLogin;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmParticipant;
import com.bralalio.starflow.sdk.WmProcessInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.Assert;

/**
 * This class performs unit testing on initiation of a process.
 * 
 */
public class DispatchManageStep1Test extends DispatchManageAbstractTest {
	
	public void testStartProcess() {
        try {
			Map context = new HashMap();
            // Dummy context data.
			context.put("docemergency","docemergency");
			context.put("doctitle","doctitle");
			context.put("docuuid","docuuid");
			context.put("docvo","docvo");
			context.put("formid","formid");
			context.put("subformid","subformid");
						
			
                    context.put("myName", "Tester");
            context.put("title", "Mr.");
            WmProcessInstance processInstance = WmFactory.getInstance()
					.createProcessInstance(processId, "单元测试流程",
							getUserLogin().getUserUuid(), context);
            List participants=new ArrayList();
            // The assigned participant is the login user, so the same person creates the process
            // and is the P2P assignee.
            participants.add(new WmParticipant(
                    "323e274c-f76fd816c8-fb7bf43fd4793156b1c53297a6a8a3b6",
                    "Human"));
            // Assignments are set before start(), so they exist when the process reaches the P2P
            // activity.
            processInstance.setDynamicAssignments(p2pActivityId,
                    participants);
            processInstance.start();
        } catch (WmException e) {
        	e.printStackTrace();
        	Assert.fail();
        }
        
        // 4 * 60 * 1000 = 240000 ms left for the server to act on the new instance.
        simulateServerRunning(4*60*1000);
	}
	
    protected UserLogin getUserLogin(){
        UserLogin userLogin=new UserLogin();
        userLogin.setUserName("testuser1");
        userLogin.setUserUuid("323e274c-f76fd816c8-fb7bf43fd4793156b1c53297a6a8a3b6");        
        return userLogin;
    }
}
