// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

/** The host of an in-place edit; editors with a component tell it when the user ends the edit. */
public interface ItemEditSite {
  void commitEdit();
  void cancelEdit();
}
