package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This listens for actionPerformed and calls corresponding function.
 */
class CloseAdapter implements ActionListener {
  dl adaptee;

  /**
   * adaptee must be non-null, since every action event is forwarded to it.
   */
  CloseAdapter(dl adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuClose_actionPerformed(e);
  }


}
