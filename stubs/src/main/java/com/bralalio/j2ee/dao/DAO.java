/* Stand-in for the maker's com.bralalio.j2ee.dao.DAO: a row mapper over JDBC driven by the
   properties whose setters fired. */
package com.bralalio.j2ee.dao;

import com.bralalio.j2ee.util.UUID;
import com.bralalio.j2ee.vo.ValueObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 * The properties fired by setters are the WHERE filter of a find or batch delete (a null value
 * filters nothing) and the column list of create and update. Keys address one row. setupFields
 * runs before the first use; the setters it calls become default filters.
 */
public abstract class DAO {
    private static final Logger log = Logger.getLogger(DAO.class.getName());

    private Connection conn;
    private boolean setup;
    private boolean loading;
    private String tableName;
    private final Map fields = new LinkedHashMap(); // property -> column, in addField order
    private final List keys = new ArrayList();
    private final List uuids = new ArrayList();
    private final Set fired = new LinkedHashSet();
    private final List conditions = new ArrayList(); // {property, operator, value}
    /** ORDER BY fragment built by addOrderBy, such as "COL1 ASC, COL2 DESC". */
    protected String _orderByFields;

    public DAO() {
    }

    public DAO(Connection conn) {
        this.conn = conn;
    }

    protected abstract void setupFields() throws DAOException;

    protected void addField(String property, String column) {
        fields.put(property, column);
    }

    protected void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /** The column or property name of a key part, in any case. */
    protected void addKey(String column) {
        keys.add(column);
    }

    /** A key part filled with a new UUID on create when it is null. */
    protected void addUUID(String column) {
        uuids.add(column);
    }

    protected void firePropertyChange(String property, Object oldValue, Object newValue) {
        init();
        if (!loading) {
            fired.add(property);
        }
    }

    public void addOrderBy(String property, boolean ascending) {
        init();
        String p = prop(property);
        String order = (p == null ? property : (String) fields.get(p)) + (ascending ? " ASC" : " DESC");
        _orderByFields = _orderByFields == null ? order : _orderByFields + ", " + order;
    }

    /**
     * Adds "column operator ?" to the filter; a null value adds "column operator", as in IS NULL,
     * and a collection "column operator (?, ...)", as in IN.
     */
    public void addCondition(String property, String operator, Object value) throws DAOException {
        init();
        if (prop(property) == null) {
            throw new DAOException("Unknown property " + property + " in " + getClass().getName());
        }
        conditions.add(new Object[] {prop(property), operator, value});
    }

    public void setConnection(Connection conn) {
        this.conn = conn;
    }

    public Connection getConnection() {
        return conn;
    }

    /** Copies the non-null properties of the VO through this DAO's setters, so they fire. */
    public void setValueObject(ValueObject vo) {
        Method[] ms = vo.getClass().getMethods();
        for (int i = 0; i < ms.length; i++) {
            String name = ms[i].getName();
            Method setter = name.startsWith("get") ? method(getClass(), "set" + name.substring(3), 1) : null;
            if (setter == null || ms[i].getParameterTypes().length != 0) {
                continue;
            }
            try {
                Object v = ms[i].invoke(vo, new Object[0]);
                if (v != null && setter.getParameterTypes()[0].isInstance(v)) {
                    setter.invoke(this, new Object[] {v});
                }
            } catch (Exception e) {
                throw new IllegalArgumentException("Cannot copy " + name + ": " + e);
            }
        }
    }

    public void create() throws DAOException {
        init();
        for (Iterator i = uuids.iterator(); i.hasNext();) {
            String p = prop((String) i.next());
            if (p != null && get(this, p) == null) {
                set(this, p, new UUID().toString());
            }
        }
        List params = new ArrayList();
        StringBuffer cols = new StringBuffer();
        StringBuffer marks = new StringBuffer();
        for (Iterator i = fired.iterator(); i.hasNext();) {
            String p = (String) i.next();
            if (fields.containsKey(p)) {
                cols.append(cols.length() == 0 ? "" : ", ").append(fields.get(p));
                marks.append(marks.length() == 0 ? "?" : ", ?");
                param(params, p);
            }
        }
        execute("INSERT INTO " + tableName + " (" + cols + ") VALUES (" + marks + ")", params, false);
    }

    /** UPDATEs the fired non-key properties of the keyed row. No caller passes false; it is treated the same. */
    public void update(boolean changedOnly) throws DAOException {
        init();
        Set keyProps = new HashSet();
        for (Iterator i = keys.iterator(); i.hasNext();) {
            keyProps.add(prop((String) i.next()));
        }
        List params = new ArrayList();
        StringBuffer set = new StringBuffer();
        for (Iterator i = fired.iterator(); i.hasNext();) {
            String p = (String) i.next();
            if (fields.containsKey(p) && !keyProps.contains(p)) {
                set.append(set.length() == 0 ? "" : ", ").append(fields.get(p)).append(" = ?");
                param(params, p);
            }
        }
        if (set.length() > 0) {
            execute("UPDATE " + tableName + " SET " + set + where(true, params), params, false);
        }
    }

    public void delete() throws DAOException {
        init();
        List params = new ArrayList();
        execute("DELETE FROM " + tableName + where(true, params), params, false);
    }

    void batchDelete() throws DAOException {
        init();
        List params = new ArrayList();
        execute("DELETE FROM " + tableName + where(false, params), params, false);
    }

    /** Rows of property values, in addField order; by key, by the filter, or all rows. */
    List select(boolean byKey, boolean all) throws DAOException {
        init();
        List params = new ArrayList();
        String sql;
        if (this instanceof SearchDAO) {
            sql = ((SearchDAO) this).getSearchSQL();
        } else {
            sql = "SELECT " + join(fields.values()) + " FROM " + tableName + (all ? "" : where(byKey, params))
                    + (_orderByFields == null ? "" : " ORDER BY " + _orderByFields);
        }
        return (List) execute(sql, params, true);
    }

    /** New instances of the class, one per row. */
    List fill(List rows, Class c) throws DAOException {
        List result = new ArrayList();
        for (Iterator i = rows.iterator(); i.hasNext();) {
            try {
                result.add(fill(c.newInstance(), (Object[]) i.next()));
            } catch (InstantiationException e) {
                throw new DAOException("Cannot create " + c.getName(), e);
            } catch (IllegalAccessException e) {
                throw new DAOException("Cannot create " + c.getName(), e);
            }
        }
        return result;
    }

    /** Sets a row on the target by property name; a DAO target does not count these as fired. */
    Object fill(Object target, Object[] row) throws DAOException {
        DAO dao = target instanceof DAO ? (DAO) target : null;
        if (dao != null) {
            dao.init();
            dao.loading = true;
        }
        try {
            Iterator props = fields.keySet().iterator();
            for (int i = 0; i < row.length; i++) {
                set(target, (String) props.next(), row[i]);
            }
        } finally {
            if (dao != null) {
                dao.loading = false;
            }
        }
        return target;
    }

    private void init() {
        if (!setup) {
            setup = true;
            try {
                setupFields();
            } catch (DAOException e) {
                throw new IllegalStateException("setupFields failed in " + getClass().getName() + ": " + e.getMessage());
            }
        }
    }

    /** The property whose name or column matches, ignoring case; null if none. */
    private String prop(String name) {
        for (Iterator i = fields.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            if (name.equalsIgnoreCase((String) e.getKey()) || name.equalsIgnoreCase((String) e.getValue())) {
                return (String) e.getKey();
            }
        }
        return null;
    }

    private String where(boolean byKey, List params) throws DAOException {
        StringBuffer w = new StringBuffer();
        if (byKey && !keys.isEmpty()) {
            for (Iterator i = keys.iterator(); i.hasNext();) {
                String p = prop((String) i.next());
                w.append(w.length() == 0 ? "" : " AND ").append(fields.get(p)).append(" = ?");
                param(params, p);
            }
            return " WHERE " + w;
        }
        for (Iterator i = fired.iterator(); i.hasNext();) {
            String p = (String) i.next();
            if (fields.containsKey(p) && get(this, p) != null) {
                w.append(w.length() == 0 ? "" : " AND ").append(fields.get(p)).append(" = ?");
                param(params, p);
            }
        }
        for (Iterator i = conditions.iterator(); i.hasNext();) {
            Object[] c = (Object[]) i.next();
            w.append(w.length() == 0 ? "" : " AND ").append(fields.get(c[0])).append(' ').append(c[1]);
            if (c[2] instanceof Collection) {
                StringBuffer marks = new StringBuffer();
                for (Iterator v = ((Collection) c[2]).iterator(); v.hasNext();) {
                    Object value = v.next();
                    marks.append(marks.length() == 0 ? "?" : ", ?");
                    params.add(new Object[] {value, value.getClass()});
                }
                w.append(" (").append(marks.length() == 0 ? "NULL" : marks.toString()).append(')');
            } else if (c[2] != null) {
                w.append(" ?");
                params.add(new Object[] {c[2], c[2].getClass()});
            }
        }
        return w.length() == 0 ? "" : " WHERE " + w;
    }

    private void param(List params, String p) throws DAOException {
        Method setter = method(getClass(), "set" + cap(p), 1);
        params.add(new Object[] {get(this, p), setter == null ? Object.class : setter.getParameterTypes()[0]});
    }

    /** Runs the SQL; a query returns its rows as arrays read by the types of the mapped properties. */
    private Object execute(String sql, List params, boolean query) throws DAOException {
        if (conn == null) {
            throw new DAOException("No connection set on " + getClass().getName());
        }
        log.fine(sql);
        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement(sql);
            for (int i = 0; i < params.size(); i++) {
                Object[] p = (Object[]) params.get(i);
                Class t = (Class) p[1];
                if (p[0] == null) {
                    ps.setNull(i + 1, InputStream.class.isAssignableFrom(t) ? Types.BLOB : t == Timestamp.class ? Types.TIMESTAMP
                            : Number.class.isAssignableFrom(t) ? Types.NUMERIC : Types.VARCHAR);
                } else if (p[0] instanceof InputStream) {
                    ps.setBytes(i + 1, bytes((InputStream) p[0]));
                } else {
                    ps.setObject(i + 1, p[0]);
                }
            }
            if (!query) {
                return new Integer(ps.executeUpdate());
            }
            List rows = new ArrayList();
            ResultSet rs = ps.executeQuery();
            List types = new ArrayList();
            for (Iterator i = fields.keySet().iterator(); i.hasNext();) {
                Method setter = method(getClass(), "set" + cap((String) i.next()), 1);
                types.add(setter == null ? Object.class : setter.getParameterTypes()[0]);
            }
            int n = Math.min(types.size(), rs.getMetaData().getColumnCount());
            while (rs.next()) {
                Object[] row = new Object[n];
                for (int i = 0; i < n; i++) {
                    row[i] = read(rs, i + 1, (Class) types.get(i));
                }
                rows.add(row);
            }
            rs.close();
            return rows;
        } catch (SQLException e) {
            throw new DAOException(e.getMessage() + " [" + sql + "]", e);
        } catch (IOException e) {
            throw new DAOException(e.getMessage() + " [" + sql + "]", e);
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
            } catch (SQLException e) {
                log.warning(e.toString());
            }
        }
    }

    /** A blob comes back as bytes, made into a fresh stream per target by set. */
    private static Object read(ResultSet rs, int i, Class t) throws SQLException, IOException {
        Object v;
        if (t == String.class) {
            v = rs.getString(i);
        } else if (t == Timestamp.class) {
            v = rs.getTimestamp(i);
        } else if (t == Integer.class) {
            v = new Integer(rs.getInt(i));
        } else if (t == Long.class) {
            v = new Long(rs.getLong(i));
        } else if (t == Double.class) {
            v = new Double(rs.getDouble(i));
        } else if (t == BigDecimal.class) {
            v = rs.getBigDecimal(i);
        } else if (InputStream.class.isAssignableFrom(t)) {
            InputStream in = rs.getBinaryStream(i);
            v = in == null ? null : bytes(in);
        } else {
            v = rs.getObject(i);
        }
        return rs.wasNull() ? null : v;
    }

    private static byte[] bytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String join(Collection c) {
        StringBuffer sb = new StringBuffer();
        for (Iterator i = c.iterator(); i.hasNext();) {
            sb.append(sb.length() == 0 ? "" : ", ").append(i.next());
        }
        return sb.toString();
    }

    private static String cap(String p) {
        return Character.toUpperCase(p.charAt(0)) + p.substring(1);
    }

    private static Method method(Class c, String name, int args) {
        Method[] ms = c.getMethods();
        for (int i = 0; i < ms.length; i++) {
            if (ms[i].getName().equals(name) && ms[i].getParameterTypes().length == args) {
                return ms[i];
            }
        }
        return null;
    }

    private static Object get(Object o, String p) throws DAOException {
        Method m = method(o.getClass(), "get" + cap(p), 0);
        return m == null ? null : invoke(m, o, new Object[0]);
    }

    /** Skips a property the target has no setter for, or whose type does not fit the value. */
    private static void set(Object o, String p, Object v) throws DAOException {
        Method m = method(o.getClass(), "set" + cap(p), 1);
        if (m == null) {
            return;
        }
        Class t = m.getParameterTypes()[0];
        if (v instanceof byte[] && InputStream.class.isAssignableFrom(t)) {
            v = new ByteArrayInputStream((byte[]) v);
        }
        if (v == null || t.isInstance(v)) {
            invoke(m, o, new Object[] {v});
        }
    }

    private static Object invoke(Method m, Object o, Object[] args) throws DAOException {
        try {
            return m.invoke(o, args);
        } catch (IllegalAccessException e) {
            throw new DAOException("Cannot call " + m, e);
        } catch (InvocationTargetException e) {
            throw new DAOException("Cannot call " + m, e.getTargetException());
        }
    }
}
