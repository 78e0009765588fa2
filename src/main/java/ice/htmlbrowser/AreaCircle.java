package ice.htmlbrowser;

class AreaCircle extends AreaShape
{
    private int     ox;
    private int     oy;
    private int     radius;

    /**
     * Creates a new circular area
     */
    AreaCircle(int x, int y, int r, String link, String target)
    {
        super(link, target);

        ox = x;
        oy = y;
        radius = r;
    }

    /**
     * Returns true if the point is inside the circle
     */
    public boolean isInside(int x, int y, int dw, int dh)
    {
        // create copies of our attributes
        int     ox1 = ox;
        int     oy1 = oy;
        int     r1  = radius;

        // negative values mean they are a percentage of the document size
        if (ox < 0) {
            // Negative coordinates are percentages of the document size, e.g. ox = -25 with dw =
            // 400 gives 100.
            ox1 = (-dw * ox) / 100;
        }
        if (oy < 0) {
            oy1 = (-dh * oy) / 100;
        }

        if (radius < 0) {
            // A negative radius is a percentage of the width only, never the height.
            r1 = (-dw * radius) / 100;
        }

        // test if the point is inside the circle
        int    dx = ox1 - x;
        int    dy = oy1 - y;

        // Squared distances avoid a square root; points exactly on the edge count as inside.
        if (dx*dx + dy*dy > r1*r1) {
            return false;
        }

        return true;
    }

}
