// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.view;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** A text editor whose field widens to fit the text as it is typed. */
public class ExpandingTextItemEditor extends TextItemEditor {
  public ExpandingTextItemEditor() {
    field.getDocument().addDocumentListener(new DocumentListener() {
      public void insertUpdate(DocumentEvent e) {
        widen();
      }

      public void removeUpdate(DocumentEvent e) {
      }

      public void changedUpdate(DocumentEvent e) {
      }
    });
  }

  private void widen() {
    int w = field.getPreferredSize().width;
    if (w > field.getWidth())
      field.setSize(w, field.getHeight());
  }
}
