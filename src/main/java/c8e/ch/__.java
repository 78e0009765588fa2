/*
 * Passes action events on to the AboutDialog's button1_actionPerformed handler, using the dialog
 * given at construction.
 */
package c8e.ch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class __ implements ActionListener {
  AboutDialog adaptee;

  __(AboutDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.button1_actionPerformed(e);
  }
}
