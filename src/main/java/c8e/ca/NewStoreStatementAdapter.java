package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This listens for actionPerformed and calls corresponding function.
 */
class NewStoreStatementAdapter implements ActionListener {
  dl adaptee;

  /**
   * adaptee must be non-null, since every action event is forwarded to it, including menu clicks.
   */
  NewStoreStatementAdapter(dl adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuNewStoreStatement_actionPerformed(e);
  }


}
