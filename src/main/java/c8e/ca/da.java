/*
 * Forwards every action event to dp.menuExport_actionPerformed, which asks dp's menu receiver to
 * export the column holder.
 */
package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * export columns
 */

class da implements ActionListener {
  dp adaptee;

  da(dp adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.menuExport_actionPerformed(e);
  }
}
