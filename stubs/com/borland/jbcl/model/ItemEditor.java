// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

import java.awt.Component;
import java.awt.Rectangle;

/**
 * Edits one data item in place. getComponent() is the component the host shows over the item
 * while editing, or null for an editor whose value is ready as soon as startEdit returns.
 */
public interface ItemEditor {
  void startEdit(Object data, Rectangle bounds, ItemEditSite site);
  Object getValue();
  Component getComponent();
}
