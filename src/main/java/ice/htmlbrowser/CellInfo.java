package ice.htmlbrowser;

import java.awt.Color;

class CellInfo  {

    /**
     * The constructor leaves valign at 2 and color, rowEnd and yOffset unset.
     */
    int col, row, colSpan, rowSpan, widthSpec, valign = 2;
    BoxTableCell cell;
    Color color;
    boolean rowEnd = false;
    int yOffset;

    CellInfo(BoxTableCell cell, int col, int row, int colSpan, int rowSpan, int padding) {
        this.col     = col;
        this.row     = row;
        this.rowSpan = rowSpan;
        this.colSpan = colSpan;
        this.cell    = cell;
        this.widthSpec = padding;
    }
}
