// Stand-in for the database engine's embedded JDBC driver: opens the named database in
// embedded Apache Derby and hands back a connection that speaks the engine's SQL (EngineSession).
package COM.telvarel.core;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class JDBCDriver implements Driver {

    /** The URL prefix the program uses for the engine, and the engine's name in it (used in its property keys). */
    static final String PREFIX = c8e.ce.SysVisualConfig.JDBC_PREFIX;
    static final String ENGINE = PREFIX.split(":")[1];

    static {
        register(new JDBCDriver());
    }

    static void register(Driver d) {
        try {
            DriverManager.registerDriver(d);
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** What follows the prefix in this driver's URLs: "" here, "weblogic:" or "rmi:" for the others. */
    String[] protocols() {
        return new String[] {""};
    }

    /** The database name and attributes of the URL, or null when the URL is not this driver's. */
    String databasePart(String url) {
        if (url == null || !url.startsWith(PREFIX)) return null;
        String rest = url.substring(PREFIX.length());
        String[] ps = protocols();
        for (int i = 0; i < ps.length; i++) {
            if (ps[i].length() == 0) {
                if (!rest.startsWith("weblogic") && !rest.startsWith("rmi:")) return rest;
            } else if (rest.startsWith(ps[i] + "//")) {
                // "//host:port/": the remote forms reach the same local engine.
                int slash = rest.indexOf('/', ps[i].length() + 2);
                return slash < 0 ? null : rest.substring(slash + 1);
            }
        }
        return null;
    }

    public boolean acceptsURL(String url) {
        return databasePart(url) != null;
    }

    public Connection connect(String url, Properties info) throws SQLException {
        String rest = databasePart(url);
        if (rest == null) return null;
        String[] parts = rest.split(";");
        String name = parts[0];
        if (!new File(name).isAbsolute()) {
            String home = System.getProperty(ENGINE + ".system.home", System.getProperty("user.dir"));
            name = new File(home, name).getPath();
        }
        StringBuffer attrs = new StringBuffer();
        boolean source = false;
        String targetFrom = null;
        for (int i = 1; i < parts.length; i++) {
            String a = parts[i].trim();
            if (a.length() == 0) continue;
            String key = a.indexOf('=') < 0 ? a : a.substring(0, a.indexOf('='));
            String value = a.substring(key.length() + (a.indexOf('=') < 0 ? 0 : 1));
            if (key.equals("locale")) {
                a = "territory=" + value;
            } else if (key.equals("createSource")) {
                source = Boolean.valueOf(value).booleanValue();
                a = "create=" + value;
            } else if (key.equals("createTargetFrom")) {
                targetFrom = value;
                a = "create=true";
            }
            attrs.append(';').append(a);
        }
        Connection derby = DriverManager.getConnection("jdbc:derby:" + name + attrs, info);
        try {
            EngineSession session = new EngineSession(derby);
            if (source) session.setProperty(ENGINE + ".database.source", "true");
            if (targetFrom != null) session.loadCopyFile(targetFrom);
            return session.connection;
        } catch (SQLException e) {
            derby.close();
            throw e;
        }
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 10;
    }

    public int getMinorVersion() {
        return 16;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
