// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the components top to bottom with vgap between them and hgap at the sides. With
 * horizontalFill each gets the full width; with verticalFill the last one takes the height left.
 */
public class VerticalFlowLayout implements LayoutManager {
  private int hgap = 5, vgap = 5;
  private boolean horizontalFill = true, verticalFill;

  public void setHgap(int hgap) {
    this.hgap = hgap;
  }

  public void setVgap(int vgap) {
    this.vgap = vgap;
  }

  public void setHorizontalFill(boolean fill) {
    horizontalFill = fill;
  }

  public void setVerticalFill(boolean fill) {
    verticalFill = fill;
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
  }

  public void layoutContainer(Container parent) {
    Insets in = parent.getInsets();
    int width = parent.getWidth() - in.left - in.right - 2 * hgap;
    int bottom = parent.getHeight() - in.bottom - vgap;
    int y = in.top + vgap;
    Component last = null;
    for (Component comp : parent.getComponents())
      if (comp.isVisible())
        last = comp;
    for (Component comp : parent.getComponents()) {
      if (!comp.isVisible())
        continue;
      Dimension pref = comp.getPreferredSize();
      int w = horizontalFill ? width : Math.min(pref.width, width);
      int h = verticalFill && comp == last ? Math.max(pref.height, bottom - y) : pref.height;
      comp.setBounds(in.left + hgap, y, w, h);
      y += h + vgap;
    }
  }

  public Dimension preferredLayoutSize(Container parent) {
    Insets in = parent.getInsets();
    int w = 0, h = vgap;
    for (Component comp : parent.getComponents()) {
      if (!comp.isVisible())
        continue;
      Dimension pref = comp.getPreferredSize();
      w = Math.max(w, pref.width);
      h += pref.height + vgap;
    }
    return new Dimension(w + 2 * hgap + in.left + in.right, h + in.top + in.bottom);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }
}
