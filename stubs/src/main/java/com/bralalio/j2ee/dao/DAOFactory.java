/* Stand-in for the maker's com.bralalio.j2ee.dao.DAOFactory: runs the reads and batch deletes of
   one DAO on the factory's connection. */
package com.bralalio.j2ee.dao;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Connection;
import java.util.List;

public class DAOFactory {
    private Connection conn;
    private DAO dao;

    public DAOFactory(Connection conn) {
        this.conn = conn;
    }

    /** The DAO takes the factory's connection, if it has one. */
    public void setDAO(DAO dao) {
        this.dao = dao;
        if (conn != null) {
            dao.setConnection(conn);
        }
    }

    /** Rows matching the DAO's filter, as new instances of the prototype's class; never null. */
    public List find(ValueObject prototype) throws DAOException {
        return dao.fill(dao.select(false, false), prototype.getClass());
    }

    /** Rows matching the DAO's filter, as new instances of the DAO's class. */
    public List find() throws DAOException {
        return dao.fill(dao.select(false, false), dao.getClass());
    }

    public List findAll(ValueObject prototype) throws DAOException {
        return dao.fill(dao.select(false, true), prototype.getClass());
    }

    /** The keyed row as a new VO, also filled into the DAO; null when there is none. */
    public ValueObject findByPrimaryKey(ValueObject prototype) throws DAOException {
        List rows = dao.select(true, false);
        if (rows.isEmpty()) {
            return null;
        }
        dao.fill(dao, (Object[]) rows.get(0));
        return (ValueObject) dao.fill(rows.subList(0, 1), prototype.getClass()).get(0);
    }

    /** The DAO filled with the keyed row, or null when there is none. */
    public DAO findByPrimaryKey() throws DAOException {
        List rows = dao.select(true, false);
        return rows.isEmpty() ? null : (DAO) dao.fill(dao, (Object[]) rows.get(0));
    }

    /** Deletes the rows matching the DAO's filter and conditions. */
    public void batchDelete() throws DAOException {
        dao.batchDelete();
    }
}
