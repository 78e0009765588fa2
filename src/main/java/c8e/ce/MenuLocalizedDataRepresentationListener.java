/*
 * Passes every item state change, selections and deselections alike, to
 * menuLocalizedDataRepresentation_itemStateChanged on the u given at construction.
 */
package c8e.ce;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MenuLocalizedDataRepresentationListener implements ItemListener
{
  u adaptee;

  MenuLocalizedDataRepresentationListener(u adaptee)
  {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e)
  {
    adaptee.menuLocalizedDataRepresentation_itemStateChanged(e);
  }
}
