// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Lays out panes named by PaneConstraints: the root pane fills the container, and each further
 * pane is cut from the pane it names, with a gap between them.
 */
public class PaneLayout implements LayoutManager2 {
  private final LinkedHashMap<Component, PaneConstraints> constraints = new LinkedHashMap<Component, PaneConstraints>();
  private final HashMap<Component, Rectangle> dividers = new HashMap<Component, Rectangle>();
  private int gap = 5;

  public void setGap(int gap) {
    this.gap = gap;
  }

  public PaneConstraints getConstraints(Component comp) {
    return constraints.get(comp);
  }

  /** The component whose divider holds the point, or null. */
  public Component getDividerComponent(int x, int y) {
    for (Component comp : dividers.keySet())
      if (dividers.get(comp).contains(x, y))
        return comp;
    return null;
  }

  public void addLayoutComponent(Component comp, Object constraint) {
    if (constraint instanceof PaneConstraints)
      constraints.put(comp, (PaneConstraints) constraint);
  }

  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
    constraints.remove(comp);
    dividers.remove(comp);
  }

  public void layoutContainer(Container parent) {
    Insets in = parent.getInsets();
    HashMap<String, Rectangle> panes = new HashMap<String, Rectangle>();
    HashMap<Component, Rectangle> placed = new HashMap<Component, Rectangle>();
    dividers.clear();
    boolean progress = true;
    while (progress) {
      progress = false;
      for (Component comp : constraints.keySet()) {
        PaneConstraints c = constraints.get(comp);
        if (placed.containsKey(comp))
          continue;
        if ("Root".equals(c.position)) {
          Rectangle r = new Rectangle(in.left, in.top, parent.getWidth() - in.left - in.right,
              parent.getHeight() - in.top - in.bottom);
          panes.put(c.name, r);
          placed.put(comp, r);
          progress = true;
          continue;
        }
        Rectangle from = panes.get(c.splitComponentName);
        if (from == null)
          continue;
        boolean vertical = "Top".equals(c.position) || "Bottom".equals(c.position);
        int total = (vertical ? from.height : from.width) - gap;
        int size = Math.max(0, Math.min(total, Math.round(c.proportion * total)));
        Rectangle r = new Rectangle(from), d = new Rectangle(from);
        if (vertical) {
          r.height = size;
          d.height = gap;
          from.height = total - size;
          if ("Top".equals(c.position)) {
            from.y += size + gap;
            d.y += size;
          } else {
            r.y = from.y + from.height + gap;
            d.y = from.y + from.height;
          }
        } else {
          r.width = size;
          d.width = gap;
          from.width = total - size;
          if ("Left".equals(c.position)) {
            from.x += size + gap;
            d.x += size;
          } else {
            r.x = from.x + from.width + gap;
            d.x = from.x + from.width;
          }
        }
        panes.put(c.name, r);
        placed.put(comp, r);
        dividers.put(comp, d);
        progress = true;
      }
    }
    for (Component comp : placed.keySet())
      comp.setBounds(placed.get(comp));
  }

  public Dimension preferredLayoutSize(Container parent) {
    Insets in = parent.getInsets();
    Dimension d = new Dimension();
    for (Component comp : constraints.keySet()) {
      Dimension p = comp.getPreferredSize();
      d.width = Math.max(d.width, p.width);
      d.height = Math.max(d.height, p.height);
    }
    d.height += gap * Math.max(0, constraints.size() - 1);
    return new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return new Dimension(0, 0);
  }

  public Dimension maximumLayoutSize(Container parent) {
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  public float getLayoutAlignmentX(Container parent) {
    return 0.5f;
  }

  public float getLayoutAlignmentY(Container parent) {
    return 0.5f;
  }

  public void invalidateLayout(Container parent) {
  }
}
