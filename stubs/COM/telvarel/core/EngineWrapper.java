// Stand-in for the engine's JDBC objects: a thin proxy over Derby's Connection, Statement,
// PreparedStatement, ResultSet and DatabaseMetaData that lets EngineSession rewrite the engine's SQL
// and answer the statements Derby lacks, and turns Derby's catalog values into the engine's types.
package COM.telvarel.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

class EngineWrapper implements InvocationHandler {

    private static final Class[] WRAPPED = {CallableStatement.class, PreparedStatement.class,
        Statement.class, ResultSet.class, DatabaseMetaData.class};

    final EngineSession session;
    final Object target;
    /** SQL of a prepared statement that the session answers itself, else null. */
    private final String emulatedSql;
    private final List params = new ArrayList();
    /** Result of the last statement the session answered: a ResultSet or an update count. */
    private Object result;

    private EngineWrapper(EngineSession session, Object target, String emulatedSql) {
        this.session = session;
        this.target = target;
        this.emulatedSql = emulatedSql;
    }

    static Object wrap(EngineSession session, Object target, Class type, String emulatedSql) {
        return Proxy.newProxyInstance(EngineWrapper.class.getClassLoader(), new Class[] {type},
                new EngineWrapper(session, target, emulatedSql));
    }

    public Object invoke(Object proxy, Method m, Object[] a) throws Throwable {
        String n = m.getName();
        int argc = a == null ? 0 : a.length;
        if (target instanceof Connection && (n.equals("prepareStatement") || n.equals("prepareCall"))) {
            String sql = (String) a[0];
            if (session.emulates(sql)) {
                return wrap(session, session.derby.createStatement(), m.getReturnType(), sql);
            }
            a[0] = session.rewrite(sql);
        } else if (target instanceof Statement) {
            if (argc > 0 && a[0] instanceof String && (n.startsWith("execute") || n.equals("addBatch"))) {
                result = null;
                String sql = (String) a[0];
                if (session.emulates(sql) && !n.equals("addBatch")) return answer(n, session.emulate(sql, new ArrayList()));
                a[0] = session.rewrite(sql);
            } else if (emulatedSql != null) {
                if (n.startsWith("execute") && argc == 0) return answer(n, session.emulate(emulatedSql, params));
                if (n.startsWith("set") && argc >= 2 && a[0] instanceof Integer) {
                    int i = ((Integer) a[0]).intValue();
                    while (params.size() < i) params.add(null);
                    // Only the value is kept: the SQL type of setNull and any target type, scale
                    // or length argument of other setters are ignored, unlike JDBC, where
                    // setObject converts the value to the given target type.
                    params.set(i - 1, n.equals("setNull") ? null : a[1]);
                    return null;
                }
                if (n.equals("clearParameters")) {
                    params.clear();
                    return null;
                }
                if (!m.getDeclaringClass().isInstance(target)) {
                    // Not known before the statement runs.
                    if (n.equals("getMetaData")) return null;
                    throw new java.sql.SQLFeatureNotSupportedException(n);
                }
            }
            if (result != null) {
                if (n.equals("getResultSet")) return result instanceof ResultSet ? result : null;
                if (n.equals("getUpdateCount")) return result instanceof Integer ? result : Integer.valueOf(-1);
                // Drops the answered result without closing its ResultSet and ignores the argument
                // of getMoreResults(int), unlike JDBC, where getMoreResults closes the current
                // ResultSet.
                if (n.equals("getMoreResults")) {
                    result = null;
                    return Boolean.FALSE;
                }
            }
        } else if (target instanceof ResultSet && n.equals("getObject") && argc == 1) {
            return session.toEngineType(((ResultSet) target).getObject(a[0] instanceof String
                    ? ((ResultSet) target).findColumn((String) a[0]) : ((Integer) a[0]).intValue()));
        }
        if (n.equals("getConnection")) return session.connection;
        Object r;
        try {
            r = m.invoke(target, a);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        if (r != null) {
            for (int i = 0; i < WRAPPED.length; i++) {
                if (m.getReturnType() == WRAPPED[i]) return wrap(session, r, WRAPPED[i], null);
            }
        }
        return r;
    }

    /** The answer of an execute method for a statement the session answered itself. */
    private Object answer(String method, Object r) throws SQLException {
        result = r;
        boolean rows = r instanceof ResultSet;
        if (method.equals("execute")) return Boolean.valueOf(rows);
        if (method.equals("executeQuery")) {
            if (!rows) throw new SQLException("The statement did not return a result set.", "X0Y79");
            return r;
        }
        // A statement that yields rows gives 0 from executeUpdate and executeLargeUpdate here,
        // unlike JDBC, where executeUpdate throws SQLException for a statement that produces a
        // ResultSet.
        if (method.equals("executeLargeUpdate")) return Long.valueOf(rows ? 0 : ((Integer) r).intValue());
        return rows ? Integer.valueOf(0) : r;
    }
}
