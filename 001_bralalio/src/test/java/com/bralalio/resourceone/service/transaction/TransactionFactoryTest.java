/*
 * Checks that TransactionFactory.init on an empty in-memory H2 database creates the schema and
 * loads the sample organisation, and that a second init keeps what the first created. The data is
 * then read back through three DAO searches: a person by primary key, the members of an org unit,
 * and the members of a role looked up by code. All the reads share one connection from
 * TransactionUtil.
 */
package com.bralalio.resourceone.service.transaction;

import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.starflow.engine.impl.db.dao.SysOrgPersonSearchDAO;
import com.bralalio.starflow.engine.impl.db.dao.SysPersonDAO;
import com.bralalio.starflow.engine.impl.db.dao.SysRolePersonSearchDAO;
import com.bralalio.starflow.engine.impl.db.model.SysOrgPersonVO;
import com.bralalio.starflow.engine.impl.db.model.SysRolePersonVO;

import java.sql.Connection;
import java.util.List;

import junit.framework.TestCase;

public class TransactionFactoryTest extends TestCase {

    /** A new database gets the schema and the sample organisation, found through the code's filters. */
    public void testSchemaIsCreatedOnFirstUse() throws Exception {
        System.setProperty(TransactionFactory.URL_PROPERTY, "jdbc:h2:mem:schematest;MODE=DB2;BUILTIN_ALIAS_OVERRIDE=TRUE");
        TransactionFactory.init();
        // a second start finds the tables and leaves them alone
        TransactionFactory.init();
        Connection conn = TransactionUtil.getConnection();
        try {
            DAOFactory fact = new DAOFactory(conn);

            SysPersonDAO person = new SysPersonDAO();
            person.setPersonUuid("323e274c-f76fd816c8-fb7bf43fd4793156b1c53297a6a8a3b6");
            fact.setDAO(person);
            // findByPrimaryKey uses the uuid set on the DAO; null here would mean the sample
            // person was never loaded.
            assertNotNull(fact.findByPrimaryKey());

            SysOrgPersonSearchDAO orgPersons = new SysOrgPersonSearchDAO();
            orgPersons.setOrgUuid("3f39e75-f751ea8731-d9519a8eeb7514770b4d5731cd770813");
            fact.setDAO(orgPersons);
            List found = fact.find(new SysOrgPersonVO());
            // The org unit has exactly one person in the sample data.
            assertEquals(1, found.size());
            assertEquals("张三", ((SysOrgPersonVO) found.get(0)).getPersonName());

            SysRolePersonSearchDAO rolePersons = new SysRolePersonSearchDAO();
            // The role is filtered by its code, not its id; its single member has the person uuid
            // 5.
            rolePersons.setRolecode("AUDITOR");
            fact.setDAO(rolePersons);
            found = fact.find(new SysRolePersonVO());
            assertEquals(1, found.size());
            assertEquals("5", ((SysRolePersonVO) found.get(0)).getPersonUuid());
        } finally {
            // In finally, so the connection is given back even when an assertion fails.
            TransactionUtil.closeConnection(conn);
        }
    }
}
