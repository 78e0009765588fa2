// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

/** A matrix model that can be changed. */
public interface WritableMatrixModel extends MatrixModel {
  boolean canSet(int row, int column, boolean allocate);
  void set(int row, int column, Object data);
  void touched(int row, int column);
  boolean isVariableRows();
  void addRow();
  void addRow(int row);
  void removeRow(int row);
  void removeAllRows();
  boolean isVariableColumns();
  void addColumn();
  void addColumn(int column);
  void removeColumn(int column);
  void removeAllColumns();
  void enableModelEvents(boolean enable);
}
