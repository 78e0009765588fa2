package c8e.ce;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Open menu actions to the adaptee's handler unchanged.
 */
class o implements ActionListener
{
  u adaptee;

  o(u adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.menuOpen_actionPerformed(e);
  }
}
