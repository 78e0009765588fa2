// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

/** Read access to a tree of data objects, plus its listeners. */
public interface GraphModel {
  GraphLocation getRoot();
  Object get(GraphLocation location);
  GraphLocation find(Object data);
  void addModelListener(GraphModelListener listener);
  void removeModelListener(GraphModelListener listener);
}
