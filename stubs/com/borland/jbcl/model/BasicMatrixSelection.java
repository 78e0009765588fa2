// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

import java.util.LinkedHashSet;

public class BasicMatrixSelection implements MatrixSelection {
  private final LinkedHashSet<MatrixLocation> cells = new LinkedHashSet<MatrixLocation>();

  public BasicMatrixSelection() {
  }

  public BasicMatrixSelection(MatrixLocation[] locations) {
    for (int i = 0; i < locations.length; i++)
      cells.add(locations[i]);
  }

  public int getCount() {
    return cells.size();
  }

  public MatrixLocation[] getAll() {
    return cells.toArray(new MatrixLocation[cells.size()]);
  }
}
