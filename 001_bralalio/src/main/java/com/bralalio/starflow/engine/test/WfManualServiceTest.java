/*
 * Same request shape as the automatic test but naming testWfManual, with a wait ten times longer.
 */
package com.bralalio.starflow.engine.test;

import com.bralalio.resourceone.service.test.AbstractServiceTest;

import java.util.HashMap;
import java.util.Map;

public class WfManualServiceTest extends AbstractServiceTest {

    protected Map simulateParams() {
        Map params = new HashMap();
        params.put("serviceName", new String[] {"testWfManual"});
        params.put("orderId", new String[] {"ORDER-ID-001"});
        params.put("partyId", new String[] {"PARTY-ID-001"});
        return params;
    }

    protected void setUp() throws Exception {
        super.setUp();
        // 20 * 60 * 1000 = 1200000 ms, twenty minutes, set after the base setup runs.
        sleepMillis = 20 * 60 * 1000;
    }
}
