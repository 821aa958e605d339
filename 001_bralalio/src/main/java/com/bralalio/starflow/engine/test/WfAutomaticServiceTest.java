/*
 * Gives the shared service-test base a request naming testWfAutomatic, with each value wrapped as
 * a one-element String array, and sets its wait time.
 */
package com.bralalio.starflow.engine.test;

import com.bralalio.resourceone.service.test.AbstractServiceTest;

import java.util.HashMap;
import java.util.Map;

public class WfAutomaticServiceTest extends AbstractServiceTest {

    protected Map simulateParams() {
        Map params = new HashMap();
        params.put("serviceName", new String[] {"testWfAutomatic"});
        params.put("orderId", new String[] {"ORDER-ID-001"});
        params.put("partyId", new String[] {"PARTY-ID-001"});
        return params;
    }

    protected void setUp() throws Exception {
        super.setUp();
        // 2 * 60 * 1000 = 120000 ms, two minutes, assigned after super.setUp() runs.
        sleepMillis = 2 * 60 * 1000;
    }

}
