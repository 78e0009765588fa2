/*
 * Forwards every action event it receives to cl's menuDelete_actionPerformed, passing the event
 * unchanged.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class cy implements ActionListener {
  cl adaptee;

  cy(cl adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuDelete_actionPerformed(e);
  }
}
