// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.control;

import com.borland.jbcl.model.BasicMatrixContainer;
import com.borland.jbcl.model.BasicMatrixSelection;
import com.borland.jbcl.model.ItemEditor;
import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.model.ItemPainter;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixModel;
import com.borland.jbcl.model.MatrixModelEvent;
import com.borland.jbcl.model.MatrixModelListener;
import com.borland.jbcl.model.MatrixSelection;
import com.borland.jbcl.model.MatrixSelectionEvent;
import com.borland.jbcl.model.MatrixSelectionListener;
import com.borland.jbcl.model.WritableMatrixModel;
import com.borland.jbcl.view.ColumnView;
import com.borland.jbcl.view.HeaderEvent;
import com.borland.jbcl.view.HeaderListener;
import com.borland.jbcl.view.HeaderView;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Vector;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

/**
 * A scrolling grid view of a MatrixModel, with column views, a row header of row numbers, and
 * sorting by a click on a column header. Selections and header indexes are in model rows and
 * columns. Mouse listeners get the clicks on the cells, in the coordinates of this control.
 */
public class GridControl extends JScrollPane implements ItemPaintSite {
  private MatrixModel model;
  private ColumnView[] columnViews;
  private final Cells cells = new Cells();
  private final PainterCell painterCell = new PainterCell();
  private final JTable table = new JTable(cells) {
    public TableCellRenderer getCellRenderer(int row, int column) {
      final ColumnView view = viewOf(convertColumnIndexToModel(column));
      if (view == null || view.getItemPainter() == null)
        return super.getCellRenderer(row, column);
      return new TableCellRenderer() {
        public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focus,
            int r, int c) {
          painterCell.setFont(t.getFont());
          painterCell.setForeground(selected ? t.getSelectionForeground() : t.getForeground());
          int state = (selected ? ItemPainter.SELECTED : 0) | (focus ? ItemPainter.FOCUSED : 0);
          return painterCell.set(view.getItemPainter(), value, state, GridControl.this);
        }
      };
    }

    protected void configureEnclosingScrollPane() {
      columnHeader.add(getTableHeader(), BorderLayout.CENTER);
      setColumnHeaderView(columnHeader);
    }
  };
  private final TableRowSorter<Cells> sorter = new TableRowSorter<Cells>(cells) {
    public Comparator<?> getComparator(int column) {
      return ORDER;
    }

    protected boolean useToString(int column) {
      return false;
    }
  };
  private final HeaderView columnHeader = new HeaderView(0);
  private final RowHeader rowHeader = new RowHeader();
  private final Vector<MatrixSelectionListener> selectionListeners = new Vector<MatrixSelectionListener>();
  private final Vector<HeaderListener> headerListeners = new Vector<HeaderListener>();
  private boolean settingSelection;
  private final InPlaceEdit edit = new InPlaceEdit(table) {
    void store(Object target, Object value) {
      MatrixLocation loc = (MatrixLocation) target;
      ((WritableMatrixModel) model).set(loc.row, loc.column, value);
    }
  };

  private static final Comparator<Object> ORDER = (a, b) -> a instanceof Comparable && a.getClass() == b.getClass()
      ? ((Comparable) a).compareTo(b) : String.valueOf(a).compareTo(String.valueOf(b));

  public GridControl() {
    setViewportView(table);
    columnHeader.setLayout(new BorderLayout());
    table.setCellSelectionEnabled(true);
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    table.setRowSorter(sorter);
    setRowHeaderView(rowHeader);
    ListSelectionListener selection = new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting() && !settingSelection)
          fireSelection();
      }
    };
    table.getSelectionModel().addListSelectionListener(selection);
    table.getColumnModel().getSelectionModel().addListSelectionListener(selection);
    table.getTableHeader().addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        int column = table.columnAtPoint(e.getPoint());
        if (column >= 0)
          fireHeader(columnHeader, table.convertColumnIndexToModel(column));
      }
    });
    table.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        int row = table.rowAtPoint(e.getPoint()), column = table.columnAtPoint(e.getPoint());
        if (e.getClickCount() != 2 || row < 0 || column < 0 || !(model instanceof WritableMatrixModel))
          return;
        MatrixLocation loc = new MatrixLocation(table.convertRowIndexToModel(row), table.convertColumnIndexToModel(column));
        ColumnView view = viewOf(loc.column);
        ItemEditor editor = view == null ? null : view.getItemEditor();
        if (editor != null && ((WritableMatrixModel) model).canSet(loc.row, loc.column, false))
          edit.start(editor, model.get(loc.row, loc.column), table.getCellRect(row, column, true), loc);
      }
    });
    setModel(new BasicMatrixContainer());
  }

  private ColumnView viewOf(int column) {
    return columnViews != null && column >= 0 && column < columnViews.length ? columnViews[column] : null;
  }

  public java.awt.Component getSiteComponent() {
    return table;
  }

  public MatrixModel getModel() {
    return model;
  }

  public void setModel(MatrixModel newModel) {
    if (model != null)
      model.removeModelListener(cells);
    model = newModel;
    if (model != null)
      model.addModelListener(cells);
    onEventThread(() -> cells.reset());
  }

  /** Shows the given rows of cells in a new model. */
  public void setItems(Object[][] items) {
    BasicMatrixContainer c = new BasicMatrixContainer();
    for (int r = 0; r < items.length; r++)
      for (int col = 0; col < items[r].length; col++)
        c.set(r, col, items[r][col]);
    setModel(c);
  }

  public void setColumnViews(ColumnView[] views) {
    columnViews = views;
    onEventThread(() -> cells.reset());
  }

  public void removeAllRows() {
    if (model instanceof WritableMatrixModel)
      ((WritableMatrixModel) model).removeAllRows();
    onEventThread(() -> cells.reset());
  }

  public void removeAllColumns() {
    if (model instanceof WritableMatrixModel)
      ((WritableMatrixModel) model).removeAllColumns();
    onEventThread(() -> cells.reset());
  }

  public void repaintCells() {
    table.repaint();
  }

  public void setMultiSelect(boolean multi) {
    table.setSelectionMode(multi ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
  }

  public void setSortOnHeaderClick(boolean sort) {
    table.setRowSorter(sort ? sorter : null);
  }

  /** There is no built-in popup menu; the owner shows its own. */
  public void setShowPopup(boolean show) {
  }

  public void setRowHeaderVisible(boolean visible) {
    setRowHeaderView(visible ? rowHeader : null);
  }

  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    table.setEnabled(enabled);
  }

  /** The selected cells: every selected row with every selected column. */
  public MatrixSelection getSelection() {
    ArrayList<MatrixLocation> all = new ArrayList<MatrixLocation>();
    int[] rows = table.getSelectedRows(), columns = table.getSelectedColumns();
    for (int r : rows)
      for (int c : columns)
        all.add(new MatrixLocation(table.convertRowIndexToModel(r), table.convertColumnIndexToModel(c)));
    return new BasicMatrixSelection(all.toArray(new MatrixLocation[all.size()]));
  }

  public void setSelection(final MatrixSelection selection) {
    onEventThread(() -> {
      settingSelection = true;
      table.clearSelection();
      for (MatrixLocation loc : selection.getAll()) {
        if (loc.row >= cells.getRowCount() || loc.column >= cells.getColumnCount())
          continue;
        int r = table.convertRowIndexToView(loc.row), c = table.convertColumnIndexToView(loc.column);
        table.addRowSelectionInterval(r, r);
        table.addColumnSelectionInterval(c, c);
      }
      settingSelection = false;
      fireSelection();
    });
  }

  public void addSelectionListener(MatrixSelectionListener l) {
    selectionListeners.addElement(l);
  }

  public void addHeaderListener(HeaderListener l) {
    headerListeners.addElement(l);
  }

  /**
   * Unlike Component.addMouseListener, the listener is attached only to the table, through a
   * wrapper, so it never hears clicks on the headers or scroll bars, and removeMouseListener or
   * getMouseListeners on this control do not see it.
   */
  public void addMouseListener(MouseListener l) {
    ControlEvents.forward(table, this, l);
  }

  private void fireSelection() {
    MatrixSelection s = getSelection();
    MatrixSelectionEvent e = new MatrixSelectionEvent(this, s,
        s.getCount() == 0 ? MatrixSelectionEvent.SELECTION_CLEARED : MatrixSelectionEvent.SELECTION_CHANGED);
    for (Object l : selectionListeners.toArray())
      ((MatrixSelectionListener) l).selectionChanged(e);
  }

  private void fireHeader(HeaderView source, int index) {
    HeaderEvent e = new HeaderEvent(source, index);
    for (Object l : headerListeners.toArray())
      ((HeaderListener) l).headerItemClicked(e);
  }

  private static void onEventThread(Runnable r) {
    if (EventQueue.isDispatchThread())
      r.run();
    else
      EventQueue.invokeLater(r);
  }

  /** Shows the MatrixModel to the JTable; the counts change only on the event thread. */
  private class Cells extends AbstractTableModel implements MatrixModelListener {
    private int rows, columns;

    public int getRowCount() {
      return rows;
    }

    public int getColumnCount() {
      return columns;
    }

    public Object getValueAt(int row, int column) {
      return model == null ? null : model.get(row, column);
    }

    public String getColumnName(int column) {
      ColumnView view = viewOf(column);
      return view != null ? view.getCaption() : super.getColumnName(column);
    }

    void reset() {
      edit.cancelEdit();
      rows = model == null ? 0 : model.getRowCount();
      columns = model == null ? 0 : model.getColumnCount();
      fireTableStructureChanged();
      for (int c = 0; c < table.getColumnCount(); c++) {
        ColumnView view = viewOf(table.convertColumnIndexToModel(c));
        if (view != null)
          table.getColumnModel().getColumn(c).setPreferredWidth(view.getWidth());
      }
      rowHeader.revalidate();
      rowHeader.repaint();
    }

    private void update(MatrixModelEvent e) {
      if (model == null || e.getSource() != model)
        return;
      int oldRows = rows, oldColumns = columns;
      rows = model.getRowCount();
      columns = model.getColumnCount();
      MatrixLocation loc = e.getLocation();
      if (columns != oldColumns) {
        reset();
        return;
      }
      if (rows > oldRows)
        fireTableRowsInserted(oldRows, rows - 1);
      else if (rows == oldRows && loc != null && e.getChange() == MatrixModelEvent.ITEM_CHANGED
          && loc.row < rows && loc.column < columns)
        fireTableCellUpdated(loc.row, loc.column);
      else
        fireTableDataChanged();
      rowHeader.revalidate();
      rowHeader.repaint();
    }

    public void modelContentChanged(final MatrixModelEvent e) {
      onEventThread(() -> update(e));
    }

    public void modelStructureChanged(final MatrixModelEvent e) {
      onEventThread(() -> update(e));
    }
  }

  /** Row numbers beside the rows; a click reports the model row. */
  private class RowHeader extends HeaderView {
    RowHeader() {
      super(1);
      addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
          int row = table.rowAtPoint(new java.awt.Point(0, e.getY()));
          if (row >= 0)
            fireHeader(RowHeader.this, table.convertRowIndexToModel(row));
        }
      });
    }

    public Dimension getPreferredSize() {
      FontMetrics fm = getFontMetrics(table.getFont());
      return new Dimension(fm.stringWidth(String.valueOf(Math.max(10, table.getRowCount()))) + 12,
          table.getPreferredSize().height);
    }

    protected void paintComponent(Graphics g) {
      Rectangle clip = g.getClipBounds();
      g.setColor(UIManager.getColor("TableHeader.background"));
      g.fillRect(clip.x, clip.y, clip.width, clip.height);
      g.setFont(table.getFont());
      FontMetrics fm = g.getFontMetrics();
      int first = table.rowAtPoint(new java.awt.Point(0, clip.y));
      for (int row = Math.max(0, first); row >= 0 && row < table.getRowCount(); row++) {
        Rectangle r = table.getCellRect(row, 0, true);
        if (r.y > clip.y + clip.height)
          break;
        g.setColor(UIManager.getColor("TableHeader.foreground"));
        String s = String.valueOf(row + 1);
        g.drawString(s, getWidth() - fm.stringWidth(s) - 6, r.y + (r.height - fm.getHeight()) / 2 + fm.getAscent());
        g.setColor(table.getGridColor());
        g.drawLine(0, r.y + r.height - 1, getWidth(), r.y + r.height - 1);
      }
    }
  }
}
