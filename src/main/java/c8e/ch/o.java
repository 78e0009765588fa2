package c8e.ch;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class o implements ActionListener {
  l adaptee;

  o(l adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.buttonOK_actionPerformed(e);
  }
}
