/*
 * Bundles the automatic and the manual workflow service tests into one named JUnit suite, adding
 * them in that order.
 */
package com.bralalio.starflow.engine.test;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * StarFlow Test cases.
 * 
 */
public class AllTests {

	public static Test suite() {
		TestSuite suite = new TestSuite("Test for com.bralalio.starflow.engine.test");
		//$JUnit-BEGIN$
		suite.addTestSuite(WfAutomaticServiceTest.class);
		suite.addTestSuite(WfManualServiceTest.class);
		//$JUnit-END$
		return suite;
	}
}
