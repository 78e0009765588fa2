package c8e.ca;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * new Trigger
 */

class eg implements ActionListener {
  dl adaptee;

  eg(dl adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Routes dl's New Trigger item to dl, whose handler casts its receiver to DatabaseMenuActions.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.menuNewTrigger_actionPerformed(e);
  }
}
