package c8e.ce;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards Details Only check item toggles to the adaptee's handler unchanged.
 */
class p implements ItemListener
{
  u adaptee;

  p(u adaptee)
  {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e)
  {
    adaptee.menuViewDetails_itemStateChanged(e);
  }
}
