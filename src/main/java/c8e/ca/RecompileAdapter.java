package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This listens for actionPerformed and calls corresponding function.
 */
class RecompileAdapter implements ActionListener {
  StoredStatementPopup adaptee;

  /**
   * adaptee must be non-null, since every action event is forwarded to it.
   */
  RecompileAdapter(StoredStatementPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuRecompile_actionPerformed(e);
  }


}
