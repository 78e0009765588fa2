package c8e.ch;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class p extends KeyAdapter {
  SaveChangesDialog adaptee;

  p(SaveChangesDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.okButton_keyPressed(e);
  }
}
