/*
 * Passes each action event unchanged to the adaptee's menuNewColumnsGrid_actionPerformed.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class cq implements ActionListener {
	dp adaptee;

  cq(dp adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuNewColumnsGrid_actionPerformed(e);
  }
}
