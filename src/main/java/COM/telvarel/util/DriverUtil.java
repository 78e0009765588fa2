package COM.telvarel.util;

import c8e.ce.SysVisualConfig;

/**
 * Loads the JDBC driver known for a URL's prefix, so that DriverManager can find it.
 */
public class DriverUtil {

    /**
     * Loads the engine's driver for a URL with one of its prefixes; any other URL is left alone
     * (its driver is expected to be loaded already).
     */
    public static void loadDriverIfKnown(String jdbcURL) throws ClassNotFoundException {
        String prefix = SysVisualConfig.JDBC_PREFIX;
        String driver = null;
        if (jdbcURL.startsWith(SysVisualConfig.WEBLOGIC_JDBC_PREFIX)
            || jdbcURL.startsWith(prefix + "weblogic-ssl:"))
            driver = "COM.telvarel.core.WebLogicDriver";
        else if (jdbcURL.startsWith(prefix + "rmi:"))
            driver = "COM.telvarel.core.RmiJdbcDriver";
        else if (jdbcURL.startsWith(prefix))
            driver = "COM.telvarel.core.JDBCDriver";
        if (driver != null)
            Class.forName(driver);
    }
}
