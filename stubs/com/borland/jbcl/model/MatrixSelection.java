// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

/** A set of selected cells. */
public interface MatrixSelection {
  int getCount();
  MatrixLocation[] getAll();
}
