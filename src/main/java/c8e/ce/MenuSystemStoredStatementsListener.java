/*
 * Passes every item state change, selections and deselections alike, to
 * menuSystemStoredStatements_itemStateChanged on the u given at construction.
 */
package c8e.ce;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MenuSystemStoredStatementsListener implements ItemListener
{
  u adaptee;

  MenuSystemStoredStatementsListener(u adaptee)
  {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e)
  {
    adaptee.menuSystemStoredStatements_itemStateChanged(e);
  }
}
