// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.view;

import java.util.EventListener;

public interface HeaderListener extends EventListener {
  void headerItemClicked(HeaderEvent e);
}
