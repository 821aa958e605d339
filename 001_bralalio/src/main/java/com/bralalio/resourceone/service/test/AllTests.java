/*
 * JUnit suite entry point that runs only JavaServiceTest.
 */
package com.bralalio.resourceone.service.test;

import junit.framework.Test;
import junit.framework.TestSuite;

public class AllTests {

    public static Test suite() {
        TestSuite suite = new TestSuite("Test for com.bralalio.resourceone.service.test");
        suite.addTestSuite(JavaServiceTest.class);
        return suite;
    }
}
