/* Stand-in for the maker's com.bralalio.j2ee.audit.AuditFactory: hands out log-backed audits. */
package com.bralalio.j2ee.audit;

public class AuditFactory {
    private static final AuditFactory factory = new AuditFactory();

    public static AuditFactory getFactory() {
        return factory;
    }

    public Audit getInstance(String name) {
        return new Audit(name);
    }
}
