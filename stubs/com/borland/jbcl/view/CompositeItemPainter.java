// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.model.ItemPainter;
import com.objectspace.jgl.Pair;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Paints two painters side by side. A Pair item gives its first part to the first painter and its
 * second part to the second; any other item goes whole to both.
 */
public class CompositeItemPainter implements ItemPainter {
  private final ItemPainter first, second;

  public CompositeItemPainter(ItemPainter first, ItemPainter second) {
    this.first = first;
    this.second = second;
  }

  private static Object part(Object data, boolean firstPart) {
    if (!(data instanceof Pair))
      return data;
    return firstPart ? ((Pair) data).first : ((Pair) data).second;
  }

  public Dimension getPreferredSize(Object data, Graphics g, int state, ItemPaintSite site) {
    Dimension a = first.getPreferredSize(part(data, true), g, state, site);
    Dimension b = second.getPreferredSize(part(data, false), g, state, site);
    return new Dimension(a.width + b.width, Math.max(a.height, b.height));
  }

  public void paint(Object data, Graphics g, Rectangle bounds, int state, ItemPaintSite site) {
    Object a = part(data, true);
    int w = Math.min(bounds.width, first.getPreferredSize(a, g, state, site).width);
    first.paint(a, g, new Rectangle(bounds.x, bounds.y, w, bounds.height), state, site);
    second.paint(part(data, false), g, new Rectangle(bounds.x + w, bounds.y, bounds.width - w, bounds.height), state, site);
  }
}
