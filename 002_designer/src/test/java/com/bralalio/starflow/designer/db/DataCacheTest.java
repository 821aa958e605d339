package com.bralalio.starflow.designer.db;

import com.bralalio.resourceone.service.transaction.TransactionFactory;
import com.bralalio.starflow.designer.db.model.Role;
import com.bralalio.starflow.designer.util.ResourceLocatorTest;

import java.util.List;

import junit.framework.TestCase;

/** DES-11: the participant dialogs offer the roles of the sample organisation from the database. */
public class DataCacheTest extends TestCase {

    private static final String URL = "jdbc:h2:mem:datacache;MODE=Oracle;DB_CLOSE_DELAY=-1";

    public void testRolesWithACode() throws Exception {
        System.setProperty(TransactionFactory.URL_PROPERTY, URL);
        TransactionFactory.init();
        ResourceLocatorTest.writeConfig(URL);
        List roles = (List) DataCache.getRoleCache().get("role");
        assertEquals(2, roles.size());
        assertEquals("AUDITOR", ((Role) roles.get(0)).getRolecode());
        assertEquals("LEADER", ((Role) roles.get(1)).getRolecode());
    }
}
