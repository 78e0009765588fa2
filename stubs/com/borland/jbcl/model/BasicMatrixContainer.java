// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

import com.borland.jb.util.EventMulticaster;
import java.util.Vector;

/** A growable two-dimensional store of objects that tells its listeners of changes. */
public class BasicMatrixContainer implements WritableMatrixModel {
  private final Vector<Object[]> rows = new Vector<Object[]>();
  private int columns;
  private final EventMulticaster listeners = new EventMulticaster();
  private boolean events = true;

  public Object get(int row, int column) {
    if (row < 0 || row >= rows.size() || column < 0 || column >= columns)
      return null;
    return rows.elementAt(row)[column];
  }

  public MatrixLocation find(Object data) {
    for (int r = 0; r < rows.size(); r++)
      for (int c = 0; c < columns; c++) {
        Object o = rows.elementAt(r)[c];
        if (o == data || (o != null && o.equals(data)))
          return new MatrixLocation(r, c);
      }
    return null;
  }

  public int getRowCount() {
    return rows.size();
  }

  public int getColumnCount() {
    return columns;
  }

  public boolean canSet(int row, int column, boolean allocate) {
    return row >= 0 && column >= 0 && (allocate || (row < rows.size() && column < columns));
  }

  public void set(int row, int column, Object data) {
    boolean grow = row >= rows.size() || column >= columns;
    while (column >= columns)
      addColumnAt(columns);
    while (row >= rows.size())
      rows.addElement(new Object[columns]);
    rows.elementAt(row)[column] = data;
    fire(grow ? MatrixModelEvent.STRUCTURE_CHANGED : MatrixModelEvent.ITEM_CHANGED, new MatrixLocation(row, column));
  }

  public void touched(int row, int column) {
  }

  public boolean isVariableRows() {
    return true;
  }

  public void addRow() {
    addRow(rows.size());
  }

  public void addRow(int row) {
    rows.insertElementAt(new Object[columns], row);
    fire(MatrixModelEvent.STRUCTURE_CHANGED, new MatrixLocation(row, 0));
  }

  public void removeRow(int row) {
    rows.removeElementAt(row);
    fire(MatrixModelEvent.STRUCTURE_CHANGED, new MatrixLocation(row, 0));
  }

  public void removeAllRows() {
    rows.removeAllElements();
    fire(MatrixModelEvent.STRUCTURE_CHANGED, null);
  }

  public boolean isVariableColumns() {
    return true;
  }

  public void addColumn() {
    addColumn(columns);
  }

  public void addColumn(int column) {
    addColumnAt(column);
    fire(MatrixModelEvent.STRUCTURE_CHANGED, new MatrixLocation(0, column));
  }

  private void addColumnAt(int column) {
    for (int r = 0; r < rows.size(); r++) {
      Object[] old = rows.elementAt(r);
      Object[] row = new Object[columns + 1];
      System.arraycopy(old, 0, row, 0, column);
      System.arraycopy(old, column, row, column + 1, columns - column);
      rows.setElementAt(row, r);
    }
    columns++;
  }

  public void removeColumn(int column) {
    for (int r = 0; r < rows.size(); r++) {
      Object[] old = rows.elementAt(r);
      Object[] row = new Object[columns - 1];
      System.arraycopy(old, 0, row, 0, column);
      System.arraycopy(old, column + 1, row, column, columns - column - 1);
      rows.setElementAt(row, r);
    }
    columns--;
    fire(MatrixModelEvent.STRUCTURE_CHANGED, new MatrixLocation(0, column));
  }

  public void removeAllColumns() {
    for (int r = 0; r < rows.size(); r++)
      rows.setElementAt(new Object[0], r);
    columns = 0;
    fire(MatrixModelEvent.STRUCTURE_CHANGED, null);
  }

  public void enableModelEvents(boolean enable) {
    if (enable && !events) {
      events = true;
      fire(MatrixModelEvent.STRUCTURE_CHANGED, null);
    }
    events = enable;
  }

  public void addModelListener(MatrixModelListener listener) {
    listeners.add(listener);
  }

  public void removeModelListener(MatrixModelListener listener) {
    listeners.remove(listener);
  }

  private void fire(int change, MatrixLocation location) {
    if (events && listeners.hasListeners())
      listeners.dispatch(new MatrixModelEvent(this, change, location));
  }
}
