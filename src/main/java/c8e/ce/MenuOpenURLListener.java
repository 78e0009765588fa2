/*
 * Passes every action event it receives, unchanged, to menuOpenURL_actionPerformed on the u
 * supplied at construction.
 */
package c8e.ce;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuOpenURLListener implements ActionListener
{
  u adaptee;

  MenuOpenURLListener(u adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.menuOpenURL_actionPerformed(e);
  }
}
