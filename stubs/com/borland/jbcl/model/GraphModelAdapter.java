// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

public class GraphModelAdapter implements GraphModelListener {
  public void modelContentChanged(GraphModelEvent e) {}
  public void modelStructureChanged(GraphModelEvent e) {}
}
