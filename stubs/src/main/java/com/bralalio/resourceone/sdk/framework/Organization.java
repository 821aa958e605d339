/* Stand-in for the ResourceOne platform's organisation entity (a row of SYS_ORG), as returned by
   Person.getPrimaryOrg(). */
package com.bralalio.resourceone.sdk.framework;

public class Organization {
    private String orgUuid;

    Organization(String orgUuid) {
        this.orgUuid = orgUuid;
    }

    public String getOrgUuid() {
        return orgUuid;
    }
}
