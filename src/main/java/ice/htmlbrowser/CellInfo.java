package ice.htmlbrowser;

import java.awt.Color;

class CellInfo  {

    /**
     * The constructor leaves spacing at 2 and color, flag and value unset.
     */
    int col, row, colSpan, rowSpan, padding, spacing = 2;
    BoxTableCell cell;
    Color color;
    boolean flag = false;
    int value;

    CellInfo(BoxTableCell cell, int col, int row, int colSpan, int rowSpan, int padding) {
        this.col     = col;
        this.row     = row;
        this.rowSpan = rowSpan;
        this.colSpan = colSpan;
        this.cell    = cell;
        this.padding = padding;
    }
}
