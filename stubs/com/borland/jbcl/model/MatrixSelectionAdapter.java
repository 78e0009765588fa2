// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

public class MatrixSelectionAdapter implements MatrixSelectionListener {
  public void selectionChanged(MatrixSelectionEvent e) {}
  public void selectionItemChanged(MatrixSelectionEvent e) {}
  public void selectionRangeChanged(MatrixSelectionEvent e) {}
}
