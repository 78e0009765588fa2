// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

import java.util.EventListener;

public interface MatrixModelListener extends EventListener {
  void modelContentChanged(MatrixModelEvent e);
  void modelStructureChanged(MatrixModelEvent e);
}
