package c8e.ce;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Close menu actions to the adaptee's handler unchanged.
 */
class l implements ActionListener
{
  u adaptee;

  l(u adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.menuClose_actionPerformed(e);
  }
}
