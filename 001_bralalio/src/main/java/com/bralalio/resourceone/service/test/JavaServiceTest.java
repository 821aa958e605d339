/*
 * Runs the service "testScv" once through AbstractServiceTest, with a context whose single entry
 * sets message to "Hello JavaServiceTest".
 */
package com.bralalio.resourceone.service.test;

import java.util.HashMap;
import java.util.Map;

public class JavaServiceTest extends AbstractServiceTest {

    /* (non-Javadoc)
     * @see com.bralalio.resourceone.service.test.AbstractServiceTest#simulateParams()
     */
    protected Map simulateParams() {
        Map params = new HashMap();
        params.put("serviceName", new String[] {"testScv"});
        params.put("message", new String[] {"Hello JavaServiceTest"});
        return params;
    }

}
