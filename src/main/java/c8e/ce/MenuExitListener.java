/*
 * Passes every action event it receives, unchanged, to menuExit_actionPerformed on the u given at
 * construction.
 */
package c8e.ce;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuExitListener implements ActionListener
{
  u adaptee;

  MenuExitListener(u adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.menuExit_actionPerformed(e);
  }
}
