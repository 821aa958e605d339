/* Stand-in for the ResourceOne platform's com.bralalio.resourceone.sdk.framework.Person: a row of
   SYS_PERSON. */
package com.bralalio.resourceone.sdk.framework;

import java.util.List;

public class Person {
    private String uuid;
    private String userId;
    private String fullName;

    Person(String uuid, String userId, String fullName) {
        this.uuid = uuid;
        this.userId = userId;
        this.fullName = fullName;
    }

    public String getUuid() {
        return uuid;
    }

    public String getFullName() {
        return fullName;
    }

    String getUserId() {
        return userId;
    }

    /** The organisation the person belongs to (SYS_ORGPERSON, ISBELONG '1' first), or null. */
    public Organization getPrimaryOrg() throws EntityException {
        List rows = EntityManager.getInstance().query(
                "SELECT ORGUUID FROM SYS_ORGPERSON WHERE PERSONUUID = ? ORDER BY ISBELONG DESC", new Object[] {uuid}, 1);
        return rows.isEmpty() ? null : new Organization((String) ((Object[]) rows.get(0))[0]);
    }
}
