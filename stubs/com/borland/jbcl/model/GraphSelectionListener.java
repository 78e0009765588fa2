// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

import java.util.EventListener;

public interface GraphSelectionListener extends EventListener {
  void selectionChanged(GraphSelectionEvent e);
}
