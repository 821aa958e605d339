/* Stand-in for the maker's com.bralalio.j2ee.dao.DAOException (library not available). */
package com.bralalio.j2ee.dao;

public class DAOException extends Exception {
    public DAOException(String msg) {
        super(msg);
    }

    public DAOException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
