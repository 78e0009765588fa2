/*
 * Forwards resize events from the toolbar to its this_componentResized method; all other component
 * events keep ComponentAdapter's empty defaults.
 */
package COM.telvarel.ui.tabbed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class TabbedToolBar_this_componentAdapter extends java.awt.event.ComponentAdapter {
  TabbedToolBar adaptee;

  TabbedToolBar_this_componentAdapter(TabbedToolBar adaptee) {
    this.adaptee = adaptee;
  }

  public void componentResized(ComponentEvent e) {
    adaptee.this_componentResized(e);
  }
}
