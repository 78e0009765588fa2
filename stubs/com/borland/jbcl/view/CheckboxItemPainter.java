// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.model.ItemPainter;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

/** Paints a check box, ticked when the item is Boolean.TRUE and grey when disabled. */
public class CheckboxItemPainter implements ItemPainter {
  private static final int BOX = 12;

  public Dimension getPreferredSize(Object data, Graphics g, int state, ItemPaintSite site) {
    return new Dimension(BOX + 6, BOX + 4);
  }

  public void paint(Object data, Graphics g, Rectangle bounds, int state, ItemPaintSite site) {
    Color old = g.getColor();
    int x = bounds.x + 3, y = bounds.y + (bounds.height - BOX) / 2;
    boolean disabled = (state & DISABLED) != 0;
    g.setColor(disabled ? Color.lightGray : Color.white);
    g.fillRect(x, y, BOX, BOX);
    g.setColor(disabled ? Color.gray : Color.darkGray);
    g.drawRect(x, y, BOX, BOX);
    if (Boolean.TRUE.equals(data)) {
      g.setColor(disabled ? Color.gray : Color.black);
      for (int i = 0; i < 2; i++) {
        g.drawLine(x + 3, y + 5 + i, x + 5, y + 7 + i);
        g.drawLine(x + 5, y + 7 + i, x + 9, y + 3 + i);
      }
    }
    g.setColor(old);
  }
}
