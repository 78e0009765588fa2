/*
 * Forwards every action event to dp.menuDelete_actionPerformed, which asks dp's menu receiver to
 * delete the table.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delete Tables
 */

class cz implements ActionListener {
  dp adaptee;

  cz(dp adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuDelete_actionPerformed(e);
  }
}
