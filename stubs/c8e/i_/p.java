// Stand-in for the database engine's column default value, delegating to Derby's.
package c8e.i_;

import org.apache.derby.catalog.DefaultInfo;

public class p {
    private final DefaultInfo info;

    public p(DefaultInfo info) {
        this.info = info;
    }

    public String getDefaultText() {
        return info.getDefaultText();
    }

    public String toString() {
        return info.toString();
    }
}
