package ice.htmlbrowser;

class AreaRect extends AreaShape
{
    private int     x1;
    private int     y1;
    private int     x2;
    private int     y2;

    /**
     * Creates a new rectangular area
     */
    AreaRect(int tx1, int ty1, int tx2, int ty2, String link, String target)
    {
        super(link, target);

        x1 = tx1;
        y1 = ty1;
        x2 = tx2;
        y2 = ty2;
    }

    /**
     * Returns true if the point is inside the rectangle
     */
    public boolean isInside(int x, int y, int dw, int dh)
    {
        // get starting offset
        int     v1, v2, v3, v4;

        v1 = x1;
        v2 = y1;
        v3 = x2;
        v4 = y2;

        // negative values mean they are a percentage of the document size
        if (x1 < 0) {
            // Negative values are percentages, e.g. x1 = -50 with dw = 300 gives 150.
            v1 = (-dw * x1) / 100;
        }
        if (y1 < 0) {
            v2 = (-dh * y1) / 100;
        }

        if (x2 < 0) {
            v3 = (-dw * x2) / 100;
        }
        if (y2 < 0) {
            v4 = (-dh * y2) / 100;
        }

        // test if the point is inside the rectangle
        int    t;

        // Corners may arrive in either order; swapping ensures v1 <= v3 and v2 <= v4.
        if (v1>v3) {
            t  = v1;
            v1 = v3;
            v3 = t;
        }

        if (v2>v4) {
            t  = v2;
            v2 = v4;
            v4 = t;
        }

        // Bounds are inclusive, so points on the border count as inside.
        if (x>=v1 && x<=v3) {
            if (y>=v2 && y<=v4) {
                return true;
            }
        }

        return false;
    }

}
