/*
 * Passes action events on to the SaveChangesDialog's okButton_actionPerformed handler.
 */
package c8e.ch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class d implements ActionListener {
  SaveChangesDialog adaptee;

  d(SaveChangesDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.okButton_actionPerformed(e);
  }
}
