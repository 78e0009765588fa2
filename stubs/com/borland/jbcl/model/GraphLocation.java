// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

/** One node of a graph (tree) model. */
public interface GraphLocation {
  GraphLocation getParent();
  GraphLocation[] getChildren();
  boolean hasChildren();
}
