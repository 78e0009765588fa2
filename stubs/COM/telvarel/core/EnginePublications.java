// Stand-in for the database engine's publications, kept in the stand-in's own tables:
// STANDIN.SYSPUBS (one row per publication), STANDIN.SYSPUBITEMS (published tables with their
// columns and row condition, indexes, foreign keys, views, statements, triggers, jar files and
// aliases), STANDIN.SYSPUBPROPERTIES (target database properties) and the view
// STANDIN.SYSPUBPARAMETERS (the parameters, held as the columns of table STANDIN."PUB_<id>").
// Also the publication copy file (CREATE COPY FILE ? FOR PUBLICATION p [(param = ?, ...)]) and
// the target database created from it (URL attribute createTargetFrom=<file>).
package COM.telvarel.core;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses CREATE, ALTER and DROP PUBLICATION and CREATE COPY FILE statements with regular
 * expressions, and keeps each publication, its ADD/DROP items and its target properties as rows of
 * the STANDIN tables, with parameters held as columns of a per-publication table. run picks the
 * statement kind from the matched groups and hands each clause to clause. writeCopyFile serializes
 * a list of steps: jar contents, and each table's CREATE TABLE with its qualifying rows, come
 * first; index, foreign key, view, statement, alias and trigger DDL follow, then the properties.
 * loadCopyFile replays these steps in order on a new database.
 */
class EnginePublications {

    private static final int F = Pattern.CASE_INSENSITIVE | Pattern.DOTALL;
    static final Pattern STATEMENT = Pattern.compile("(?:(CREATE|ALTER)\\s+PUBLICATION\\s+" + EngineSession.QNAME
            + "(.*)|DROP\\s+PUBLICATION\\s+" + EngineSession.QNAME + "|CREATE\\s+COPY\\s+FILE\\s+(\\?|'(?:[^']|'')*')"
            + "\\s+FOR\\s+PUBLICATION\\s+" + EngineSession.QNAME + "\\s*(?:\\((.*)\\))?)", F);
    static final Pattern CLAUSE = Pattern.compile("\\b(ADD|DROP)\\s+(PARAMETER|TABLE|INDEX|FOREIGN\\s+KEY|VIEW|STATEMENT"
            + "|TRIGGER|JAR\\s+FILE|METHOD\\s+ALIAS|WORK\\s+ALIAS|TARGET\\s+DATABASE\\s+PROPERTY)\\b"
            + "|\\bALTER\\s+PUBLICATION\\s+" + EngineSession.QNAME, F);
    static final Pattern ITEM = Pattern.compile(EngineSession.QNAME + "\\s*(\\(.*?\\))?\\s*(?:WHERE\\s*(.*))?", F);
    static final Pattern TARGET_PROPERTY = Pattern.compile("([\\w.]+)\\s*(?:=\\s*(?:'((?:[^']|'')*)'|(\\S+)))?\\s*", F);
    static final String[] SETUP = {
        "CREATE TABLE STANDIN.SYSPUBS (PUBLICATIONID CHAR(36) NOT NULL, PUBLICATIONNAME VARCHAR(128) NOT NULL,"
            + " SCHEMAID CHAR(36) NOT NULL)",
        "CREATE TABLE STANDIN.SYSPUBITEMS (PUBLICATIONID CHAR(36) NOT NULL, ITEMTYPE VARCHAR(20) NOT NULL,"
            + " SCHEMANAME VARCHAR(128), ITEMNAME VARCHAR(128) NOT NULL, TABLEID CHAR(36), COLUMNS LONG VARCHAR,"
            + " WHERECLAUSE LONG VARCHAR, EXPLICIT BOOLEAN NOT NULL)",
        "CREATE TABLE STANDIN.SYSPUBPROPERTIES (PUBLICATIONID CHAR(36) NOT NULL, NAME VARCHAR(256) NOT NULL, VAL LONG VARCHAR)",
        "CREATE VIEW STANDIN.SYSPUBPARAMETERS (PUBLICATIONID, PARAMETERNUMBER, PARAMETERNAME, PARAMETERDATATYPE,"
            + " PARAMETERDEFAULT) AS SELECT P.PUBLICATIONID, C.COLUMNNUMBER, C.COLUMNNAME, C.COLUMNDATATYPE,"
            + " C.COLUMNDEFAULT FROM STANDIN.SYSPUBS P JOIN SYS.SYSTABLES T ON T.TABLENAME = 'PUB_' || P.PUBLICATIONID"
            + " JOIN SYS.SYSCOLUMNS C ON C.REFERENCEID = T.TABLEID",
    };

    final EngineSession session;

    EnginePublications(EngineSession session) {
        this.session = session;
    }

    Object run(String sql, List params) throws SQLException {
        Matcher m = STATEMENT.matcher(sql);
        if (!m.matches()) throw EngineSession.error("42X01", "Syntax error: " + sql);
        String[] n = session.qualified(m, m.group(1) != null ? 2 : m.group(9) == null ? 6 : 10);
        String schemaId = session.schemaId(n[0]);
        String id = (String) session.query("SELECT PUBLICATIONID FROM STANDIN.SYSPUBS WHERE SCHEMAID = ?"
                + " AND PUBLICATIONNAME = ?", schemaId, n[1]);
        boolean create = "CREATE".equalsIgnoreCase(m.group(1)) && m.group(9) == null;
        if (create == (id != null)) {
            throw EngineSession.error(create ? "X0Y32" : "42X94", "PUBLICATION '" + n[0] + "." + n[1] + "' "
                    + (create ? "already exists." : "does not exist."));
        }
        if (m.group(9) != null) {
            writeCopyFile(id, m.group(9), m.group(13), params);
            return Integer.valueOf(0);
        }
        if (m.group(1) == null) {
            session.update("DELETE FROM STANDIN.SYSPUBITEMS WHERE PUBLICATIONID = ?", id);
            session.update("DELETE FROM STANDIN.SYSPUBPROPERTIES WHERE PUBLICATIONID = ?", id);
            session.update("DELETE FROM STANDIN.SYSPUBS WHERE PUBLICATIONID = ?", id);
            if (parameterTable(id) != null) session.update("DROP TABLE " + parameterTable(id));
            return Integer.valueOf(0);
        }
        String body = m.group(5).trim();
        if (create) {
            id = UUID.randomUUID().toString();
            session.update("INSERT INTO STANDIN.SYSPUBS VALUES (?, ?, ?)", id, n[1], schemaId);
            if (body.startsWith("(")) {
                int close = closing(body, 0);
                session.update("CREATE TABLE STANDIN." + EngineSession.quote("PUB_" + id) + " " + body.substring(0, close + 1));
                body = body.substring(close + 1);
            }
        }
        Matcher c = CLAUSE.matcher(body);
        boolean found = c.find();
        if (!found && body.trim().length() > 0) throw EngineSession.error("42X01", "Syntax error: " + body);
        while (found) {
            String add = c.group(1), kind = c.group(2);
            int end = c.end();
            found = c.find();
            if (add == null) continue;
            clause(id, add.equalsIgnoreCase("ADD"), kind.toUpperCase().replaceAll("\\s+", " "),
                    body.substring(end, found ? c.start() : body.length()).trim());
        }
        return Integer.valueOf(0);
    }

    /** A query of the id of the item (the table's id for a table, index or foreign key) by schema and name. */
    private static String lookup(String kind) {
        String schema = " JOIN SYS.SYSSCHEMAS S ON X.SCHEMAID = S.SCHEMAID WHERE S.SCHEMANAME = ? AND ";
        if (kind.equals("TABLE") || kind.equals("VIEW"))
            return "SELECT X.TABLEID FROM SYS.SYSTABLES X" + schema + "X.TABLENAME = ?";
        if (kind.equals("INDEX"))
            return "SELECT X.TABLEID FROM SYS.SYSCONGLOMERATES X" + schema + "X.CONGLOMERATENAME = ? AND X.ISINDEX";
        if (kind.equals("FOREIGN KEY"))
            return "SELECT X.TABLEID FROM SYS.SYSCONSTRAINTS X" + schema + "X.CONSTRAINTNAME = ? AND X.TYPE = 'F'";
        if (kind.equals("STATEMENT")) return "SELECT X.STMTID FROM STANDIN.STATEMENTS X" + schema + "X.STMTNAME = ?";
        if (kind.equals("TRIGGER")) return "SELECT X.TRIGGERID FROM SYS.SYSTRIGGERS X" + schema + "X.TRIGGERNAME = ?";
        if (kind.equals("JAR FILE")) return "SELECT X.FILEID FROM SYS.SYSFILES X" + schema + "X.FILENAME = ?";
        return "SELECT X.ALIASID FROM STANDIN.ALIASES X WHERE ? IS NOT NULL AND X.ALIAS = ?";
    }

    private static int closing(String s, int open) {
        int depth = 0;
        for (int i = open; i < s.length(); i++) {
            if (s.charAt(i) == '\'') i = s.indexOf('\'', i + 1);
            else if (s.charAt(i) == '(') depth++;
            else if (s.charAt(i) == ')' && --depth == 0) return i;
            if (i < 0) break;
        }
        return s.length() - 1;
    }

    /** STANDIN."PUB_<id>" when the publication has parameters, else null. */
    String parameterTable(String id) throws SQLException {
        return session.query("SELECT TABLEID FROM SYS.SYSTABLES WHERE TABLENAME = ?", "PUB_" + id) == null ? null
                : "STANDIN." + EngineSession.quote("PUB_" + id);
    }

    private void clause(String id, boolean add, String kind, String text) throws SQLException {
        if (kind.equals("PARAMETER")) {
            String table = parameterTable(id);
            if (add && table == null) {
                session.update("CREATE TABLE STANDIN." + EngineSession.quote("PUB_" + id) + " (" + text + ")");
            } else if (add) {
                session.update("ALTER TABLE " + table + " ADD COLUMN " + text);
            } else {
                String name = EngineSession.identifier(text.split("\\s+")[0]);
                boolean last = ((Integer) session.query("SELECT COUNT(*) FROM SYS.SYSCOLUMNS C JOIN SYS.SYSTABLES T"
                        + " ON C.REFERENCEID = T.TABLEID WHERE T.TABLENAME = ?", "PUB_" + id)).intValue() <= 1;
                session.update(last ? "DROP TABLE " + table : "ALTER TABLE " + table + " DROP COLUMN " + EngineSession.quote(name));
            }
            return;
        }
        if (kind.equals("TARGET DATABASE PROPERTY")) {
            Matcher p = TARGET_PROPERTY.matcher(text);
            if (!p.matches()) throw EngineSession.error("42X01", "Syntax error: " + text);
            session.update("DELETE FROM STANDIN.SYSPUBPROPERTIES WHERE PUBLICATIONID = ? AND NAME = ?", id, p.group(1));
            String value = p.group(2) != null ? p.group(2).replace("''", "'") : p.group(3);
            if (add && value != null && !value.equalsIgnoreCase("null"))
                session.update("INSERT INTO STANDIN.SYSPUBPROPERTIES VALUES (?, ?, ?)", id, p.group(1), value);
            return;
        }
        Matcher i = ITEM.matcher(text);
        if (!i.matches()) throw EngineSession.error("42X01", "Syntax error: " + text);
        String[] n = session.qualified(i, 1);
        String tableId = (String) session.query(lookup(kind), n[0], n[1]);
        if (add && tableId == null) {
            throw EngineSession.error("42X94", kind + " '" + n[0] + "." + n[1] + "' does not exist.");
        }
        if (!kind.equals("TABLE") && !kind.equals("INDEX") && !kind.equals("FOREIGN KEY")) tableId = null;
        session.update("DELETE FROM STANDIN.SYSPUBITEMS WHERE PUBLICATIONID = ? AND ITEMTYPE = ? AND SCHEMANAME = ?"
                + " AND ITEMNAME = ?", id, kind, n[0], n[1]);
        if (kind.equals("TABLE") && !add) {
            session.update("DELETE FROM STANDIN.SYSPUBITEMS WHERE PUBLICATIONID = ? AND TABLEID = ?", id, tableId);
        }
        if (add) {
            String columns = i.group(4) == null ? null : i.group(4).substring(1, i.group(4).length() - 1).trim();
            String where = i.group(5) == null ? null : i.group(5).trim();
            if (where != null && where.startsWith("(") && closing(where, 0) == where.length() - 1)
                where = where.substring(1, where.length() - 1).trim();
            session.update("INSERT INTO STANDIN.SYSPUBITEMS VALUES (?, ?, ?, ?, ?, ?, ?, TRUE)", id, kind, n[0], n[1],
                    tableId, columns, where);
        }
    }

    // ---------------------------------------------------------------- copy file

    /**
     * Writes the copy file: the steps that build a target database holding the publication's
     * objects and the rows of its tables that meet their conditions with the given parameter values.
     * A step is {"sql", text}, {"rows", table, columns, rows}, {"jar", schema, name, content} or
     * {"property", key, value}.
     */
    private void writeCopyFile(String id, String file, String paramText, List params) throws SQLException {
        int next = 0;
        if (file.equals("?")) file = (String) params.get(next++);
        else file = file.substring(1, file.length() - 1).replace("''", "'");
        java.util.Map values = new java.util.HashMap();
        Matcher v = Pattern.compile("\\s*" + EngineSession.NAME + "\\s*=\\s*(\\?|'(?:[^']|'')*'|[^,]+?)\\s*(?:,|$)", F)
                .matcher(paramText == null ? "" : paramText);
        while (v.find()) {
            String value = v.group(2);
            values.put(EngineSession.identifier(v.group(1)), value.equals("?") ? params.get(next++)
                    : value.startsWith("'") ? value.substring(1, value.length() - 1).replace("''", "'") : value);
        }
        List steps = new ArrayList(), later = new ArrayList();
        ResultSet items = select("SELECT ITEMTYPE, SCHEMANAME, ITEMNAME, TABLEID, COLUMNS, WHERECLAUSE FROM"
                + " STANDIN.SYSPUBITEMS WHERE PUBLICATIONID = ? ORDER BY ITEMTYPE", id);
        List rows = rows(items);
        for (int r = 0; r < rows.size(); r++) {
            Object[] item = (Object[]) rows.get(r);
            String kind = (String) item[0], schema = (String) item[1], name = (String) item[2];
            String qualified = EngineSession.quote(schema) + "." + EngineSession.quote(name);
            if (kind.equals("TABLE")) {
                table(steps, later, (String) item[3], qualified, (String) item[4], (String) item[5], values);
            } else if (kind.equals("INDEX")) {
                Object[] ix = (Object[]) rows(select("SELECT C.DESCRIPTOR, C.TABLEID FROM SYS.SYSCONGLOMERATES C"
                        + " JOIN SYS.SYSSCHEMAS S ON C.SCHEMAID = S.SCHEMAID WHERE S.SCHEMANAME = ? AND"
                        + " C.CONGLOMERATENAME = ?", schema, name)).get(0);
                org.apache.derby.catalog.IndexDescriptor d = (org.apache.derby.catalog.IndexDescriptor) ix[0];
                later.add(new Object[] {"sql", "CREATE " + (d.isUnique() ? "UNIQUE " : "") + "INDEX " + qualified
                        + " ON " + tableName((String) ix[1]) + " (" + columns((String) ix[1], d.baseColumnPositions()) + ")"});
            } else if (kind.equals("FOREIGN KEY")) {
                Object[] fk = (Object[]) rows(select("SELECT C.TABLEID, G.DESCRIPTOR, K.TABLEID, KG.DESCRIPTOR"
                        + " FROM SYS.SYSCONSTRAINTS C JOIN SYS.SYSSCHEMAS S ON C.SCHEMAID = S.SCHEMAID"
                        + " JOIN SYS.SYSFOREIGNKEYS F ON F.CONSTRAINTID = C.CONSTRAINTID"
                        + " JOIN SYS.SYSCONGLOMERATES G ON G.CONGLOMERATEID = F.CONGLOMERATEID"
                        + " JOIN SYS.SYSCONSTRAINTS K ON K.CONSTRAINTID = F.KEYCONSTRAINTID"
                        + " JOIN SYS.SYSKEYS KK ON KK.CONSTRAINTID = K.CONSTRAINTID"
                        + " JOIN SYS.SYSCONGLOMERATES KG ON KG.CONGLOMERATEID = KK.CONGLOMERATEID"
                        + " WHERE S.SCHEMANAME = ? AND C.CONSTRAINTNAME = ?", schema, name)).get(0);
                later.add(new Object[] {"sql", "ALTER TABLE " + tableName((String) fk[0]) + " ADD CONSTRAINT " + qualified
                        + " FOREIGN KEY (" + columns((String) fk[0], ((org.apache.derby.catalog.IndexDescriptor) fk[1])
                        .baseColumnPositions()) + ") REFERENCES " + tableName((String) fk[2]) + " (" + columns((String) fk[2],
                        ((org.apache.derby.catalog.IndexDescriptor) fk[3]).baseColumnPositions()) + ")"});
            } else if (kind.equals("VIEW")) {
                later.add(new Object[] {"sql", session.query("SELECT V.VIEWDEFINITION FROM SYS.SYSVIEWS V JOIN"
                        + " SYS.SYSTABLES T ON V.TABLEID = T.TABLEID JOIN SYS.SYSSCHEMAS S ON T.SCHEMAID = S.SCHEMAID"
                        + " WHERE S.SCHEMANAME = ? AND T.TABLENAME = ?", schema, name)});
            } else if (kind.equals("STATEMENT")) {
                later.add(new Object[] {"sql", "CREATE STATEMENT " + qualified + " AS " + session.query("SELECT T.TEXT"
                        + " FROM STANDIN.STATEMENTS T JOIN SYS.SYSSCHEMAS S ON T.SCHEMAID = S.SCHEMAID WHERE"
                        + " S.SCHEMANAME = ? AND T.STMTNAME = ?", schema, name)});
            } else if (kind.endsWith("ALIAS")) {
                Object[] a = (Object[]) rows(select("SELECT JAVACLASSNAME, METHODNAME, TARGETCLASSNAME, TARGETMETHODNAME"
                        + " FROM STANDIN.ALIASES WHERE ALIAS = ?", name)).get(0);
                later.add(new Object[] {"sql", "CREATE " + kind + " " + EngineSession.quote(name) + " FOR " + a[0] + "."
                        + a[1] + (a[2] == null ? "" : ", " + a[2] + "." + a[3])});
            } else if (kind.equals("JAR FILE")) {
                steps.add(new Object[] {"jar", schema, name, session.query("SELECT CONTENT FROM STANDIN.JARS"
                        + " WHERE SCHEMANAME = ? AND NAME = ?", schema, name)});
            } else if (kind.equals("TRIGGER")) {
                later.add(new Object[] {"sql", trigger(schema, name)});
            }
        }
        steps.addAll(later);
        for (Object p : rows(select("SELECT NAME, VAL FROM STANDIN.SYSPUBPROPERTIES WHERE PUBLICATIONID = ?", id))) {
            steps.add(new Object[] {"property", ((Object[]) p)[0], ((Object[]) p)[1]});
        }
        steps.add(new Object[] {"property", JDBCDriver.ENGINE + ".database.target", "true"});
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(steps);
            out.close();
        } catch (IOException e) {
            throw (SQLException) EngineSession.error("XJ001", "Cannot write the copy file " + file + ": " + e).initCause(e);
        }
    }

    /** CREATE TABLE with the published columns and the keys they hold, then the rows that qualify. */
    private void table(List steps, List later, String tableId, String qualified, String published, String where,
            java.util.Map values) throws SQLException {
        List names = new ArrayList();
        if (published != null) {
            String[] p = published.split(",");
            for (int i = 0; i < p.length; i++) names.add(EngineSession.identifier(p[i]));
        }
        StringBuffer create = new StringBuffer(), list = new StringBuffer();
        List cols = rows(select("SELECT COLUMNNAME, COLUMNDATATYPE, COLUMNDEFAULT FROM SYS.SYSCOLUMNS WHERE REFERENCEID = ?"
                + " ORDER BY COLUMNNUMBER", tableId));
        List kept = new ArrayList();
        for (int i = 0; i < cols.size(); i++) {
            Object[] c = (Object[]) cols.get(i);
            if (!names.isEmpty() && !names.contains(c[0])) continue;
            kept.add(c[0]);
            create.append(create.length() == 0 ? "" : ", ").append(EngineSession.quote((String) c[0])).append(' ').append(c[1]);
            if (c[2] != null) create.append(" DEFAULT ").append(((org.apache.derby.catalog.DefaultInfo) c[2]).getDefaultText());
            list.append(list.length() == 0 ? "" : ", ").append(EngineSession.quote((String) c[0]));
        }
        List keys = rows(select("SELECT C.TYPE, G.DESCRIPTOR, C.CONSTRAINTNAME FROM SYS.SYSCONSTRAINTS C JOIN SYS.SYSKEYS K"
                + " ON K.CONSTRAINTID = C.CONSTRAINTID JOIN SYS.SYSCONGLOMERATES G ON G.CONGLOMERATEID = K.CONGLOMERATEID"
                + " WHERE C.TABLEID = ?", tableId));
        for (int i = 0; i < keys.size(); i++) {
            Object[] k = (Object[]) keys.get(i);
            String keyColumns = columns(tableId, ((org.apache.derby.catalog.IndexDescriptor) k[1]).baseColumnPositions());
            boolean all = true;
            String[] kc = keyColumns.split(", ");
            for (int j = 0; j < kc.length; j++) all &= kept.contains(EngineSession.identifier(kc[j]));
            if (all) create.append(", CONSTRAINT ").append(EngineSession.quote((String) k[2]))
                    .append("P".equals(k[0]) ? " PRIMARY KEY (" : " UNIQUE (").append(keyColumns).append(')');
        }
        steps.add(new Object[] {"sql", "CREATE TABLE " + qualified + " (" + create + ")"});
        // Parameters stand in the condition as ?name.
        List bind = new ArrayList();
        StringBuffer condition = new StringBuffer();
        if (where != null) {
            Matcher p = Pattern.compile("\\?" + EngineSession.NAME).matcher(where);
            while (p.find()) {
                bind.add(values.get(EngineSession.identifier(p.group(1))));
                p.appendReplacement(condition, "?");
            }
            p.appendTail(condition);
        }
        ResultSet rs = select("SELECT " + list + " FROM " + qualified + (where == null ? "" : " WHERE " + condition),
                bind.toArray());
        steps.add(new Object[] {"rows", qualified, list.toString(), rows(rs)});
    }

    /** CREATE TRIGGER text of a trigger, from the catalog. */
    private String trigger(String schema, String name) throws SQLException {
        Object[] t = (Object[]) rows(select("SELECT T.EVENT, T.FIRINGTIME, T.TYPE, T.TABLEID, T.REFERENCEDCOLUMNS,"
                + " T.OLDREFERENCINGNAME, T.NEWREFERENCINGNAME, T.TRIGGERDEFINITION FROM SYS.SYSTRIGGERS T JOIN"
                + " SYS.SYSSCHEMAS S ON T.SCHEMAID = S.SCHEMAID WHERE S.SCHEMANAME = ? AND T.TRIGGERNAME = ?",
                schema, name)).get(0);
        int[] of = t[4] == null ? null : ((org.apache.derby.catalog.ReferencedColumns) t[4]).getReferencedColumnPositions();
        String event = "I".equals(t[0]) ? "INSERT" : "D".equals(t[0]) ? "DELETE" : "UPDATE";
        if (event.equals("UPDATE") && of != null && of.length > 0) event += " OF " + columns((String) t[3], of);
        return "CREATE TRIGGER " + EngineSession.quote(schema) + "." + EngineSession.quote(name)
                + ("B".equals(t[1]) ? " NO CASCADE BEFORE " : " AFTER ") + event + " ON " + tableName((String) t[3])
                + (t[5] == null && t[6] == null ? "" : " REFERENCING" + (t[5] == null ? "" : " OLD AS " + t[5])
                + (t[6] == null ? "" : " NEW AS " + t[6])) + " FOR EACH " + ("R".equals(t[2]) ? "ROW " : "STATEMENT ") + t[7];
    }

    private String tableName(String tableId) throws SQLException {
        Object[] t = (Object[]) rows(select("SELECT S.SCHEMANAME, T.TABLENAME FROM SYS.SYSTABLES T JOIN SYS.SYSSCHEMAS S"
                + " ON T.SCHEMAID = S.SCHEMAID WHERE T.TABLEID = ?", tableId)).get(0);
        return EngineSession.quote((String) t[0]) + "." + EngineSession.quote((String) t[1]);
    }

    /** The quoted names of the columns at these positions. */
    private String columns(String tableId, int[] positions) throws SQLException {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < positions.length; i++) {
            b.append(i == 0 ? "" : ", ").append(EngineSession.quote((String) session.query("SELECT COLUMNNAME FROM"
                    + " SYS.SYSCOLUMNS WHERE REFERENCEID = ? AND COLUMNNUMBER = ?", tableId, Integer.valueOf(positions[i]))));
        }
        return b.toString();
    }

    private ResultSet select(String sql, Object... params) throws SQLException {
        PreparedStatement ps = session.derby.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
        return ps.executeQuery();
    }

    /** The rows of a result set (then closed), large objects read into memory. */
    private static List rows(ResultSet rs) throws SQLException {
        List rows = new ArrayList();
        int n = rs.getMetaData().getColumnCount();
        while (rs.next()) {
            Object[] row = new Object[n];
            for (int i = 0; i < n; i++) {
                Object o = rs.getObject(i + 1);
                if (o instanceof java.sql.Blob) o = ((java.sql.Blob) o).getBytes(1, (int) ((java.sql.Blob) o).length());
                if (o instanceof java.sql.Clob) o = ((java.sql.Clob) o).getSubString(1, (int) ((java.sql.Clob) o).length());
                row[i] = o;
            }
            rows.add(row);
        }
        rs.getStatement().close();
        return rows;
    }

    /** Builds this (new) target database from a publication copy file. */
    void loadCopyFile(String file) throws SQLException {
        List steps;
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            steps = (List) in.readObject();
            in.close();
        } catch (Exception e) {
            throw (SQLException) EngineSession.error("XJ001", "Cannot read the copy file " + file + ": " + e).initCause(e);
        }
        Statement s = session.connection.createStatement();
        for (int i = 0; i < steps.size(); i++) {
            Object[] step = (Object[]) steps.get(i);
            if (step[0].equals("sql")) {
                s.execute((String) step[1]);
            } else if (step[0].equals("property")) {
                session.setProperty((String) step[1], (String) step[2]);
            } else if (step[0].equals("jar")) {
                session.update("CALL SQLJ.INSTALL_JAR(?, ?, 0)", jarFile((byte[]) step[3]),
                        EngineSession.quote((String) step[1]) + "." + EngineSession.quote((String) step[2]));
                session.update("INSERT INTO STANDIN.JARS VALUES (?, ?, ?)", step[1], step[2], step[3]);
            } else {
                List rows = (List) step[3];
                String marks = ((String) step[2]).replaceAll("\"(?:[^\"]|\"\")*\"", "?");
                PreparedStatement ps = session.derby.prepareStatement("INSERT INTO " + step[1] + " (" + step[2]
                        + ") VALUES (" + marks + ")");
                for (int r = 0; r < rows.size(); r++) {
                    Object[] row = (Object[]) rows.get(r);
                    for (int c = 0; c < row.length; c++) ps.setObject(c + 1, row[c]);
                    ps.executeUpdate();
                }
                ps.close();
            }
        }
        s.close();
    }

    /** A temporary file holding a jar, for SQLJ.INSTALL_JAR. */
    private static String jarFile(byte[] content) throws SQLException {
        try {
            java.io.File f = java.io.File.createTempFile("copy", ".jar");
            f.deleteOnExit();
            FileOutputStream out = new FileOutputStream(f);
            out.write(content);
            out.close();
            return f.getPath();
        } catch (IOException e) {
            throw (SQLException) EngineSession.error("XJ001", e.toString()).initCause(e);
        }
    }
}
