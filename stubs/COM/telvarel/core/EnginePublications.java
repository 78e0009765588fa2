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

    Object run(String sql) throws SQLException {
        Matcher m = STATEMENT.matcher(sql);
        if (!m.matches()) throw EngineSession.error("42X01", "Syntax error: " + sql);
        if (m.group(10) != null) {
            throw EngineSession.error("0A000", "CREATE COPY FILE takes its file and parameter values as parameters.");
        }
        String[] n = session.qualified(m, m.group(1) != null ? 2 : 6);
        String schemaId = session.schemaId(n[0]);
        String id = (String) session.query("SELECT PUBLICATIONID FROM STANDIN.SYSPUBS WHERE SCHEMAID = ?"
                + " AND PUBLICATIONNAME = ?", schemaId, n[1]);
        boolean create = "CREATE".equalsIgnoreCase(m.group(1));
        if (create == (id != null)) {
            throw EngineSession.error(create ? "X0Y32" : "42X94", "PUBLICATION '" + n[0] + "." + n[1] + "' "
                    + (create ? "already exists." : "does not exist."));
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
        String tableId = null;
        if (kind.equals("TABLE")) {
            tableId = (String) session.query("SELECT T.TABLEID FROM SYS.SYSTABLES T JOIN SYS.SYSSCHEMAS S"
                    + " ON T.SCHEMAID = S.SCHEMAID WHERE S.SCHEMANAME = ? AND T.TABLENAME = ?", n[0], n[1]);
        } else if (kind.equals("INDEX")) {
            tableId = (String) session.query("SELECT C.TABLEID FROM SYS.SYSCONGLOMERATES C JOIN SYS.SYSSCHEMAS S"
                    + " ON C.SCHEMAID = S.SCHEMAID WHERE S.SCHEMANAME = ? AND C.CONGLOMERATENAME = ?", n[0], n[1]);
        } else if (kind.equals("FOREIGN KEY")) {
            tableId = (String) session.query("SELECT C.TABLEID FROM SYS.SYSCONSTRAINTS C JOIN SYS.SYSSCHEMAS S"
                    + " ON C.SCHEMAID = S.SCHEMAID WHERE S.SCHEMANAME = ? AND C.CONSTRAINTNAME = ?", n[0], n[1]);
        }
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

    void loadCopyFile(String file) throws SQLException {
        throw EngineSession.error("XJ041", "no copy file " + file);
    }
}
