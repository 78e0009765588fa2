// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemEditSite;
import com.borland.jbcl.model.ItemEditor;
import com.borland.jbcl.model.ItemPainter;
import java.awt.Component;
import java.awt.Rectangle;

/**
 * Edits an item painted by a composite painter with the editor of one of its parts; a null
 * editor means that part cannot be edited. The whole item goes to the part editor.
 */
public class CompositeItemEditor implements ItemEditor {
  private final ItemEditor editor;

  /** painter and flag tell which part was clicked; the first part with an editor is used. */
  public CompositeItemEditor(ItemPainter painter, ItemEditor first, ItemEditor second, int flag) {
    editor = first != null ? first : second;
  }

  public void startEdit(Object data, Rectangle bounds, ItemEditSite site) {
    editor.startEdit(data, bounds, site);
  }

  public Object getValue() {
    return editor.getValue();
  }

  public Component getComponent() {
    return editor.getComponent();
  }
}
