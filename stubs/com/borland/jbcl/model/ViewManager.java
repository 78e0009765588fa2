// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

/** Gives the painter and editor for a data item. */
public interface ViewManager {
  ItemPainter getPainter(Object data);
  ItemEditor getEditor(Object data);
}
