// Part of the replacement for the Borland JBCL controls: helper shared by TreeControl and GridControl.
package com.borland.jbcl.control;

import com.borland.jbcl.model.ItemPaintSite;
import com.borland.jbcl.model.ItemPainter;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import javax.swing.JComponent;

/** A cell renderer component that paints one item with an ItemPainter. */
class PainterCell extends JComponent {
  private static final Graphics2D SCRATCH = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
  ItemPainter painter;
  Object data;
  int state;
  ItemPaintSite site;

  PainterCell set(ItemPainter painter, Object data, int state, ItemPaintSite site) {
    this.painter = painter;
    this.data = data;
    this.state = state;
    this.site = site;
    return this;
  }

  public Dimension getPreferredSize() {
    SCRATCH.setFont(getFont());
    return painter.getPreferredSize(data, SCRATCH, state, site);
  }

  protected void paintComponent(Graphics g) {
    if (isOpaque()) {
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    g.setColor(getForeground());
    g.setFont(getFont());
    painter.paint(data, g, new Rectangle(0, 0, getWidth(), getHeight()), state, site);
  }
}
