/* Stand-in for the maker's com.bralalio.j2ee.audit.Audit: writes each record to the log. */
package com.bralalio.j2ee.audit;

import com.bralalio.j2ee.audit.core.Parameters;

import java.util.logging.Logger;

public class Audit {
    private static final Logger log = Logger.getLogger(Audit.class.getName());
    private String name;

    Audit(String name) {
        this.name = name;
    }

    public void record(Parameters parameters) {
        log.info("audit [" + name + "] " + parameters);
    }
}
