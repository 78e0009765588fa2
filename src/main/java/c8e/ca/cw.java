/*
 * Sends each action event unchanged to the held co popup's menuDelete_actionPerformed, which calls
 * deleteAlias on its receiver.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class cw implements ActionListener {
	co adaptee;

  cw(co adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuDelete_actionPerformed(e);
  }
}
