// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.model;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

/** Paints one data item. State bits: DISABLED (1), SELECTED, FOCUSED. */
public interface ItemPainter {
  int DISABLED = 1;
  int SELECTED = 2;
  int FOCUSED = 4;

  Dimension getPreferredSize(Object data, Graphics g, int state, ItemPaintSite site);
  void paint(Object data, Graphics g, Rectangle bounds, int state, ItemPaintSite site);
}
