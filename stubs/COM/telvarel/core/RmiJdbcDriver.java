// Stand-in for the engine's RMI driver: URLs <prefix>rmi://host:port/NAME reach the same local
// engine as JDBCDriver; nothing is contacted.
package COM.telvarel.core;

public class RmiJdbcDriver extends JDBCDriver {

    static {
        register(new RmiJdbcDriver());
    }

    String[] protocols() {
        return new String[] {"rmi:"};
    }
}
