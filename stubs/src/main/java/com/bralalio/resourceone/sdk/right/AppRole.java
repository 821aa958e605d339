/* Stand-in for the ResourceOne platform's com.bralalio.resourceone.sdk.right.AppRole: an
   application's role, also a row of SYS_ROLE. */
package com.bralalio.resourceone.sdk.right;

public class AppRole {
    String rolecode;

    public void setRolecode(String rolecode) {
        this.rolecode = rolecode;
    }
}
