/*
 * Overrides selectionChanged from GraphSelectionAdapter and sends each selection change event to
 * treeControl1_selectionChanged on q. Its other callbacks are inherited unchanged.
 */
package c8e.ce;

import com.borland.jbcl.model.GraphSelectionAdapter;
import com.borland.jbcl.model.GraphSelectionEvent;

class TreeSelectionAdapter extends GraphSelectionAdapter
{
  q adaptee;

  TreeSelectionAdapter(q adaptee) {
    this.adaptee = adaptee;
  }

  public void selectionChanged(GraphSelectionEvent e) {
    adaptee.treeControl1_selectionChanged(e);
  }
}
