/*
 * Holds accept, complete and reassign test methods whose bodies are empty and make no calls.
 */
package com.bralalio.starflow.test.cn.gov.cnao.docmanage;

import com.bralalio.resourceone.service.test.TestCaseBase;

public class WmWorkItemTest extends TestCaseBase {

	public void testAccept() {
	}
	
	public void testComplete() {
	}
	
	public void testReassign() {
	}

}
