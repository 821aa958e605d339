/* Stand-in for the maker's com.bralalio.j2ee.dao.SearchDAO: a DAO that reads through its own SELECT. */
package com.bralalio.j2ee.dao;

import java.sql.Connection;

/**
 * getSearchSQL gives the whole query, filters and order included. Its result columns fill the
 * properties in the order of the addField calls.
 */
public abstract class SearchDAO extends DAO {
    public SearchDAO() {
        super();
    }

    public SearchDAO(Connection conn) {
        super(conn);
    }

    protected abstract String getSearchSQL();
}
