/*
 * Passes every action event it receives, unchanged, to menuSysVisualDocs_actionPerformed on the u
 * supplied at construction.
 */
package c8e.ce;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuSysVisualDocsListener implements ActionListener
{
  u adaptee;

  MenuSysVisualDocsListener(u adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuSysVisualDocs_actionPerformed(e);
  }
}
