/*
 * Holds one table cell's boxes in a singly linked list built through each box's next pointer, and
 * hands layout, painting and hit testing to a VisDocument of its own. offsetX and offsetY record
 * the shift already applied to every box's position, so setOffset moves boxes by the difference
 * instead of adding up shifts. layout puts the boxes back at the origin, runs the VisDocument over
 * the list and keeps the resulting size for getSize.
 */
package ice.htmlbrowser;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

/** a table cell holds its own boxes. */
class BoxTableCell {
    private Box first, last;
    /**
     * Number of boxes appended, passed to the layout together with the head of the list.
     */
    private int count;
    private VisDocument document = new VisDocument();
    /**
     * Size from the last layout; it stays zero until layout runs.
     */
    private int width, height;
    private int offsetX, offsetY;

    void activeShow() {
        for (Box b = first; b != null; b = b.getNext())
            if (b instanceof ActiveBox) ((ActiveBox)b).activeShow();
    }

    void activeHide() {
        for (Box b = first; b != null; b = b.getNext())
            if (b instanceof ActiveBox) ((ActiveBox)b).activeHide();
    }

    void activeInterrupt() {
        for (Box b = first; b != null; b = b.getNext())
            if (b instanceof ActiveBox) ((ActiveBox)b).activeInterrupt();
    }
    
    /**
     * Going back to the origin first means the VisDocument always lays out positions that are not
     * shifted.
     */
    void layout(int width, int height) {
        /* reset the origin to (0, 0) before laying out. */
        setOffset(0, 0);
        document.doLayout(first, count, width, height);
        this.width =  document.getSize().width;
        this.height = document.getSize().height;
    }

    void resetOffset() {
        setOffset(0, 0);
    }

    Dimension getSize() {
        return new Dimension(width, height);
    }

    /**
     * Appends to the tail, so boxes keep their arrival order for layout and findBox.
     */
    void addBox(Box box) {
        if (first == null) {
            first = last = box;
        } else {
            last.setNext(box);
            last = box;
        }
        count++;
    }

    /**
     * Shifts each box by the change in offset. With the offset at (10,5), a box at (12,7) moves to
     * (32,22) after setOffset(30,20).
     */
    void setOffset(int x, int y) {
        for (Box b = first; b != null; b = b.getNext()) {
            Point pos = b.getPosition();
            b.setPosition(pos.x - offsetX + x, pos.y - offsetY + y);
        }
        offsetX = x;
        offsetY = y;
    }

    void paint(Graphics g) {
        document.paint(g, offsetX, offsetY);
    }

    /**
     * Adds the offset back to map cell-relative coordinates onto the shifted box positions.
     */
    Box mouseClicked(int x, int y) {
        return document.mouseClicked(x + offsetX, y + offsetY, offsetY);
    }

    Box mouseMoved(int x, int y) {
        return document.mouseMoved(x + offsetX, y + offsetY, offsetY);
    }

    /**
     * Returns the first match in list order, or null.
     */
    Box findBox(String s) {
        Box b = null;
        for (Box bx = first; bx != null && b == null; bx = bx.getNext())
            b = bx.findBox(s);
        return b;
    }
}
