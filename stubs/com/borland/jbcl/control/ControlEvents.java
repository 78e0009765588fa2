// Part of the replacement for the Borland JBCL controls: helper of ListControl and GridControl.
package com.borland.jbcl.control;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import javax.swing.SwingUtilities;

/** Passes the mouse events of a control's inner component on, in the control's coordinates. */
class ControlEvents {
  static void forward(Component inner, final Component control, final MouseListener l) {
    inner.addMouseListener(new MouseListener() {
      public void mouseClicked(MouseEvent e) {
        l.mouseClicked(convert(e, control));
      }

      public void mousePressed(MouseEvent e) {
        l.mousePressed(convert(e, control));
      }

      public void mouseReleased(MouseEvent e) {
        l.mouseReleased(convert(e, control));
      }

      public void mouseEntered(MouseEvent e) {
        l.mouseEntered(convert(e, control));
      }

      public void mouseExited(MouseEvent e) {
        l.mouseExited(convert(e, control));
      }
    });
  }

  static MouseEvent convert(MouseEvent e, Component control) {
    return SwingUtilities.convertMouseEvent(e.getComponent(), e, control);
  }
}
