package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This listens for actionPerformed and calls corresponding function.
 */
class KeyDeleteAdapter implements ActionListener {
  KeyMenu adaptee;

  /**
   * adaptee must be non-null, since every action event is forwarded to it.
   */
  KeyDeleteAdapter(KeyMenu adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuDelete_actionPerformed(e);
  }


}
