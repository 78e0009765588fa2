// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

public class GraphSelectionAdapter implements GraphSelectionListener {
  public void selectionChanged(GraphSelectionEvent e) {}
}
