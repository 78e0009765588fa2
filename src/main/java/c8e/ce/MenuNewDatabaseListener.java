/*
 * Passes every action event it receives, unchanged, to menuNewDatabase_actionPerformed on the u
 * supplied at construction.
 */
package c8e.ce;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuNewDatabaseListener implements ActionListener
{
  u adaptee;

  MenuNewDatabaseListener(u adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.menuNewDatabase_actionPerformed(e);
  }
}
