/*
 * An integer x, y coordinate pair; both fields stay mutable.
 */
package ice.htmlbrowser;

class AreaPolyVertex
{
    int x;
    int y;

    AreaPolyVertex(int x, int y)
    {
        this.x = x;
        this.y = y;
    }
}
