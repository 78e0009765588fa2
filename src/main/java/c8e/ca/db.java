/*
 * Forwards every action event to dp.menuImport_actionPerformed, which asks dp's menu receiver to
 * import the column holder.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * import columns
 */

class db implements ActionListener {
  dp adaptee;

  db(dp adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuImport_actionPerformed(e);
  }
}
