// Stand-in for the database engine's interface of objects the inspector can show as a tree.
package COM.telvarel.types;

import java.util.Vector;

public interface Inspectable {
    Vector getInspectableChildren();

    String getInspectableString();
}
