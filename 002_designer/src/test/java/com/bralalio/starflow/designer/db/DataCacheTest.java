package com.bralalio.starflow.designer.db;

import com.bralalio.starflow.designer.db.model.Role;
import com.bralalio.starflow.designer.util.ResourceLocatorTest;

import java.util.List;

import junit.framework.TestCase;

/**
 * The participant dialogs offer the roles of the sample organisation, from a database that the
 * designer opens first and so sets up itself.
 */
public class DataCacheTest extends TestCase {

    private static final String URL = "jdbc:h2:mem:datacache;MODE=DB2;BUILTIN_ALIAS_OVERRIDE=TRUE;DB_CLOSE_DELAY=-1";

    public void testRolesWithACode() throws Exception {
        ResourceLocatorTest.writeConfig(URL);
        List roles = (List) DataCache.getRoleCache().get("role");
        assertEquals(2, roles.size());
        assertEquals("AUDITOR", ((Role) roles.get(0)).getRolecode());
        assertEquals("LEADER", ((Role) roles.get(1)).getRolecode());
    }
}
