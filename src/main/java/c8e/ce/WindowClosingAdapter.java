/*
 * Overrides only windowClosing and passes each closing event to this_windowClosing on u. Other
 * window events get WindowAdapter's empty defaults.
 */
package c8e.ce;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowClosingAdapter extends WindowAdapter
{
  u adaptee;

  WindowClosingAdapter(u adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
