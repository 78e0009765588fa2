/*
 * Passes resize events of the URL group box on to URLPanel.urlGroupBox_componentResized, so the
 * resize handling stays in URLPanel.
 */
package COM.telvarel.ui.panel;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class URLPanel_urlGroupBox_componentAdapter extends java.awt.event.ComponentAdapter {
  URLPanel adaptee;

  URLPanel_urlGroupBox_componentAdapter(URLPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void componentResized(ComponentEvent e) {
    adaptee.urlGroupBox_componentResized(e);
  }
}
