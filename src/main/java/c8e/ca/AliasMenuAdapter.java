package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This listens for actionPerformed and calls corresponding function.
 */
class AliasMenuAdapter implements ActionListener {
  co adaptee;

  /**
   * adaptee must be non-null, since every action event is forwarded to it.
   */
  AliasMenuAdapter(co adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.aliasMenu_actionPerformed(e);
  }


}
