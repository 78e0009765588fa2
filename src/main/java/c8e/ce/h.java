package c8e.ce;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards System Tables check item toggles to the adaptee's handler unchanged.
 */
class h implements ItemListener
{
  u adaptee;

  h(u adaptee)
  {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e)
  {
    adaptee.menuSystemTables_itemStateChanged(e);
  }
}
