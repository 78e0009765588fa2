/*
 * Passes key presses on to the SaveChangesDialog's cancelButton_keyPressed handler.
 */
package c8e.ch;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class e extends KeyAdapter {
  SaveChangesDialog adaptee;

  e(SaveChangesDialog adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.cancelButton_keyPressed(e);
  }
}
