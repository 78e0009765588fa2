// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.view;

public class TreeAdapter implements TreeListener {
  public void nodeExpanded(TreeEvent e) {}
  public void nodeCollapsed(TreeEvent e) {}
}
