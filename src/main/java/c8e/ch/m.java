package c8e.ch;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class m extends KeyAdapter {
  AboutDialog adaptee;

  m(AboutDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.panel1_keyPressed(e);
  }
}
