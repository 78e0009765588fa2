// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.control;

import com.borland.jbcl.model.VectorSelection;
import java.awt.event.MouseListener;
import javax.swing.JList;
import javax.swing.JScrollPane;

/** A scrolling list of items. */
public class ListControl extends JScrollPane {
  private final JList<Object> list = new JList<Object>();
  private Object[] items = new Object[0];

  public ListControl() {
    setViewportView(list);
  }

  public void setItems(Object[] items) {
    this.items = items == null ? new Object[0] : items.clone();
    list.setListData(this.items);
  }

  public Object get(int index) {
    return items[index];
  }

  public VectorSelection getSelection() {
    return new VectorSelection(list.getSelectedIndices());
  }

  /** The items are never edited in place, so this changes nothing. */
  public void setReadOnly(boolean readOnly) {
  }

  /** The items are never edited in place, so this changes nothing. */
  public void setEditInPlace(boolean editInPlace) {
  }

  /** Listeners get the clicks on the list itself. */
  public void addMouseListener(MouseListener listener) {
    ControlEvents.forward(list, this, listener);
  }
}
