// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

import java.awt.Component;

/** The host that painters paint for. */
public interface ItemPaintSite {
  Component getSiteComponent();
}
