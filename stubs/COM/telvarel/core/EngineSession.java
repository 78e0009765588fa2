// Stand-in for the database engine: one connection to embedded Apache Derby. SQL that Derby
// understands once rewritten is handed on; what Derby lacks (stored statements, method and work
// aliases, trigger enabling, the engine's property and class expressions, jar files reachable as
// classes, publications) is kept in the stand-in's own tables in schema STANDIN of the same
// database, and the engine's catalog reads of SYS.SYSSTATEMENTS, SYS.SYSALIASES, SYS.SYSTRIGGERS,
// SYS.SYSTABLES and SYS.SYSPUBS go to views there that show those rows beside Derby's.
package COM.telvarel.core;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetMetaDataImpl;
import javax.sql.rowset.RowSetProvider;

public class EngineSession {

    static final String NAME = "(\"(?:[^\"]|\"\")+\"|[\\w$#@]+)";
    static final String QNAME = "(" + NAME + "(?:\\s*\\.\\s*" + NAME + ")?)";
    private static final int F = Pattern.CASE_INSENSITIVE | Pattern.DOTALL;
    static final Pattern CREATE_STATEMENT = Pattern.compile("CREATE\\s+STATEMENT\\s+" + QNAME + "\\s+AS\\s+(.*)", F);
    static final Pattern DROP_STATEMENT = Pattern.compile("DROP\\s+STATEMENT\\s+" + QNAME, F);
    static final Pattern RECOMPILE = Pattern.compile("ALTER\\s+STATEMENT\\s+" + QNAME + "\\s+RECOMPILE", F);
    static final Pattern EXECUTE_STATEMENT = Pattern.compile("EXECUTE\\s+STATEMENT\\s+" + QNAME, F);
    static final Pattern CREATE_ALIAS = Pattern.compile("CREATE\\s+(METHOD|WORK)\\s+ALIAS\\s+" + QNAME
            + "\\s+FOR\\s+([\\w.$]+)\\.([\\w$]+)(?:\\s*,\\s*([\\w.$]+)\\.([\\w$]+))?", F);
    static final Pattern DROP_ALIAS = Pattern.compile("DROP\\s+(METHOD|WORK)\\s+ALIAS\\s+" + QNAME, F);
    static final Pattern DROP_TRIGGER = Pattern.compile("DROP\\s+TRIGGER\\s+" + QNAME, F);
    static final Pattern SET_TRIGGERS = Pattern.compile("SET\\s+TRIGGERS\\s+" + QNAME + "\\s+(ENABLED|DISABLED)", F);
    static final Pattern SET_STATISTICS = Pattern.compile("SET\\s+(RUNTIMESTATISTICS|STATISTICS\\s+TIMING)\\s+(ON|OFF)", F);
    static final Pattern STATISTICS = Pattern.compile("VALUES\\s+RUNTIMESTATISTICS\\s*\\(\\s*\\)", F);
    static final Pattern CLASS_EXPRESSION = Pattern.compile("(VALUES|CALL)\\s+(?:\\(\\s*CLASS\\s+([\\w.$]+)\\s*\\)|(PropertyInfo))\\s*(\\..*)", F);
    static final Pattern METHOD_CALL = Pattern.compile("\\s*\\.\\s*([\\w$]+)\\s*\\(", F);
    static final Pattern ARGUMENT = Pattern.compile("\\s*('(?:[^']|'')*'|\\?|[-+]?[\\d.]+(?:E[-+]?\\d+)?|NULL|TRUE|FALSE)\\s*([,)])", F);
    static final Pattern WITH_PROPERTIES = Pattern.compile("(CREATE\\s+(?:UNIQUE\\s+)?(?:BTREE\\s+)?(?:TABLE|INDEX)\\s.*)\\sPROPERTIES\\s+(.*)", F);
    static final Pattern PROPERTY = Pattern.compile("\\s*([\\w.]+)\\s*=\\s*('(?:[^']|'')*'|[^,]*?)\\s*(?:,|$)", F);
    static final Pattern BTREE = Pattern.compile("^(CREATE\\s+(?:UNIQUE\\s+)?)BTREE\\s+(INDEX\\s)", F);
    static final Pattern CREATE_TRIGGER = Pattern.compile("(CREATE\\s+TRIGGER\\s+" + QNAME + "\\s+)(NO\\s+CASCADE\\s+BEFORE|BEFORE|AFTER)"
            + "(\\s+(?:INSERT|DELETE|UPDATE(?:\\s+OF\\s+" + NAME + "(?:\\s*,\\s*" + NAME + ")*)?)\\s+ON\\s+" + QNAME
            + "(?:\\s+REFERENCING(?:\\s+(?:OLD|NEW)(?:\\s+(?:ROW|TABLE))?(?:\\s+AS)?\\s+(?!FOR\\s)" + NAME + ")+)?"
            + "(?:\\s+FOR\\s+EACH\\s+(?:ROW|STATEMENT))?(?:\\s+MODE\\s+DB2SQL)?\\s+)(.*)", F);
    static final Pattern TABLE_DDL = Pattern.compile("(CREATE|ALTER)\\s+TABLE\\s.*", F);
    static final Pattern CATALOG = Pattern.compile("\\bSYS\\s*\\.\\s*(SYSSTATEMENTS|SYSALIASES|SYSTRIGGERS|SYSTABLES|SYSPUBS|SYSPUBITEMS|SYSPUBPARAMETERS|SYSPUBPROPERTIES)\\b", Pattern.CASE_INSENSITIVE);
    /** Statements of the engine's that the session answers itself. */
    static final Pattern[] EMULATED = {CREATE_STATEMENT, DROP_STATEMENT, RECOMPILE, CREATE_ALIAS, DROP_ALIAS,
        DROP_TRIGGER, SET_TRIGGERS, STATISTICS, CLASS_EXPRESSION, WITH_PROPERTIES, EnginePublications.STATEMENT};

    /** Engine property keys (after "<engine>.") that Derby keeps under "derby.". */
    static final String DERBY_KEYS = " authentication.ldap.searchAuthDN authentication.ldap.searchAuthPW"
            + " authentication.ldap.searchBase authentication.ldap.searchFilter authentication.provider"
            + " authentication.server connection.requireAuthentication database.classpath"
            + " database.defaultConnectionMode database.fullAccessUsers database.noAutoBoot database.propertiesOnly"
            + " database.readOnlyAccessUsers language.logStatementText language.statementCacheSize"
            + " language.stalePlanCheckInterval locks.deadlockTimeout locks.deadlockTrace locks.escalationThreshold"
            + " locks.monitor locks.waitTimeout storage.minimumRecordSize storage.pageReservedSpace storage.pageSize"
            + " storage.rowLocking storage.tempDirectory storage.initialPages ";

    static final String[] SETUP = {
        "CREATE SCHEMA STANDIN",
        "CREATE TABLE STANDIN.STATEMENTS (STMTID CHAR(36) NOT NULL, STMTNAME VARCHAR(128) NOT NULL,"
            + " SCHEMAID CHAR(36) NOT NULL, TYPE CHAR(1) NOT NULL, VALID BOOLEAN NOT NULL, TEXT LONG VARCHAR NOT NULL,"
            + " LASTCOMPILED TIMESTAMP, COMPILATIONSCHEMAID CHAR(36), USINGTEXT LONG VARCHAR)",
        "CREATE VIEW STANDIN.SYSSTATEMENTS AS SELECT * FROM SYS.SYSSTATEMENTS UNION ALL SELECT * FROM STANDIN.STATEMENTS",
        "CREATE TABLE STANDIN.ALIASES (ALIASID CHAR(36) NOT NULL, ALIAS VARCHAR(128) NOT NULL, SCHEMAID CHAR(36),"
            + " JAVACLASSNAME LONG VARCHAR NOT NULL, ALIASTYPE CHAR(1) NOT NULL, METHODNAME VARCHAR(128),"
            + " TARGETCLASSNAME VARCHAR(32672), TARGETMETHODNAME VARCHAR(128))",
        "CREATE FUNCTION STANDIN.METHODNAME(ID CHAR(36)) RETURNS VARCHAR(128) LANGUAGE JAVA PARAMETER STYLE JAVA"
            + " READS SQL DATA EXTERNAL NAME 'COM.telvarel.core.EngineSession.methodName'",
        "CREATE VIEW STANDIN.SYSALIASES (ALIASID, ALIAS, SCHEMAID, JAVACLASSNAME, ALIASTYPE, NAMESPACE, SYSTEMALIAS,"
            + " ALIASINFO, SPECIFICNAME, METHODNAME, TARGETCLASSNAME, TARGETMETHODNAME) AS"
            + " SELECT ALIASID, ALIAS, SCHEMAID, JAVACLASSNAME, ALIASTYPE, NAMESPACE, SYSTEMALIAS, ALIASINFO,"
            + " SPECIFICNAME, STANDIN.METHODNAME(ALIASID), CAST(NULL AS VARCHAR(32672)), CAST(NULL AS VARCHAR(128))"
            + " FROM SYS.SYSALIASES WHERE SCHEMAID <> (SELECT SCHEMAID FROM SYS.SYSSCHEMAS WHERE SCHEMANAME = 'STANDIN')"
            + " UNION ALL SELECT E.ALIASID, E.ALIAS, E.SCHEMAID, E.JAVACLASSNAME, E.ALIASTYPE,"
            + " E.ALIASTYPE, FALSE, D.ALIASINFO, E.ALIAS, E.METHODNAME, E.TARGETCLASSNAME, E.TARGETMETHODNAME"
            + " FROM STANDIN.ALIASES E LEFT JOIN SYS.SYSALIASES D ON 1 = 0",
        "CREATE TABLE STANDIN.DISABLEDTRIGGERS (SCHEMANAME VARCHAR(128) NOT NULL, TRIGGERNAME VARCHAR(128) NOT NULL)",
        "CREATE VIEW STANDIN.SYSTRIGGERS (TRIGGERID, TRIGGERNAME, SCHEMAID, CREATIONTIMESTAMP, EVENT, FIRINGTIME,"
            + " TYPE, STATE, TABLEID, WHENSTMTID, ACTIONSTMTID, REFERENCEDCOLUMNS, TRIGGERDEFINITION, REFERENCINGOLD,"
            + " REFERENCINGNEW, OLDREFERENCINGNAME, NEWREFERENCINGNAME, WHENCLAUSETEXT) AS SELECT T.TRIGGERID,"
            + " T.TRIGGERNAME, T.SCHEMAID, T.CREATIONTIMESTAMP, T.EVENT, T.FIRINGTIME, T.TYPE,"
            + " CASE WHEN D.TRIGGERNAME IS NULL THEN T.STATE ELSE 'D' END, T.TABLEID, T.WHENSTMTID, T.ACTIONSTMTID,"
            + " T.REFERENCEDCOLUMNS, T.TRIGGERDEFINITION, T.REFERENCINGOLD, T.REFERENCINGNEW, T.OLDREFERENCINGNAME,"
            + " T.NEWREFERENCINGNAME, T.WHENCLAUSETEXT FROM SYS.SYSTRIGGERS T JOIN SYS.SYSSCHEMAS S"
            + " ON T.SCHEMAID = S.SCHEMAID LEFT JOIN STANDIN.DISABLEDTRIGGERS D"
            + " ON D.SCHEMANAME = S.SCHEMANAME AND D.TRIGGERNAME = T.TRIGGERNAME",
        "CREATE VIEW STANDIN.SYSTABLES (TABLEID, TABLENAME, TABLETYPE, SCHEMAID, LOCKGRANULARITY) AS SELECT"
            + " T.TABLEID, T.TABLENAME, CASE WHEN S.SCHEMANAME = 'STANDIN' THEN 'S' ELSE T.TABLETYPE END,"
            + " T.SCHEMAID, T.LOCKGRANULARITY FROM SYS.SYSTABLES T JOIN SYS.SYSSCHEMAS S ON T.SCHEMAID = S.SCHEMAID",
        "CREATE TABLE STANDIN.PROPERTIES (NAME VARCHAR(256) NOT NULL PRIMARY KEY, VAL LONG VARCHAR)",
        "CREATE TABLE STANDIN.JARS (SCHEMANAME VARCHAR(128) NOT NULL, NAME VARCHAR(128) NOT NULL, CONTENT BLOB(2G))",
    };

    final Connection derby;
    final Connection connection;
    /** Whether SET RUNTIMESTATISTICS ON is in force: the engine gives no statistics while it is off. */
    boolean runtimeStatistics;

    EngineSession(Connection derby) throws SQLException {
        this.derby = derby;
        this.connection = (Connection) EngineWrapper.wrap(this, derby, Connection.class, null);
        if (query("SELECT SCHEMAID FROM SYS.SYSSCHEMAS WHERE SCHEMANAME = 'STANDIN'") == null) {
            boolean auto = derby.getAutoCommit();
            derby.setAutoCommit(false);
            Statement s = derby.createStatement();
            for (int i = 0; i < SETUP.length; i++) s.execute(SETUP[i]);
            for (int i = 0; i < EnginePublications.SETUP.length; i++) s.execute(EnginePublications.SETUP[i]);
            s.close();
            derby.commit();
            derby.setAutoCommit(auto);
        }
    }

    // ---------------------------------------------------------------- plumbing

    /** First column of the first row of a query on Derby, or null. */
    Object query(String sql, Object... params) throws SQLException {
        PreparedStatement ps = derby.prepareStatement(sql);
        try {
            for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
            ResultSet rs = ps.executeQuery();
            Object o = rs.next() ? rs.getObject(1) : null;
            return o instanceof java.sql.Blob ? ((java.sql.Blob) o).getBytes(1, (int) ((java.sql.Blob) o).length()) : o;
        } finally {
            ps.close();
        }
    }

    int update(String sql, Object... params) throws SQLException {
        PreparedStatement ps = derby.prepareStatement(sql);
        try {
            for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
            return ps.executeUpdate();
        } finally {
            ps.close();
        }
    }

    /** A one-column, one-row result set holding value. */
    static ResultSet values(Object value) throws SQLException {
        CachedRowSet rs = RowSetProvider.newFactory().createCachedRowSet();
        RowSetMetaDataImpl md = new RowSetMetaDataImpl();
        md.setColumnCount(1);
        md.setColumnName(1, "1");
        md.setColumnLabel(1, "1");
        md.setColumnType(1, value instanceof String ? Types.VARCHAR : Types.JAVA_OBJECT);
        md.setColumnTypeName(1, value instanceof String ? "VARCHAR" : "JAVA_OBJECT");
        md.setNullable(1, java.sql.ResultSetMetaData.columnNullable);
        rs.setMetaData(md);
        rs.moveToInsertRow();
        rs.updateObject(1, value);
        rs.insertRow();
        rs.moveToCurrentRow();
        rs.beforeFirst();
        return rs;
    }

    static SQLException error(String state, String message) {
        return new SQLException(message, state);
    }

    /** Text without a trailing ';' (a statement terminator is not part of a JDBC statement). */
    static String trim(String sql) {
        sql = sql.trim();
        while (sql.endsWith(";")) sql = sql.substring(0, sql.length() - 1).trim();
        return sql;
    }

    /** An SQL identifier as stored: quoted ones as written, others upper case. */
    static String identifier(String id) {
        id = id.trim();
        if (id.startsWith("\"")) return id.substring(1, id.length() - 1).replace("\"\"", "\"");
        return id.toUpperCase();
    }

    static String quote(String id) {
        return "\"" + id.replace("\"", "\"\"") + "\"";
    }

    static String literal(String s) {
        return "'" + s.replace("'", "''") + "'";
    }

    /** {schema, name} of a possibly qualified name; an unqualified one is in the current schema. */
    String[] qualified(Matcher m, int group) throws SQLException {
        String two = m.group(group + 2);
        if (two != null) return new String[] {identifier(m.group(group + 1)), identifier(two)};
        return new String[] {(String) query("VALUES CURRENT SCHEMA"), identifier(m.group(group + 1))};
    }

    /** Id of the schema, created as Derby creates a schema on first use. */
    String schemaId(String schema) throws SQLException {
        String id = (String) query("SELECT SCHEMAID FROM SYS.SYSSCHEMAS WHERE SCHEMANAME = ?", schema);
        if (id != null) return id;
        update("CREATE SCHEMA " + quote(schema));
        return schemaId(schema);
    }

    // ---------------------------------------------------------------- dispatch

    boolean emulates(String sql) {
        sql = trim(sql);
        for (int i = 0; i < EMULATED.length; i++) {
            if (EMULATED[i].matcher(sql).matches()) return true;
        }
        return false;
    }

    /** The Derby form of a statement of the engine's that Derby can run. */
    String rewrite(String sql) throws SQLException {
        sql = trim(sql);
        Matcher m = SET_STATISTICS.matcher(sql);
        if (m.matches()) {
            if (m.group(1).equalsIgnoreCase("RUNTIMESTATISTICS")) runtimeStatistics = m.group(2).equalsIgnoreCase("ON");
            return "CALL SYSCS_UTIL." + (m.group(1).equalsIgnoreCase("RUNTIMESTATISTICS") ? "SYSCS_SET_RUNTIMESTATISTICS("
                    : "SYSCS_SET_STATISTICS_TIMING(") + (m.group(2).equalsIgnoreCase("ON") ? "1)" : "0)");
        }
        m = EXECUTE_STATEMENT.matcher(sql);
        if (m.matches()) {
            String[] n = qualified(m, 1);
            String text = (String) query("SELECT TEXT FROM STANDIN.SYSSTATEMENTS T JOIN SYS.SYSSCHEMAS S"
                    + " ON T.SCHEMAID = S.SCHEMAID WHERE S.SCHEMANAME = ? AND T.STMTNAME = ?", n[0], n[1]);
            if (text == null) throw error("42X94", "STATEMENT '" + n[0] + "." + n[1] + "' does not exist.");
            return rewrite(text);
        }
        m = BTREE.matcher(sql);
        if (m.find()) sql = m.replaceFirst("$1$2");
        m = CREATE_TRIGGER.matcher(sql);
        if (m.matches()) {
            String[] n = qualified(m, 2);
            String action = m.group(m.groupCount());
            if (!action.toUpperCase().startsWith("WHEN")) {
                // The trigger fires only while SET TRIGGERS has not disabled it.
                action = "WHEN (NOT EXISTS (SELECT 1 FROM STANDIN.DISABLEDTRIGGERS WHERE SCHEMANAME = "
                        + literal(n[0]) + " AND TRIGGERNAME = " + literal(n[1]) + ")) " + action;
            }
            String time = m.group(5).equalsIgnoreCase("BEFORE") ? "NO CASCADE BEFORE" : m.group(5);
            sql = m.group(1) + time + m.group(6) + action;
        }
        if (TABLE_DDL.matcher(sql).matches()) {
            sql = sql.replaceAll("(?i)\\bBIT\\s+VARYING\\s*(\\(\\s*\\d+\\s*\\))", "VARCHAR $1 FOR BIT DATA")
                    .replaceAll("(?i)\\bBIT\\s*(\\(\\s*\\d+\\s*\\))", "CHAR $1 FOR BIT DATA")
                    .replaceAll("(?i)\\bNATIONAL\\s+CHAR(ACTER)?\\b", "CHAR");
        }
        m = CATALOG.matcher(sql);
        return m.find() ? m.replaceAll("STANDIN.$1") : sql;
    }

    /** Runs a statement Derby lacks: a ResultSet for values, else an Integer update count. */
    Object emulate(String sql, List params) throws SQLException {
        sql = trim(sql);
        Matcher m;
        if ((m = CREATE_STATEMENT.matcher(sql)).matches()) {
            String[] n = qualified(m, 1);
            String schemaId = schemaId(n[0]);
            if (query("SELECT STMTID FROM STANDIN.SYSSTATEMENTS WHERE SCHEMAID = ? AND STMTNAME = ?", schemaId, n[1]) != null)
                throw error("X0Y32", "STATEMENT '" + n[1] + "' already exists in Schema '" + n[0] + "'.");
            String text = m.group(4);
            derby.prepareStatement(rewrite(text)).close();
            update("INSERT INTO STANDIN.STATEMENTS VALUES (?, ?, ?, 'S', TRUE, ?, CURRENT_TIMESTAMP, ?, NULL)",
                    UUID.randomUUID().toString(), n[1], schemaId, text, schemaId((String) query("VALUES CURRENT SCHEMA")));
            return Integer.valueOf(0);
        }
        if ((m = DROP_STATEMENT.matcher(sql)).matches()) {
            String[] n = qualified(m, 1);
            if (update("DELETE FROM STANDIN.STATEMENTS WHERE STMTNAME = ? AND SCHEMAID ="
                    + " (SELECT SCHEMAID FROM SYS.SYSSCHEMAS WHERE SCHEMANAME = ?)", n[1], n[0]) == 0)
                throw error("42X94", "STATEMENT '" + n[0] + "." + n[1] + "' does not exist.");
            return Integer.valueOf(0);
        }
        if ((m = RECOMPILE.matcher(sql)).matches()) {
            derby.prepareStatement(rewrite("EXECUTE STATEMENT " + m.group(1))).close();
            String[] n = qualified(m, 1);
            update("UPDATE STANDIN.STATEMENTS SET VALID = TRUE, LASTCOMPILED = CURRENT_TIMESTAMP WHERE STMTNAME = ?"
                    + " AND SCHEMAID = (SELECT SCHEMAID FROM SYS.SYSSCHEMAS WHERE SCHEMANAME = ?)", n[1], n[0]);
            return Integer.valueOf(0);
        }
        if ((m = CREATE_ALIAS.matcher(sql)).matches()) {
            String name = identifier(m.group(m.group(4) == null ? 3 : 4));
            if (query("SELECT ALIASID FROM STANDIN.ALIASES WHERE ALIAS = ?", name) != null)
                throw error("X0Y32", m.group(1).toUpperCase() + " ALIAS '" + name + "' already exists.");
            update("INSERT INTO STANDIN.ALIASES VALUES (?, ?, ?, ?, ?, ?, ?, ?)", UUID.randomUUID().toString(), name,
                    schemaId((String) query("VALUES CURRENT SCHEMA")), m.group(5),
                    m.group(1).toUpperCase().substring(0, 1), m.group(6), m.group(7), m.group(8));
            return Integer.valueOf(0);
        }
        if ((m = DROP_ALIAS.matcher(sql)).matches()) {
            String name = identifier(m.group(m.group(4) == null ? 3 : 4));
            if (update("DELETE FROM STANDIN.ALIASES WHERE ALIAS = ? AND ALIASTYPE = ?", name,
                    m.group(1).toUpperCase().substring(0, 1)) == 0)
                throw error("42X94", m.group(1).toUpperCase() + " ALIAS '" + name + "' does not exist.");
            return Integer.valueOf(0);
        }
        if ((m = DROP_TRIGGER.matcher(sql)).matches()) {
            String[] n = qualified(m, 1);
            update(sql);
            update("DELETE FROM STANDIN.DISABLEDTRIGGERS WHERE SCHEMANAME = ? AND TRIGGERNAME = ?", n[0], n[1]);
            return Integer.valueOf(0);
        }
        if ((m = SET_TRIGGERS.matcher(sql)).matches()) {
            String[] n = qualified(m, 1);
            String schema = (String) query("SELECT S.SCHEMANAME FROM SYS.SYSTRIGGERS T JOIN SYS.SYSSCHEMAS S"
                    + " ON T.SCHEMAID = S.SCHEMAID WHERE T.TRIGGERNAME = ? ORDER BY CASE WHEN S.SCHEMANAME = ?"
                    + " THEN 0 ELSE 1 END", n[1], n[0]);
            if (schema == null || (m.group(3) != null && !schema.equals(n[0])))
                throw error("42X94", "TRIGGER '" + n[1] + "' does not exist.");
            update("DELETE FROM STANDIN.DISABLEDTRIGGERS WHERE SCHEMANAME = ? AND TRIGGERNAME = ?", schema, n[1]);
            if (m.group(4).equalsIgnoreCase("DISABLED"))
                update("INSERT INTO STANDIN.DISABLEDTRIGGERS VALUES (?, ?)", schema, n[1]);
            return Integer.valueOf(0);
        }
        if (STATISTICS.matcher(sql).matches()) {
            String text = runtimeStatistics ? (String) query("VALUES SYSCS_UTIL.SYSCS_GET_RUNTIMESTATISTICS()") : null;
            return values(text == null ? null : new c8e.l.n(text));
        }
        if ((m = WITH_PROPERTIES.matcher(sql)).matches()) {
            return createWithProperties(m.group(1), m.group(2));
        }
        if ((m = CLASS_EXPRESSION.matcher(sql)).matches()) {
            Object value = evaluate(m.group(2) == null ? m.group(3) : m.group(2), m.group(4), params);
            return m.group(1).equalsIgnoreCase("VALUES") ? values(value) : (Object) Integer.valueOf(0);
        }
        return new EnginePublications(this).run(sql, params);
    }

    // ---------------------------------------------------------------- properties

    /** Derby's key for an engine property key, or null when Derby has none. */
    static String derbyKey(String key) {
        String p = JDBCDriver.ENGINE + ".";
        if (key.startsWith(p) && DERBY_KEYS.indexOf(" " + key.substring(p.length()) + " ") >= 0)
            return "derby." + key.substring(p.length());
        return null;
    }

    String getProperty(String key) throws SQLException {
        String d = derbyKey(key);
        if (d != null) return (String) query("VALUES SYSCS_UTIL.SYSCS_GET_DATABASE_PROPERTY(?)", d);
        return (String) query("SELECT VAL FROM STANDIN.PROPERTIES WHERE NAME = ?", key);
    }

    void setProperty(String key, String value) throws SQLException {
        String d = derbyKey(key);
        if (d != null) {
            if (d.equals("derby.authentication.provider") && JDBCDriver.ENGINE.equalsIgnoreCase(value)) value = "BUILTIN";
            update("CALL SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY(?, ?)", d, value);
            return;
        }
        update("DELETE FROM STANDIN.PROPERTIES WHERE NAME = ?", key);
        if (value != null) update("INSERT INTO STANDIN.PROPERTIES VALUES (?, ?)", key, value);
    }

    /** CREATE TABLE/INDEX ... PROPERTIES k=v, ...: Derby takes storage properties from the database ones. */
    private Object createWithProperties(String create, String properties) throws SQLException {
        Map old = new HashMap();
        Matcher p = PROPERTY.matcher(properties);
        try {
            while (p.find() && p.group(1) != null) {
                String key = p.group(1), value = p.group(2);
                if (value.startsWith("'")) value = value.substring(1, value.length() - 1).replace("''", "'");
                if (derbyKey(key) == null) continue;
                if (!old.containsKey(key)) old.put(key, getProperty(key));
                setProperty(key, value);
            }
            Statement s = derby.createStatement();
            s.execute(rewrite(create));
            s.close();
        } finally {
            for (Object key : old.keySet()) setProperty((String) key, (String) old.get(key));
        }
        return Integer.valueOf(0);
    }

    // ---------------------------------------------------------------- class expressions and jar files

    /** Evaluates "(CLASS cls).method(args)[.method(args)...]" in-process. */
    private Object evaluate(String cls, String calls, List params) throws SQLException {
        List args = new ArrayList();
        int[] next = {0};
        Matcher m = METHOD_CALL.matcher(calls);
        int at = 0;
        if (!m.find(at) || m.start() != 0) throw error("42X01", "Syntax error: " + calls);
        String method = m.group(1);
        at = arguments(calls, m.end(), args, params, next);
        String simple = cls.substring(cls.lastIndexOf('.') + 1);
        Object value;
        if (simple.equals("PropertyInfo") && method.equals("getDatabaseProperty")) {
            value = getProperty((String) args.get(0));
        } else if (simple.equals("PropertyInfo") && method.equals("setDatabaseProperty")) {
            setProperty((String) args.get(0), (String) args.get(1));
            value = null;
        } else if (simple.equals("dbclasses")) {
            value = jarFile(method, args);
        } else {
            ClassLoader loader = classLoader();
            Class c;
            try {
                c = Class.forName(cls, true, loader);
            } catch (ClassNotFoundException e) {
                throw error("42X51", "The class '" + cls + "' does not exist or is inaccessible.");
            }
            if (c == Class.class && method.equals("forName") && args.size() == 1) {
                try {
                    value = Class.forName((String) args.get(0), true, loader);
                } catch (ClassNotFoundException e) {
                    throw error("XJ001", "Class not found: " + args.get(0));
                }
            } else {
                value = call(c, null, method, args);
            }
        }
        while (calls.substring(at).trim().length() > 0) {
            if (!m.find(at) || m.start() != at) throw error("42X01", "Syntax error: " + calls.substring(at));
            method = m.group(1);
            args.clear();
            at = arguments(calls, m.end(), args, params, next);
            if (value == null) throw error("22002", "A null value was used as the target of method " + method + ".");
            value = call(value.getClass(), value, method, args);
        }
        return value;
    }

    /** Reads the literal arguments up to ')' into args; returns the position after ')'. */
    private static int arguments(String calls, int at, List args, List params, int[] next) throws SQLException {
        if (calls.substring(at).trim().startsWith(")")) return calls.indexOf(')', at) + 1;
        Matcher a = ARGUMENT.matcher(calls);
        while (true) {
            if (!a.find(at) || a.start() != at) throw error("42X01", "Syntax error: " + calls.substring(at));
            String v = a.group(1);
            if (v.equals("?")) args.add(next[0] < params.size() ? params.get(next[0]++) : null);
            else if (v.startsWith("'")) args.add(v.substring(1, v.length() - 1).replace("''", "'"));
            else if (v.equalsIgnoreCase("NULL")) args.add(null);
            else if (v.equalsIgnoreCase("TRUE") || v.equalsIgnoreCase("FALSE")) args.add(Boolean.valueOf(v));
            else if (v.matches("[-+]?\\d+")) args.add(Integer.valueOf(v.replace("+", "")));
            else args.add(Double.valueOf(v));
            at = a.end();
            if (a.group(2).equals(")")) return at;
        }
    }

    /** Calls the public method of that name and argument count whose parameters take the arguments. */
    private static Object call(Class c, Object target, String name, List args) throws SQLException {
        Method[] ms = c.getMethods();
        for (int i = 0; i < ms.length; i++) {
            Class[] types = ms[i].getParameterTypes();
            if (!ms[i].getName().equals(name) || types.length != args.size()
                    || (target == null && !Modifier.isStatic(ms[i].getModifiers()))) continue;
            Object[] values = new Object[types.length];
            boolean fits = true;
            for (int j = 0; j < types.length && fits; j++) {
                Object v = args.get(j);
                if (v instanceof Number && types[j] != Object.class && types[j] != Number.class) v = number((Number) v, types[j]);
                values[j] = v;
                fits = v == null ? !types[j].isPrimitive() : wrapper(types[j]).isInstance(v);
            }
            if (!fits) continue;
            try {
                ms[i].setAccessible(true);
                return ms[i].invoke(target, values);
            } catch (java.lang.reflect.InvocationTargetException e) {
                Throwable t = e.getTargetException();
                if (t instanceof SQLException) throw (SQLException) t;
                throw (SQLException) error("38000", "The exception '" + t + "' was thrown while evaluating an expression.").initCause(t);
            } catch (IllegalAccessException e) {
                throw (SQLException) error("42X50", e.toString()).initCause(e);
            }
        }
        throw error("42X50", "No method was found that matched the method call " + c.getName() + "." + name
                + " with " + args.size() + " argument(s).");
    }

    private static Object number(Number n, Class t) {
        t = wrapper(t);
        if (t == Integer.class) return Integer.valueOf(n.intValue());
        if (t == Long.class) return Long.valueOf(n.longValue());
        if (t == Short.class) return Short.valueOf(n.shortValue());
        if (t == Byte.class) return Byte.valueOf(n.byteValue());
        if (t == Double.class) return Double.valueOf(n.doubleValue());
        if (t == Float.class) return Float.valueOf(n.floatValue());
        return n;
    }

    private static Class wrapper(Class t) {
        if (!t.isPrimitive()) return t;
        if (t == int.class) return Integer.class;
        if (t == long.class) return Long.class;
        if (t == boolean.class) return Boolean.class;
        if (t == double.class) return Double.class;
        if (t == float.class) return Float.class;
        if (t == short.class) return Short.class;
        if (t == byte.class) return Byte.class;
        return Character.class;
    }

    /** COM.telvarel.tools.dbclasses addJar/replaceJar/removeJar(schema, name[, path]). */
    private Object jarFile(String method, List args) throws SQLException {
        String schema = (String) args.get(0), name = (String) args.get(1);
        String qualified = quote(schema) + "." + (name.startsWith("\"") ? name : quote(identifier(name)));
        String[] key = {schema, identifier(name)};
        if (method.equals("removeJar")) {
            update("CALL SQLJ.REMOVE_JAR(?, 0)", qualified);
            update("DELETE FROM STANDIN.JARS WHERE SCHEMANAME = ? AND NAME = ?", key[0], key[1]);
            return null;
        }
        String path = (String) args.get(2);
        byte[] content;
        try {
            InputStream in = new FileInputStream(path);
            content = in.readAllBytes();
            in.close();
        } catch (java.io.IOException e) {
            throw (SQLException) error("XJ001", "Cannot read the jar file " + path + ": " + e).initCause(e);
        }
        if (method.equals("addJar")) {
            update("CALL SQLJ.INSTALL_JAR(?, ?, 0)", path, qualified);
            update("INSERT INTO STANDIN.JARS VALUES (?, ?, ?)", key[0], key[1], content);
        } else if (method.equals("replaceJar")) {
            update("CALL SQLJ.REPLACE_JAR(?, ?)", path, qualified);
            update("UPDATE STANDIN.JARS SET CONTENT = ? WHERE SCHEMANAME = ? AND NAME = ?", content, key[0], key[1]);
        } else {
            throw error("42X50", "No method " + method + " in dbclasses.");
        }
        return null;
    }

    /** A class loader over the jar files of the database class path (schema.jar:schema.jar...). */
    ClassLoader classLoader() throws SQLException {
        final Map classes = new HashMap();
        String path = getProperty(JDBCDriver.ENGINE + ".database.classpath");
        String[] jars = path == null ? new String[0] : path.split(":");
        for (int i = jars.length - 1; i >= 0; i--) {
            int dot = jars[i].indexOf('.');
            if (dot < 0) continue;
            byte[] jar = (byte[]) query("SELECT CONTENT FROM STANDIN.JARS WHERE SCHEMANAME = ? AND NAME = ?",
                    identifier(jars[i].substring(0, dot)), identifier(jars[i].substring(dot + 1)));
            if (jar == null) continue;
            try {
                JarInputStream in = new JarInputStream(new java.io.ByteArrayInputStream(jar));
                for (JarEntry e; (e = in.getNextJarEntry()) != null; ) {
                    if (e.getName().endsWith(".class")) classes.put(e.getName(), in.readAllBytes());
                }
            } catch (java.io.IOException e) {
                throw (SQLException) error("XJ001", e.toString()).initCause(e);
            }
        }
        return new ClassLoader(EngineSession.class.getClassLoader()) {
            protected Class findClass(String name) throws ClassNotFoundException {
                byte[] b = (byte[]) classes.get(name.replace('.', '/') + ".class");
                if (b == null) throw new ClassNotFoundException(name);
                return defineClass(name, b, 0, b.length);
            }
        };
    }

    // ---------------------------------------------------------------- catalog values

    /** Derby's catalog values as the engine's types; other values as they are. */
    Object toEngineType(Object o) {
        if (o instanceof org.apache.derby.catalog.TypeDescriptor)
            return adapter(COM.telvarel.types.TypeDescriptor.class, org.apache.derby.catalog.TypeDescriptor.class, o);
        if (o instanceof org.apache.derby.catalog.IndexDescriptor)
            return adapter(COM.telvarel.types.IndexDescriptor.class, org.apache.derby.catalog.IndexDescriptor.class, o);
        if (o instanceof org.apache.derby.catalog.ReferencedColumns)
            return new c8e.i_.a_((org.apache.derby.catalog.ReferencedColumns) o);
        if (o instanceof org.apache.derby.catalog.DefaultInfo)
            return new c8e.i_.p((org.apache.derby.catalog.DefaultInfo) o);
        return o;
    }

    /** An engine interface whose methods are answered by the same-named methods of Derby's. */
    private static Object adapter(Class engine, final Class derbyType, final Object derbyValue) {
        return java.lang.reflect.Proxy.newProxyInstance(engine.getClassLoader(), new Class[] {engine},
                (proxy, m, a) -> (m.getDeclaringClass() == Object.class ? m
                        : derbyType.getMethod(m.getName(), m.getParameterTypes())).invoke(derbyValue, a));
    }

    /** STANDIN.METHODNAME: the method of a Derby routine alias. */
    public static String methodName(String aliasId) throws SQLException {
        Connection c = DriverManager.getConnection("jdbc:default:connection");
        PreparedStatement ps = c.prepareStatement("SELECT ALIASINFO FROM SYS.SYSALIASES WHERE ALIASID = ?");
        ps.setString(1, aliasId);
        ResultSet rs = ps.executeQuery();
        Object info = rs.next() ? rs.getObject(1) : null;
        ps.close();
        return info instanceof org.apache.derby.catalog.AliasInfo
                ? ((org.apache.derby.catalog.AliasInfo) info).getMethodName() : null;
    }

    /** Creates the target database's objects from a publication copy file. */
    void loadCopyFile(String file) throws SQLException {
        new EnginePublications(this).loadCopyFile(file);
    }
}
