package ice.htmlbrowser;

import java.util.Vector;

class AreaPoly extends AreaShape
{
    private Vector   vertices = new Vector();

    /**
     * Creates a new polygonal area
     */
    AreaPoly(String link, String target)
    {
        super(link, target);
    }

    /**
     * Vertices are joined in insertion order, the last one back to the first.
     */
    public void addVertex(int x, int y)
    {
        AreaPolyVertex  v = new AreaPolyVertex(x, y);

        vertices.addElement(v);
    }

    public boolean isInside(int x, int y, int dw, int dh)
    {
        // With fewer than two distinct vertices no side is crossed and the point is outside.
        int             n = vertices.size();
        int             counter = 0;

        for (int i = 0; i < n; i++) {
            AreaPolyVertex  v1 = (AreaPolyVertex)vertices.elementAt(i);
            int             x1 = v1.x;
            int             y1 = v1.y;
            int             x2, y2;

            // the last side wraps around to the first vertex
            if (i == n-1) {
                AreaPolyVertex  v2 = (AreaPolyVertex)vertices.elementAt(0);

                x2 = v2.x;
                y2 = v2.y;
            }
            else {
                AreaPolyVertex  v2 = (AreaPolyVertex)vertices.elementAt(i+1);

                x2 = v2.x;
                y2 = v2.y;
            }

            // check whether the vertical ray from the point crosses
            // the side and increment the counter if true
            if ((x >= x1 && x < x2) || (x >= x2 && x < x1)) {
                // Vertical sides are skipped, since they would divide by zero below.
                if (x2 != x1) {
                    // Integer interpolation of the side's y at x, e.g. side (0,0)-(10,20) at x = 5
                    // gives 10.
                    int v = ((x-x1) * (y2-y1)) / (x2-x1) + y1;

                    // Only sides at or above the point (smaller or equal y) are counted.
                    if (v <= y) {
                        counter++;
                    }
                }
            }
        }

        // if the counter is odd count the point is inside
        if ((counter & 0x01) == 1) {
            return true;
        }

        return false;
    }

}
