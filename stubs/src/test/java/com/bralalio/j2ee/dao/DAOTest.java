package com.bralalio.j2ee.dao;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

/**
 * The DAO contract against an in-memory H2 table ITEM. Property names differ from the columns, so
 * keys, conditions and order-by go through the addField mapping.
 */
public class DAOTest extends TestCase {
    private static final String URL = "jdbc:h2:mem:daotest;MODE=Oracle";
    private Connection conn;

    protected void setUp() throws Exception {
        conn = DriverManager.getConnection(URL);
        conn.createStatement().execute("CREATE TABLE ITEM (ITEM_ID VARCHAR(36) PRIMARY KEY, NAME VARCHAR(20),"
                + " QTY INTEGER, AT_TIME TIMESTAMP, BLOB_DATA BLOB)");
    }

    protected void tearDown() throws Exception {
        conn.close();
    }

    private ItemDAO create(String name, Integer qty, Timestamp at) throws DAOException {
        ItemDAO dao = new ItemDAO(conn);
        dao.setName(name);
        dao.setQty(qty);
        dao.setAt(at);
        dao.create();
        return dao;
    }

    private List find(ItemDAO dao) throws DAOException {
        DAOFactory fact = new DAOFactory(conn);
        fact.setDAO(dao);
        return fact.find(new ItemVO());
    }

    public void testCreateGeneratesKeyAndFiredPropertiesFilterFind() throws Exception {
        String id = create("a", new Integer(1), null).getItemId();
        create("b", new Integer(2), null);
        assertEquals(32, id.length());

        ItemDAO filter = new ItemDAO();
        filter.setName("b");
        List found = find(filter);
        assertEquals(1, found.size());
        assertEquals(new Integer(2), ((ItemVO) found.get(0)).getQty());
        filter.setName("none");
        assertTrue(find(filter).isEmpty());
        // a fired null filters nothing, as in WfFactory's match-any fallback
        filter.setName(null);
        assertEquals(2, find(filter).size());

        DAOFactory fact = new DAOFactory(conn);
        fact.setDAO(new ItemDAO());
        assertEquals("a", ((ItemDAO) fact.find().get(0)).getName());
    }

    public void testSetValueObjectAndUpdateWriteOnlyFiredColumnsByKey() throws Exception {
        String id = create("a", new Integer(1), null).getItemId();
        ItemVO vo = new ItemVO();
        vo.setItemId(id);
        vo.setQty(new Integer(5));
        ItemDAO dao = new ItemDAO(conn);
        dao.setValueObject(vo);
        dao.update(true);

        ItemVO row = (ItemVO) find(new ItemDAO()).get(0);
        assertEquals("a", row.getName());
        assertEquals(new Integer(5), row.getQty());

        dao.delete();
        assertTrue(find(new ItemDAO()).isEmpty());
    }

    public void testFindByPrimaryKeyFillsDaoAndBlobIsReadableAfterClose() throws Exception {
        ItemDAO created = new ItemDAO(conn);
        created.setData(new ByteArrayInputStream("blob".getBytes()));
        created.create();

        Connection other = DriverManager.getConnection(URL);
        DAOFactory fact = new DAOFactory(other);
        ItemDAO dao = new ItemDAO();
        fact.setDAO(dao);
        dao.setItemId(created.getItemId());
        ItemVO vo = (ItemVO) fact.findByPrimaryKey(new ItemVO());
        other.close();

        assertEquals("blob", read(vo.getData()));
        assertEquals("blob", read(dao.getData()));
        fact = new DAOFactory(conn);
        fact.setDAO(dao);
        dao.setItemId("missing");
        assertNull(fact.findByPrimaryKey(new ItemVO()));
        assertNull(fact.findByPrimaryKey());
    }

    public void testConditionsFilterFindAndBatchDelete() throws Exception {
        Timestamp t2 = new Timestamp(2000000L);
        create("a", null, new Timestamp(1000000L));
        create("b", null, t2);
        create("c", null, new Timestamp(3000000L));
        create("d", null, null);

        String[] ops = {"<", "<=", ">", ">="};
        int[] counts = {1, 2, 1, 2};
        for (int i = 0; i < ops.length; i++) {
            ItemDAO dao = new ItemDAO();
            dao.addCondition("at", ops[i], t2);
            assertEquals(ops[i], counts[i], find(dao).size());
        }
        ItemDAO isNull = new ItemDAO();
        isNull.addCondition("at", "IS NULL", null);
        assertEquals("d", ((ItemVO) find(isNull).get(0)).getName());
        ItemDAO in = new ItemDAO();
        in.addCondition("name", "IN", Arrays.asList(new String[] {"a", "c", "x"}));
        assertEquals(2, find(in).size());
        try {
            isNull.addCondition("nothing", "<", t2);
            fail("unknown property accepted");
        } catch (DAOException e) {
        }

        ItemDAO doomed = new ItemDAO();
        doomed.setName("b");
        doomed.addCondition("at", "<=", t2);
        DAOFactory fact = new DAOFactory(conn);
        fact.setDAO(doomed);
        fact.batchDelete();
        assertEquals(3, find(new ItemDAO()).size());
    }

    public void testOrderByAppendsToSetupDefault() throws Exception {
        create("x", new Integer(1), null);
        create("y", new Integer(2), null);
        create("y", new Integer(3), null);
        ItemDAO dao = new ItemDAO();
        dao.addOrderBy("QTY", false);
        assertEquals("NAME ASC, QTY DESC", dao._orderByFields);
        List rows = find(dao);
        assertEquals(new Integer(3), ((ItemVO) rows.get(1)).getQty());
        assertEquals(new Integer(2), ((ItemVO) rows.get(2)).getQty());
    }

    public void testSearchDAOMapsColumnsByPosition() throws Exception {
        create("p", new Integer(1), null);
        create("q", new Integer(1), null);
        PairSearchDAO search = new PairSearchDAO();
        search.setLeft("ignored");
        DAOFactory fact = new DAOFactory(conn);
        fact.setDAO(search);
        PairSearchDAO pair = (PairSearchDAO) fact.find().get(0);
        assertEquals("p", pair.getLeft());
        assertEquals("q", pair.getRight());
    }

    private static String read(InputStream in) throws Exception {
        byte[] b = new byte[16];
        return new String(b, 0, in.read(b));
    }

    public static class ItemDAO extends DAO {
        private String itemId, name;
        private Integer qty;
        private Timestamp at;
        private InputStream data;

        public ItemDAO() {
        }

        public ItemDAO(Connection c) {
            super(c);
        }

        public String getItemId() { return itemId; }
        public void setItemId(String v) { firePropertyChange("itemId", itemId, v); itemId = v; }
        public String getName() { return name; }
        public void setName(String v) { firePropertyChange("name", name, v); name = v; }
        public Integer getQty() { return qty; }
        public void setQty(Integer v) { firePropertyChange("qty", qty, v); qty = v; }
        public Timestamp getAt() { return at; }
        public void setAt(Timestamp v) { firePropertyChange("at", at, v); at = v; }
        public InputStream getData() { return data; }
        public void setData(InputStream v) { firePropertyChange("data", data, v); data = v; }

        protected void setupFields() throws DAOException {
            addField("itemId", "ITEM_ID");
            addField("name", "NAME");
            addField("qty", "QTY");
            addField("at", "AT_TIME");
            addField("data", "BLOB_DATA");
            setTableName("ITEM");
            addKey("itemId");
            addUUID("item_id");
            addOrderBy("name", true);
        }
    }

    public static class ItemVO extends ValueObject {
        private String itemId, name;
        private Integer qty;
        private InputStream data;

        public String getItemId() { return itemId; }
        public void setItemId(String v) { itemId = v; }
        public String getName() { return name; }
        public void setName(String v) { name = v; }
        public Integer getQty() { return qty; }
        public void setQty(Integer v) { qty = v; }
        public InputStream getData() { return data; }
        public void setData(InputStream v) { data = v; }
    }

    /** Selects NAME twice, from two aliases of ITEM. */
    public static class PairSearchDAO extends SearchDAO {
        private String left, right;

        public String getLeft() { return left; }
        public void setLeft(String v) { firePropertyChange("left", left, v); left = v; }
        public String getRight() { return right; }
        public void setRight(String v) { right = v; }

        protected void setupFields() throws DAOException {
            addField("left", "A.NAME");
            addField("right", "B.NAME");
        }

        protected String getSearchSQL() {
            return "SELECT A.NAME, B.NAME FROM ITEM A, ITEM B WHERE A.QTY = B.QTY AND A.NAME < B.NAME";
        }
    }
}
