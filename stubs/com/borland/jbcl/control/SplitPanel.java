// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.control;

import com.borland.jbcl.layout.PaneConstraints;
import com.borland.jbcl.layout.PaneLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JPanel;

/** A panel of panes laid out by a PaneLayout; dragging a divider moves it. */
public class SplitPanel extends JPanel {
  private final PaneLayout layout = new PaneLayout();
  private Component dragged;

  public SplitPanel() {
    setLayout(layout);
    MouseAdapter drag = new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        dragged = layout.getDividerComponent(e.getX(), e.getY());
      }

      public void mouseReleased(MouseEvent e) {
        dragged = null;
      }

      public void mouseMoved(MouseEvent e) {
        setCursor(layout.getDividerComponent(e.getX(), e.getY()) == null ? null
            : Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
      }

      public void mouseDragged(MouseEvent e) {
        if (dragged == null)
          return;
        PaneConstraints c = layout.getConstraints(dragged);
        float share = getHeight() == 0 ? 0 : e.getY() / (float) getHeight();
        if ("Left".equals(c.position) || "Right".equals(c.position))
          share = getWidth() == 0 ? 0 : e.getX() / (float) getWidth();
        if ("Bottom".equals(c.position) || "Right".equals(c.position))
          share = 1 - share;
        c.proportion = Math.max(0, Math.min(1, share));
        revalidate();
      }
    };
    addMouseListener(drag);
    addMouseMotionListener(drag);
  }

  public void setGap(int gap) {
    layout.setGap(gap);
    revalidate();
  }
}
