// Replacement for the Borland JBCL class of this name: written from the callers in src/main/java.
package com.borland.jbcl.control;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/** A panel framed by a titled border. */
public class GroupBox extends JPanel {
  private final TitledBorder border = BorderFactory.createTitledBorder("");

  public GroupBox() {
    setBorder(border);
  }

  public void setLabel(String label) {
    border.setTitle(label);
    revalidate();
    repaint();
  }
}
