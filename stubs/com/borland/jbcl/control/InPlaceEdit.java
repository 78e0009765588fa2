// Part of the replacement for the Borland JBCL controls: helper shared by TreeControl and GridControl.
package com.borland.jbcl.control;

import com.borland.jbcl.model.ItemEditSite;
import com.borland.jbcl.model.ItemEditor;
import java.awt.Component;
import java.awt.Rectangle;
import javax.swing.JComponent;

/**
 * Runs one in-place edit over a host component. An editor with a component shows it at the item
 * until the user commits or cancels; one without commits at once. A commit stores the value.
 */
abstract class InPlaceEdit implements ItemEditSite {
  private final JComponent host;
  private ItemEditor editor;
  private Component component;
  private Object target;

  InPlaceEdit(JComponent host) {
    this.host = host;
  }

  abstract void store(Object target, Object value);

  void start(ItemEditor ed, Object data, Rectangle bounds, Object target) {
    cancelEdit();
    editor = ed;
    this.target = target;
    component = ed.getComponent();
    if (component != null) {
      host.add(component);
      component.setBounds(bounds);
    }
    ed.startEdit(data, bounds, this);
    if (component == null)
      commitEdit();
    else
      component.requestFocusInWindow();
  }

  public void commitEdit() {
    finish(true);
  }

  public void cancelEdit() {
    finish(false);
  }

  private void finish(boolean post) {
    ItemEditor ed = editor;
    if (ed == null)
      return;
    editor = null;
    Object value = post ? ed.getValue() : null;
    if (component != null) {
      host.remove(component);
      component = null;
      host.repaint();
      host.requestFocusInWindow();
    }
    if (post)
      store(target, value);
  }
}
