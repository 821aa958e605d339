/* Stand-in for the ResourceOne platform's com.bralalio.resourceone.sdk.right.RightManager: roles
   from SYS_ROLE and who holds them from SYS_RIGHTSHORTCUT (see EntityManager for the database). */
package com.bralalio.resourceone.sdk.right;

import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.sdk.framework.EntityManager;

import java.util.List;

public class RightManager {
    private static final RightManager instance = new RightManager();
    private static final String ROLE_BY_CODE_OR_ID = "(ROLECODE = ? OR CAST(ROLEID AS VARCHAR(20)) = ?)";

    public static RightManager getInstance() throws RightException {
        return instance;
    }

    /** The role whose code, or as the engine allows whose numeric id, is the key's code; or null. */
    public Object findSysRoleByKey(Role key) throws RightException {
        try {
            List rows = EntityManager.getInstance().query("SELECT ROLEID, CREATEBY FROM SYS_ROLE WHERE " + ROLE_BY_CODE_OR_ID,
                    new Object[] {key.rolecode, key.rolecode}, 2);
            if (rows.isEmpty()) {
                return null;
            }
            Object[] row = (Object[]) rows.get(0);
            Role role = new Role();
            role.rolecode = key.rolecode;
            role.roleid = row[0] == null ? null : new Integer(((Number) row[0]).intValue());
            role.createby = (String) row[1];
            return role;
        } catch (EntityException e) {
            throw new RightException("Failed to find role " + key.rolecode, e);
        }
    }

    public Object findAppRoleByKey(AppRole key) throws RightException {
        Role role = new Role();
        role.setRolecode(key.rolecode);
        return findSysRoleByKey(role) == null ? null : key;
    }

    /** Persons holding the role, in the subsystem if one is given. */
    public List findPrivilegedPersons(AppRole role, Integer subsystemId) throws RightException {
        String sql = "SELECT PERSONUUID, USERID, CNNAME FROM SYS_PERSON WHERE PERSONUUID IN (SELECT R.PERSONUUID"
                + " FROM SYS_RIGHTSHORTCUT R WHERE R.ROLEID IN (SELECT ROLEID FROM SYS_ROLE WHERE " + ROLE_BY_CODE_OR_ID + ")"
                + (subsystemId == null ? ")" : " AND R.SYSID = ?)");
        try {
            return EntityManager.getInstance().findPersons(sql, subsystemId == null
                    ? new Object[] {role.rolecode, role.rolecode} : new Object[] {role.rolecode, role.rolecode, subsystemId});
        } catch (EntityException e) {
            throw new RightException("Failed to find the persons of role " + role.rolecode, e);
        }
    }
}
