package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to StoredStatementPopup's menuDelete handler. A null adaptee throws
 * NullPointerException on the first event.
 */
class cs implements ActionListener {
	StoredStatementPopup adaptee;

  cs(StoredStatementPopup adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuDelete_actionPerformed(e);
  }
}
