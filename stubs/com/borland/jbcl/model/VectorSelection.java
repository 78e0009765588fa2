// Part of the replacement for the Borland JBCL model classes: the selection type of ListControl.
package com.borland.jbcl.model;

/** The selected indexes of a list view. */
public class VectorSelection {
  private final int[] indexes;

  public VectorSelection(int[] indexes) {
    this.indexes = indexes;
  }

  public int[] getAll() {
    return indexes.clone();
  }
}
