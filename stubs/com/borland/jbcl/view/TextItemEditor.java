// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.view;

import com.borland.jbcl.model.ItemEditSite;
import com.borland.jbcl.model.ItemEditor;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JTextField;

/** Edits the text of an item in a text field: Enter or leaving the field commits, Escape cancels. */
public class TextItemEditor implements ItemEditor {
  JTextField field = new JTextField();
  private ItemEditSite site;

  public TextItemEditor() {
    field.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        if (site != null && e.getKeyCode() == KeyEvent.VK_ENTER)
          site.commitEdit();
        else if (site != null && e.getKeyCode() == KeyEvent.VK_ESCAPE)
          site.cancelEdit();
      }
    });
    field.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        if (site != null && !e.isTemporary())
          site.commitEdit();
      }
    });
  }

  public void startEdit(Object data, Rectangle bounds, ItemEditSite site) {
    this.site = site;
    field.setText(data == null ? "" : String.valueOf(data));
    field.setBounds(bounds);
    field.selectAll();
  }

  public Object getValue() {
    return field.getText();
  }

  public Component getComponent() {
    return field;
  }
}
