/*
 * Passes every action event it receives, unchanged, to menuAbout_actionPerformed on the u given at
 * construction.
 */
package c8e.ce;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuAboutListener implements ActionListener
{
  u adaptee;

  MenuAboutListener(u adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuAbout_actionPerformed(e);
  }
}
