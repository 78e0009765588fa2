// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

import java.util.EventListener;

public interface GraphModelListener extends EventListener {
  void modelContentChanged(GraphModelEvent e);
  void modelStructureChanged(GraphModelEvent e);
}
