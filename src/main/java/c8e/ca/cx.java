/*
 * Sends each action event unchanged to the held cv popup's menuDelete_actionPerformed, which calls
 * deleteCheck on its receiver.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class cx implements ActionListener {
	cv adaptee;

  cx(cv adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuDelete_actionPerformed(e);
  }
}
