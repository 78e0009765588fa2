/*
 * Passes every action event it receives, unchanged, to menuNewWindow_actionPerformed on the u
 * supplied at construction.
 */
package c8e.ce;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuNewWindowListener implements ActionListener
{
  u adaptee;

  MenuNewWindowListener(u adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.menuNewWindow_actionPerformed(e);
  }
}
