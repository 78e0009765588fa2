// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

/** One cell of a matrix model. */
public class MatrixLocation {
  public int row;
  public int column;

  public MatrixLocation(int row, int column) {
    this.row = row;
    this.column = column;
  }

  public boolean equals(Object o) {
    return o instanceof MatrixLocation && ((MatrixLocation) o).row == row && ((MatrixLocation) o).column == column;
  }

  public int hashCode() {
    return row * 31 + column;
  }
}
