/* Stand-in for the ResourceOne platform's com.bralalio.resourceone.sdk.right.Role: a row of
   SYS_ROLE. */
package com.bralalio.resourceone.sdk.right;

public class Role {
    String rolecode;
    Integer roleid;
    String createby;

    public void setRolecode(String rolecode) {
        this.rolecode = rolecode;
    }

    public Integer getRoleid() {
        return roleid;
    }

    /** "3" for a system role, "1" for one of an application. */
    public String getCreateby() {
        return createby;
    }
}
