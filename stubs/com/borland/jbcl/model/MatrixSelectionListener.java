// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

import java.util.EventListener;

public interface MatrixSelectionListener extends EventListener {
  void selectionChanged(MatrixSelectionEvent e);
  void selectionItemChanged(MatrixSelectionEvent e);
  void selectionRangeChanged(MatrixSelectionEvent e);
}
