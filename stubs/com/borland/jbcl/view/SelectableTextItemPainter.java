// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.model.ItemPainter;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import javax.swing.UIManager;

/** Paints the text of an item, highlighted when selected and grey when disabled. */
public class SelectableTextItemPainter implements ItemPainter {
  public Dimension getPreferredSize(Object data, Graphics g, int state, ItemPaintSite site) {
    FontMetrics fm = g.getFontMetrics();
    return new Dimension(fm.stringWidth(String.valueOf(data)) + 4, fm.getHeight() + 2);
  }

  public void paint(Object data, Graphics g, Rectangle bounds, int state, ItemPaintSite site) {
    Color old = g.getColor();
    if ((state & SELECTED) != 0) {
      g.setColor(UIManager.getColor("List.selectionBackground"));
      g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
      g.setColor(UIManager.getColor("List.selectionForeground"));
    }
    if ((state & DISABLED) != 0)
      g.setColor(Color.gray);
    FontMetrics fm = g.getFontMetrics();
    g.drawString(String.valueOf(data), bounds.x + 2, bounds.y + (bounds.height - fm.getHeight()) / 2 + fm.getAscent());
    g.setColor(old);
  }
}
