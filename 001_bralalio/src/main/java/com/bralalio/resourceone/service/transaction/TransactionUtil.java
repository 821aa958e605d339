package com.bralalio.resourceone.service.transaction;

import com.bralalio.resourceone.service.util.Debug;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The transaction is bound to the thread. The begin that opens it returns true, and only
 * commit(true) or rollback(true) end it; a nested begin returns false and joins it, and its
 * commit(false), rollback(false) and closeConnection leave it open.
 */
public class TransactionUtil {

    private static final String module = TransactionUtil.class.getName();

    private static final ThreadLocal current = new ThreadLocal();

    /** The thread's open transaction: its connection and how many begins are inside it. */
    private static class Transaction {
        Connection conn;
        int depth = 1;
    }

    public static boolean begin() throws TransactionException {
        Transaction tx = (Transaction) current.get();
        if (tx != null) {
            tx.depth++;
            return false;
        }
        tx = new Transaction();
        tx.conn = TransactionFactory.getConnection();
        try {
            tx.conn.setAutoCommit(false);
        } catch (SQLException e) {
            close(tx.conn);
            throw new TransactionException("Cannot begin a transaction.", e);
        }
        current.set(tx);
        return true;
    }

    /** The thread's transaction connection, or outside a transaction a new auto-commit one. */
    public static Connection getConnection() throws TransactionException {
        Transaction tx = (Transaction) current.get();
        return tx != null ? tx.conn : TransactionFactory.getConnection();
    }

    public static void commit(boolean beganTransaction) throws TransactionException {
        Transaction tx = (Transaction) current.get();
        if (!beganTransaction || tx == null) {
            return;
        }
        try {
            tx.conn.commit();
        } catch (SQLException e) {
            // the transaction stays open for the caller's rollback
            throw new TransactionException("Cannot commit the transaction.", e);
        }
        end(tx);
    }

    public static void rollback(boolean beganTransaction) {
        Transaction tx = (Transaction) current.get();
        if (!beganTransaction || tx == null) {
            return;
        }
        try {
            tx.conn.rollback();
        } catch (SQLException e) {
            Debug.error(e, "Cannot roll back the transaction.", module);
        }
        end(tx);
    }

    /**
     * Closes a connection taken outside a transaction. Inside one it only counts the nested part
     * as done; if the outermost part finishes without commit or rollback (an unchecked
     * exception), the transaction is rolled back so the thread is free again.
     */
    public static void closeConnection(Connection conn) {
        if (conn == null) {
            return;
        }
        Transaction tx = (Transaction) current.get();
        if (tx == null || tx.conn != conn) {
            close(conn);
        } else if (--tx.depth <= 0) {
            Debug.warn("Transaction left open, rolling back.", module);
            rollback(true);
        }
    }

    private static void end(Transaction tx) {
        current.set(null);
        close(tx.conn);
    }

    private static void close(Connection conn) {
        try {
            conn.close();
        } catch (SQLException e) {
            Debug.warn(e, "Cannot close the connection.", module);
        }
    }
}
