// Stand-in for the database engine's referenced-columns value, delegating to Derby's.
package c8e.i_;

import COM.telvarel.types.ReferencedColumnsDescriptor;
import org.apache.derby.catalog.ReferencedColumns;

public class a_ implements ReferencedColumnsDescriptor {
    private final ReferencedColumns columns;

    public a_(ReferencedColumns columns) {
        this.columns = columns;
    }

    public int[] getReferencedColumnPositions() {
        return columns.getReferencedColumnPositions();
    }

    public String toString() {
        return columns.toString();
    }
}
