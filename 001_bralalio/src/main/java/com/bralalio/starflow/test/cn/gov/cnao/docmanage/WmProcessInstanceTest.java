/*
 * Creates a process instance with a three-entry context map and the creator uuid from
 * getUserLogin, starts it, then calls simulateServerRunning after the try block. A WmException
 * during create or start prints its stack trace and fails the test.
 */
package com.bralalio.starflow.test.cn.gov.cnao.docmanage;

import com.bralalio.resourceone.service.test.TestCaseBase;
import com.bralalio.starflow.sdk.WmException;
import com.bralalio.starflow.sdk.WmFactory;
import com.bralalio.starflow.sdk.WmProcessInstance;

import java.util.HashMap;
import java.util.Map;

public class WmProcessInstanceTest extends TestCaseBase {

	public void testStart() {
		try{
			Map context = new HashMap();
			context.put("orderId","ORDER-ID-001");
			context.put("partyId","PARTY-ID-001");
			context.put("DOC_UUID","6f382cec-fb72-4215-8a09-cacc73ce988c");
			WmProcessInstance processInstance = WmFactory.getInstance().createProcessInstance("TestWorkflow","TestWorkflow",getUserLogin().getUserUuid(),context);
			processInstance.start();
		}catch(WmException e){
			e.printStackTrace();
			fail();
		}
		
		simulateServerRunning();
	}
	
}
