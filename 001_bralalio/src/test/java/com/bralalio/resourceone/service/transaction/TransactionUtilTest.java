/*
 * Tests TransactionUtil's thread-bound transactions on a table that setUp empties before each
 * test. begin returns true only for the outermost part, and nested parts get the same connection;
 * their commit(false), rollback(false) and close calls leave the transaction open. commit(true) or
 * rollback(true) ends it, and closing the outer part's connection without either rolls the work
 * back. count reads through a separate TransactionFactory connection, so it sees only committed
 * rows.
 */
package com.bralalio.resourceone.service.transaction;

import java.sql.Connection;
import java.sql.ResultSet;

import junit.framework.TestCase;

public class TransactionUtilTest extends TestCase {

    protected void setUp() throws Exception {
        System.setProperty(TransactionFactory.URL_PROPERTY, "jdbc:h2:mem:txtest;MODE=DB2;BUILTIN_ALIAS_OVERRIDE=TRUE");
        TransactionFactory.init();
        Connection conn = TransactionFactory.getConnection();
        // Every test assumes the table starts with no rows.
        conn.createStatement().execute("DELETE FROM WE_NOTE_DATA");
        conn.close();
    }

    public void testNestedPartsDoNotEndTheOuterTransaction() throws Exception {
        assertTrue(TransactionUtil.begin());
        Connection outer = TransactionUtil.getConnection();
        // A second begin on the same thread joins the running transaction and returns false.
        assertFalse(TransactionUtil.begin());
        Connection inner = TransactionUtil.getConnection();
        assertSame(outer, inner);
        inner.createStatement().execute("INSERT INTO WE_NOTE_DATA (NOTE_ID) VALUES ('n1')");
        // Commit, rollback and close from the inner part, even closeConnection(null), must leave
        // the outer transaction and its connection open.
        TransactionUtil.commit(false);
        TransactionUtil.rollback(false);
        TransactionUtil.closeConnection(inner);
        TransactionUtil.closeConnection(null);
        assertFalse(outer.isClosed());
        // The insert is not yet visible from the separate connection, so it is still uncommitted.
        assertEquals(0, count());
        // commit(true) from the outer part commits and closes the shared connection.
        TransactionUtil.commit(true);
        assertTrue(outer.isClosed());
        assertEquals(1, count());
        // begin returns true again, so nothing of the finished transaction is left on the thread.
        assertTrue(TransactionUtil.begin());
        TransactionUtil.rollback(true);
    }

    public void testRollbackUndoesTheWork() throws Exception {
        assertTrue(TransactionUtil.begin());
        TransactionUtil.getConnection().createStatement().execute("INSERT INTO WE_NOTE_DATA (NOTE_ID) VALUES ('n1')");
        // rollback(true) discards the insert and ends the transaction.
        TransactionUtil.rollback(true);
        assertEquals(0, count());
    }

    public void testTransactionIsBoundToTheThread() throws Exception {
        assertTrue(TransactionUtil.begin());
        final Connection mine = TransactionUtil.getConnection();
        final Object[] seen = new Object[2];
        // The other thread gets its own outermost transaction and connection, and its rollback
        // leaves this thread's transaction untouched.
        Thread other = new Thread() {
            public void run() {
                try {
                    seen[0] = Boolean.valueOf(TransactionUtil.begin());
                    seen[1] = TransactionUtil.getConnection();
                    TransactionUtil.rollback(true);
                } catch (TransactionException e) {
                    // The exception is stored in seen[0], so the first assert fails by showing it.
                    seen[0] = e;
                }
            }
        };
        other.start();
        other.join();
        assertEquals(Boolean.TRUE, seen[0]);
        assertNotSame(mine, seen[1]);
        assertSame(mine, TransactionUtil.getConnection());
        TransactionUtil.rollback(true);
    }

    public void testOuterPartLeftOpenIsRolledBack() throws Exception {
        TransactionUtil.begin();
        Connection conn = TransactionUtil.getConnection();
        conn.createStatement().execute("INSERT INTO WE_NOTE_DATA (NOTE_ID) VALUES ('n1')");
        // as after an unchecked exception: no commit or rollback, only the finally block
        TransactionUtil.closeConnection(conn);
        // Closing the outermost part's connection without commit closes it and rolls the work
        // back.
        assertTrue(conn.isClosed());
        assertEquals(0, count());
        assertTrue(TransactionUtil.begin());
        TransactionUtil.rollback(true);
    }

    /** Rows seen from outside the thread's transaction. */
    private static int count() throws Exception {
        // Uses a separate TransactionFactory connection outside the thread's transaction, so only
        // committed rows are counted.
        Connection conn = TransactionFactory.getConnection();
        ResultSet rs = conn.createStatement().executeQuery("SELECT COUNT(*) FROM WE_NOTE_DATA");
        rs.next();
        int n = rs.getInt(1);
        conn.close();
        return n;
    }
}
