package c8e.ch;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class m extends KeyAdapter {
  w adaptee;

  m(w adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.panel1_keyPressed(e);
  }
}
