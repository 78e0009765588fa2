// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemEditSite;
import com.borland.jbcl.model.ItemEditor;
import java.awt.Component;
import java.awt.Rectangle;

/** Flips a Boolean item: the value is the opposite of the one the edit started with. */
public class BooleanToggleItemEditor implements ItemEditor {
  private boolean value;

  public void startEdit(Object data, Rectangle bounds, ItemEditSite site) {
    value = Boolean.TRUE.equals(data);
  }

  public Object getValue() {
    return Boolean.valueOf(!value);
  }

  public Component getComponent() {
    return null;
  }
}
