/*
 * Builds a table as content arrives: nextRow, addCell and addBox open rows and cells, and each
 * cell records its grid position, spans and width spec in a CellInfo that holds a BoxTableCell
 * collecting the cell's boxes. allocate must run after the last cell is added and before layout,
 * because it sizes the per-column and per-row arrays from the final colCount and rowCount. layout
 * sizes the columns in several passes. It takes the specified or preferred widths, shares the
 * leftover width among auto-width columns, lays out each cell again at its final width to get row
 * heights, and then fills colX and rowY. setPosition, paint and the mouse methods place, draw and
 * hit-test cells from those offsets plus cellPadding, and the active methods and findBox forward
 * to every cell.
 */
package ice.htmlbrowser;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

class BoxTable extends Box implements ActiveBox {
    /**
     * CellInfo entries in the order the cells were added; the per-cell setters always change the
     * last entry, which belongs to the open cell.
     */
    private Vector cells;
    /**
     * currentRow starts at -1 so the first nextRow moves it to row 0; currentCol is where the next
     * cell in the row will try to start.
     */
    private int currentRow, currentCol;
    /**
     * rowCount is one past the last row that received a cell; colCount is one past the highest
     * column a cell starts in, not where it ends, so layout clips spans to colCount.
     */
    private int rowCount, colCount;
    private BoxTableCell currentCell;
    /**
     * Break kind inserted at the start of every new cell in the current row; nextRow sets it back
     * to 0.
     */
    private int breakType = 0;
    private int valign = BoxTable.ALIGN_MIDDLE;
    /**
     * Negative means a percentage of the available width (-50 is half), positive means pixels, and
     * 0 means no width was given.
     */
    private int tableWidth;
    /**
     * Border thickness in pixels; paint draws one 3D rectangle per pixel.
     */
    private int border;
    private int cellSpacing = 3;
    private int cellPadding = 1;
    /**
     * Offsets of each column and row from the table's top-left corner, filled at the end of
     * layout.
     */
    private int colX[], rowY[];
    /**
     * After layout, each entry also includes cellSpacing plus twice cellPadding, which paint
     * relies on.
     */
    private int colWidth[], rowHeight[];
    /**
     * For each column, the cell whose width currently decides that column's width.
     */
    private CellInfo[] widestCell;

    /* horizontal alignment, see HTML specs for semantics. */
    public final static int ALIGN_LEFT = 0;
    public final static int ALIGN_RIGHT = 1;
    public final static int ALIGN_CENTER = 2;

    /* vertical alignment, see HTML specs for semantics. */
    public final static int ALIGN_TOP = 0;
    public final static int ALIGN_BOTTOM = 1;
    public final static int ALIGN_MIDDLE = 2;

    BoxTable(DocContainer doc, int width, int border) {
        super(doc);
        tableWidth = width;
        this.border = border;
        currentRow = -1;
        currentCol = 0;
        colCount = 0;
        rowCount = 0;
        currentCell = null;
        cells = new Vector();
    }

    void setBreakType(int bType) {
        breakType = bType;
    }

    void setValign(int valign) {
        this.valign = valign;
    }

    /**
     * Does nothing when no cell is open, for example straight after nextRow.
     */
    void markRowEnd() {
        if (currentCell != null) {
            int i = cells.size() - 1;
            ((CellInfo)cells.elementAt(i)).rowEnd = true;
        }
    }

    /**
     * Maps break kind 2 to attribute 2, 1 to 3 and anything else to 1; nothing is added unless a
     * cell is open.
     */
    void addBreak(int bType) {
        if (currentCell != null) {
            Box b = new BoxLineBreak(doc);
            if (bType == 2) {
                b.setAttrib(2);
            } else if (bType == 1) {
                b.setAttrib(3);
            } else {
                b.setAttrib(1);
            }
            doc.addBox(b);
        }
    }

    /**
     * Applies only to the most recently added cell; it is ignored when no cell is open.
     */
    void setCellValign(int valign) {
        if (currentCell != null) {
            int i = cells.size() - 1;
            ((CellInfo)cells.elementAt(i)).valign = valign;
        }
    }

    void setCellColor(Color color) {
        if (currentCell != null) {
            int i = cells.size() - 1;
            ((CellInfo)cells.elementAt(i)).color = color;
        }
    }

    void setCellSpacing(int space) {
        cellSpacing = space;
    }

    void setCellPadding(int padding) {
        cellPadding = padding;
    }

    /**
     * Starts a row with no open cell and resets the row-level break kind and vertical alignment to
     * their defaults.
     */
    void nextRow() {
        currentRow++;
        currentCol = 0;
        currentCell = null;
        breakType = 0;
        valign = BoxTable.ALIGN_MIDDLE;
    }

    /**
     * widthspec follows the tableWidth convention: negative is a percentage, positive is pixels,
     * and 0 is automatic width.
     */
    void addCell(int colspan, int rowspan, int widthspec) {
        if (currentRow < 0) currentRow = 0;

        // determine col index
        int csize = cells.size();
        // Skips past columns held by rowspan cells from earlier rows. With a cell at row 0, column
        // 0, rowspan 2, a new one-column cell in row 1 at column 0 is moved to column 1.
        for (int i = 0; i < csize; i++) {
            CellInfo info = (CellInfo)cells.elementAt(i);
            if (info.row < currentRow && info.row + info.rowSpan > currentRow
                    && info.col >= currentCol
                    && currentCol + colspan > info.col) {
                currentCol = info.col + info.colSpan;
            }
        }

        currentCell = new BoxTableCell();
        CellInfo info = new CellInfo(currentCell, currentCol, currentRow,
                                     colspan, rowspan, widthspec);
        cells.addElement(info);
        // These run after the new CellInfo is appended, so both target the new cell rather than
        // the previous one.
        addBreak(breakType);
        setCellValign(valign);

        rowCount = currentRow + 1;
        if (currentCol + 1 > colCount) colCount = currentCol + 1;
        currentCol += colspan;
    }

    /** allocate the per-column and per-row tables */
    void allocate() {
        colWidth = new int[colCount];
        rowHeight = new int[rowCount];
        colX = new int[colCount];
        rowY = new int[rowCount];
        widestCell = new CellInfo[colCount];
    }

    void addBox(Box box) {
        // Content that arrives before any cell in the row opens an implicit 1x1 auto-width cell.
        if (currentCell == null) addCell(1, 1, -1);
        currentCell.addBox(box);
    }

    /**
     * prevWidth is the width available to the table; when prevBreak is set, the previous layout
     * and size are kept unchanged.
     */
    void layout(int prevWidth, boolean prevBreak) {
        if (prevBreak) return;

        // Clears the results of any earlier layout so repeated calls start fresh.
        for (int col = 0; col < colCount; col++) {
            widestCell[col] = null;
            colWidth[col] = 0;
            colX[col] = 0;
        }
        for (int row = 0; row < rowCount; row++) {
            rowHeight[row] = 0;
            rowY[row] = 0;
        }

        // determine layout width of table
        if (tableWidth < 0) prevWidth = -prevWidth * tableWidth / 100;
        else if (tableWidth > 0)
            prevWidth = tableWidth + (cellSpacing + cellPadding) * 2;

        // pass 1: layout each cell
        int i;
        int csize = cells.size();
        for (i = 0; i < csize; i++) {
            CellInfo info = (CellInfo)cells.elementAt(i);

            // get width specified for entire cell
            int cellSpecWidth = 0;
            // Percentage cell widths are taken from the table width just computed; resetOffset
            // returns the cell's boxes to the origin before they are measured.
            if (info.widthSpec < 0) {
                cellSpecWidth = -info.widthSpec * prevWidth / 100;
                info.cell.resetOffset();
            } else if (info.widthSpec > 0) {
                cellSpecWidth = info.widthSpec;
                info.cell.resetOffset();
            } else {
                // zero width, no column
                // layout with no max width -- get preferred width.
                info.cell.layout(0, 0);
                cellSpecWidth = info.cell.getSize().width;
            }
            // A cell reaching the last column splits its width over the columns from its start to
            // the end. In a 3-column table, a 200-pixel cell at column 1 with span 4 gives 100 per
            // column; otherwise the width is divided by its span.
            int widthToDivide;
            if (info.col + info.colSpan >= colCount) {
                widthToDivide = cellSpecWidth / (colCount - info.col);
            } else {
                widthToDivide = cellSpecWidth / info.colSpan;
            }

            // update column widths
            for (int col = 0; col < info.colSpan
                    && info.col + col < colCount; col++) {
                // The first cell seen in a column claims it, so widestCell is never left null for
                // a column that has a cell.
                if (widestCell[info.col + col] == null) // safety net
                    widestCell[info.col + col] = info;
                if (widthToDivide > colWidth[info.col + col]) {
                    colWidth[info.col + col] = widthToDivide;
                    widestCell[info.col + col] = info;
                } else if (widestCell[info.col + col] != null
                           && info.widthSpec != 0
                           && widestCell[info.col+col].colSpan > 1) {
                    /* a cell with an explicit width overrides a column
                     * currently held by a cell spanning several columns.
                     * cells with widthspec=0 do not update it.
                     */
                    colWidth[info.col + col] = widthToDivide;
                    widestCell[info.col + col] = info;
                }
            }
        }

        // determine remaining width
        int used = cellSpacing + border * 2;
        for (i = 0; i < colCount; i++) {
            used += colWidth[i] + cellSpacing + cellPadding * 2;
        }
        int remainingWidth = prevWidth - 1 - used;

        // sum auto widths
        int totalAutoWidth = 0;
        for (int col = 0; col < colCount; col++) {
            CellInfo cell = widestCell[col];
            if (cell != null && cell.widthSpec == 0)
                totalAutoWidth += cell.cell.getSize().width;
        }

        // first, resize auto fit cells
        if (remainingWidth > 0 && totalAutoWidth > 0) {
            for (int col = 0; col < colCount && totalAutoWidth > 0; col++) {
                CellInfo cell = widestCell[col];
                if (cell != null && cell.widthSpec == 0) {
                    // layout once for each cell only.  (due to
                    // colspan).  skip if already seen.
                    int prev = col - 1;
                    while (prev >= 0 && widestCell[prev] != cell)
                        prev--;

                    if (prev < 0) {
                        int preferredWidth = cell.cell.getSize().width;
                        int newWidth = preferredWidth + remainingWidth *
                            preferredWidth / totalAutoWidth;
                        if (tableWidth != 0)
                            cell.cell.layout(newWidth, newWidth);
                        else
                            cell.cell.layout(newWidth, 0);

                        // Only growth counts: the column takes the growth plus one, and the cell's
                        // preferred width leaves totalAutoWidth so later shares are based on the
                        // auto cells still waiting.
                        int cellGrewBy = cell.cell.getSize().width 
                                            - preferredWidth;
                        if (cellGrewBy > 0) {
                            // make sure not to decrement too much to cause
                            // cells with 0 width
                            remainingWidth -= (cellGrewBy + 1);
                            colWidth[col] += cellGrewBy + 1;
                            totalAutoWidth -= preferredWidth;
                        }
                    }
                }
            }
        }

        // layout cells again with new widths
        for (i = 0; i < csize; i++) {
            CellInfo info = (CellInfo)cells.elementAt(i);
            int cellWidth = 0;
            if (info.widthSpec < 0)
                cellWidth = -info.widthSpec * prevWidth / 100;
            else if (info.widthSpec <= 0) {
                for (int col = 0; col < info.colSpan
                         && info.col + col < colCount; col++) {
                    cellWidth += colWidth[info.col + col];
                }
            } else
                cellWidth = info.widthSpec;

            info.cell.layout(cellWidth, cellWidth);

            // fix row heights
            int cellHeight = info.cell.getSize().height / info.rowSpan;
            for (int row = 0; row < info.rowSpan
                     && info.row + row < rowCount; row++) {
                if (cellHeight > rowHeight[info.row + row]) {
                    rowHeight[info.row + row] = cellHeight;
                }
            }
        }

        // get x, y of table cells
        int x = border + cellSpacing;
        int y = border + cellSpacing;
        for (int col = 0; col < colCount; col++) {
            colX[col] = x;
            colWidth[col] += cellSpacing + cellPadding * 2;
            x += colWidth[col];
        }
        for (int row = 0; row < rowCount; row++) {
            rowY[row] = y;
            rowHeight[row] += cellSpacing + cellPadding * 2;
            y += rowHeight[row];
        }

        // The last x and y already include the trailing spacing, so only the far border is added.
        resize(x + border, y + border);
    }

    /**
     * Moves each cell's boxes to the table position plus the column or row offset plus padding,
     * where the content area starts.
     */
    void setPosition(int x, int y) {
        super.setPosition(x, y);
        int csize = cells.size();
        for (int i = 0; i < csize; i++) {
            CellInfo info = (CellInfo)cells.elementAt(i);
            int xc = colX[info.col] + x + cellPadding;
            int yc = rowY[info.row] + y + cellPadding;
            info.cell.setOffset(xc, yc);
        }
    }

    /**
     * Draws in table-local coordinates: the borders are drawn from (0,0), and every cell is placed
     * by colX and rowY alone.
     */
    void paint(Graphics g) {
        Rectangle clip = g.getClipBounds();
        g.setColor(color);
        int csize = cells.size();

        // paint borders and background first
        for (int i = 0; i < border; i++)
            g.draw3DRect(i, i, width - i * 2 - 1, height - i * 2 - 1, true);

        for (int i = 0; i < csize; i++) {
            CellInfo info = (CellInfo)cells.elementAt(i);
            int x = colX[info.col];
            int y = rowY[info.row];
            // Starting at minus cellSpacing removes the one trailing spacing included in colWidth,
            // so a 100-pixel column with spacing 3 and padding 1 (stored as 105) gives 102, the
            // content plus both paddings.
            int cellWidth = -cellSpacing, cellHeight = -cellSpacing;
            for (int c = 0; c < info.colSpan
                     && info.col + c < colCount; c++) {
                cellWidth += colWidth[info.col + c];
            }
            for (int r = 0; r < info.rowSpan
                     && info.row + r < rowCount; r++) {
                cellHeight += rowHeight[info.row + r];
            }

            // Cells whose rectangle lies entirely outside the clip are not painted.
            if (clip.x <= x + cellWidth && clip.y <= y + cellHeight
                    && x <= clip.x + clip.width && y <= clip.y + clip.height) {
                // fill background.
                if (info.color != null) {
                    g.setColor(info.color);
                    g.fillRect(x, y, cellWidth, cellHeight);
                }
                g.setColor(color);
                if (border > 0)
                    g.draw3DRect(x - 1, y - 1, cellWidth + 1, cellHeight + 1,
                                 false);
                x += cellPadding;
                y += cellPadding;
                cellWidth -= cellPadding * 2;
                cellHeight -= cellPadding * 2;

                // vertical alignment
                int cheight = info.cell.getSize().height;
                // The offset is stored in CellInfo because the mouse methods reuse it, so hit
                // tests match the last paint. Middle alignment of 30 pixels of content in 50 gives
                // 10.
                if (info.valign == BoxTable.ALIGN_MIDDLE) {
                    info.yOffset = (cellHeight - cheight) / 2;
                } else if (info.valign == BoxTable.ALIGN_BOTTOM) {
                    info.yOffset = cellHeight - cheight;
                } else {
                    info.yOffset = 0;
                }
                g.translate(x, y + info.yOffset);
                info.cell.paint(g);
                g.translate(-x, -y - info.yOffset);
            }
        }
    }

    /** return ActiveBox if entered node is active */
    Box mouseClicked(int x, int y) {
        int csize = cells.size();
        for (int i = 0; i < csize; i++) {
            CellInfo info = (CellInfo)cells.elementAt(i);
            int xc = colX[info.col] + cellPadding;
            int yc = rowY[info.row] + cellPadding + info.yOffset;
            int w = info.cell.getSize().width;
            int h = info.cell.getSize().height;
            if (x >= xc && x < xc + w && y >= yc && y < yc + h) {
                return info.cell.mouseClicked(x - xc, y - yc);
            }
        }
        return null;
    }

    /** return child ActiveBox if entered node is active */    
    Box mouseMoved(int x, int y) {
        int csize = cells.size();
        for (int i = 0; i < csize; i++) {
            CellInfo info = (CellInfo)cells.elementAt(i);
            int xc = colX[info.col] + cellPadding;
            int yc = rowY[info.row] + cellPadding + info.yOffset;
            int w = info.cell.getSize().width;
            int h = info.cell.getSize().height;
            if (x >= xc && x < xc + w && y >= yc && y < yc + h) {
                return info.cell.mouseMoved(x - xc, y - yc);
            }
        }
        return null;
    }

    /**
     * Applies to every cell in turn, and each cell passes it on to its active boxes.
     */
    public void activeShow() {
        for (int i = 0, csize = cells.size(); i < csize; i++) {
            CellInfo cell = (CellInfo)cells.elementAt(i);
            cell.cell.activeShow();
        }
    }

    public void activeHide() {
        for (int i = 0, csize = cells.size(); i < csize; i++) {
            CellInfo cell = (CellInfo)cells.elementAt(i);
            cell.cell.activeHide();
        }
    }

    public void activeInterrupt() {
        for (int i = 0, csize = cells.size(); i < csize; i++) {
            CellInfo cell = (CellInfo)cells.elementAt(i);
            cell.cell.activeInterrupt();
        }
    }

    /**
     * Other colors are used unchanged.
     */
    void setColor(Color c) {
        // adjust table bg color: darken white, turn black into white.
        if (c.equals(Color.white)) c = c.darker().darker();
        if (c.equals(Color.black)) c = Color.white;
        super.setColor(c);
    }

    /**
     * The table's own match wins; otherwise the cells are searched in insertion order and the
     * first match is returned.
     */
    Box findBox(String s) {
        Box b = super.findBox(s);
        if (b != null)
            return b;

        for (int i = 0, csize = cells.size(); i < csize && b == null; i++) {
            CellInfo cell = (CellInfo)cells.elementAt(i);
            b = cell.cell.findBox(s);
        }

        return b;
    }
}
