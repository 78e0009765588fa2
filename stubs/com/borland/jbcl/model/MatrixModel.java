// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

/** Read access to a two-dimensional model, plus its listeners. */
public interface MatrixModel {
  Object get(int row, int column);
  MatrixLocation find(Object data);
  int getRowCount();
  int getColumnCount();
  void addModelListener(MatrixModelListener listener);
  void removeModelListener(MatrixModelListener listener);
}
