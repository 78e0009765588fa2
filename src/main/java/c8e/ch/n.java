package c8e.ch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class n implements ActionListener {
  SaveChangesDialog adaptee;

  n(SaveChangesDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.cancelButton_actionPerformed(e);
  }
}
