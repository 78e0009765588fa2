/*
 * Forwards every action event to dp.menuNewPrimaryKey_actionPerformed, which asks dp's receiver
 * for a new primary key.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class de implements ActionListener {
  dp adaptee;

  de(dp adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuNewPrimaryKey_actionPerformed(e);
  }
}
