// Stand-in for the engine's WebLogic driver: URLs <prefix>weblogic://host:port/NAME and
// <prefix>weblogic-ssl://host:port/NAME reach the same local engine as JDBCDriver; nothing is contacted.
package COM.telvarel.core;

public class WebLogicDriver extends JDBCDriver {

    static {
        register(new WebLogicDriver());
    }

    String[] protocols() {
        return new String[] {"weblogic:", "weblogic-ssl:"};
    }
}
