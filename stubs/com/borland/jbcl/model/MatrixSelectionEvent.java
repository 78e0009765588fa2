// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

import java.util.EventObject;

/**
 * A change of a matrix selection. Codes: 0x1001 item added, 0x1002 item removed, 0x2001 range
 * added, 0x3001 selection emptied, 0x3002 whole selection replaced.
 */
public class MatrixSelectionEvent extends EventObject {
  public static final int SELECTION_CLEARED = 0x3001;
  public static final int SELECTION_CHANGED = 0x3002;

  private final MatrixSelection selection;
  private final int change;

  public MatrixSelectionEvent(Object source, MatrixSelection selection, int change) {
    super(source);
    this.selection = selection;
    this.change = change;
  }

  public int getChange() {
    return change;
  }

  public MatrixSelection getSelection() {
    return selection;
  }
}
