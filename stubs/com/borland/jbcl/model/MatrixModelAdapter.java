// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

public class MatrixModelAdapter implements MatrixModelListener {
  public void modelContentChanged(MatrixModelEvent e) {}
  public void modelStructureChanged(MatrixModelEvent e) {}
}
