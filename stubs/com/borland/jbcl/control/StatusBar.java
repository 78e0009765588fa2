// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.control;

import java.awt.BorderLayout;
import javax.swing.JLabel;

/** One line of status text; keeps its height when the text is empty. */
public class StatusBar extends BevelPanel {
  private final JLabel label = new JLabel(" ");

  public StatusBar() {
    setLayout(new BorderLayout());
    add(label, BorderLayout.CENTER);
  }

  public void setText(String text) {
    label.setText(text == null || text.length() == 0 ? " " : text);
  }
}
