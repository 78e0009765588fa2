package c8e.ce;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards recent-database menu actions to the adaptee's handler unchanged.
 */
class i implements ActionListener
{
  u adaptee;

  i(u adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.menuPastOpen_actionPerformed(e);
  }
}
